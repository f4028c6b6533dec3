// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.message;

/**
 * A message for an ISelverixLogger: an id, a level, its text and an optional related exception.
 */
public class SelverixMessage {

	public static final String WARNING = "WARNING";
	public static final String INFO = "INFO";

	private final String messageId;
	private final String level;
	private final String text;
	private Throwable relatedException;

	public SelverixMessage(String messageId, String level, String text) {
		this.messageId = messageId;
		this.level = level;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setRelatedException(Throwable relatedException) {
		this.relatedException = relatedException;
	}

	public String toString() {
		return level + " " + messageId + ": " + text
			+ (relatedException == null ? "" : " (" + relatedException + ")");
	}
}
