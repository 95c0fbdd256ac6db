// Stand-in for the event manager host: an event that a driver returns.
package com.hp.nis.eventmgr.common;

public interface IEventInfo {
}
