package com.selverix.d2e.transform.component.pcl.driver.messages;

import com.selverix.framework.util.message.SelverixMessage;

/**
 * NoSuchMacro(PclDriver): a macro was executed or called under an id that holds no macro.
 */
public class NoSuchMacroMessage extends SelverixMessage {

	public NoSuchMacroMessage(int macroID) {
		super("NoSuchMacro(PclDriver)", WARNING, format(macroID));
	}

	public static String format(int macroID) {
		return "Macro " + macroID + " is not defined";
	}
}
