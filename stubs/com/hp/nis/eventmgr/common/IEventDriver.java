// Stand-in for the event manager host: the plug-in interface of an event driver.
package com.hp.nis.eventmgr.common;

public interface IEventDriver<T> {

	IEventInfo handleMessage(T eventMessage);
}
