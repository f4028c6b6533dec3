package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2ESequenceInputStream;
import com.selverix.framework.exceptions.GenericRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Buffered byte reader for PCL parsing. buffer[readIndex .. readIndex+available) holds the unread
 * bytes. After each refill, buffer[readIndex-1] keeps the last consumed byte, so one unread()
 * stays inside the array.
 */
public class PclInputStream extends AbstractHelper {

	private static final byte	SPACE = 0x20, TAB = 0x09;
	private static final int	LF=10, CR=13, FF=12, ESC=27, AT=64, NEWLINE=LF;

	private static final int TOKEN_NONE = 0;
	private static final int TOKEN_INT = 1;
	private static final int TOKEN_REAL = 2;
	private static final int TOKEN_STRING = 3;
	private static final int TOKEN_OTHER = 4;


	private static final int SIGN_NONE = 0;
	private static final int SIGN_PLUS = 1;
	private static final int SIGN_MINUS = 2;
	private static final int SIGN_DOT = 3;

	private InputStream	input;
	private boolean		endOfInput;

	private long streamOffset;

	private ArrayList reserved;
	private int	unusedCounter;

	private byte[]	buffer;

	private int	readIndex, available;
	private ArrayList marks;

	public PclInputStream(DriverContext driver) {
		super(driver);
		this.reserved = new ArrayList();
		this.unusedCounter = 0;
		this.buffer = new byte[ 1000 ];
		this.readIndex = 1; // don't use first byte. so it can be used as history access left of e.g. 0
		this.available = 0;
		this.marks = new ArrayList(); // marks in current buffer
	}

	/**
	 * Steps back one byte and stores c there, so c need not equal the byte read before. The byte
	 * is not stored once readIndex goes below zero.
	 */
	public void unread(int c) {
		readIndex--;
		available++;
		if ( readIndex >= 0 ) buffer[readIndex] = (byte)c;
	}

	/**
	 * Resets the position and the end-of-input state. Previously buffered bytes are dropped
	 * because available becomes 0. The marks list is left as it is.
	 */
	public void setInputStream(InputStream inputStream) {
		this.input = inputStream;
		this.streamOffset = 0;
		this.readIndex = 1; // don't use first byte. so it can be used as history access left of e.g. 0
		this.available = 0;
		endOfInput = false;
	}


	/**
	 * Returns null unless the input is a D2ESequenceInputStream whose current part is a
	 * D2EInputStream.
	 */
	public String getLocationName() {

		if ( input instanceof D2ESequenceInputStream ) {
			InputStream str = ((D2ESequenceInputStream)input).getCurrentInputStream();
			if ( str instanceof D2EInputStream ) {
				return ((D2EInputStream)str).getLocationName();
			}
		}

		return null;
	}

	/**
	 * Peek single character from stream, -1 if none is left.
	 */
	public int peek() {
		return peekAt(0);
	}

	/**
	 * Returns the byte that many positions past the read position without consuming it, or -1 when
	 * fewer bytes remain. The buffer size limits lookahead to 999 bytes. The driver's end-of-input
	 * flag is set only once the underlying stream is exhausted.
	 */
	public int peekAt(int ahead) {
		fill(ahead + 1);
		if ( ahead >= available ) {
			if ( endOfInput ) driver.setStopped(true);
			return -1;
		}

		return byteAt(ahead);
	}


	private final int byteAt(int idx) {

		return buffer[ readIndex + idx ] & 0xff;

	}

	
	
	/**
	 * Guarantees lookahead unread bytes if the stream has them. Compaction runs only when a refill
	 * is needed, so readIndex can grow until then.
	 */
	private final void fill(int lookahead) {
		if ( (available >= lookahead) || endOfInput ) { // no need to reduce or extend buffer
			return;
		}

		if ( readIndex > 0 ) { // consumed bytes are handed to the marks, then discarded
			flushMarks();
			// The copy starts one byte early so that the last consumed byte lands at index 0 for
			// unread().
			System.arraycopy(buffer, readIndex-1, buffer, 0, available+1);
			readIndex = 1;
		}

		// Reads until 999 bytes are buffered (index 0 is reserved) or the stream ends.
		while ( (available < buffer.length-1) & (!endOfInput) ) {
			int read = readRaw(buffer,available+1,buffer.length-1-available);
			if ( read == -1 ) endOfInput = true;
			else available += read;
		}
	}


	/**
	 * Consumes the sequence only when all of it matches; on a mismatch nothing is consumed.
	 */
	public boolean matchAndSkip(byte[] sequence) {
		fill(sequence.length);

		boolean matches = false;

		if ( matchesAt(sequence) ) {
			advance(sequence.length);
			matches = true;
		}
		return matches;
	}



	public boolean startsWith(byte[] sequence) {
		fill(sequence.length);

		return matchesAt(sequence);
	}


	/**
	 * Consumes input up to and including the first match and returns true. If fewer bytes than the
	 * sequence remain, they are all consumed and false is returned.
	 */
	public boolean skipPast(byte[] sequence) {
		boolean ok = false;
		while ( true ) {
			if ( ok ) return true;

			fill(sequence.length);
			if ( available < sequence.length ) {
				readIndex += available;
				available = 0;
				return false;
			} else {
				while ( (available >= sequence.length)&&(!ok) ) {
					ok = true;
					for (int i=0; i < sequence.length; i++) {
						byte b = buffer[ readIndex+i ];
						if ( b != sequence[i] ) {ok = false; break;}
					}
					// A mismatch consumes one byte only, so a match can start inside a partial one.
					int n = ok ? sequence.length : 1;
					readIndex += n; available -= n;
				}
			}
		}
	}


	/**
	 * Read a whole line from the stream, (CR)LF terminated.
	 * The returned length does not count the line terminator.
	 * 
	 * @param dst
	 * @return
	 */
	public final int readLine(byte[] dst) {
		int num = 0;
		int offset = 0;
		int len = dst.length;

		boolean ok = false;
		while ( (!ok) && (len > 0) ) {
			fill(1);
			if ( available <= 0 ) break;
			while ( ( available > 0 ) && ( len > 0 ) ) {
				byte b = buffer[ readIndex++ ]; available--;
				dst[offset] = b;
				len--;
				if ( b == NEWLINE ) { ok=true; break; }
				else { offset++; num++; }
			}
		}

		// Example: "AB\r\n" puts A, B, CR, LF into dst and returns 2. An empty line and end of
		// input both return 0. When dst fills before an LF, the rest of the line stays unread.
		if ( num > 0 ) {
			if ( (dst[offset-1] & 0xff) == CR) num--;
		}
		return num;
	}


	/**
	 * Skips spaces and tabs only; line ends are kept.
	 */
	public void skipSpaces() {
		while ( true ) {
			fill(1);
			if ( available <= 0 ) return;
			while ( available > 0 ) {
				byte b = buffer[ readIndex ];
				if ( ( b ==  SPACE ) || ( b == TAB ) ) {
					available--; readIndex++;
				} else return;
			}
		}
	}



	/**
	 * Also skips CR, LF and form feed.
	 */
	public void skipWhitespace() {
		while ( true ) {
			fill(1);
			if ( available <= 0 ) return;
			while ( available > 0 ) {
				byte b = buffer[ readIndex ];
				if ( ( b ==  SPACE ) || ( b == TAB ) 
						|| ( b ==  CR ) || ( b == NEWLINE ) || ( b == FF )) {

					available--; readIndex++;

				} else return;
			}
		}
	}


	/**
	 * Returns -1 at end of input.
	 */
	public int nextByte() {
		int b = peekAt(0);
		advance(1);
		return b;
	}


	/**
	 * Buffered bytes are copied first. Unless len is strictly smaller than what is buffered, the
	 * remainder is read straight from the underlying stream into dst, so no mark ever records
	 * those bytes.
	 */
	public int readBytes(byte[] dst, int offset, int len) {
		int count = len;
		if ( available > len ) {
			System.arraycopy(buffer, readIndex, dst, offset, len);
			available -= len;
			readIndex += len;
		} else {
			int copied = 0;
			if ( available > 0 ) {
				System.arraycopy(buffer, readIndex, dst, offset, available);
				readIndex += available;
				len -= available;
				offset += available;
				copied = available;
				available = 0;
			}
			// In this branch count covers the copied bytes and those from readRaw, and is -1 only if
			// nothing was delivered.
			count = readRaw(dst, offset, len);
			if ( copied > 0 ) count = Math.max(count, 0) + copied;
		}
		return count;
	}


	/**
	 * Reads a two-letter mnemonic, case-insensitive, as 26*first+second with A=0. For example "PD"
	 * gives 15*26+3 = 393; the range is 0..675. Returns -1 when fewer than two bytes are left, -2 if
	 * the next byte is ESC and -3 for anything else. None of those consumes anything beyond the
	 * skipped whitespace.
	 */
	public int readOperator() {
		skipWhitespace();

		fill(2);
		if ( available < 2 ) { driver.setStopped(true); return -1; }

		int first = byteAt(0);
		int second = byteAt(1);

		first = toUpperCase(first); // to upper-case
		second = toUpperCase(second); // to upper-case

		int val = -1;

		if (  ( first >= 'A' ) && ( first <= 'Z' ) && ( second >= 'A' ) && ( second <= 'Z' ) ) {
			val = (first-'A')*26 + (second-'A');
			advance(2);
		} else {
			if ( first == ESC ) val = -2;
			else val = -3;
		}
		return val;
	}

	/**
	 * Converts ASCII letters only.
	 */
	private final int toUpperCase(int v) {
		if ( (v >= 'a') && (v <= 'z') ) v -= 32;
		return v;
	}

	public int readUInt16BE() {
		fill(2);
		int val = byteAt(0); val <<= 8;
		val |= byteAt(1);
		advance(2);
		return val & 0xffff;
	}

	public int readUInt16LE() {
		fill(2);
		int val = byteAt(0);
		val |= (byteAt(1) << 8);
		advance(2);
		return val & 0xffff;
	}

	public long readUInt32BE() {
		fill(4);
		int val = byteAt(0) << 24;
		val |= byteAt(1) << 16;
		val |= byteAt(2) << 8;
		val |= byteAt(3);
		advance(4);
		return val & 0xffffffffL;
	}

	public long readUInt32LE() {
		fill(4);
		int val = byteAt(3) << 24;
		val |= byteAt(2) << 16;
		val |= byteAt(1) << 8;
		val |= byteAt(0);
		advance(4);
		return val & 0xffffffffL;
	}

	/**
	 * Casting the high byte to byte sign-extends it, so bytes FE FF give -2.
	 */
	public int readInt16LE() {
		fill(2);
		int val = byteAt(0);
		val |= (byteAt(1) << 8);
		advance(2);
		return (byte)(val >> 8) << 8 | val & 0xff;
	}

	/**
	 * The same sign extension applies: bytes FF FE give -2.
	 */
	public int readInt16BE() {
		fill(2);
		byte val = (byte)byteAt(0);
		int low = byteAt(1);
		advance(2);
		return val << 8 | low;
	}

	public int readInt32LE() {
		fill(4);
		int val = byteAt(0);
		val |= (byteAt(1) << 8);
		val |= (byteAt(2) << 16);
		val |= (byteAt(3) << 24);
		advance(4);
		return val;
	}

	public int readInt32BE() {
		fill(4);
		int val = byteAt(0) << 24;
		val |= byteAt(1) << 16;
		val |= byteAt(2) << 8;
		val |= byteAt(3);
		advance(4);
		return val;
	}


	/**
	 * When count exceeds the buffered bytes, marks are flushed only up to the read position. The
	 * buffer is then emptied and the rest is skipped on the underlying stream. Neither the dropped
	 * buffered bytes nor the skipped ones reach the marks.
	 */
	public void advance(int count) {
		if ( count < 0 ) 
			throw new IllegalArgumentException("PclInputStream: Skip size cannot be less than zero: "+count);

		if ( available >= count ) { // no refill necessary.
			readIndex += count; available -= count;
		} else {
			flushMarks();
			readIndex = 1; count = count - available; available = 0;
			if ( count > 0 ) { skipBytes(count); }
		}
	}


	/**
	 * The sign is kept apart from the digits. "-12.5" gives sign -1, int 12 and float 12.5; with
	 * no sign, the sign is 0. Leading whitespace is not skipped. Without a sign or digit, nothing
	 * is consumed.
	 */
	public void readNumber(PclNumericValue val) {

		fill(30); // more than an int64 value as text.

		int sign = 0;
		int index = readIndex;
		int end = readIndex + available;
		int i = 0;

		val.reset();

		byte b = bufferByteAt(index, end);
		if ( b == '+' ) { sign = 1; index++; b = bufferByteAt(index, end); }
		else if ( b == '-' ) { sign = -1; index++; b = bufferByteAt(index, end); }


		while ( b >= '0' && b <= '9' ) {
			i = i*10 + ( b - '0' );
			index++;
			b = bufferByteAt(index, end);
		}

		val.setSign(sign);
		val.setInt(i);


		if ( b == '.' ) {
			index++;
			b = bufferByteAt(index, end);
			int d = 1; int frac = 0;
			while ( b >= '0' && b <= '9' ) {
				frac = frac*10 + (b - '0'); d *=10; 
				index++;
				b = bufferByteAt(index, end);
			}

			val.setFloat(i + (float)frac / d);
		}

		int consumed = index - readIndex;
		readIndex += consumed;
		available -= consumed;
		return;
	}

	/**
	 * Unlike readNumber, the sign is applied to the values and getSign stays 0: "-12.5," gives int
	 * -12 and float -12.5. A following ',' or ';' is consumed. Returns true if digits or a '.'
	 * were read, or if a ',' follows, so an empty operand before a comma still counts.
	 */
	public boolean readNumberOperand(PclNumericValue val) {
		skipWhitespace();

		fill(30); // more than an int64 value as text.
		// why 30? MIN_INT64 contains 19 digits. 20 with sign. 10 with fraction.
		int sign = 1;
		boolean valFound = false;
		int index = readIndex;
		int end = readIndex + available;
		int i = 0;

		val.reset();

		byte b = bufferByteAt(index, end);
		if ( b == '+' ) { sign = 1; index++; b = bufferByteAt(index, end); }
		else if ( b == '-' ) { sign = -1; index++; b = bufferByteAt(index, end); }

		while ( b >= '0' && b <= '9' ) {
			valFound = true;
			i = i*10 + ( b - '0' );
			index++;
			b = bufferByteAt(index, end);
		}



		val.setInt( i * sign );

		if ( b == '.' ) {
			valFound = true;
			index++;
			b = bufferByteAt(index, end);
			int d = 1; int frac = 0;
			while ( b >= '0' && b <= '9' ) {
				frac = frac*10 + (b - '0'); d *=10; 
				index++;
				b = bufferByteAt(index, end);
			}

			val.setFloat(sign * (i + (float)frac / d));
		}

		int consumed = index - readIndex;
		readIndex += consumed;
		available -= consumed;

		skipWhitespace();

		if ( peekAt(0) == ',' ) { 
			advance(1); valFound = true; // operand delimiter
		} else if ( peekAt(0) == ';' ) {
			advance(1); // operator delimiter
		}

		return valFound;
	}


	/**
	 * Past the buffered data this returns 0, which is never a digit and so ends the number loops.
	 */
	private final byte bufferByteAt(int index, int end) {
		if ( index < end && index < buffer.length ) return buffer[index];
		return 0;
	}


	/**
	 * The caller must fill first. Returns false when fewer bytes are buffered than the sequence
	 * holds.
	 */
	private final boolean matchesAt(byte[] seq) { // for small sequences
		boolean ok = false;
		if ( available >= seq.length ) {
			ok = true;
			for (int i=0; i < seq.length; i++) {
				if ( buffer[ readIndex + i ] != seq[ i ] ) return false;
			}
		}

		return ok;
	}


	/**
	 * Loops until len bytes are read or the stream ends, and returns -1 only when nothing was
	 * read. An IOException is rethrown unchecked.
	 */
	private final int readRaw(byte[] b,int off,int len) {

		int c = 0;
		int orgLength = len;

		try {
			while ( true ) {
				int n = input.read(b, off, len);
				if ( n == -1 ) {
					return c == 0 ? -1 : c;
				}
				c += n;
				streamOffset += n;
				if ( c == orgLength ) return c;
				off += n;
				len -= n;
			}
		} catch ( IOException ie ) {
			throw new GenericRuntimeException("Exception occurred reading PCL input",ie);
		}
	}

	/**
	 * Stops early when skip reports no progress, leaving the remainder unskipped.
	 */
	private final void skipBytes(int skip) {
		try {
			while ( skip > 0 ) {
				int n = (int) input.skip(skip);
				if ( n <= 0 ) break;
				skip -= n;
				streamOffset += n;
			}
		} catch ( IOException io ) {
			throw new GenericRuntimeException("Exception occurred skipping "+skip+" byte from PCL input",io);
		}
	}




	/**
	 * Collects every byte consumed from its start onward. The class is not static because it reads
	 * the enclosing stream's readIndex.
	 */
	public class PclStreamMark {

		int start;
		byte[] data;
		int length;
		int pending;

		private PclStreamMark(int size) {
			data = new byte[ size ];
			start = readIndex;
		}

		public int getLength() { return length; }
		public byte[] getData() { return data; }

		/**
		 * Returns the number of bytes consumed since creation or since the previous finish; they
		 * sit in data[0..length). The next append writes from index 0 again.
		 */
		public int finish() {
			copyToMark(this);
			length = pending;
			pending = 0;
			return length;
		}

		/**
		 * Until it is released, the mark receives bytes at every flush.
		 */
		public void release() {
			removeMark(this);
		}

		public void append(byte[] src,int srcPos,int len) {

			// Grows to twice the needed size: pending 900 plus 200 on a 1000-byte array gives
			// 2200.
			if ( pending + len > data.length ) {
				byte[] copy = new byte[ (pending + len) << 1 ];
				System.arraycopy(data,0,copy,0,pending);
				data = copy;
			}
			System.arraycopy(src,srcPos,data,pending,len);
			pending = pending+len;
		}
	}

	public PclStreamMark createMark(int size) {
		PclStreamMark mark = new PclStreamMark(size);
		marks.add(mark);
		return mark;
	}

	
	public void flushMarks() {
		for (int i=0; i < marks.size(); i++) {
			PclStreamMark m = (PclStreamMark)marks.get(i);
			copyToMark(m);
			// fill and advance both set readIndex to 1 right after flushing, and this start
			// matches that.
			m.start = 1; // buffer is reduced after the flush
		}
	}

	public void copyToMark(PclStreamMark mark) {
		if ( mark.start < readIndex ) {
			mark.append(buffer,mark.start,readIndex-mark.start);
			mark.start = readIndex;
		}
	}
		
	private final void removeMark(PclStreamMark mark) {
		marks.remove(mark);
	}

	/**
	 * Offset in the input of the next byte to read, counted from the start of the input: the bytes
	 * taken from the input less those buffered and not yet consumed.
	 */
	public long getOffset() {
		return streamOffset - available;
	}

	/**
	 * Called by the handler that meets the end of input. Nothing is left to do here: the driver
	 * writes the bytes read after the last dump comment when the pass ends (finishPass).
	 */
	public void markEnd() {
	}

	/**
	 * Byte count of the current part minus the bytes buffered but not yet consumed. Returns -1
	 * when the input is not a D2ESequenceInputStream over a D2EInputStream.
	 */
	public long getPosition() {
		long pos = -1;
		if ( input instanceof D2ESequenceInputStream ) {
			InputStream str = ((D2ESequenceInputStream)input).getCurrentInputStream();
			if ( str instanceof D2EInputStream ) {
				pos = ((D2EInputStream)str).getByteCount();
				if ( available > 0 ) pos -= available;
			}			
		}

		return pos;
	}
}
