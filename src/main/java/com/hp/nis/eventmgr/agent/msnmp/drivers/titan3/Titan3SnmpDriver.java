/*
 * Converts a received SNMP trap from a switch into an SnmpEventInfo for the event manager.
 * handleMessage fills in common fields first: network event id, timestamp, agent, OID, default
 * category, source address, severity and a base text with its variables filled in. It then checks
 * the trap OID against seven notification pairs and reads branch-specific varbinds, counted from
 * the message's varbind offset. Branches also look up names, MACs or IPs through NameServer, and
 * replace placeholder words in the base text. ipTodns resolves host names for those branches, and
 * the static trace helpers send output to the shared tracer when it exists, or to the console when
 * it does not.
 */
package com.hp.nis.eventmgr.agent.msnmp.drivers.titan3;

import com.hp.jcore.logger.Tracer;
import com.hp.nis.eventmgr.agent.common.SnmpEventInfo;
import com.hp.nis.eventmgr.agent.mevents.NioEventInputThread;
import com.hp.nis.eventmgr.agent.msnmp.SnmpEventProperties;
import com.hp.nis.eventmgr.agent.msnmp.SnmpMessage;
import com.hp.nis.eventmgr.agent.msnmp.SnmpOid;
import com.hp.nis.eventmgr.common.EventInfoKeys;
import com.hp.nis.eventmgr.common.IEventDriver;
import com.hp.nis.eventmgr.common.IEventInfo;
import com.hp.nis.eventmgr.common.IEventMessage;
import com.hp.nis.util.common.WellKnownNamesEnum;
import com.hp.nis.util.common.eventmgr.EventCategoriesEnum;
import com.hp.nis.util.common.eventmgr.EventEntityEnum;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.EventSubEntity2Enum;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.VarBinds;
import com.procurve.netmgmt.core.nameserver.NameServer;
import com.procurve.netmgmt.core.netname.NetName;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Keeps no per-instance state, so handleMessage depends only on its message and the static tracer
 * and name services.
 */
public class Titan3SnmpDriver implements IEventDriver<IEventMessage> {

	/**
	 * If reading the receive address throws, the error text is returned in place of an address,
	 * and handleMessage stores it as the event source.
	 */
	public String getSource(Msg data) {
		try{
			return data.getRecvAddress().getHostAddress();
		}
		catch (Exception e)
		{
			return "Titan3 Trap Driver: [Exception: " + e.getMessage() + "]";
		}
	}

	/**
	 * Callers must pass an SnmpMessage, because the cast that follows throws ClassCastException
	 * for any other IEventMessage.
	 */
	public IEventInfo handleMessage(IEventMessage eventMessage) {

		SnmpEventInfo snmpEventInfo = new SnmpEventInfo();
		SnmpMessage snmpMessage = (SnmpMessage)eventMessage;

		// Takes the next network event id from the shared input thread singleton, so ids follow
		// that thread's counter rather than this driver's.
		long networkEventId = NioEventInputThread.getInstance().getNetworkEventId();
		snmpEventInfo.setNetworkEventId(networkEventId);

		SnmpEventProperties eventProperties = snmpMessage.getEventProperties();


		VarBinds var = eventProperties.getVarbindObject(snmpMessage);
		// Trap-specific varbinds are read at startIdx plus a fixed position, so the same branch
		// code works whatever the offset is.
		int startIdx = eventProperties.getVarbindOffset(snmpMessage);
		trace(8, "TITAN3: handle Message, total varbinds in the trap =" + var.getNumVBs());
		trace(8, "TITAN3: handle Message, varbind offset =" + startIdx);
		// Logs the type of every varbind from index 0, including those before the offset, which
		// helps when checking the positions used below.
		for (int p = 0; p < var.getNumVBs(); p++)
		{
			trace(8, "TITAN3: asnobj type name =" + var.getVal(p).getTypeName());
		}
		Msg msg = snmpMessage.getTrapMsg();
		// The timestamp is the time the trap is handled, not a time carried in the trap.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		snmpEventInfo.setTimestamp(cal);
		snmpEventInfo.setAgentId(snmpMessage.getAgentId());
		snmpEventInfo.setEventId(snmpMessage.getOid());
		// SUSPICIOUS and type 1 are defaults that some OID branches below overwrite.
		snmpEventInfo.setCategories(EventCategoriesEnum.SUSPICIOUS);
		snmpEventInfo.setType(1);

		String sourceIp = getSource(msg);
		snmpEventInfo.setSource(sourceIp);

		// Set all the electives
		if (eventProperties != null) {
			int severity = eventProperties.getSeverity(snmpMessage);
			snmpEventInfo.setSeverity(severity);

			//Get the base text, do substitution of special values for variables and add to the event
			String text = eventProperties.getBaseText();
			// Each map entry names a variable; its value replaces every "%name" in the base text.
			Map<String, String> eventVariableValues = eventProperties.getSpecialVariableValues(snmpMessage);
			// substitute the values of variables that need special processing for their values
			if (eventVariableValues != null) {
				Set<Entry<String, String>> entrySet = eventVariableValues.entrySet();
				Iterator<Entry<String, String>> i = entrySet.iterator();
				while (i.hasNext()) {
					Entry<String, String> eventVariableValue = i.next();
					String key = eventVariableValue.getKey();
					String variableValue = eventVariableValue.getValue();
					try {
						// valueOf throws IllegalArgumentException when the key is not an
						// EventInfoKeys constant, and that sends the entry to the catch block. The
						// value is stored with setItem before the null fallback text is applied.
						EventInfoKeys eventVariableKey = EventInfoKeys.valueOf(key);
						snmpEventInfo.setItem(eventVariableKey, variableValue);
						if (variableValue == null) {
							variableValue = "Unable to determine value for variable " + key;
						}
						// replaceAll treats "%" + key as a regex; the value is quoted, so "$" and "\"
						// in it stay literal. Every occurrence is replaced.
						text = text.replaceAll("%" + key, Matcher.quoteReplacement(variableValue));
					}

					catch (Exception ex) {
						//This is not an event info key, so go ahead and do the manual substitution.
						if (ex instanceof IllegalArgumentException) {
							// Handles keys that are not event info keys: they are substituted the
							// same way and kept as trap definition properties instead of items.
							// Exceptions of any other type skip the entry, leaving its placeholder
							// unchanged.
							if (variableValue == null) {
								variableValue = "Unable to determine value for variable " + key;
							}
							text = text.replaceAll("%" + key, Matcher.quoteReplacement(variableValue));
							// Example: key "Port" with value "7" turns "%Port" into "7". Because
							// the pattern is a plain prefix, "%PortList" would also become
							// "7List".
							snmpEventInfo.setTrapDefnProperty(key, variableValue);
					}
				}
			}
			}
			trace(8, " The display string from trp with substitution for special variables :: " + text);
			// The substituted text is stored here so the OID branches can read it back with
			// getBaseText and apply further replacements.
			snmpEventInfo.setBaseText(text);
		}

		// Entity fields are the same for every trap this driver handles.
		snmpEventInfo.setGeneratingEntity(EventEntityEnum.DEVICE);
		snmpEventInfo.setGeneratingSubEntity1(EventSubEntity1Enum.WIRED_DEVICE);
		snmpEventInfo.setGeneratingSubEntity2(EventSubEntity2Enum.PROCURVE);



	// Any exception in the OID branches is caught below, so the event is still returned with every
	// field set before the failure.
	try{
			// Each notification is matched under two OID spellings, one with an extra 0 arc before
			// the last number; a new SnmpOid is built for each comparison.
			if (snmpMessage.getOid().equals(new SnmpOid(hpicfArpProtectErrantReply_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfArpProtectErrantReply)))
		{
			trace(8, "TITAN3: in hpicfArpProtectErrantReply");
			snmpEventInfo.setGeneratingSubEntity3("ARP Protection Errant Reply");
			snmpEventInfo.setUserDefinedText1("ARP-Protection-Errant-Reply");
			// Varbind positions for this trap: +1 source MAC, +3 source IP, +4 destination MAC, +6
			// destination IP.
			snmpEventInfo.setSecuritySourceIp(var.getVal(startIdx + 3).asIpString());
			snmpEventInfo.setSecuritySourceMac(var.getVal(startIdx + 1).asMacString());
            snmpEventInfo.setSecurityDestIp(var.getVal(startIdx + 6).asIpString());
            snmpEventInfo.setSecurityDestMac(var.getVal(startIdx + 4).asMacString());

			// The source DNS property is set only when a name was found; the text replacement
			// below inserts whatever ipTodns returned, including the unresolved marker.
			String dns = ipTodns(var.getVal(startIdx + 3).asIpString());
			if(dns != null){

				if(!dns.equalsIgnoreCase("Unresolvable DNS Name"))
				{
				trace(8, "TITAN3: in hpicfArpProtectErrantReply -- DNS is resolvable hence setting setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns)");
				snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns);
				}
			}

			// NetName.getEthName is given the source MAC; its result replaces COMAC1 in the text.
			String companyCode = NetName.getEthName(var.getVal(startIdx + 1).asMacString());

			String desDns = ipTodns(var.getVal(startIdx + 6).asIpString());
			String desCompany = NetName.getEthName(var.getVal(startIdx + 4).asMacString());

			String display_str = snmpEventInfo.getBaseText();

			// DNS1 and DNS2 are replaced before any other replacement, so no shorter placeholder
			// can match inside them first.
			display_str = display_str.replace("DNS1",dns);
			display_str = display_str.replace("DNS2",desDns);
			display_str = display_str.replace("COMAC1",companyCode);
			display_str = display_str.replace("COMAC2",desCompany);

			snmpEventInfo.setBaseText(display_str);
			trace(8, " The display string is :: " + display_str);
		}


		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfSwitchAuthServerFail_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfSwitchAuthServerFail)))
		{
			// This trap gets no extra fields; only the category changes.
			trace(8, "TITAN3: in hpicfSwitchAuthServerFail , none to be filled in special fields..forcing category to general");
			//forcing category to general
			snmpEventInfo.setCategories(EventCategoriesEnum.GENERAL);
		}


		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfDhcpSnoopErrantReply_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfDhcpSnoopErrantReply)))
		{
			trace(8, "TITAN3: in hpicfArpProtectErrantReply");
			snmpEventInfo.setGeneratingSubEntity3("DHCP Snooping Errant Reply");
			snmpEventInfo.setUserDefinedText1("DHCP-Snooping-Errant-Reply");
			// Positions here: +0 occurrence count, +1 MAC for the name lookup, +3 source IP.
			snmpEventInfo.setOccurences(var.getVal(startIdx + 0).asInt());
			snmpEventInfo.setSecuritySourceIp(var.getVal(startIdx + 3).asIpString());


			String dns = ipTodns(var.getVal(startIdx + 3).asIpString());
			if(dns != null){

				if(!dns.equalsIgnoreCase("Unresolvable DNS Name"))
				{
				trace(8, "TITAN3: in hpicfDhcpSnoopErrantReply -- DNS is resolvable hence setting setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns)");
				snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns);
				}
			}

			String companyCode = NetName.getEthName(var.getVal(startIdx + 1).asMacString());

			String display_str = snmpEventInfo.getBaseText();

			// String.replace changes every literal "DNS" in the text, including one that is part
			// of a longer word.
			display_str = display_str.replace("DNS",dns);
			display_str = display_str.replace("COMAC",companyCode);

			snmpEventInfo.setBaseText(display_str);
			trace(8, " The display string is :: " + display_str);
		}


		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfSnmpAuthFail_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfSnmpAuthFail)))
		{
			trace(8, "TITAN3: in hpicfSnmpAuthFail");
			// ORs the two category indices into a single value so the event carries both
			// categories.
			snmpEventInfo.setCategories(EventCategoriesEnum.SUSPICIOUS.getIndex() | EventCategoriesEnum.ACCESS_CONTROL.getIndex());
			snmpEventInfo.setGeneratingSubEntity3("SNMP Authentication Failure");
			snmpEventInfo.setUserDefinedText1("SNMP-Authorization-Failure");
			snmpEventInfo.setOccurences(var.getVal(startIdx + 0).asInt());
			trace(8, "TITAN3: in hpicfSnmpAuthFail; Occurences=" + var.getVal(startIdx + 0).asInt());
			snmpEventInfo.setSecuritySourceIp(var.getVal(startIdx + 2).asIpString());
			trace(8, "TITAN3: in hpicfSnmpAuthFail; SecuritySourceIp=" + var.getVal(startIdx + 2).asIpString());

			// The trap gives only the source IP (+2), so the MAC is looked up from it with a limit
			// of 50L; a null result leaves the MAC unset.
			String mac = NameServer.lookupMac(snmpEventInfo.getSecuritySourceIp(), 50L);
			trace(8, "TITAN3: in hpicfSnmpAuthFail; MAC=" + mac);
			if( mac != null )
			{
				snmpEventInfo.setSecuritySourceMac(mac);
			}

			String dns = ipTodns(snmpEventInfo.getSecuritySourceIp());
			if(dns != null){

				if(!dns.equalsIgnoreCase("Unresolvable DNS Name"))
				{
				trace(8, "TITAN3: in hpicfSnmpAuthFail -- DNS is resolvable hence setting setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns)");
				snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns);
				}
			}

			// Only "DNS" is replaced here; this trap has no MAC placeholder.
			String display_str = snmpEventInfo.getBaseText();

			display_str = display_str.replace("DNS",dns);

			snmpEventInfo.setBaseText(display_str);
			trace(8, " The display string is :: " + display_str);

		}


		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfUsrAuthCLIAuthFail_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfUsrAuthCLIAuthFail)))
		{
			trace(8, "TITAN3: in hpicfUsrAuthCLIAuthFail, forcing category to GENERAL");
			//FORCING CATEGORY TO GENERAL
			snmpEventInfo.setCategories(EventCategoriesEnum.GENERAL);
			snmpEventInfo.setGeneratingSubEntity3("CLI User Authentication Failure");
			snmpEventInfo.setUserDefinedText1("CLI-User-Authentication-Failure");
			// Category is forced to GENERAL and the occurrence count comes from +0.
			snmpEventInfo.setOccurences(var.getVal(startIdx + 0).asInt());
		}
		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfUsrAuthPasswdChng_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfUsrAuthPasswdChng)))
		{
			trace(8, "TITAN3: in hpicfUsrAuthPasswdChng, forcing category to GENERAL");
			// Only the occurrence count at +0 is taken; no address fields are filled in.
			snmpEventInfo.setOccurences(var.getVal(startIdx + 0).asInt());
			//FORCING CATEGORY TO GENERAL
			snmpEventInfo.setCategories(EventCategoriesEnum.GENERAL);
		}
		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfPortSecAuthFailure_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfPortSecAuthFailure)))
		{
			trace(8, "TITAN3: in hpicfPortSecAuthFailure");

			snmpEventInfo.setGeneratingSubEntity3("Port Security Authentication Failure");
			snmpEventInfo.setUserDefinedText1("Port-Security-Authentication-Failure");
			snmpEventInfo.setOccurences(var.getVal(startIdx + 0).asInt());
			// All further processing depends on the MAC at +3; if it is null, only the sub-entity,
			// text and occurrence count are set.
			if(var.getVal(startIdx + 3).asMacString() != null)
			{
				snmpEventInfo.setSecuritySourceMac(var.getVal(startIdx + 3).asMacString());
				trace(8, "TITAN3: in hpicfPortSecAuthFailure; MAC==" + var.getVal(startIdx + 3).asMacString());
				// The source IP and DNS name come from the MAC by reverse lookup, so they stay
				// unset when NameServer finds no IP.
				String ip =  NameServer.lookupIpForMac( var.getVal(startIdx + 3).asMacString(), 50L );
				trace(8, "TITAN3: in hpicfPortSecAuthFailure; IP==" + ip);
				if( ip != null){

					snmpEventInfo.setSecuritySourceIp(ip);

					String dns = ipTodns(snmpEventInfo.getSecuritySourceIp());
					if(dns != null){

						if(!dns.equalsIgnoreCase("Unresolvable DNS Name"))
						{
						trace(8, "TITAN3: in hpicfPortSecAuthFailure DNS is resolvable hence");
						snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns);
						}
					}
				}
				int port = var.getVal(startIdx + 2).asInt();
				trace(8, "TITAN3: in hpicfPortSecAuthFailure; failed port==" + port);
				// A port of 0 is treated as missing and no port list property is written; the VLAN
				// id at +1 is handled the same way.
				if(port != 0) {
					snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_PORT_LIST, Integer.toString(port));
				}
				int vlanid = var.getVal(startIdx + 1).asInt();
				trace(8, "TITAN3: in hpicfPortSecAuthFailure; vlanid==" + vlanid);
				if(vlanid != 0) {
					snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_VLAN_ID, Integer.toString(vlanid));
				}

				String companyCode = NetName.getEthName(var.getVal(startIdx + 3).asMacString());

				String display_str = snmpEventInfo.getBaseText();

				// Unlike the other branches, only COMAC is replaced, because no DNS value is
				// placed into this text.
				display_str = display_str.replace("COMAC",companyCode);

				snmpEventInfo.setBaseText(display_str);
				trace(8, " The display string is :: " + display_str);

			}
			else{
				trace(8, "TITAN3: in hpicfPortSecAuthFailure; mac in trap VB is null --");

			}

		}
		else if (snmpMessage.getOid().equals(new SnmpOid(hpicfConnectionRateFilterNotification_v2)) || snmpMessage.getOid().equals(new SnmpOid(hpicfConnectionRateFilterNotification)))
		{
			trace(8, "TITAN3: in hpicfConnectionRateFilterNotification , none to be filled in special fields");
			snmpEventInfo.setGeneratingSubEntity3("Virus Throttle");
			snmpEventInfo.setUserDefinedText1("Virus-Throttle");

			// For this trap the source IP is at +1, and it is the only varbind read.
			snmpEventInfo.setSecuritySourceIp(var.getVal(startIdx + 1).asIpString());

			String dns = ipTodns(var.getVal(startIdx + 1).asIpString());
			if(dns != null){

				if(!dns.equalsIgnoreCase("Unresolvable DNS Name"))
				{
				trace(8, "TITAN3: in hpicfConnectionRateFilterNotification -- DNS is resolvable hence setting setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns)");
				snmpEventInfo.setProperty(WellKnownNamesEnum.KEY_SOURCE_DNS, dns);
				}
			}

			String display_str = snmpEventInfo.getBaseText();

			display_str = display_str.replace("DNS",dns);

			snmpEventInfo.setBaseText(display_str);
			trace(8, " The display string is :: " + display_str);
		}
		else
		{
			// Unmatched OIDs keep the defaults set above, with no security fields or text
			// replacements.
			trace(8, "TITAN: Trap OIDs not matching");
		}
	  }
		catch (Exception e)
		{
			// Logged at level 5; the event is still returned.
			stackTrace(5, e.getMessage(), e);
		}

			return snmpEventInfo;
	}


	public String toString() {
		return "Titan3 SNMP Driver";
	}

	/**
	 * Falls back to standard output when no tracer was obtained, so messages are printed rather
	 * than lost.
	 */
	private static void trace( int level, String msg ){
		if (s_tracer != null){
			s_tracer.trace(level, msg);
		}else{
			System.out.println( msg );
		}
	}

	/**
	 * Same fallback as trace, printing the stack trace to standard error when no tracer exists.
	 */
	private static void stackTrace( int level, String msg,
									Exception e ){
		if (s_tracer != null){
			s_tracer.stackTrace(level, msg, e);
		}else	{
			e.printStackTrace();
		}
	}
	/**
	 * Returns a host name for ip, or the marker "Unresolvable DNS Name" that callers compare
	 * against with equalsIgnoreCase.
	 */
	private String ipTodns(String ip)
		{
			trace( 8, "TITAN3: in ipTodns" + ip);

			// NameServer is asked first, with a limit of 50L; the JDK lookup below runs only when
			// it returns null.
			String hostname = NameServer.lookupHostForIp(ip, 50L);

			if(hostname == null){
			try
			{
				// If there are several addresses, the loop keeps the host name of the last one.
				InetAddress[] addresses = InetAddress.getAllByName(ip);
				for ( int i=0;i<addresses.length;i++ ){
					hostname = addresses[i].getHostName();
					trace(8, hostname);
				}
				} catch (UnknownHostException e){
				trace(8, "unknown host");
				hostname = "Unresolvable DNS Name";
				}
			 }
			 // InetAddress.getHostName returns the textual address when reverse lookup fails, so a
			 // result equal to the input is treated as unresolved.
			 if(hostname.equals(ip)){
			 	hostname = "Unresolvable DNS Name";
			  }

			return hostname;
	}

	/**
	 * Each notification has a pair of constants, and handleMessage checks both in the same branch.
	 */
	private static final String hpicfArpProtectErrantReply_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.37.0.1";
	private static final String hpicfArpProtectErrantReply = "1.3.6.1.4.1.11.2.14.11.5.1.37.1";

	private static final String hpicfSwitchAuthServerFail_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.32.0.1";
	private static final String hpicfSwitchAuthServerFail = "1.3.6.1.4.1.11.2.14.11.5.1.32.1";

	private static final String hpicfDhcpSnoopErrantReply_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.34.0.1";
	private static final String hpicfDhcpSnoopErrantReply = "1.3.6.1.4.1.11.2.14.11.5.1.34.1";

	private static final String hpicfSnmpAuthFail_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.38.0.1";
	private static final String hpicfSnmpAuthFail = "1.3.6.1.4.1.11.2.14.11.5.1.38.1";

	private static final String hpicfUsrAuthCLIAuthFail_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.19.0.1";
	private static final String hpicfUsrAuthCLIAuthFail = "1.3.6.1.4.1.11.2.14.11.5.1.19.1";

	private static final String hpicfUsrAuthPasswdChng_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.19.0.2";
	private static final String hpicfUsrAuthPasswdChng = "1.3.6.1.4.1.11.2.14.11.5.1.19.2";

	private static final String hpicfPortSecAuthFailure_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.19.0.3";
	private static final String hpicfPortSecAuthFailure = "1.3.6.1.4.1.11.2.14.11.5.1.19.3";

	private static final String hpicfConnectionRateFilterNotification_v2 = "1.3.6.1.4.1.11.2.14.11.5.1.24.0.1";
	private static final String hpicfConnectionRateFilterNotification = "1.3.6.1.4.1.11.2.14.11.5.1.24.1";

	/**
	 * Set once when the class loads; if the input thread has no tracer yet, it stays null and
	 * trace falls back to the console.
	 */
	private static Tracer        s_tracer    = NioEventInputThread.getTracer();

}
