// Stand-in for the network-management library: one varbind value, backed by SNMP4J's Variable.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class AsnObj {

	private final Variable m_value;

	public AsnObj(Variable value) {
		m_value = value;
	}

	public String getTypeName() {
		return m_value.getSyntaxString();
	}

	/** An IpAddress or a 4-byte OCTET STRING as a dotted quad, else null. */
	public String asIpString() {
		if (m_value instanceof IpAddress) {
			return m_value.toString();
		}
		if (m_value instanceof OctetString && ((OctetString) m_value).length() == 4) {
			return new IpAddress(((OctetString) m_value).getValue()).toString();
		}
		return null;
	}

	/** A 6-byte OCTET STRING as six lower-case hex octets joined by ':', else null. */
	public String asMacString() {
		if (m_value instanceof OctetString && ((OctetString) m_value).length() == 6) {
			return ((OctetString) m_value).toHexString(':');
		}
		return null;
	}

	public int asInt() {
		return m_value.toInt();
	}
}
