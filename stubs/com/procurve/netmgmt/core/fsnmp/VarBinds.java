// Stand-in for the network-management library: the varbinds of a message, backed by SNMP4J's PDU.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;

public class VarBinds {

	private final PDU m_pdu;

	public VarBinds(PDU pdu) {
		m_pdu = pdu;
	}

	public int getNumVBs() {
		return m_pdu.size();
	}

	public AsnObj getVal(int index) {
		return new AsnObj(m_pdu.get(index).getVariable());
	}
}
