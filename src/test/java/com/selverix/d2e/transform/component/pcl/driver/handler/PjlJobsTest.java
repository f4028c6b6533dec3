package com.selverix.d2e.transform.component.pcl.driver.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * PJL jobs, run through DriverContext as PclDriverMain runs a file.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PjlJobsTest {

	static final String E = "\033";
	static final String UEL = E + "%-12345X";

	@Test
	void uelEntersPjlWhoseLinesAreDumpedUntilEnterLanguagePcl() throws Exception {
		String in = "text" + UEL + "@PJL\r\n@PJL COMMENT any words\r\n@PJL SET LPARM:PCL SYMSET = ROMAN8\r\n"
				+ "@PJL JOB NAME=\"a b\"\r\n@PJL ENTER LANGUAGE=PCL\r\n" + E + "E";
		DriverRun r = DriverRun.run(in);

		assertEquals(in, Pcl5JobsTest.bytesOf(r.dump));
		assertTrue(r.dump.contains("@PJL\r\n <-- Empty PJL command -->\n"
				+ "@PJL COMMENT any words\r\n <-- PJL whole-line command -->\n"
				+ "@PJL SET LPARM:PCL SYMSET = ROMAN8\r\n <-- PJL command: cmd=SET LPARM:PCL SYMSET:ROMAN8 -->\n"), r.dump);
		assertTrue(r.dump.contains("@PJL JOB NAME=\"a b\"\r\n <-- PJL command: cmd=JOB NAME:a b -->\n"), r.dump);
		assertTrue(r.dump.endsWith(E + "E <-- PrinterReset -->\n"), r.dump);
		assertSame(r.driver.getDefaultHandler(), r.driver.getCurrentHandler());
		// the UEL resets the printer, which ends the page holding the text
		assertEquals(2, r.passes);
	}

	@Test
	void aJobInAnotherLanguageIsSkippedToTheNextUel() throws Exception {
		String in = UEL + "@PJL ENTER LANGUAGE=POSTSCRIPT\r\n%!PS " + E + "&z1Q showpage\n"
				+ UEL + "@PJL ENTER LANGUAGE=PCL\r\n" + E + "&z2Q";
		DriverRun r = DriverRun.run(in);

		// only the PCL job's command is parsed, and the put-back UEL is dumped once
		assertEquals(1, r.messages.size(), r.messages.toString());
		assertTrue(r.messages.get(0).contains("value=2"), r.messages.get(0));
		assertEquals(in, Pcl5JobsTest.bytesOf(r.dump));
		assertSame(r.driver.getDefaultHandler(), r.driver.getCurrentHandler());

		// without a further UEL the skipped job ends the input
		r = DriverRun.run(UEL + "@PJL ENTER LANGUAGE=PCL3GUI\r\n" + E + "&z1Q");
		assertEquals(List.of(), r.messages);
		// an escape byte just before the next UEL does not hide it
		r = DriverRun.run(UEL + "@PJL ENTER LANGUAGE=PCL3GUI\r\ndata" + E + UEL + "@PJL ENTER LANGUAGE=PCL\r\n" + E + "&z2Q");
		assertEquals(1, r.messages.size(), r.messages.toString());
		// a job after the next UEL with no ENTER LANGUAGE is PCL again
		r = DriverRun.run(UEL + "@PJL ENTER LANGUAGE=POSTSCRIPT\r\n%!PS" + UEL + E + "&z2Q");
		assertEquals(1, r.messages.size(), r.messages.toString());
	}

	@Test
	void enterLanguageWithoutAValueKeepsPcl() throws Exception {
		DriverRun r = DriverRun.run(UEL + "@PJL ENTER LANGUAGE X\r\n" + E + "&z2Q");

		assertTrue(r.dump.contains("cmd=ENTER LANGUAGE:null"), r.dump);
		assertEquals(1, r.messages.size(), r.messages.toString());
		assertSame(r.driver.getDefaultHandler(), r.driver.getCurrentHandler());
	}
}
