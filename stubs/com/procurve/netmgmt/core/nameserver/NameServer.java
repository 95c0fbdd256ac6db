// Stand-in for the network's name server: answers from a table of stations, one a line (IP, MAC, host name),
// in the file that the system property nameserver.file names.
package com.procurve.netmgmt.core.nameserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NameServer {

	private static final int IP = 0;
	private static final int MAC = 1;
	private static final int HOST = 2;

	public static String lookupMac(String ip, long timeout) {
		return lookup(IP, ip, MAC);
	}

	public static String lookupIpForMac(String mac, long timeout) {
		return lookup(MAC, mac, IP);
	}

	public static String lookupHostForIp(String ip, long timeout) {
		return lookup(IP, ip, HOST);
	}

	/** The column wanted of the first station whose column keyColumn is key; null when none is, or no file is named. */
	private static String lookup(int keyColumn, String key, int column) {
		String file = System.getProperty("nameserver.file");
		if (file == null) {
			return null;
		}
		try {
			for (String line : Files.readAllLines(Paths.get(file))) {
				String[] station = line.trim().split("\\s+");
				if (station.length == 3 && station[keyColumn].equalsIgnoreCase(key)) {
					return station[column];
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return null;
	}
}
