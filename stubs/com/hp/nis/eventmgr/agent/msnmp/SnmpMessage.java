// Stand-in for the event manager host: one received trap, SNMPv1 or SNMPv2c, with the trap definition of its OID.
package com.hp.nis.eventmgr.agent.msnmp;

import com.hp.nis.eventmgr.common.IEventMessage;
import com.procurve.netmgmt.core.fsnmp.Msg;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;

public class SnmpMessage implements IEventMessage {

	private final Msg m_trapMsg;
	private final SnmpOid m_oid;
	private final SnmpEventProperties m_eventProperties;

	public SnmpMessage(Msg trapMsg) {
		m_trapMsg = trapMsg;
		PDU pdu = trapMsg.getPdu();
		if (pdu instanceof PDUv1) {
			m_oid = new SnmpOid(((PDUv1) pdu).getEnterprise() + "." + ((PDUv1) pdu).getSpecificTrap());
		} else {
			m_oid = new SnmpOid(pdu.getVariable(SnmpConstants.snmpTrapOID).toString());
		}
		m_eventProperties = new SnmpEventProperties(m_oid);
	}

	public Msg getTrapMsg() {
		return m_trapMsg;
	}

	/** For SNMPv2c the value of snmpTrapOID.0; for SNMPv1 the enterprise, "." and the specific-trap number. */
	public SnmpOid getOid() {
		return m_oid;
	}

	/** A v1 trap's agent-addr, else the sender's address. */
	public String getAgentId() {
		PDU pdu = m_trapMsg.getPdu();
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getAgentAddress().toString() : m_trapMsg.getRecvAddress().getHostAddress();
	}

	public SnmpEventProperties getEventProperties() {
		return m_eventProperties;
	}
}
