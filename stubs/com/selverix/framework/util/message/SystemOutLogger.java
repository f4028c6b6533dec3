// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.message;

/**
 * Prints every message on standard output.
 */
public class SystemOutLogger implements ISelverixLogger {

	public boolean isWarningEnabled(String messageId) {
		return true;
	}

	public boolean isInfoEnabled(String messageId) {
		return true;
	}

	public void log(SelverixMessage message) {
		System.out.println(message);
	}
}
