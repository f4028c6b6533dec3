package com.selverix.d2e.transform.component.pcl.driver.state;

/**
 * A paper size in dots at dpi: width and height, and the left and top margin of its logical page.
 */
public class PaperFormat {

	public int width;

	public int height;

	public int leftMargin;

	public int topMargin;

	public int dpi;

	public PaperFormat(int width, int height, int leftMargin, int topMargin, int dpi) {
		this.width = width;
		this.height = height;
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.dpi = dpi;
	}

	@Override
	public Object clone() {
		return new PaperFormat(width, height, leftMargin, topMargin, dpi);
	}
}
