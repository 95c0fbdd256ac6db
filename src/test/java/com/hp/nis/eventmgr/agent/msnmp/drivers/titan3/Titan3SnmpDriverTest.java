package com.hp.nis.eventmgr.agent.msnmp.drivers.titan3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.nis.eventmgr.agent.common.SnmpEventInfo;
import com.hp.nis.eventmgr.agent.mevents.NioEventInputThread;
import com.hp.nis.eventmgr.agent.msnmp.SnmpOid;
import com.hp.nis.util.common.eventmgr.EventCategoriesEnum;
import com.hp.nis.util.common.eventmgr.EventEntityEnum;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.EventSubEntity2Enum;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Each trap goes through the start's own join, with the shipped trap definitions and a name-server table. */
class Titan3SnmpDriverTest {

	/**
	 * Prefix of every trap OID built here. For example, v1 branch "34" with specific trap 1 gives
	 * the key prefix+"34.1", and the v2c form prefix+"34.0.1" maps to that same key.
	 */
	private static final String HPICF = "1.3.6.1.4.1.11.2.14.11.5.1.";
	/**
	 * GENERAL is the first constant, so getIndex gives it the mask bit 1 << 0 = 1.
	 */
	private static final int GENERAL = EventCategoriesEnum.GENERAL.getIndex();

	/**
	 * JUnit creates the directory before this static method runs and removes it after the class.
	 * The system property stays set for the whole JVM, and NameServer rereads the file at every
	 * lookup.
	 */
	@BeforeAll
	static void writeStations(@TempDir Path dir) throws IOException {
		Path stations = dir.resolve("stations");
		// Each line lists an IP, a MAC and a host name, and NameServer uses only lines with
		// exactly three fields. The third station's name is its own address, which
		// unresolvedNameGoesOnlyIntoTheText expects to be reported as unresolvable.
		Files.write(stations, List.of("10.0.0.5 9c:7b:ef:00:00:05 attacker.lan", "10.0.0.1 00:30:c1:00:00:01 gateway.lan",
				"10.0.0.9 9c:7b:ef:00:00:09 10.0.0.9"));
		System.setProperty("nameserver.file", stations.toString());
	}

	/** An SNMPv1 trap of the enterprise HPICF + branch, from the agent 10.0.0.2. */
	private static PDU v1(String branch, int specificTrap, Variable... values) {
		PDUv1 pdu = new PDUv1();
		pdu.setEnterprise(new OID(HPICF + branch));
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		// SnmpMessage names a v1 trap as enterprise + "." + specific trap, so these two values
		// pick the definition.
		pdu.setSpecificTrap(specificTrap);
		// For v1, getAgentId returns this agent-addr rather than the sender, so v1 tests expect
		// agentId 10.0.0.2.
		pdu.setAgentAddress(new IpAddress("10.0.0.2"));
		return withValues(pdu, values);
	}

	private static PDU v2(String trapOid, Variable... values) {
		PDU pdu = new PDU();
		pdu.setType(PDU.TRAP);
		// Every v2c trap starts with these two varbinds. getVarbindOffset skips them by starting
		// at 2, so the first value from withValues is definition position 0 in both versions.
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(100)));
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(trapOid)));
		return withValues(pdu, values);
	}

	private static PDU withValues(PDU pdu, Variable... values) {
		for (Variable value : values) {
			// getSpecialVariableValues picks varbinds only by position, so one shared OID is
			// enough; the order of the arguments maps them to the definition's variables.
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.11.9"), value));
		}
		return pdu;
	}

	private static SnmpEventInfo handle(PDU pdu) {
		return (SnmpEventInfo) NioEventInputThread.getInstance().handleTrap(pdu, InetAddress.getLoopbackAddress());
	}

	private static Variable ip(String ip) {
		return new IpAddress(ip);
	}

	private static Variable mac(String mac) {
		// fromHexString splits on ':' by default and gives six bytes, which AsnObj.asMacString
		// turns back into the same lower-case colon form.
		return OctetString.fromHexString(mac);
	}

	@Test
	void anyTrapGetsTheCommonFieldsOfItsDefinition() {
		// Other tests also advance the shared counter, so only the step of one between two
		// consecutive traps is checked, not a fixed value.
		long previousId = (Long) handle(v2("1.3.6.1.6.3.1.1.5.1")).get("networkEventId");
		SnmpEventInfo event = handle(v2("1.3.6.1.6.3.1.1.5.1"));
		assertEquals(previousId + 1, event.get("networkEventId"));
		assertEquals(new SnmpOid("1.3.6.1.6.3.1.1.5.1"), event.get("eventId"));
		assertEquals("127.0.0.1", event.get("source"));
		assertEquals("127.0.0.1", event.get("agentId"));
		assertEquals(1, event.get("severity"));
		assertEquals("SNMP trap from a switch", event.getBaseText());
		assertEquals(EventCategoriesEnum.SUSPICIOUS.getIndex(), event.get("categories"));
		assertEquals(1, event.get("type"));
		assertEquals(EventEntityEnum.DEVICE, event.get("generatingEntity"));
		assertEquals(EventSubEntity1Enum.WIRED_DEVICE, event.get("generatingSubEntity1"));
		assertEquals(EventSubEntity2Enum.PROCURVE, event.get("generatingSubEntity2"));
		assertNull(event.get("generatingSubEntity3"));
	}

	@Test
	void arpProtectErrantReply() {
		// The source MAC and IP sit at positions 1 and 3, and the destination MAC and IP at
		// positions 4 and 6. The expected text pairs each IP with its station host name and each
		// MAC with its vendor name.
		SnmpEventInfo event = handle(v2(HPICF + "37.0.1", new Integer32(1), mac("9c:7b:ef:00:00:05"), new Integer32(7),
				ip("10.0.0.5"), mac("00:30:c1:00:00:01"), new Integer32(1), ip("10.0.0.1")));
		assertEquals("10.0.0.5", event.getSecuritySourceIp());
		assertEquals("9c:7b:ef:00:00:05", event.get("securitySourceMac"));
		assertEquals("10.0.0.1", event.get("securityDestIp"));
		assertEquals("00:30:c1:00:00:01", event.get("securityDestMac"));
		assertEquals("attacker.lan", event.get("property.KEY_SOURCE_DNS"));
		assertEquals("ARP protection: errant reply from 10.0.0.5 (attacker.lan, Hewlett Packard_00:00:05)"
				+ " to 10.0.0.1 (gateway.lan, Hewlett Packard_00:00:01)", event.getBaseText());
	}

	@Test
	void switchAuthServerFailIsGeneral() {
		assertEquals(GENERAL, handle(v1("32", 1)).get("categories"));
	}

	@Test
	void dhcpSnoopErrantReplyStoresItemsAndTrapDefinitionProperties() {
		// v1 has offset 0: the 2 at position 0 becomes both occurences and the COUNT property, and
		// position 3 holds the source IP.
		SnmpEventInfo event = handle(v1("34", 1, new Integer32(2), mac("9c:7b:ef:00:00:05"), new Integer32(7), ip("10.0.0.5")));
		assertEquals("10.0.0.2", event.get("agentId"));
		assertEquals(2, event.get("occurences"));
		assertEquals("10.0.0.5", event.getSecuritySourceIp());
		assertEquals("10.0.0.5", event.get("item.SOURCE_IP"));
		assertEquals("2", event.get("trapDefnProperty.COUNT"));
		assertEquals("attacker.lan", event.get("property.KEY_SOURCE_DNS"));
		assertEquals("DHCP snooping: 2 errant replies from 10.0.0.5 (attacker.lan, Hewlett Packard_00:00:05)", event.getBaseText());
	}

	@Test
	void snmpAuthFailTakesTheMacFromTheNameServer() {
		SnmpEventInfo event = handle(v2(HPICF + "38.0.1", new Integer32(3), new OctetString("public"), ip("10.0.0.5")));
		// getIndex is 1 << ordinal, so SUSPICIOUS | ACCESS_CONTROL is 2 | 4 = 6.
		assertEquals(EventCategoriesEnum.SUSPICIOUS.getIndex() | EventCategoriesEnum.ACCESS_CONTROL.getIndex(), event.get("categories"));
		assertEquals(3, event.get("occurences"));
		assertEquals("10.0.0.5", event.getSecuritySourceIp());
		// The trap carries only an IP; the MAC comes from NameServer.lookupMac on the station
		// table.
		assertEquals("9c:7b:ef:00:00:05", event.get("securitySourceMac"));
		assertEquals("attacker.lan", event.get("property.KEY_SOURCE_DNS"));
		assertEquals("SNMP authentication failure: 3 from 10.0.0.5 (attacker.lan)", event.getBaseText());
	}

	@Test
	void cliAuthFailIsGeneral() {
		SnmpEventInfo event = handle(v1("19", 1, new Integer32(4)));
		assertEquals(GENERAL, event.get("categories"));
		assertEquals(4, event.get("occurences"));
	}

	@Test
	void passwordChangeIsGeneral() {
		// SnmpEventProperties drops the ".0" before the last arc, so HPICF+"19.0.2" uses the same
		// definition as v1 branch "19" with specific trap 2.
		SnmpEventInfo event = handle(v2(HPICF + "19.0.2", new Integer32(1)));
		assertEquals(GENERAL, event.get("categories"));
		assertEquals(1, event.get("occurences"));
	}

	@Test
	void portSecAuthFailureTakesTheIpFromTheNameServer() {
		// The positions are count 2, VLAN 20, port 12 and then the MAC; the IP comes from
		// NameServer.lookupIpForMac.
		SnmpEventInfo event = handle(v1("19", 3, new Integer32(2), new Integer32(20), new Integer32(12), mac("9c:7b:ef:00:00:05")));
		assertEquals("9c:7b:ef:00:00:05", event.get("securitySourceMac"));
		assertEquals("10.0.0.5", event.getSecuritySourceIp());
		assertEquals("attacker.lan", event.get("property.KEY_SOURCE_DNS"));
		assertEquals("12", event.get("property.KEY_PORT_LIST"));
		assertEquals("20", event.get("property.KEY_VLAN_ID"));
		assertEquals("Port security: 2 authentication failures of Hewlett Packard_00:00:05 on port 12, VLAN 20", event.getBaseText());
	}

	@Test
	void connectionRateFilter() {
		SnmpEventInfo event = handle(v2(HPICF + "24.0.1", new Integer32(1), ip("10.0.0.1")));
		assertEquals("10.0.0.1", event.getSecuritySourceIp());
		assertEquals("Connection-rate filter: host 10.0.0.1 (gateway.lan) is throttled", event.getBaseText());
	}

	@Test
	void sourceWithoutAnAddressIsTheDiagnostic() {
		// A null sender leaves the driver no receive address, and the test checks only that source
		// then holds text with the driver's exception prefix.
		SnmpEventInfo event = (SnmpEventInfo) NioEventInputThread.getInstance().handleTrap(v1("32", 1), null);
		assertTrue(((String) event.get("source")).startsWith("Titan3 Trap Driver: [Exception: "));
	}

	@Test
	void unresolvedNameGoesOnlyIntoTheText() {
		SnmpEventInfo event = handle(v1("38", 1, new Integer32(1), new OctetString("public"), ip("10.0.0.9")));
		assertEquals("SNMP authentication failure: 1 from 10.0.0.9 (Unresolvable DNS Name)", event.getBaseText());
		assertNull(event.get("property.KEY_SOURCE_DNS"));
	}

	@Test
	void portSecAuthFailureStoresOnlyWhatTheTrapHas() {
		// A MAC with no registry vendor shows as itself in the text. Port and VLAN 0 appear in the
		// text but are not stored as properties, and with no station for this MAC no source IP is
		// set.
		SnmpEventInfo unknown = handle(v1("19", 3, new Integer32(1), new Integer32(0), new Integer32(0), mac("02:00:00:00:00:01")));
		assertEquals("02:00:00:00:00:01", unknown.get("securitySourceMac"));
		assertNull(unknown.getSecuritySourceIp());
		assertNull(unknown.get("property.KEY_PORT_LIST"));
		assertNull(unknown.get("property.KEY_VLAN_ID"));
		assertEquals("Port security: 1 authentication failures of 02:00:00:00:00:01 on port 0, VLAN 0", unknown.getBaseText());

		// A Null in the MAC position stores no MAC, puts COMAC in the text in its place, and
		// leaves the port property unset.
		SnmpEventInfo withoutMac = handle(v1("19", 3, new Integer32(1), new Integer32(20), new Integer32(12), new Null()));
		assertNull(withoutMac.get("securitySourceMac"));
		assertNull(withoutMac.get("property.KEY_PORT_LIST"));
		assertEquals("Port security: 1 authentication failures of COMAC on port 12, VLAN 20", withoutMac.getBaseText());

		// The port is a text value containing '$' and '\', and it is expected verbatim in the
		// text.
		SnmpEventInfo namedPort = handle(v1("19", 3, new Integer32(1), new Integer32(20), new OctetString("A$\\"), new Null()));
		assertEquals("Port security: 1 authentication failures of COMAC on port A$\\, VLAN 20", namedPort.getBaseText());
	}

	@Test
	void trapWithTooFewVarbindsKeepsTheCommonFields() {
		// With no varbinds after the two v2c ones, every definition position is at or past
		// pdu.size(), so COUNT and SOURCE_IP map to null. Severity, categories and sub-entity
		// still come from the definition, while occurences stays unset.
		SnmpEventInfo event = handle(v2(HPICF + "34.0.1"));
		assertEquals("DHCP snooping: Unable to determine value for variable COUNT errant replies from"
				+ " Unable to determine value for variable SOURCE_IP (DNS, COMAC)", event.getBaseText());
		assertNull(event.get("occurences"));
		assertEquals(4, event.get("severity"));
		assertEquals(EventCategoriesEnum.SUSPICIOUS.getIndex(), event.get("categories"));
		assertEquals("DHCP Snooping Errant Reply", event.get("generatingSubEntity3"));
	}
}
