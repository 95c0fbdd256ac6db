// Stand-in for the event manager host's tracer: prints to standard error what has a level at most its own.
package com.hp.jcore.logger;

public class Tracer {

	private final int m_level;

	public Tracer(int level) {
		m_level = level;
	}

	public void trace(int level, String msg) {
		if (level <= m_level) {
			System.err.println(msg);
		}
	}

	public void stackTrace(int level, String msg, Exception e) {
		if (level <= m_level) {
			System.err.println(msg);
			e.printStackTrace();
		}
	}
}
