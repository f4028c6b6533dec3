/*
 * Static helpers for the driver's two messages: a missing macro, gated on the logger's warning
 * level, and use of an external form, gated on the info level. Each issue method first asks the
 * logger whether that message is enabled, and only then builds and logs the message object. The
 * overloads without a cause pass null, so no related exception is attached. The format methods
 * return the message text without logging anything.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.driver.messages.ExternalFormUsedMessage;
import com.selverix.d2e.transform.component.pcl.driver.messages.NoSuchMacroMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class PclDriverMessages {

	/**
	 * test for NoSuchMacro(PclDriver) message
	 */
	public static boolean testNoSuchMacro(ISelverixLogger logger) {
		return logger.isWarningEnabled("NoSuchMacro(PclDriver)");
	}

	/**
	 * issue NoSuchMacro(PclDriver) message
	 */
	public static void issueNoSuchMacro(ISelverixLogger logger, int macroID) {
		issueNoSuchMacro(logger, macroID, null);
	}

	/**
	 * issue NoSuchMacro(PclDriver) message
	 */
	public static void issueNoSuchMacro(ISelverixLogger logger, int macroID,
			Throwable cause) {

		// When the warning is disabled, no message object is built at all.
		if (testNoSuchMacro(logger)) {
			NoSuchMacroMessage msg =
			    new NoSuchMacroMessage(macroID);

			if (cause != null) {
				msg.setRelatedException(cause);
			}

			logger.log(msg);
		}
	}

	/**
	 * Format NoSuchMacro(PclDriver) message
	 */
	public static String formatNoSuchMacro(int macroID) {

		return NoSuchMacroMessage.format(macroID);
	}

	/**
	 * test for ExternalFormUsed(PclDriver) message
	 */
	public static boolean testExternalFormUsed(ISelverixLogger logger) {
		return logger.isInfoEnabled("ExternalFormUsed(PclDriver)");
	}

	/**
	 * issue ExternalFormUsed(PclDriver) message
	 */
	public static void issueExternalFormUsed(ISelverixLogger logger,
			String externalFilePath, int macroID) {
		issueExternalFormUsed(logger, externalFilePath, macroID, null);
	}

	/**
	 * issue ExternalFormUsed(PclDriver) message
	 */
	public static void issueExternalFormUsed(ISelverixLogger logger,
			String externalFilePath, int macroID, Throwable cause) {

		// When info output is off for this message, nothing is built or logged.
		if (testExternalFormUsed(logger)) {
			ExternalFormUsedMessage msg =
			    new ExternalFormUsedMessage(
			        externalFilePath, macroID);

			if (cause != null) {
				msg.setRelatedException(cause);
			}

			logger.log(msg);
		}
	}

	/**
	 * Format ExternalFormUsed(PclDriver) message
	 */
	public static String formatExternalFormUsed(
			String externalFilePath, int macroID) {

		return ExternalFormUsedMessage.format(
		        externalFilePath, macroID);
	}

}
