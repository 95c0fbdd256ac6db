// Stand-in for the event manager host: the trap definition of one trap OID, read from trapdefs.properties.
package com.hp.nis.eventmgr.agent.msnmp;

import com.procurve.netmgmt.core.fsnmp.VarBinds;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class SnmpEventProperties {

	private static final Properties s_definitions = new Properties();

	static {
		try (InputStream in = SnmpEventProperties.class.getResourceAsStream("/trapdefs.properties")) {
			s_definitions.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private final String m_key;

	/** The definition of the OID, the SNMPv2c form without its ".0" arc before the last; else the default one. */
	public SnmpEventProperties(SnmpOid oid) {
		String key = oid.toString().replaceFirst("\\.0(\\.\\d+)$", "$1");
		m_key = s_definitions.containsKey(key + ".text") ? key : "default";
	}

	public int getSeverity(SnmpMessage msg) {
		return Integer.parseInt(s_definitions.getProperty(m_key + ".severity"));
	}

	public String getBaseText() {
		return s_definitions.getProperty(m_key + ".text");
	}

	public VarBinds getVarbindObject(SnmpMessage msg) {
		return new VarBinds(msg.getTrapMsg().getPdu());
	}

	/** SNMPv2c traps begin with sysUpTime.0 and snmpTrapOID.0. */
	public int getVarbindOffset(SnmpMessage msg) {
		return msg.getTrapMsg().getPdu() instanceof PDUv1 ? 0 : 2;
	}

	/** Each variable of the definition, with the text of the varbind at its position after the offset, or null. */
	public Map<String, String> getSpecialVariableValues(SnmpMessage msg) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		PDU pdu = msg.getTrapMsg().getPdu();
		int offset = getVarbindOffset(msg);
		for (String variable : s_definitions.getProperty(m_key + ".variables", "").split("\\s+")) {
			if (!variable.isEmpty()) {
				String[] nameAndPosition = variable.split(":");
				int index = offset + Integer.parseInt(nameAndPosition[1]);
				values.put(nameAndPosition[0], index < pdu.size() ? pdu.get(index).toValueString() : null);
			}
		}
		return values;
	}
}
