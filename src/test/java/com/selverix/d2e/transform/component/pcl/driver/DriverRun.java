/*
 * Runs a byte stream through a DriverContext in a test and records the results. run() logs every
 * warning and info message as text, initializes the driver, sets its input and output, restarts
 * it, and calls advance() until it returns false. stdout() captures what a main method prints.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SelverixMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a byte stream through a DriverContext the way PclDriverMain runs a file, and keeps the dump,
 * the logged message texts and the pass count.
 */
public class DriverRun {

	public final DriverContext driver = new DriverContext();
	public final List<String> messages = new ArrayList<>();
	public String dump;
	public int passes;

	public static DriverRun run(String latin1) throws Exception {
		// Latin-1 turns each char below 256 into one byte, so escape codes in the string pass
		// through unchanged.
		return run(latin1.getBytes(StandardCharsets.ISO_8859_1));
	}

	public static DriverRun run(byte[] input) throws Exception {
		DriverRun r = new DriverRun();
		r.driver.setLogger(new ISelverixLogger() {
			public boolean isWarningEnabled(String id) { return true; }
			public boolean isInfoEnabled(String id) { return true; }
			public void log(SelverixMessage m) { r.messages.add(m.getText()); }
		});
		r.driver.initialize();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		r.driver.setInput(new ByteArrayInputStream(input));
		r.driver.setOutputStream(out);
		r.driver.restart();
		for (int i = 0; r.driver.advance(); i++) {
			// Guards against a driver whose advance() never returns false.
			if (i > 10000) {
				throw new AssertionError("the driver did not stop");
			}
		}
		r.dump = out.toString(StandardCharsets.ISO_8859_1);
		r.passes = r.driver.getPassCount();
		return r;
	}

	/**
	 * What a main method prints on standard output.
	 */
	public static String stdout(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			main.run();
		}
		finally {
			// Restored in finally, so a main that throws still leaves System.out as it was.
			System.setOut(old);
		}
		return out.toString();
	}
}
