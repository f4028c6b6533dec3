// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework;

import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SelverixMessage;

/**
 * Issues free-text messages through a logger.
 */
public final class GenericMessages {

	private static final String WARNING_ID = "GenericWarning";

	private GenericMessages() {
	}

	public static void issueWarning(ISelverixLogger logger, String text) {
		if (logger.isWarningEnabled(WARNING_ID)) {
			logger.log(new SelverixMessage(WARNING_ID, SelverixMessage.WARNING, text));
		}
	}
}
