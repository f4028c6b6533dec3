package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.driver.builder.HpglPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.NullBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.PenPositionBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.PositionBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.TextBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.PageState;
import com.selverix.d2e.transform.component.pcl.driver.state.ScaledState;

/**
 * The driver's draw builder. It emits nothing, but remembers whether the current page got any
 * content (a label, a rule or rectangle, raster, or an HP-GL/2 path), so that a form feed ends
 * only a page that has content. The end of the page clears it.
 */
public class PageWriter extends NullBuilder {

	private boolean content;

	public PageWriter(DriverContext context) {
		super(context);
	}

	public boolean hasContent() {
		return content;
	}

	@Override
	public void open() {
		content = false;
	}

	@Override
	public void onEnd(PageState state) {
		content = false;
	}

	@Override
	public void onPosition(PageState state, PositionBuilder builder) {
		content = true;
	}

	@Override
	public void onPenPosition(PageState state, PenPositionBuilder builder) {
		content = true;
	}

	@Override
	public void onPath(ScaledState state, HpglPathBuilder builder) {
		content = true;
	}

	@Override
	public void onLabel(PageState state, TextBuilder builder, String text) {
		content = true;
	}
}
