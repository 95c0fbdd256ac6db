// Stand-in for the event manager host: the event-item keys that the trap definitions name as special variables.
package com.hp.nis.eventmgr.common;

public enum EventInfoKeys {
	SOURCE_IP,
	DEST_IP
}
