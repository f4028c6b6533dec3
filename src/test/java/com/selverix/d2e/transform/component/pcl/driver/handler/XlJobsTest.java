/*
 * Builds PCL XL byte streams with the Xl builder, wraps them in PJL, runs them through DriverRun
 * and checks the XL handler's resolution, page and graphics state, attribute holder and dump text.
 * Most jobs call session first, then page, then their operators, and end closes the page, data
 * source and session with a UEL. A stream taken before end stops mid-job. The builder writes each
 * value as a data type tag plus its bytes, each attribute id after its value, and operators as
 * bare bytes, in the byte order chosen by high.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BlockHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoldValueAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ControlPoint1Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceWidthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StreamDataLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * PCL XL jobs entered from PJL, run through DriverContext as PclDriverMain runs a file.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS)
class XlJobsTest {

	/**
	 * The universal exit language sequence, which hands the input back to PJL.
	 */
	static final String UEL = "\033%-12345X";

	/** Builds a PCL XL stream; values low byte first unless high is set. */
	static final class Xl {
		/**
		 * Collects every byte written; end and the tests read it back with toByteArray.
		 */
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		/**
		 * True writes multi-byte values high byte first and makes session write the '(' header
		 * line; false gives low byte first and ')'.
		 */
		final boolean high;

		Xl(boolean high) {
			this.high = high;
		}

		Xl raw(String latin1) {
			out.writeBytes(latin1.getBytes(StandardCharsets.ISO_8859_1));
			return this;
		}

		/**
		 * ByteArrayOutputStream.write keeps only the low 8 bits, so each int here stands for one
		 * byte.
		 */
		Xl b(int... v) {
			for (int x : v) {
				out.write(x);
			}
			return this;
		}

		/**
		 * Writes the low size bytes of v, stepping 8 bits per byte from the low end or the high
		 * end: 513 at size 2 becomes 0x01 0x02 low first and 0x02 0x01 high first.
		 */
		Xl n(int v, int size) {
			for (int i = 0; i < size; i++) {
				out.write(v >> (8 * (high ? size - 1 - i : i)));
			}
			return this;
		}

		/**
		 * Each typed writer puts the PCL XL data type tag before the value, so the parser knows
		 * its width and signedness.
		 */
		Xl u8(int v) { return b(0xC0, v); }
		Xl u16(int v) { return b(0xC1).n(v, 2); }
		Xl u32(int v) { return b(0xC2).n(v, 4); }
		Xl s16(int v) { return b(0xC3).n(v, 2); }
		/**
		 * Real values go out as their IEEE bit pattern, in the same byte order as integers.
		 */
		Xl r32(float v) { return b(0xC5).n(Float.floatToIntBits(v), 4); }
		Xl u16xy(int x, int y) { return b(0xD1).n(x, 2).n(y, 2); }
		Xl s16xy(int x, int y) { return b(0xD3).n(x, 2).n(y, 2); }
		Xl s32xy(int x, int y) { return b(0xD4).n(x, 4).n(y, 4); }
		Xl r32xy(float x, float y) { return b(0xD5).n(Float.floatToIntBits(x), 4).n(Float.floatToIntBits(y), 4); }
		Xl u16box(int l, int t, int r, int bt) { return b(0xE1).n(l, 2).n(t, 2).n(r, 2).n(bt, 2); }
		/**
		 * An array is its element tag, then its length as a tagged uint16, then the elements.
		 */
		Xl u8array(int... v) { return b(0xC8, 0xC1).n(v.length, 2).b(v); }
		/**
		 * Writes one byte per char, so only chars below 256 keep their value.
		 */
		Xl u8array(String s) { return u8array(s.chars().toArray()); }
		Xl s16array(int... v) {
			b(0xCB, 0xC1).n(v.length, 2);
			for (int x : v) {
				n(x, 2);
			}
			return this;
		}
		/** Attribute id after its value. */
		Xl a(int id) { return b(0xF8, id); }
		Xl op(int code) { return b(code); }
		/**
		 * Embedded data takes a single length byte after 0xFB, so the payload must fit in 0 to 255
		 * bytes.
		 */
		Xl data(int... bytes) { return b(0xFB, bytes.length).b(bytes); }

		/** PJL job entering XL, header line, BeginSession and OpenDataSource. */
		Xl session(int unitsX, int unitsY, int measure) {
			// The PJL job enters PCL XL, then writes the stream header line, whose first character
			// sets the byte order.
			raw(UEL + "@PJL JOB\r\n@PJL ENTER LANGUAGE=PCLXL\r\n");
			raw(high ? "( HP-PCL XL;2;0\r\n" : ") HP-PCL XL;2;0\r\n");
			// Writes BeginSession with the given measure and units per measure, then
			// OpenDataSource. That operator's second attribute is 0 for high-first and 1 for
			// low-first data, matching the header line.
			u8(measure).a(0x86).u16xy(unitsX, unitsY).a(0x89).u8(0).a(0x8F).op(0x41);
			return u8(0).a(0x88).u8(high ? 0 : 1).a(0x82).op(0x48);
		}

		/** BeginPage, portrait letter. */
		Xl page() {
			return u8(0).a(40).u8(0).a(37).op(0x43);
		}

		/** EndPage, CloseDataSource, EndSession, the closing UEL. */
		byte[] end() {
			// Returns the bytes so far; raw calls made afterwards still append to out, as the
			// first job does.
			return op(0x44).op(0x49).op(0x42).raw(UEL).out.toByteArray();
		}
	}

	static Xl xl() {
		return new Xl(false);
	}

	@Test
	void sessionAndPagesThenPcl5Job() throws Exception {
		// EndPage closes the first page here, so the second BeginPage below starts a new page in
		// the same session.
		Xl x = xl().session(600, 600, 0).page().op(0x44);
		// second page: landscape A4 from the manual feed, face-up bin, duplex, back side
		x.u8(1).a(40).u8(2).a(37).u8(2).a(38).u8(2).a(36).u8array("Glossy").a(39).u8(0).a(53).u8(1).a(54).op(0x43);
		x.end();
		// After the closing UEL, PJL reads this line and enters PCL5 for a one-page job, which a
		// further UEL ends.
		x.raw("@PJL ENTER LANGUAGE=PCL\r\n\033EHello\r\n\f" + UEL);
		DriverRun r = DriverRun.run(x.out.toByteArray());

		assertTrue(r.dump.contains("<-- BeginSession -->"), r.dump);
		assertTrue(r.dump.contains("<-- EndSession -->"), r.dump);
		// two XL pages and the PCL5 page each end a pass
		assertEquals(4, r.passes);
		assertEquals(new Point(600, 600), r.driver.getXlHandler().getResolution());
		// Rotation counts quarter turns; the landscape second page is the last one begun, giving
		// 1.
		assertEquals(1, r.driver.getXlPageState().getRotation());
		// A4 in 1/72000 inch
		Point a4 = r.driver.getXlPageState().getPointForDpi(72000);
		// 595 by 841 points is A4 in 1/72 inch, scaled here by 1000.
		assertEquals(595, a4.x / 1000);
		assertEquals(841, a4.y / 1000);
		// the back side turns duplex off
		assertFalse(r.driver.getXlPageState().isDuplex());
		// EndSession hands back to PJL, which enters PCL5 for the second job
		assertTrue(r.dump.indexOf("<-- PrinterReset -->") > r.dump.indexOf("<-- EndSession -->"), r.dump);
	}

	@Test
	void unitsPerMeasureInMillimetresAndCustomMediaSize() throws Exception {
		// 23.622 and 11.811 units per millimetre are 600 and 300 per inch
		Xl x = new Xl(false).raw(UEL + "@PJL ENTER LANGUAGE=PCLXL\r\n) HP-PCL XL;2;0\r\n");
		// Measure 1 selects millimetres: 23.622 × 25.4 ≈ 600 and 11.811 × 25.4 ≈ 300, so the x and
		// y resolutions differ.
		x.u8(1).a(0x86).r32xy(23.622f, 11.811f).a(0x89).op(0x41);
		// a custom 8.5 x 11 inch page
		x.u8(0).a(40).r32xy(8.5f, 11f).a(0x2F).u8(0).a(0x30).op(0x43);
		DriverRun r = DriverRun.run(x.end());

		assertEquals(new Point(600, 300), r.driver.getXlHandler().getResolution());
		assertEquals(new Point(612000, 792000), r.driver.getXlPageState().getPointForDpi(72000));
	}

	@Test
	void byteOrderFromHeaderLineAndTypeWidths() throws Exception {
		// The same job is built in both byte orders and must decode to the same state and dump.
		for (boolean high : new boolean[] { false, true }) {
			Xl x = new Xl(high).session(1200, 600, 0).page();
			x.u16(513).a(75).op(0x7A);                 // SetPenWidth, uint16
			x.s32xy(70000, -3).a(42).op(0x75);         // SetPageOrigin, sint32_xy
			// Portrait starts at 0 quarter turns; -90 is one turn back, wrapped to 3.
			x.s16(-90).a(41).op(0x76);                 // SetPageRotation, sint16
			x.s16xy(-3, 5).a(76).op(0x6B);             // SetCursor, sint16_xy
			// A uint32 read at the wrong width would misparse every byte after it, and an
			// UnknownOperator would then show in the dump.
			x.u32(200000).a(0x6C);                     // uint32 value, not used by the next operator
			x.u8(1).a(0x2D).op(0x7C);                  // SetSourceTxMode
			DriverRun r = DriverRun.run(x.end());

			GraphicsState gs = r.driver.getGraphicsState();
			assertEquals(new Point(1200, 600), r.driver.getXlHandler().getResolution());
			assertEquals(513, gs.getLineWidth());
			assertEquals(3, gs.getRotation());
			assertFalse(gs.isOpaque());
			assertTrue(r.dump.contains("<-- sint3270000 -3 PageOrigin(42) -->"), r.dump);
			assertTrue(r.dump.contains("<-- sint16-3 5 Point(76) -->"), r.dump);
			// The units per measure read by BeginSession show in the dump after their type name.
			assertTrue(r.dump.contains("<-- uint16_xy --- 1200 600 UnitsPerMeasure(137) -->"), r.dump);
			assertFalse(r.dump.contains("UnknownOperator"), r.dump);
		}
	}

	@Test
	void missingRequiredAttributeWarnsAndSkipsTheOperator() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		// No Point has been read yet, so SetCursor warns and is skipped.
		x.op(0x6B);                                     // SetCursor before any Point was read
		x.u16(7).a(75).op(0x7A);
		// The PenWidth read for the previous SetPenWidth is not carried over: this one warns, and
		// the width stays 7.
		x.op(0x7A);                                     // SetPenWidth without PenWidth
		DriverRun r = DriverRun.run(x.end());

		assertEquals(7, r.driver.getGraphicsState().getLineWidth());
		assertTrue(r.messages.contains("Required Attribute Point(76) is missing for command SetCursor"), r.messages.toString());
		assertTrue(r.messages.contains("Required Attribute PenWidth(75) is missing for command SetPenWidth"), r.messages.toString());
		assertTrue(r.dump.contains("<-- EndSession -->"), r.dump);
	}

	@Test
	void graphicsState() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		x.u8(2).a(3).op(0x6A);                          // SetColorSpace RGB
		x.u8array(255, 0, 0).a(11).op(0x63);           // SetBrushSource red
		x.u8(128).a(9).op(0x79);                        // SetPenSource gray
		x.u8(1).a(71).op(0x71).u8(2).a(72).op(0x72);    // SetLineCap, SetLineJoin
		x.u16(10).a(75).op(0x7A).u16(4).a(73).op(0x73); // SetPenWidth, SetMiterLimit
		x.s16xy(100, 200).a(42).op(0x75);              // SetPageOrigin
		x.s16(90).a(41).op(0x76);                       // SetPageRotation
		x.r32xy(2f, 2f).a(43).op(0x77);                // SetPageScale
		x.u8(252).a(44).op(0x7B);                       // SetROP
		x.op(0x61);                                     // PushGS
		x.u16(99).a(75).op(0x7A).u8(1).a(5).op(0x79);   // SetPenWidth, null pen
		// PopGS drops the width 99 and the null pen set after PushGS, leaving width 10 and the
		// gray pen.
		x.op(0x60);                                     // PopGS
		DriverRun r = DriverRun.run(x.end());

		GraphicsState gs = r.driver.getGraphicsState();
		assertTrue(gs.isRgbColorSpace());
		assertEquals("BrushSource isRgb=[255, 0,0]", gs.getBrushSource().toString());
		assertEquals("PenSource isGray=[128]", gs.getPenSource().toString());
		assertEquals(10, gs.getLineWidth());
		// The 90 degree rotation from portrait is one quarter turn.
		assertEquals(1, gs.getRotation());
		assertTrue(gs.isScaled());
		// origin (100, 200) at 600 dpi scaled by 2, turned a quarter: (0, 0) is at (48000, height - 24000 + 1)
		Point p = new Point(0, 0);
		gs.transform(p);
		assertEquals(48000, p.x);
		assertEquals(r.driver.getXlPageState().getPointForDpi(72000).y - 24000 + 1, p.y);
	}

	@Test
	void pageRotationStaysAQuarterTurnCount() throws Exception {
		Xl x = xl().session(600, 600, 0);
		// Orientation 3 starts at three quarter turns; 270 adds three more, and 6 wraps to 2.
		x.u8(3).a(40).u8(0).a(37).op(0x43);             // BeginPage, reverse landscape
		x.s16(270).a(41).op(0x76);                      // SetPageRotation
		DriverRun r = DriverRun.run(x.end());

		assertEquals(2, r.driver.getGraphicsState().getRotation());
	}

	@Test
	void attributesCopiedFromThoseAJobRead() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		// SourceWidth 2 and SourceHeight 3 come from this BeginImage, and BlockHeight 3 from the
		// ReadImage after it, which carries 8 data bytes.
		x.u8(0).a(0x64).u8(2).a(0x62).u16(2).a(0x6C).u16(3).a(0x6B).u16xy(20, 10).a(103).op(0xB0); // BeginImage
		x.u16(0).a(0x6D).u16(3).a(0x63).u8(0).a(0x65).op(0xB1).data(1, 2, 3, 4, 5, 6, 0, 0);        // ReadImage
		x.op(0xB2);
		// A stream named S with declared length 4 is begun, given its 4 bytes and ended, leaving
		// the stream data length at 4.
		x.u8array("S").a(0x8B).op(91).u32(4).a(0x8C).op(92).data(1, 2, 3, 4).op(93); // a stream
		x.r32(0.5f).a(0xB1).op(125);                                                  // SetCharBoldValue
		x.op(0x85).s16xy(100, 100).a(76).op(0x6B);
		x.s16xy(310, 150).a(0x51).s16xy(350, 160).a(0x52).s16xy(400, 400).a(69).op(0x93); // BezierPath
		// The holder keeps the last value read for each attribute even after its operator has run,
		// which is what the copies below rely on.
		AttributeHolder h = DriverRun.run(x.end()).driver.getXlHandler().getAttributes();

		SourceWidthAttribute width = new SourceWidthAttribute();
		// copyFrom fills a fresh attribute; the check on h afterwards shows the source still holds
		// its value.
		width.copyFrom(h.getSourceWidth());
		SourceHeightAttribute height = new SourceHeightAttribute();
		height.copyFrom(h.getSourceHeight());
		BlockHeightAttribute block = new BlockHeightAttribute();
		block.copyFrom(h.getBlockHeight());
		StreamDataLengthAttribute length = new StreamDataLengthAttribute();
		length.copyFrom(h.getStreamDataLength());
		BoldValueAttribute bold = new BoldValueAttribute();
		bold.copyFrom(h.getBoldValue());
		ControlPoint1Attribute control = new ControlPoint1Attribute();
		control.copyFrom(h.getControlPoint1());
		assertEquals(2, width.getValue());
		assertEquals(3, height.getValue());
		assertEquals(3, block.getValue());
		assertEquals(4, length.getValue());
		assertEquals(0.5f, bold.getValue());
		assertEquals(2, h.getSourceWidth().getValue());
		// The copy's text form keeps the type name and the attribute id.
		assertEquals("sint16310 150 ControlPoint1(81)", control.toString());
	}

	@Test
	void pathsDumpedOnPaintPath() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		x.op(0x85);                                               // NewPath
		x.s16xy(100, 100).a(76).op(0x6B);                         // SetCursor
		// The first LinePath starts at the cursor set just before it.
		x.s16xy(300, 100).a(69).op(0x9B);                         // LinePath to an end point
		x.s16xy(310, 150).a(0x51).s16xy(350, 160).a(0x52).s16xy(400, 400).a(69).op(0x93); // BezierPath
		// Three points given as six bytes of embedded ubyte data, read as (10,20), (30,40) and
		// (50,60).
		x.u16(3).a(77).u8(0).a(80).op(0x9B).data(10, 20, 30, 40, 50, 60); // LinePath, embedded ubyte points
		// LineRelPath adds (5,5) to (50,60), reaching (55,65), where the next LinePath starts.
		x.s16xy(5, 5).a(69).op(0x9D).s16xy(70, 80).a(69).op(0x9B); // LineRelPath, LinePath to end points
		for (int arc : new int[] { 0x91, 0x97, 0x9F }) {                  // ArcPath, ChordPath, PiePath
			// Each arc form takes the same box, start point and end point, so only the op name
			// differs in the dump.
			x.u16box(10, 20, 30, 40).a(0x42).s16xy(10, 20).a(0x4F).s16xy(30, 40).a(69).op(arc);
		}
		for (int box : new int[] { 0x99, 0xA1, 0xA3 }) {                  // EllipsePath, RectanglePath, RoundRectanglePath
			// RoundRectanglePath dumps as a RectOp carrying the ellipse size, while RectanglePath
			// has none.
			x.u16box(1, 2, 3, 4).a(0x42).u16xy(50, 40).a(0x44).op(box);
		}
		// PaintPath dumps the whole collected path, ending with the CloseOp.
		x.op(0x84).op(0x86);                                      // CloseSubPath, PaintPath
		// Rectangle and RoundRectangle paint at once, so each dumps its own one-op path right
		// before its operator name.
		x.u16box(5, 6, 7, 8).a(0x42).op(0xA0);                    // Rectangle
		x.u16box(5, 6, 7, 8).a(0x42).u16xy(50, 40).a(0x44).op(0xA2); // RoundRectangle
		DriverRun r = DriverRun.run(x.end());

		String d = r.dump;
		assertTrue(d.contains("Path:"), d);
		assertTrue(d.contains("LineOp: numPoints=1 startPoint=[100, 100] p[0]=[300, 100]"), d);
		assertTrue(d.contains("controlPoint1=[310, 150], controlPoint2=[350, 160], endPoint=[400, 400]"), d);
		// the points after the curve start at its end point
		assertTrue(d.contains("LineOp: numPoints=3 startPoint=[400, 400] p[0]=[10, 20] p[1]=[30, 40] p[2]=[50, 60]"), d);
		// the ops after the point list start at its last point
		assertTrue(d.contains("LineRelOp: numPoints=1 startPoint=[50, 60] p[0]=[55, 65] \nLineOp: numPoints=1 startPoint=[55, 65] p[0]=[70, 80]"), d);
		assertTrue(d.contains("ArcOp: bbox=[10, 20, 30, 40]") && d.contains("ChordOp: bbox=[10, 20, 30, 40]")
				&& d.contains("PieOp: bbox=[10, 20, 30, 40]"), d);
		assertTrue(d.contains("EllipseOp: bbox=[1, 2, 3, 4]\nRectOp: bbox=[1, 2, 3, 4]\nRectOp: bbox=[1, 2, 3, 4], ellipseSize=[50, 40]\nCloseOp"), d);
		assertTrue(d.contains("RectOp: bbox=[5, 6, 7, 8]\n -->\n <-- Rectangle -->"), d);
		assertTrue(d.contains("RectOp: bbox=[5, 6, 7, 8], ellipseSize=[50, 40]\n -->\n <-- RoundRectangle -->"), d);
	}

	@Test
	void textLaidOutWithSpacing() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		// SetFont with a 16-byte padded name, size 12 and symbol set 629; the name is kept with
		// its spaces.
		x.u8array("Courier         ").a(168).r32(12f).a(0xA6).u16(629).a(0xAA).op(0x6F); // SetFont
		x.s16xy(100, 100).a(76).op(0x6B);                                              // SetCursor
		// Text Hi with x spacings 30 and 40 moves the cursor from (100,100) by 30 + 40, to
		// (170,100).
		x.u8array("Hi").a(0xAB).s16array(30, 40).a(0xAF).op(0xA8);                     // Text
		DriverRun r = DriverRun.run(x.end());

		assertEquals("Courier         ", r.driver.getGraphicsState().getFontName());
		assertEquals("Hi", r.driver.getTextRun().getText());
		Point p = new Point();
		r.driver.getGraphicsState().getPosition(p);
		assertEquals(new Point(170, 100), p);
	}

	@Test
	void imagesAndRasterPatternsReadTheirData() throws Exception {
		Xl x = xl().session(600, 600, 0).page();
		// BeginImage 2 x 1 pixels, 8 bit direct
		x.u8(0).a(0x64).u8(2).a(0x62).u16(2).a(0x6C).u16(1).a(0x6B).u16xy(20, 10).a(103).op(0xB0);
		// Block height 1; the 8 data bytes cover the one 2-pixel row.
		x.u16(0).a(0x6D).u16(1).a(0x63).u8(0).a(0x65).op(0xB1).data(0xF8, 0xF8, 0xF8, 0xF8, 0x42, 0x42, 0, 0);
		x.op(0xB2);
		// BeginRastPattern, ReadRastPattern, data
		x.u8(0).a(0x64).u8(0).a(0x62).u16(8).a(0x6C).u16(1).a(0x6B).u16xy(8, 8).a(103).s16(1).a(105).u8(0).a(104).op(0xB3);
		x.u16(0).a(0x6D).u16(1).a(0x63).u8(0).a(0x65).op(0xB4).data(0x44, 0x44, 0x44, 0x44);
		// The bytes are taken without end, so the input stops inside the raster pattern and the
		// data buffer still names ReadRastPattern as its command.
		DriverRun r = DriverRun.run(x.out.toByteArray());

		assertSame(XlHandler.EmbeddedDataType.READ_RASTER_PATTERN, r.driver.getXlHandler().getDataBuffer().getCommand());
		assertTrue(r.dump.contains("<-- EndImage -->"), r.dump);
		assertTrue(r.dump.contains("<-- ReadRastPattern -->"), r.dump);
		assertFalse(r.dump.contains("UnknownOperator"), r.dump);
	}
}
