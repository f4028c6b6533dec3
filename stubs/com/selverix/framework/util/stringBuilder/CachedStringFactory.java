// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util.stringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands back one String instance per equal content.
 */
public class CachedStringFactory extends SharedStringFactory {

	private final Map<String, String> cache = new HashMap<>();

	public String newString(byte[] data, int off, int len) {
		return cache.computeIfAbsent(super.newString(data, off, len), s -> s);
	}

	public String newString(int[] data, int off, int len) {
		return cache.computeIfAbsent(super.newString(data, off, len), s -> s);
	}
}
