// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.stringBuilder;

import java.nio.charset.StandardCharsets;

/**
 * Returns a new String on each call.
 */
public class SharedStringFactory implements StringFactory {

	public String newString(byte[] data, int off, int len) {
		return new String(data, off, len, StandardCharsets.ISO_8859_1);
	}

	public String newString(int[] data, int off, int len) {
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) data[off + i];
		}
		return new String(chars);
	}
}
