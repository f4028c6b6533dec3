package com.selverix.d2e.transform.component.pcl.driver.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.d2e.transform.component.pcl.driver.FontSpecTable;
import com.selverix.d2e.transform.component.pcl.driver.PclGraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.PclInputStream;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * PCL5 jobs, run through DriverContext as PclDriverMain runs a file.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class Pcl5JobsTest {

	static final String E = "\033";

	/** The dump without its comments, which is the input again. */
	static String bytesOf(String dump) {
		return dump.replaceAll(" <-- [^\n]*? -->\n", "");
	}

	static int count(String s, String part) {
		return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void textLinesAndFormFeedDumpTheInputWithComments() throws Exception {
		String in = E + "EHello world\r\nSecond line\r\n\f" + E + "E";
		DriverRun r = DriverRun.run(in);

		assertEquals(in, bytesOf(r.dump));
		assertTrue(r.dump.startsWith(E + "E <-- PrinterReset -->\nHello world\r\nSecond line\r\n\f <-- Handled Text Data -->\n"), r.dump);
		// the form feed ended the first page
		assertEquals(2, r.passes);
		assertEquals(List.of(), r.messages);
	}

	@Test
	void aFormFeedEndsOnlyAPageWithContentAndWarningsNameTheirPage() throws Exception {
		DriverRun r = DriverRun.run("\f\fone\ftwo\f\fthree" + E + "&z1Q" + E + "&z2Q" + E + "&y1Q");

		assertEquals(3, r.passes);
		assertEquals(2, r.messages.size(), r.messages.toString());
		assertTrue(r.messages.get(0).startsWith("Input File Offset <21> Input File Page <3>: Unknown PCL command: &zQ"), r.messages.get(0));
		assertTrue(r.messages.get(1).contains("Unknown PCL command: &yQ"), r.messages.get(1));
	}

	@Test
	void cursorMovesSpacingAndUnits() throws Exception {
		// rows and columns, decipoints, dots with push and pop, line end
		DriverPageState s = DriverRun.run(E + "&a10c5R").driver.getPageState();
		assertEquals(new Point2D.Float(375, 437.5f), s.getPagePosition());
		s = DriverRun.run(E + "&a720h360V").driver.getPageState();
		assertEquals(new Point2D.Float(375, 300), s.getPagePosition());
		s = DriverRun.run(E + "*p300x400Y" + E + "&f0S" + E + "*p10x10Y" + E + "&f1SAB\r\n").driver.getPageState();
		assertEquals(new Point2D.Float(75, 600), s.getPagePosition());
		// unit of measure sets the resolution; VMI, and line spacing as VMI
		s = DriverRun.run(E + "&u600D" + E + "&l12C").driver.getPageState();
		assertEquals(600, s.getResolution());
		assertEquals(150f, s.getLineSpacing());
		assertEquals(75f, DriverRun.run(E + "&l4D").driver.getPageState().getLineSpacing());
	}

	@Test
	void transparentPrintDataIsTextEscapeIncluded() throws Exception {
		DriverRun r = DriverRun.run(E + "&p3X" + E + "AB" + E + "A");

		assertTrue(r.dump.contains("TransparentPrintData: 3 -->\n" + E + "AB" + E + " <-- Handled Text Data -->"), r.dump);
		// only the last ESC A is a command
		assertEquals(1, r.messages.size(), r.messages.toString());
		assertTrue(r.messages.get(0).contains("Unknown PCL command: A"), r.messages.get(0));
	}

	@Test
	void macrosAreRecordedExecutedCalledOverlaidAndDeleted() throws Exception {
		String define = E + "&f5Y" + E + "&f0XM" + E + "&a1R" + E + "&f1X";
		String in = define + E + "&f2X" + E + "&f3X" + E + "&f4Xpage\f" + E + "&f5Xtwo\f"
				+ E + "&f8X" + E + "&f3X" + E + "&f3Xend" + E + "&f6Y" + E + "&f0Xnever ended";
		DriverRun r = DriverRun.run(in);

		// dumped once while recorded, then run by execute, call and the overlay at the first form feed
		assertEquals(4, count(r.dump, "<-- RowNumber: 1 -->"), r.dump);
		// a deleted macro is missing, and reported once
		assertEquals(List.of("Macro 5 is not defined"), r.messages);
		// the end of a macro's data does not end the main input, and the end of the input ends an
		// unfinished definition, whose bytes the dump still holds
		assertTrue(r.dump.contains("end" + E + " <-- Handled Text Data -->\n"), r.dump);
		assertEquals(in, bytesOf(r.dump));
		assertEquals(3, r.passes);

		// a call puts the cursor back, an execute keeps the macro's move
		String move = E + "&f0X" + E + "&a+5R" + E + "&f1X";
		assertEquals(0f, DriverRun.run(move + E + "&f3X").driver.getPageState().getCursorPosition().y);
		assertEquals(250f, DriverRun.run(move + E + "&f2X").driver.getPageState().getCursorPosition().y);
		// a form feed in a macro ends the page, and the rest of the macro still runs
		r = DriverRun.run(E + "&f0Xin\f" + E + "*p77X" + E + "&f1X" + E + "&f2X");
		assertEquals(152f, r.driver.getPageState().getPagePosition().x);
		assertEquals(DriverRun.run("in\f" + E + "*p77X").passes, r.passes);
	}

	@Test
	void rasterRowsConsumeTheirDataAndEndRasterMode() throws Exception {
		DriverRun r = DriverRun.run(E + "*r1A" + E + "*b2M" + E + "*b5W" + E + "&z9Q" + E + "*b2Y" + E + "*b2W\0\0" + E + "*b5V" + E + "&z8Q" + E + "*rB\f");

		// the row and plane data hold escape sequences that are not parsed
		assertEquals(List.of(), r.messages);
		assertTrue(r.dump.contains("RasterDataByRow: 5 -->\n" + E + "&z9Q <--  had data 5 -->\n"), r.dump);
		assertTrue(r.dump.contains(E + "*b2Y <-- YOffset: 2 -->\n" + E + "*b2W <-- RasterDataByRow: 2 -->"), r.dump);
		assertTrue(r.dump.contains("<-- EndRasterGraphics: 0 -->"), r.dump);
		assertFalse(r.driver.getPageState().isRasterActive());
		// plane data belongs to the raster graphic, like row data
		assertTrue(DriverRun.run(E + "*r1A" + E + "*b2V\0\0").driver.getPageState().isRasterActive());
		// the raster is page content, so the form feed ends the page
		assertEquals(2, r.passes);
	}

	@Test
	void rectanglesPatternsAndColour() throws Exception {
		DriverRun r = DriverRun.run(E + "*c100a50b0P\f");
		assertEquals(2, r.passes);

		DriverPageState s = DriverRun.run(E + "*c2G" + E + "*v2T").driver.getPageState();
		assertSame(FontSpecTable.SHADE_2, s.getCurrentPattern());
		s = DriverRun.run(E + "*c7G" + E + "*c12W\0\0\1\0\0\10\0\10\0\0\0\0" + E + "*v4T").driver.getPageState();
		assertEquals("user 7", s.getCurrentPattern().toString());

		PclGraphicsState g = DriverRun.run(E + "*r3U").driver.getPageState().getPclGraphicsState();
		assertEquals(Color.RED, g.getCurrentPalette().getColor(1));
		g = DriverRun.run(E + "*r-3U").driver.getPageState().getPclGraphicsState();
		assertEquals(Color.CYAN, g.getCurrentPalette().getColor(1));
		g = DriverRun.run(E + "*r3U" + E + "*r1U").driver.getPageState().getPclGraphicsState();
		assertEquals(2, g.getCurrentPalette().getColors().length);
	}

	@Test
	void inputStreamCountsCopiedBytesAndReadsUnsigned32BitValues() throws Exception {
		PclInputStream in = DriverRun.run("").driver.getParser();
		in.setInputStream(new ByteArrayInputStream(new byte[] { -1, -1, -1, -2, -2, -1, -1, -1, 1, 2, 3, 4 }));
		assertEquals(4294967294L, in.readUInt32BE());
		assertEquals(4294967294L, in.readUInt32LE());
		// the last four bytes are buffered, and all of them are asked for
		assertEquals(4, in.readBytes(new byte[4], 0, 4));
	}

	@Test
	void anHpglPlotLongerThanTheBufferEndsWithTheInput() throws Exception {
		DriverRun r = DriverRun.run(E + "%0B" + "PA1,1;".repeat(400));
		assertEquals(400, count(r.dump, "PA1,1; <-- PlotAbsolute [1, 1] -->"), r.dump);
	}

	@Test
	void palettesAreCopiedSelectedDefinedAndUsed() throws Exception {
		// the RGB palette is copied to id 5 and selected, and its redefined entry 2 becomes the colour
		DriverPageState s = DriverRun.run(E + "*r3U" + E + "&p5I" + E + "&p6C" + E + "&p5S"
				+ E + "*v255a128b0c2I" + E + "*v2S" + E + "&p0S").driver.getPageState();
		assertEquals(new Color(255, 128, 0), s.getColor());
		// palette 0 keeps its own entry
		assertEquals(Color.GREEN, s.getPclGraphicsState().getCurrentPalette().getColor(2));
		// configure image data: RGB with 2 bits per index gives four colours
		PclGraphicsState g = DriverRun.run(E + "*v6W\0\1\2\10\10\10").driver.getPageState().getPclGraphicsState();
		assertEquals(4, g.getCurrentPalette().getColors().length);
	}
}
