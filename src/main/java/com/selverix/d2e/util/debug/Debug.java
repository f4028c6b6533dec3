package com.selverix.d2e.util.debug;

import java.util.HashMap;
import java.util.Map;

/**
 * Named debug contexts. A context is off unless the system property "debug.&lt;name&gt;" gives it a
 * level; it then logs every message of that level or below on standard output.
 */
public final class Debug {

	private static final Map<String, DebugContext> contexts = new HashMap<>();

	private Debug() {
	}

	public static synchronized DebugContext getDC(String name) {
		return contexts.computeIfAbsent(name,
			n -> new DebugContext(n, Integer.getInteger("debug." + n, 0)));
	}

	/**
	 * Prints data in hex, sixteen bytes a line, under its label and index.
	 */
	public static void dump(String label, int index, byte[] data) {
		StringBuilder sb = new StringBuilder(label).append('[').append(index).append(']');
		for (int i = 0; i < data.length; i++) {
			sb.append(i % 16 == 0 ? "\n  " : " ").append(String.format("%02X", data[i] & 0xFF));
		}
		System.out.println(sb);
	}
}
