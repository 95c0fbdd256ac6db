// Stand-in for the event manager host: an SNMP object identifier in dotted form, equal by value.
package com.hp.nis.eventmgr.agent.msnmp;

public class SnmpOid {

	private final String m_oid;

	public SnmpOid(String oid) {
		m_oid = oid;
	}

	public boolean equals(Object other) {
		return other instanceof SnmpOid && m_oid.equals(((SnmpOid) other).m_oid);
	}

	public int hashCode() {
		return m_oid.hashCode();
	}

	public String toString() {
		return m_oid;
	}
}
