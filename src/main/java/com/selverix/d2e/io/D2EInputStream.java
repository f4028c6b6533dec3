package com.selverix.d2e.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that knows where it comes from and counts the bytes read from it.
 */
public class D2EInputStream extends FilterInputStream {

	private final String locationName;
	private long byteCount;

	public D2EInputStream(InputStream in, String locationName) {
		super(in);
		this.locationName = locationName;
	}

	public String getLocationName() {
		return locationName;
	}

	public long getByteCount() {
		return byteCount;
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			byteCount++;
		}
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		if (n > 0) {
			byteCount += n;
		}
		return n;
	}
}
