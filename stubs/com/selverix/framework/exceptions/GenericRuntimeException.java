// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.exceptions;

/**
 * Unchecked exception whose generic message also names its cause.
 */
public class GenericRuntimeException extends RuntimeException {

	public GenericRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public String getGenericMessage() {
		Throwable cause = getCause();
		return cause == null ? getMessage() : getMessage() + ": " + cause.getMessage();
	}
}
