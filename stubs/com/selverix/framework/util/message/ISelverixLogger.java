// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.message;

/**
 * Receives the driver's messages; callers ask whether a level is enabled before building one.
 */
public interface ISelverixLogger {

	boolean isWarningEnabled(String messageId);

	boolean isInfoEnabled(String messageId);

	void log(SelverixMessage message);
}
