// Stand-in for the event manager host: names of the event properties.
package com.hp.nis.util.common;

public enum WellKnownNamesEnum {
	KEY_SOURCE_DNS,
	KEY_PORT_LIST,
	KEY_VLAN_ID
}
