// Stand-in for the network-management library's vendor names: reads the IEEE registry, the oui.txt of
// Debian's package ieee-data, or the copy that the system property oui.file names.
package com.procurve.netmgmt.core.netname;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetName {

	private static final Pattern OUI_LINE = Pattern.compile("^(\\p{XDigit}{2})-(\\p{XDigit}{2})-(\\p{XDigit}{2})\\s+\\(hex\\)\\s+(.+?)\\s*$", Pattern.MULTILINE);

	private static Map<String, String> s_vendors;

	/** The vendor's name for the first three octets, "_" and the last three octets; the MAC itself for an unknown vendor. */
	public static String getEthName(String mac) {
		String vendor = vendors().get(mac.substring(0, 8).toLowerCase());
		return vendor == null ? mac : vendor + "_" + mac.substring(9);
	}

	private static synchronized Map<String, String> vendors() {
		if (s_vendors == null) {
			String file = System.getProperty("oui.file", "/usr/share/ieee-data/oui.txt");
			try {
				Matcher m = OUI_LINE.matcher(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
				s_vendors = new HashMap<String, String>();
				while (m.find()) {
					s_vendors.put((m.group(1) + ":" + m.group(2) + ":" + m.group(3)).toLowerCase(), m.group(4));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return s_vendors;
	}
}
