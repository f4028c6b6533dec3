package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.driver.PclInputStream.PclStreamMark;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Writes the input bytes interleaved with comment annotations to the driver's output stream.
 */
public class DumpHelper extends AbstractHelper {

	PclStreamMark mark;
	
	OutputStream stream;
	
	PrintStream printer;
	
	public DumpHelper(DriverContext context) {
		super(context);
	}
	
	public void init() {
		super.init();
	}
	
	public void open() {
		// The previous input's mark is released, or it would go on collecting every later byte.
		if (mark != null) {
			mark.release();
		}
		stream = driver.getOutputStream();
		// Without an output stream, no printer or mark exists and isEnabled is false; writeComment
		// must then not be called.
		if (stream != null) {
			printer = new PrintStream(stream);
			mark = driver.getParser().createMark(500);
		}
	}
	
	public boolean isEnabled() {
		return stream != null;
	}
	
	public void writeComment(String s) {
		// Writes out the bytes marked since the last comment before the comment text itself.
		flush();
		printer.print(" <-- ");
		printer.print(s);
		printer.println(" -->");
	}

	/**
	 * Writes out the bytes marked since the last comment.
	 */
	public void flush() {
		int n = mark.finish();
		if (n != 0) {
			byte[] data = mark.getData();			
			printer.write(data, 0, n);
		}
	}

}
