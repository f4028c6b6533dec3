package com.selverix.d2e.transform.component.pcl.driver.messages;

import com.selverix.framework.util.message.SelverixMessage;

/**
 * ExternalFormUsed(PclDriver): a macro defined in another input part (form) is run.
 */
public class ExternalFormUsedMessage extends SelverixMessage {

	public ExternalFormUsedMessage(String externalFilePath, int macroID) {
		super("ExternalFormUsed(PclDriver)", INFO, format(externalFilePath, macroID));
	}

	public static String format(String externalFilePath, int macroID) {
		return "Macro " + macroID + " was defined with external form " + externalFilePath;
	}
}
