// Stand-in for the event manager host's event input thread: receives SNMPv1 and SNMPv2c traps on a UDP port
// (the first argument, default 1162), hands each to the Titan3 driver and prints the event.
package com.hp.nis.eventmgr.agent.mevents;

import com.hp.jcore.logger.Tracer;
import com.hp.nis.eventmgr.agent.msnmp.SnmpMessage;
import com.hp.nis.eventmgr.agent.msnmp.drivers.titan3.Titan3SnmpDriver;
import com.hp.nis.eventmgr.common.IEventInfo;
import com.procurve.netmgmt.core.fsnmp.Msg;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicLong;

public class NioEventInputThread {

	private static final Tracer s_tracer = new Tracer(Integer.getInteger("trace.level", 5));
	private static final NioEventInputThread s_instance = new NioEventInputThread();

	private final AtomicLong m_networkEventId = new AtomicLong();
	private final Titan3SnmpDriver m_driver = new Titan3SnmpDriver();

	public static NioEventInputThread getInstance() {
		return s_instance;
	}

	public static Tracer getTracer() {
		return s_tracer;
	}

	public long getNetworkEventId() {
		return m_networkEventId.incrementAndGet();
	}

	/** One received trap and the address it came from, turned into the driver's event. */
	public IEventInfo handleTrap(PDU pdu, InetAddress sender) {
		return m_driver.handleMessage(new SnmpMessage(new Msg(pdu, sender)));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1162;
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(port));
		Snmp snmp = new Snmp(transport);
		snmp.addCommandResponder(new CommandResponder() {
			public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
				PDU pdu = event.getPDU();
				if (pdu.getType() == PDU.TRAP || pdu.getType() == PDU.V1TRAP) {
					System.out.println(getInstance().handleTrap(pdu, ((IpAddress) event.getPeerAddress()).getInetAddress()));
				}
			}
		});
		transport.listen();
		s_tracer.trace(5, "Listening for SNMP traps on UDP port " + port);
	}
}
