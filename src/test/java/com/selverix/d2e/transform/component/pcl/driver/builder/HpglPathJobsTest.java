package com.selverix.d2e.transform.component.pcl.driver.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglCommand;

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
		HpglPathBuilder b = DriverRun.run("\033E\033%1BIN;PA10,10;PM0;PU20,20;PD100,0,100,100;PM1;PM2;EA5,5;")
			.driver.getPathBuilder();
		assertEquals(5, b.path.size());
		assertEquals(new Point2D.Float(20, 20), b.startPoint);
		assertEquals(11, ((HpglCommand) b.path.get(4)).type());
		assertEquals(4, b.pending.type());
	}
}
