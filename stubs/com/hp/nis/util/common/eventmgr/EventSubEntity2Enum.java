// Stand-in for the event manager host: the entity that generated an event.
package com.hp.nis.util.common.eventmgr;

public enum EventSubEntity2Enum {
	PROCURVE
}
