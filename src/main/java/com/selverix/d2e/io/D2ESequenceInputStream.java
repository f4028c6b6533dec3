/*
 * Reads each stream the iterator yields in turn, closing one at its end before taking the next;
 * read() returns -1 once none is left.
 */
package com.selverix.d2e.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Reads its streams one after the other and tells which one is being read.
 */
public class D2ESequenceInputStream extends InputStream {

	private final Iterator streams;
	private InputStream current;

	public D2ESequenceInputStream(Iterator streams) {
		this.streams = streams;
		// An empty iterator leaves current null, so the first read returns -1.
		current = streams.hasNext() ? (InputStream) streams.next() : null;
	}

	public InputStream getCurrentInputStream() {
		return current;
	}

	public int read() throws IOException {
		while (current != null) {
			int b = current.read();
			if (b >= 0) {
				return b;
			}
			current.close();
			current = streams.hasNext() ? (InputStream) streams.next() : null;
		}
		return -1;
	}
}
