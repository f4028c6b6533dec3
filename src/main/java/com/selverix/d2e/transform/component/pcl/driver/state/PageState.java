package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PclGraphicsState;
import com.selverix.d2e.util.compress.CompressionType;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Base of the page states of the PCL5 and the XL driver. Holds the page geometry both share and
 * the page lifecycle that DriverContext.advance() follows: a page is started at the start of a
 * pass and completed when its end is reported through DriverContext.setPageFlag(true).
 * Sizes are in dots of the current resolution unless stated otherwise.
 */
public abstract class PageState extends AbstractHelper {

	/*
	 * Paper sizes at 300 dpi: width, height, logical page offset, top margin (half an inch).
	 */
	protected static final PaperFormat EXECUTIVE = new PaperFormat(2175, 3150, 75, 150, 300);
	protected static final PaperFormat LETTER = new PaperFormat(2550, 3300, 75, 150, 300);
	protected static final PaperFormat LEGAL = new PaperFormat(2550, 4200, 75, 150, 300);
	protected static final PaperFormat LEDGER = new PaperFormat(3300, 5100, 75, 150, 300);
	protected static final PaperFormat A4 = new PaperFormat(2480, 3508, 71, 150, 300);
	protected static final PaperFormat A3 = new PaperFormat(3508, 4961, 71, 150, 300);
	protected static final PaperFormat MONARCH = new PaperFormat(1162, 2250, 75, 150, 300);
	protected static final PaperFormat COM10 = new PaperFormat(1237, 2850, 75, 150, 300);
	protected static final PaperFormat DL = new PaperFormat(1299, 2598, 71, 150, 300);
	protected static final PaperFormat C5 = new PaperFormat(1913, 2704, 71, 150, 300);
	protected static final PaperFormat B5 = new PaperFormat(2078, 2952, 71, 150, 300);

	/**
	 * Dots per inch. It starts at the dpi of the paper sizes, since subclass constructors scale
	 * the paper size by it.
	 */
	protected int resolution = 300;

	/**
	 * Current position; set here because subclass constructors use it before they assign it.
	 */
	protected Point2D.Float cursor = new Point2D.Float(0, 0);

	protected Point2D.Float pageOffset = new Point2D.Float(0, 0);

	protected float topMargin;

	protected float leftMargin;

	protected float rightMargin;

	protected int pageOrientation;

	protected int currentPage;

	protected PrintState printState;

	protected CompressionType compression;

	protected PclGraphicsState palettes = new PclGraphicsState();

	/**
	 * Page size in device units and in 1/72000 inch.
	 */
	protected Point mediaSizeDots = new Point();

	protected Point mediaSizeMillipoints = new Point();

	private Color color = Color.BLACK;

	private boolean pageStarted;

	private boolean pageComplete;

	public PageState(DriverContext context) {
		super(context);
	}

	/**
	 * Each input starts on a new page.
	 */
	@Override
	public void open() throws Exception {
		pageStarted = false;
		pageComplete = false;
	}

	public boolean isPageStarted() {
		return pageStarted;
	}

	public void startPage() throws Exception {
		pageStarted = true;
		driver.getDrawBuilder().onStart(this);
	}

	public boolean isPageComplete() {
		return pageComplete;
	}

	/**
	 * Marks the page complete, or clears the mark. DriverContext.setPageFlag sets it for a page
	 * that ends after its pass has already finished; advance() then completes it in a pass of its
	 * own.
	 */
	public void setPageComplete(boolean complete) {
		pageComplete = complete;
	}

	/**
	 * Ends the current page: the next pass starts a new one.
	 */
	public void completePage() {
		pageStarted = false;
		pageComplete = false;
		currentPage++;
	}

	/**
	 * Called when the page's output is done; nothing is buffered here.
	 */
	public void finish() throws Exception {
	}

	/**
	 * Dots per inch, as a float so that callers divide by it exactly (1016 / 300 plotter units a
	 * dot, not 3).
	 */
	public float getResolution() {
		return resolution;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Point getMediaSizeMillipoints() {
		return new Point(mediaSizeMillipoints);
	}

	public Point getMediaSizeDots() {
		return new Point(mediaSizeDots);
	}

	/**
	 * Sets the X position, or moves it by rel times pos when rel is not 0.
	 */
	public void setCursorX(float pos, int rel) {
		cursor.x = rel != 0 ? cursor.x + rel * pos : pos;
	}

	public void setCursorY(float pos, int rel) throws Exception {
		cursor.y = rel != 0 ? cursor.y + rel * pos : pos;
	}

	public Point2D.Float getPagePosition() {
		return getPagePosition(resolution);
	}

	public Point2D.Float getPagePosition(int resolution) {
		return new Point2D.Float(cursor.x * resolution / this.resolution, cursor.y * resolution / this.resolution);
	}

	public float getPageLeftMargin() {
		return getPageLeftMargin(resolution);
	}

	public float getPageLeftMargin(int resolution) {
		return leftMargin * resolution / this.resolution;
	}

	public float getTopMargin() {
		return topMargin;
	}

	public float getTopMargin(int resolution) {
		return topMargin * resolution / this.resolution;
	}

	public float getPictureFrameWidth(int resolution) {
		return getPictureFrameWidth() * resolution / this.resolution;
	}

	public float getPictureFrameHeight(int resolution) {
		return getPictureFrameHeight() * resolution / this.resolution;
	}

	public float getLeftMargin() {
		return leftMargin;
	}

	public int getPageOrientation() {
		return pageOrientation;
	}

	public float getRightMargin() {
		return rightMargin;
	}

	/**
	 * Members that only the PCL5 page state answers.
	 */
	public int getRasterResolution() {
		throw notCallable("getRasterResolution");
	}

	public float getDestinationWidth() {
		throw notCallable("getDestinationWidth");
	}

	public float getRightMarginOverride() {
		throw notCallable("getRightMarginOverride");
	}

	/**
	 * Picture frame (HP-GL/2) width and height in dots.
	 */
	public float getPictureFrameWidth() {
		throw notCallable("getPictureFrameWidth");
	}

	public float getPictureFrameHeight() {
		throw notCallable("getPictureFrameHeight");
	}

	public float getCharWidth() {
		throw notCallable("getCharWidth");
	}

	private IllegalStateException notCallable(String name) {
		return new IllegalStateException(name + " not callable from " + getClass().getSimpleName());
	}
}
