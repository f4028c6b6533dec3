/*
 * Runs PCL5 jobs that switch into HP-GL/2 with ESC%1B through DriverRun, then checks the resulting
 * HpglState, page position, dump text, pass count and warning messages. The hpgl helper puts a
 * printer reset and the mode switch before each job and returns only the HP-GL/2 state. assertPen
 * compares the pen's view point within 0.01 on each axis.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglState;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * HP-GL/2 entered from PCL5, run through DriverContext as PclDriverMain runs a file.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class HpglJobsTest {

	/**
	 * Six bytes, so the first HP-GL/2 command of a job always starts at input offset 6.
	 */
	static final String ENTER = "\033E\033%1B";

	static HpglState hpgl(String commands) throws Exception {
		return DriverRun.run(ENTER + commands).driver.getHpglState();
	}

	static void assertPen(float x, float y, HpglState state) {
		Point2D.Float pen = state.getViewPoint();
		assertEquals(x, pen.x, 0.01f, "x");
		assertEquals(y, pen.y, 0.01f, "y");
	}

	@Test
	void escPercentBEntersAndAnyEscapeReturnsToPcl5() throws Exception {
		// ESC%0A leaves HP-GL/2 for PCL5 and ESC%0B enters it again; the final ESC E is then
		// parsed as a PCL reset, which leaves the default handler current.
		DriverRun r = DriverRun.run(ENTER + "IN;PA10,-20;PW0.5,1;\033%0AText\r\n\033%0BPA1,1;\033EMore\f");
		assertTrue(r.dump.contains("%1B <-- EnterHpglMode: 1 -->"), r.dump);
		assertTrue(r.dump.contains("PA10,-20; <-- PlotAbsolute [10, -20] -->"), r.dump);
		assertTrue(r.dump.contains("PW0.5,1; <-- PenWidth [0.5, 1] -->"), r.dump);
		assertTrue(r.dump.contains("%0A <-- EnterPclMode: 0 -->\nText"), r.dump);
		assertTrue(r.dump.contains("PA1,1; <-- PlotAbsolute [1, 1] -->\n\033E <-- PrinterReset -->\nMore"), r.dump);
		assertSame(r.driver.getDefaultHandler(), r.driver.getCurrentHandler());
		assertTrue(r.messages.isEmpty(), r.messages.toString());
	}

	@Test
	void escPercent1AMovesTheCursorToThePenPosition() throws Exception {
		// PA1016,0 is one inch in plotter units, and ESC%1A makes the PCL cursor follow the pen,
		// so the two runs end one inch apart, which is 300 units.
		float stay = DriverRun.run(ENTER + "IN;PA1016,0;\033%0A").driver.getPageState().getPagePosition().x;
		float moved = DriverRun.run(ENTER + "IN;PA1016,0;\033%1A").driver.getPageState().getPagePosition().x;
		assertEquals(300f, moved - stay, 0.01f);
	}

	@Test
	void endOfInputInHpglEndsTheRun() throws Exception {
		// The input ends inside an encoded polyline, so the dump must stop at that command, shown
		// with null parameters.
		DriverRun r = DriverRun.run(ENTER + "IN;PA10,10;PE<=G");
		assertTrue(r.dump.endsWith("PA10,10; <-- PlotAbsolute [10, 10] -->\nPE<=G <-- PolylineEncoded [null] -->\n"), r.dump);
	}

	@Test
	void penCommandsRunTheirOwnJobs() throws Exception {
		HpglState s = hpgl("IN;SP3;PM0;PD100,100;PU300,200;");
		assertEquals(3, s.getPenNumber());
		assertTrue(s.isInPolygonMode());
		assertFalse(s.isPenDownFlag());
		assertPen(300, 200, s);
		// There is no IN here; DF restores defaults, which ends polygon mode and sets the label
		// terminator back to 3, while the pen stays at (300,200).
		s = hpgl("SP3;PA300,200;DT*;PM0;DF;");
		assertEquals(3, s.getLabelTerminator());
		assertFalse(s.isInPolygonMode());
		assertPen(300, 200, s);
		s = hpgl("PA300,200;PM0;IN;");
		assertFalse(s.isInPolygonMode());
		assertPen(0, 0, s);
	}

	@Test
	void plottingMovesThePen() throws Exception {
		// The relative pairs add (10,10) and then (20,10) to (100,100), giving (130,120). The 90
		// degree arc about (100,0) swings the pen from (100,100) to (0,0). The relative Bezier's
		// three end points of (10,0) each add 10 to x, giving (130,100).
		assertPen(130, 120, hpgl("IN;PA100,100;PR10,10,20,10;"));
		assertPen(0, 0, hpgl("IN;PA100,100;AA100,0,90;"));
		assertPen(30, 30, hpgl("IN;PA0,0;BZ10,10,20,20,30,30;"));
		assertPen(130, 100, hpgl("IN;PA100,100;BR0,0,0,0,10,0,0,0,0,0,10,0,0,0,0,0,10,0;"));
		assertPen(150, 170, hpgl("IN;PE<=G\u00c2O\u00c5c\u00c0\u00fc;"));
	}

	@Test
	void shapesRunAndLeavingHandsThePathToThePage() throws Exception {
		DriverRun r = DriverRun.run(ENTER + "IN;PA10,10;EA50,60;ER5,5;RA50,60;RR5,5;EW30,0,90;WG30,90,45;CI25;EP;FP1;\033%0A\f");
		assertTrue(r.dump.contains("EA50,60; <-- EdgeRectAbsolute [50, 60] -->"), r.dump);
		assertTrue(r.dump.contains("FP1; <-- FillPolygon [1] -->"), r.dump);
		// the page holds only the HP-GL/2 path, so the form feed ends a page pass
		assertEquals(2, r.passes);
	}

	@Test
	void scalingMapsUserUnitsToThePlotArea() throws Exception {
		// IP and SC map user 0..100 onto plotter 0..1000 on both axes, so (50,25) lands at
		// (500,250); the reversed x range sends 25 to 1000 - 250 = 750.
		assertPen(500, 250, hpgl("IN;IP0,0,1000,1000;SC0,100,0,100;PA50,25;"));
		assertPen(750, 250, hpgl("IN;IP0,0,1000,1000;SC100,0,0,100;PA25,25;"));
		// isotropic, a window twice as tall as wide fills the height and is centred across
		assertPen(750, 1000, hpgl("IN;IP0,0,1000,1000;SC0,100,0,200,1;PA100,200;"));
		// The isotropic scale is 1000/200 = 5 plotter units per user unit. The 100-wide window
		// then spans 500 units, starting 250 across, so (100,200) maps to (750,1000). PR-50,-100
		// moves back 250 and 500 units, to (500,500).
		assertPen(500, 500, hpgl("IN;IP0,0,1000,1000;PA750,1000;SC0,100,0,200,1;PR-50,-100;"));
	}

	@Test
	void rasterFillFallsBackToOneDotInItsOwnSlot() throws Exception {
		// Pattern index n lands in slot n-1, and the zero-size redefinitions leave a 1 by 1
		// pattern in slots 1 and 7.
		HpglState s = hpgl("IN;RF2,2,2,1,0,0,1;RF2,0,0;RF8,2,2,1,0,0,1;RF8,0,0;");
		assertEquals(new Point(1, 1), s.getPatternSize(1));
		assertEquals(new Point(1, 1), s.getPatternSize(7));
	}

	@Test
	void rasterFillPacksPixelsHighBitFirst() throws Exception {
		// Pattern 2 is 10 pixels wide: 1,0,1,1,0,0,1,0 packs to 0xB2, and the last 1,0 becomes
		// 0x80 with zero padding.
		HpglState s = hpgl("IN;RF2,10,1,1,0,1,1,0,0,1,0,1,0;");
		assertArrayEquals(new byte[]{(byte) 0x80}, s.getPatternData(0));
		assertArrayEquals(new byte[]{(byte) 0xB2, (byte) 0x80}, s.getPatternData(1));
	}

	@Test
	void labelsCommentsAndTerminators() throws Exception {
		// Inside the labels the ZZ text and semicolons count as label text, cut at the terminator
		// in force: * at first, then byte 3 after DT;. The quoted comment is skipped too, so no
		// warning appears.
		DriverRun r = DriverRun.run(ENTER + "IN;DT*,1;LBZZ;ZZ*CO\"ZZ\";DT;LBZZ;ZZ\003PA1,1;");
		assertTrue(r.dump.contains("DT*,1; <-- DefineLabelTerm [1] -->"), r.dump);
		assertTrue(r.dump.contains("LBZZ;ZZ\003 <-- Label [null] -->"), r.dump);
		assertTrue(r.messages.isEmpty(), r.messages.toString());
	}

	@Test
	void unknownMnemonicWarnsOnceAndConsumesItsParameters() throws Exception {
		// Each unknown mnemonic gives one message, and its parameters are swallowed, so RO90 still
		// parses; offset 9 is the first ZZ, which follows the six entry bytes and IN;.
		DriverRun r = DriverRun.run(ENTER + "IN;ZZ1,-2;ZZ3;RO90;");
		assertTrue(r.dump.contains("ZZ1,-2; <-- Unknown [1, -2] -->"), r.dump);
		assertTrue(r.dump.contains("RO90; <-- RotateCoordSys [90] -->"), r.dump);
		assertEquals(2, r.messages.size(), r.messages.toString());
		assertTrue(r.messages.get(0).contains("Offset <9> Input File Page <1>: Unknown HPGL (PCL) command: ZZ command as integer=675"),
			r.messages.get(0));
	}
}
