package com.selverix.d2e.transform.component.pcl.driver.state;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Page state jobs of PCL5 that Pcl5JobsTest leaves out, run through DriverContext as
 * PclDriverMain runs a file.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS)
class PageStateJobsTest {

	static final String E = "\033";

	static DriverPageState state(String in) throws Exception {
		return DriverRun.run(in).driver.getPageState();
	}

	@Test
	void backspaceAndTabMoveByTheCharacterPitch() throws Exception {
		// 10 characters per inch at 300 dpi: 30 dots a character
		assertEquals(270f, state(E + "*p300X\b").getCursorPosition().x);
		assertEquals(540f, state(E + "*p300X\t").getCursorPosition().x);
		// HMI in 1/120 inch, and the secondary font's pitch after shift out
		assertEquals(420f, state(E + "&k6H" + E + "*p300X\t").getCursorPosition().x);
		assertEquals(200f, state(E + ")s12H\016\t").getCursorPosition().x);
		// a tab stops at the right margin
		assertEquals(300f, state(E + "&a10M" + E + "*p200X\t").getCursorPosition().x);
	}

	@Test
	void marginsAndPerforationSkip() throws Exception {
		// carriage return goes to the left margin; the top margin moves the first line down
		DriverPageState s = state(E + "&a5L" + E + "*p600X\r");
		assertEquals(150f, s.getCursorPosition().x);
		assertEquals(137.5f, state(E + "&l2E" + E + "&a0R").getPagePosition().y);
		// a new unit of measure keeps the left and right margins where they are on the page
		s = state(E + "&a5L" + E + "&u600D" + E + "*p900X\r");
		assertEquals(300f, s.getCursorPosition().x);
		assertEquals(4800f, s.getRightMargin());
		// ESC 9 clears both margins: the left one is the page edge, and a tab passes the old right one
		s = state(E + "(s10H" + E + "&a5L" + E + "&a70M" + E + "9" + E + "&a68C\t");
		assertEquals(0f, s.getLeftMargin());
		assertEquals(2280f, s.getCursorPosition().x);

		String lines = "L\n".repeat(61);
		// the line feed past the 60th line ends the page, unless perforation skip is off
		assertEquals(2, DriverRun.run(lines).passes);
		assertEquals(1, DriverRun.run(E + "&l0L" + lines).passes);
	}

	@Test
	void pageSizeAndOrientationResizeThePageAndEndOneWithContent() throws Exception {
		DriverRun r = DriverRun.run("x" + E + "&l26Ay");
		assertEquals(2, r.passes);
		assertEquals(new Point(2480, 3508), r.driver.getPageState().getMediaSizeDots());

		r = DriverRun.run(E + "&l3A" + E + "&l1O");
		assertEquals(1, r.passes);
		assertEquals(new Point(1008000, 612000), r.driver.getPageState().getMediaSizeMillipoints());
		// the printer reset goes back to letter portrait
		assertEquals(new Point(2550, 3300), state(E + "&l3A" + E + "&l1O" + E + "E").getMediaSizeDots());
		// letter at 7200 dpi, in 1/72000 inch
		assertEquals(new Point(612000, 792000), state(E + "&u7200D").getMediaSizeMillipoints());
		// turning back to portrait turns the left offset back
		assertEquals(new Point2D.Float(150, 0), state(E + "&l360U" + E + "&l1O" + E + "&l0O").getPageOffset());
	}

	@Test
	void pictureFrameAndPlotSizeForHpgl() throws Exception {
		// the default frame is the logical page width by the text length
		DriverPageState s = state("");
		assertEquals(2400f, s.getPictureFrameWidth());
		assertEquals(3000f, s.getPictureFrameHeight());

		// frame in decipoints, plot size in inches
		s = state(E + "*c7200x3600Y" + E + "*c5k4L");
		assertEquals(3000f, s.getPictureFrameWidth());
		assertEquals(1500f, s.getPictureFrameHeight());
		assertEquals(1500f, s.getPlotWidth());
		assertEquals(1200f, s.getPlotHeight());
	}

	@Test
	void underlinedMoveDrawsARuleThatIsPageContent() throws Exception {
		assertEquals(2, DriverRun.run(E + "&d0D" + E + "&a+5C" + E + "&d@\f").passes);
		assertEquals(1, DriverRun.run(E + "&a+5C\f").passes);
	}
}
