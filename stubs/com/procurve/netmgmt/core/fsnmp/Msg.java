// Stand-in for the network-management library: one received SNMP message, backed by SNMP4J's PDU.
package com.procurve.netmgmt.core.fsnmp;

import org.snmp4j.PDU;

import java.net.InetAddress;

public class Msg {

	private final PDU m_pdu;
	private final InetAddress m_recvAddress;

	public Msg(PDU pdu, InetAddress recvAddress) {
		m_pdu = pdu;
		m_recvAddress = recvAddress;
	}

	public PDU getPdu() {
		return m_pdu;
	}

	/** The address that the message came from. */
	public InetAddress getRecvAddress() {
		return m_recvAddress;
	}
}
