// Stand-in for the event manager host: a message that the host hands to a driver.
package com.hp.nis.eventmgr.common;

public interface IEventMessage {
}
