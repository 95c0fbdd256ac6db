// Stand-in for the event manager host: event categories, each its own bit of a category mask.
package com.hp.nis.util.common.eventmgr;

public enum EventCategoriesEnum {
	GENERAL,
	SUSPICIOUS,
	ACCESS_CONTROL;

	public int getIndex() {
		return 1 << ordinal();
	}
}
