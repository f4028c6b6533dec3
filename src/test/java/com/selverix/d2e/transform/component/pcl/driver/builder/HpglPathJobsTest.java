/*
 * Runs short PCL5 jobs that enter HP-GL/2 through DriverRun and inspects the HpglPathBuilder the
 * driver is left with: its collected path, its start point and the one command still pending. Two
 * tests also work on HpglState copies directly, to check pen width scaling and a center-form arc
 * added by hand.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.transform.component.pcl.driver.state.hpgl.ArcCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.transform.component.pcl.driver.state.hpgl.PenMoveAction;

import java.awt.geom.Point2D;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The HP-GL/2 path built from a PCL5 stream run through DriverContext.
 */
@Timeout(value = 20, unit = TimeUnit.SECONDS)
class HpglPathJobsTest {

	@Test
	void polygonModeCollectsThePathAndOtherCommandsStayPending() throws Exception {
		// The start point is the PU20,20 move made after PM0, not the earlier PA10,10 position;
		// EA5,5 comes after PM2 has ended polygon mode, so it stays pending instead of joining the
		// path.
		HpglPathBuilder b = DriverRun.run("\033E\033%1BIN;PA10,10;PM0;PU20,20;PD100,0,100,100;PM1;PM2;EA5,5;")
			.driver.getPathBuilder();
		assertEquals(5, b.path.size());
		assertEquals(new Point2D.Float(20, 20), b.startPoint);
		assertEquals(11, ((HpglCommand) b.path.get(4)).type());
		assertEquals(4, b.pending.type());
	}

	@Test
	void encodedPolylineFlagsApplyToTheirOwnPairOnly() throws Exception {
		// the pairs (10,20) and (30,40), 8-bit encoded
		String pairs = "\u00d3\u00e7\u00fbO\u00c0;PM2;";
		HpglPathBuilder b = DriverRun.run("\033E\033%0BIN;PA100,100;PM0;PE<" + pairs).driver.getPathBuilder();
		PenMoveAction up = (PenMoveAction) b.path.get(0), down = (PenMoveAction) b.path.get(1);
		// Both pairs are relative here: 100+10, 100+20 gives (110,120), then 110+30, 120+40 gives
		// (140,160).
		assertEquals(new Point2D.Float(110, 120), up.getTarget());
		assertFalse(up.getState().isPenDownFlag());
		assertEquals(new Point2D.Float(140, 160), down.getTarget());
		assertTrue(down.getState().isPenDownFlag());
		// With = only the first pair is absolute, landing on (10,20); the second stays relative,
		// giving 10+30, 20+40 = (40,60).
		b = DriverRun.run("\033E\033%0BIN;PA100,100;PM0;PE=<" + pairs).driver.getPathBuilder();
		assertEquals(new Point2D.Float(10, 20), ((PenMoveAction) b.path.get(0)).getTarget());
		assertEquals(new Point2D.Float(40, 60), ((PenMoveAction) b.path.get(1)).getTarget());
	}

	@Test
	void penWidthReachesTheSelectedSpeedAfterInitAndInCommandCopies() throws Exception {
		DriverRun r = DriverRun.run("\033E\033%1BIN;PW0.5;PA10,10;");
		// PW0.5 is in millimetres, so at 1016 units per inch it measures 0.5 × 1016 / 25.4 = 20;
		// the 1 mm set on the copy later gives 40.
		assertEquals(20f, r.driver.getHpglState().measure(1016), 0.01f);
		assertFalse(r.driver.getHpglState().isSecondaryWidthSelected());
		HpglState copy = r.driver.getPathBuilder().pending.getState();
		assertFalse(copy.isSecondaryWidthSelected());
		copy.setPenWidth(1f, 0);
		assertEquals(40f, copy.measure(1016), 0.01f);
	}

	@Test
	void centerFormArcRunsFromThePenToTheTailPoint() throws Exception {
		DriverRun r = DriverRun.run("\033E\033%1BIN;PA100,0;");
		// The asserts below read the pen from this clone, the state the arc is given, after
		// addCommand has run.
		HpglState state = (HpglState) r.driver.getHpglState().clone();
		ArcCommand arc = new ArcCommand(state, 0, 0, 0, 100, 45);
		r.driver.getPathBuilder().addCommand(arc);
		Point2D.Float[] v = arc.getVertices();
		assertEquals(3, v.length);
		// The middle vertex lies 45 degrees along the radius-100 circle, at 100 × cos 45° ≈ 70.71
		// on each axis.
		assertEquals(70.71f, v[1].x, 0.01f);
		assertEquals(70.71f, v[1].y, 0.01f);
		assertEquals(0f, state.getViewPoint().x, 0.01f);
		assertEquals(100f, state.getViewPoint().y, 0.01f);
	}
}
