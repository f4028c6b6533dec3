/*
 * Holds the mutable plotter state that HPGL command objects read and update: positions, plot area,
 * scaling window, pen widths, line and fill settings and packed fill patterns. Commands such as
 * arcs and pen moves call transformPoint and inverseTransformPoint to move between user units and
 * plot units. Those mappings depend on plotOrigin, plotExtent, the flip and mirror flags and the
 * scaling set through setInputPoints and setScale. The reset methods rebuild defaults from the
 * driver's page state. clone makes the deep copy that resetPlotAll hands to the driver's state
 * store, and equalsState compares a chosen subset of fields.
 */
package com.selverix.transform.component.pcl.driver.state.hpgl;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;
import com.selverix.d2e.transform.component.pcl.driver.state.ScaledState;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Plotter state kept by the driver: pen, pen widths, line style and pattern, fill patterns, plot
 * area, scaling window and positions. User coordinates reach plot-area units through transformPoint.
 */
public class HpglState extends ScaledState {
  private static DebugContext dC = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.state.hpgl.g");
  private static DebugContext moveToDC = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState.MoveTo");
  /**
   * Page sizes in device dots become plotter units by multiplying by this and dividing by the page
   * resolution.
   */
  public static final int HPGL_UNITS_PER_INCH = 1016;
  public static final int MILLIPOINTS_PER_INCH = 72000;
  private boolean inPolygonMode = false;
  private boolean subpolygonClosed = false;
  private boolean penDown = false;
  private Point2D.Float anchorCorner = new Point2D.Float();
  private TransformParams scaling = null;
  private LineStyle lineStyle = null;
  private LinePattern linePattern = null;
  /**
   * Eight fill-pattern slots holding packed byte arrays from storePattern; patternSizes keeps each
   * slot's width and height in pixels at the same index.
   */
  private Object[] patterns = new Object[8];
  private Point[] patternSizes = new Point[8];
  private int patternId = -1;
  private boolean transparent = false;
  /**
   * Lower and upper corners of the plot area. setInputPoints keeps plotOrigin no greater than
   * plotExtent on each axis, and transformPoint and setPenWidth use their difference as the area
   * size.
   */
  private Point2D.Float plotOrigin = new Point2D.Float(0.0F, 0.0F);
  private Point2D.Float plotExtent = new Point2D.Float(100.0F, 100.0F);
  /**
   * The flipped flags come from reversed corners in setInputPoints and the mirrored flags from
   * setScale; either one reverses that axis in transformPoint and inverseTransformPoint.
   */
  boolean flippedY = false;
  boolean flippedX = false;
  boolean mirroredY = false;
  boolean mirroredX = false;
  /**
   * Current pen position. getViewPoint returns this very object, and moveTo and setPenPosition
   * overwrite it in place, so a caller that needs the old position must copy it, as PenMoveAction
   * does.
   */
  Point2D.Float viewPoint = new Point2D.Float(0.0F, 0.0F);
  private boolean penDownRequest = false;
  private boolean absolute = true;
  private PenWidth penWidthSecondary = new PenWidth();
  private PenWidth penWidthPrimary = new PenWidth();
  /**
   * Starts as the very same object as penWidthPrimary, and isSecondaryWidthSelected relies on that identity.
   */
  private PenWidth currentPenWidth = this.penWidthPrimary;
  /**
   * 0 makes setPenWidth divide the given width by 0.025; any other value makes the width a
   * percentage of the plot-area diagonal.
   */
  private int widthUnitMode = 0;
  private HpglParameter fillType = null;
  private int penNumber = 0;
  /**
   * Null until resetPlot, resetPlotAll or setInputWindow sets it; clone and equalsState both
   * handle the null case.
   */
  private Rectangle2D.Float plotRect = null;
  private int labelTerminator = 3;
  private boolean terminatorVisible = false;
  private int fillMode = 0;
  private HpglParameter lineAttribute = null;
  /**
   * Ratios of picture-frame size to plot size taken from the page state by resetPlot; both are 1
   * before the first reset.
   */
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  
  public void setInPolygonMode(boolean inPolygonMode) {
    this.inPolygonMode = inPolygonMode;
  }
  
  public boolean isInPolygonMode() {
    return this.inPolygonMode;
  }
  
  public void setSubpolygonClosed(boolean subpolygonClosed) {
    this.subpolygonClosed = subpolygonClosed;
  }
  
  public boolean isSubpolygonClosed() {
    return this.subpolygonClosed;
  }
  
  /**
   * A negative argument counts as omitted. Both negative keeps only the kind, and a negative
   * second keeps the first. A negative first with a non-negative second leaves the fill type
   * unchanged.
   */
  public void setFillType(int kind, float first, float second) {
    if (first < 0.0F && second < 0.0F) {
      this.fillType = new HpglParameter(kind);
    } else if (first >= 0.0F && second < 0.0F) {
      this.fillType = new HpglParameter(kind, first);
    } else if (first >= 0.0F && second >= 0.0F) {
      this.fillType = new HpglParameter(kind, first, second);
    } 
  }
  
  public void setAnchorCorner(Point2D.Float point) {
    // The corner is replaced by a new transformed point, so the argument is left as it was;
    // resetPlot later zeroes this object in place.
    this.anchorCorner = transformPoint(point.x, point.y);
  }
  
  /**
   * FP: 0 even-odd, 1 non-zero winding.
   */
  public void setFillMode(int fillMode) {
    this.fillMode = fillMode;
  }
  
  /**
   * SV: screened-vector type with its two options, -1 where omitted.
   */
  public void setLineAttribute(int code, int value1, int value2) {
    this.lineAttribute = new HpglParameter(code, value1, value2);
  }
  
  public HpglParameter getFillType() {
    return this.fillType;
  }
  
  public void setPenNumber(int penNumber) {
    this.penNumber = penNumber;
  }
  
  public int getPenNumber() {
    return this.penNumber;
  }
  
  /**
   * PenWidth does not override equals, so this is an identity test. It is false while the primary
   * object is selected and true for any other object.
   */
  public boolean isSecondaryWidthSelected() {
    boolean result = true;
    if (this.currentPenWidth.equals(this.penWidthPrimary))
      result = false; 
    return result;
  }
  
  /**
   * Mutable width holder shared by reference, so setPenWidth also changes the currently selected
   * width. Starts at 14.
   */
  public class PenWidth {
    public float value;
    
    @Override
    public Object clone() {
      HpglState.PenWidth penWidth = new HpglState.PenWidth();
      penWidth.value = this.value;
      return penWidth;
    }
    
    public PenWidth() {
      this.value = 14.0F;
    }
  }
  
  public HpglState(DriverContext driver) {
    super(driver);
  }
  
  @Override
  public void init() {
    super.init();
  }
  
  public void init(Point2D.Float viewPoint) {
    super.init();
    // Copies the coordinates, so later changes to the argument do not move the pen.
    this.viewPoint.setLocation(viewPoint);
  }
  
  /**
   * Restores pen, line, pattern and scaling defaults without touching plot origin, extent or view
   * point. The plot rectangle becomes the whole page in plotter units.
   */
  public void resetPlot() {
    this.anchorCorner.setLocation(0.0F, 0.0F);
    this.labelTerminator = 3;
    this.terminatorVisible = false;
    this.fillType = new HpglParameter(1);
    DriverPageState driverPageState = this.driver.getPageState();
    // Example: a picture frame 2550 dots wide at resolution 300 gives 2550 * 1016 / 300 = 8636
    // plotter units.
    int width = Math.round(driverPageState.getPictureFrameWidth() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    int height = Math.round(driverPageState.getPictureFrameHeight() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    this.plotRect = new Rectangle2D.Float(0.0F, 0.0F, width, height);
    this.lineStyle = new LineStyle();
    this.linePattern = new LinePattern(1);
    this.absolute = true;
    this.inPolygonMode = false;
    this.subpolygonClosed = false;
    // Each of the eight slots gets a 1 by 1 pattern with its one pixel set, which storePattern
    // packs into a single byte with only the top bit set.
    byte[] solid = { 1 };
    for (int slot = 0; slot < 8; ) {
      storePattern(slot, 1, 1, solid);
      slot++;
    } 
    // With no scaling, transformPoint leaves points unchanged, including flip and origin.
    this.scaling = null;
    this.scaleX = driverPageState.getPictureFrameWidth() / driverPageState.getPlotWidth();
    this.scaleY = driverPageState.getPictureFrameHeight() / driverPageState.getPlotHeight();
    this.transparent = true;
  }
  
  /**
   * Runs resetPlot first. Then it returns the plot area to the full page, the view point to 0,0,
   * the width unit mode to 0, and both widths to 14 in new objects, with the primary selected.
   */
  public void resetPlotArea() {
    resetPlot();
    this.plotOrigin.setLocation(0.0F, 0.0F);
    DriverPageState driverPageState = this.driver.getPageState();
    int width = Math.round(driverPageState.getPictureFrameWidth() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    int height = Math.round(driverPageState.getPictureFrameHeight() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    this.plotExtent.setLocation(width, height);
    this.viewPoint.setLocation(0.0F, 0.0F);
    this.penDownRequest = false;
    this.widthUnitMode = 0;
    // These are new objects, not reset values, so a PenWidth obtained earlier through getPenWidth
    // keeps its old value and no longer follows setPenWidth.
    this.penWidthPrimary = new PenWidth();
    this.penWidthSecondary = new PenWidth();
    this.currentPenWidth = this.penWidthPrimary;
  }
  
  /**
   * Order matters: the clone is saved after the area and polygon-mode flags are reset but before
   * the view point is cleared. The stored copy therefore keeps the old view point.
   */
  public void resetPlotAll() {
    // Flip and mirror flags, scaling, pen widths and line settings are left as they are; only the
    // anchor, plot rectangle, plot area, polygon flags and view point change.
    this.anchorCorner.setLocation(0.0F, 0.0F);
    DriverPageState driverPageState = this.driver.getPageState();
    int width = Math.round(driverPageState.getPictureFrameWidth() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    int height = Math.round(driverPageState.getPictureFrameHeight() * HPGL_UNITS_PER_INCH / driverPageState.getResolution());
    this.plotRect = new Rectangle2D.Float(0.0F, 0.0F, width, height);
    this.plotOrigin.setLocation(0.0F, 0.0F);
    this.plotExtent.setLocation(width, height);
    setInPolygonMode(false);
    setSubpolygonClosed(false);
    this.driver.getStateStore().save((HpglState)clone());
    this.viewPoint.setLocation(0.0F, 0.0F);
  }
  
  public void setInputWindow(Point2D.Float p1, Point2D.Float p2) {
    // Both arguments are transformed in place, so the caller's points end up in plot units. The
    // rectangle takes p2 minus p1 as width and height, which are negative when the transformed p2
    // lies left of or below p1.
    transformPoint(p1);
    transformPoint(p2);
    this.plotRect = new Rectangle2D.Float(p1.x, p1.y, p2.x - p1.x, p2.y - p1.y);
  }
  
  public Point2D.Float getViewPoint() {
    return this.viewPoint;
  }
  
  public void setPenPosition(Point2D.Float point) {
    // Same effect as moveTo, without the debug logging.
    this.viewPoint.setLocation(point);
  }
  
  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }
  
  public boolean isTransparent() {
    return this.transparent;
  }
  
  public boolean isPenDownFlag() {
    return this.penDownRequest;
  }
  
  public void setPenDownFlag(boolean penDownRequest) {
    this.penDownRequest = penDownRequest;
  }
  
  /**
   * Sets the view point only; anchorCorner and the pen flags are unchanged.
   */
  public void moveTo(Point2D.Float point) {
    DebugContext debugContext = moveToDC;
    debugContext.entry();
    this.viewPoint.setLocation(point);
    if (debugContext.isEnabled(9))
      debugContext.log(9, "MoveTo-->(" + this.viewPoint.x + "," + this.viewPoint.y + " )"); 
  }
  
  public void setAbsolute(boolean absolute) {
    this.absolute = absolute;
  }
  
  public boolean isAbsolute() {
    return this.absolute;
  }
  
  /**
   * Width -1 restores the default, and 0 derives a value from the page resolution. In mode 0 the
   * width is divided by 0.025, e.g. 0.5 gives 20. Otherwise it is that percentage of the plot-area
   * diagonal. A which outside -1 to 1 computes the value but stores nothing.
   */
  public void setPenWidth(float width, int which) {
    // Example: a 3000 by 4000 plot area gives 25000000, a diagonal of 5000. Width 2 outside mode 0
    // then yields 100, and the default yields 5.
    float diagonalSquared = (this.plotExtent.x - this.plotOrigin.x) * (this.plotExtent.x - this.plotOrigin.x) + (this.plotExtent.y - this.plotOrigin.y) * (this.plotExtent.y - this.plotOrigin.y);
    float value = 0.0F;
    if (width == -1.0F) {
      if (this.widthUnitMode == 0) {
        value = 14.0F;
      } else {
        value = (float)(Math.sqrt(diagonalSquared) * 0.1D / 100.0D);
      } 
    } else if (width == 0.0F) {
      // Width 0 gives one page dot expressed in plotter units: 1016 divided by the resolution.
      value = HPGL_UNITS_PER_INCH / this.driver.getPageState().getResolution();
    } else if (this.widthUnitMode == 0) {
      // Example: in mode 0 a width of 0.35 gives 14, the default width.
      value = width / 0.025F;
    } else {
      value = (float)(Math.sqrt(diagonalSquared) * width / 100.0D);
    } 
    // -1 sets both widths, 0 the primary, 1 the secondary
    if (which == -1) {
      this.penWidthPrimary.value = value;
      this.penWidthSecondary.value = value;
    } else if (which == 0) {
      this.penWidthPrimary.value = value;
    } else if (which == 1) {
      this.penWidthSecondary.value = value;
    } 
  }
  
  public void setWidthUnitMode(int widthUnitMode) {
    this.widthUnitMode = widthUnitMode;
  }
  
  /**
   * Negative values keep the current selection; any value from 1 up picks the secondary width.
   */
  public void selectPenWidth(int which) {
    if (which == 0) {
      this.currentPenWidth = this.penWidthPrimary;
    } else if (which >= 1) {
      this.currentPenWidth = this.penWidthSecondary;
    } 
  }
  
  public PenWidth getPenWidth() {
    return this.currentPenWidth;
  }
  
  public void setScale(int type, float xMin, float yMin, float xMax, float yMax, float xOffset, float yOffset) {
    // Type 1 keeps the offsets and leaves the mirror flags as an earlier type 0 or 2 call set
    // them. Type values other than 0, 1 and 2 change nothing.
    if (type == 1) {
      this.scaling = new TransformParams(type, xMin, yMin, xMax, yMax, xOffset, yOffset);
    } else if (type == 2) {
      // negative factors mirror the axis
      if (xMax < 0.0F) {
        this.mirroredX = true;
        xMax *= -1.0F;
      } else {
        this.mirroredX = false;
      } 
      if (yMax < 0.0F) {
        this.mirroredY = true;
        yMax *= -1.0F;
      } else {
        this.mirroredY = false;
      } 
      this.scaling = new TransformParams(type, xMin, yMin, xMax, yMax);
    } else if (type == 0) {
      // reversed corners mirror the axis
      if (xMin > xMax) {
        this.mirroredX = true;
        float swap = xMin;
        xMin = xMax;
        xMax = swap;
      } else {
        this.mirroredX = false;
      } 
      if (yMin > yMax) {
        this.mirroredY = true;
        float swap = yMin;
        yMin = yMax;
        yMax = swap;
      } else {
        this.mirroredY = false;
      } 
      // Example: xMin 100 and xMax 0 are stored as 0 and 100 with mirroredX set, so transformPoint
      // scales over a positive window width and reverses the axis afterwards.
      this.scaling = new TransformParams(type, xMin, yMin, xMax, yMax);
    } 
  }
  
  public void resetScale() {
    this.scaling = null;
  }
  
  public TransformParams getScaling() {
    return this.scaling;
  }
  
  public void setLineStyle(LineStyle lineStyle) {
    this.lineStyle = lineStyle;
  }
  
  public void setInputPoints(Point p1, Point p2) {
    // Example: p1 (500, 0) and p2 (100, 800) give plotOrigin (100, 0), plotExtent (500, 800),
    // flippedX true and flippedY false.
    this.plotOrigin.setLocation(p1);
    this.plotExtent.setLocation(p2);
    if (this.plotOrigin.x > this.plotExtent.x) {
      float swap = this.plotOrigin.x;
      this.plotOrigin.x = this.plotExtent.x;
      this.plotExtent.x = swap;
      this.flippedX = true;
    } else {
      this.flippedX = false;
    } 
    if (this.plotOrigin.y > this.plotExtent.y) {
      float swap = this.plotOrigin.y;
      this.plotOrigin.y = this.plotExtent.y;
      this.plotExtent.y = swap;
      this.flippedY = true;
    } else {
      this.flippedY = false;
    } 
    // keep a degenerate area at least one unit wide
    if (p1.x == p2.x) {
      // Equal coordinates fail the greater-than test above, so a zero width stays unflipped; for
      // example, x 200 and 200 become 200 to 201.
      this.plotOrigin.x = p1.x;
      this.plotExtent.x = (p1.x + 1);
    } 
    if (p1.y == p2.y) {
      this.plotOrigin.y = p1.y;
      this.plotExtent.y = (p1.y + 1);
    } 
  }
  
  /**
   * Scales a unit count by the selected width per 1016 units, e.g. width 14 and 2032 units give
   * 28. A null selection falls back to the secondary width and stays selected.
   */
  @Override
  public float measure(int units) {
    if (this.currentPenWidth == null)
      this.currentPenWidth = this.penWidthSecondary; 
    return this.currentPenWidth.value / HPGL_UNITS_PER_INCH * units;
  }
  
  public boolean isFlippedX() {
    return this.flippedX;
  }
  
  public boolean isFlippedY() {
    return this.flippedY;
  }
  
  public void setLinePattern(LinePattern linePattern) {
    this.linePattern = linePattern;
  }
  
  public boolean isPenDown() {
    return this.penDown;
  }
  
  public Point2D.Float getOrigin() {
    return this.plotOrigin;
  }
  
  public Point2D.Float getExtent() {
    return this.plotExtent;
  }
  
  /**
   * Maps a user point to plot units in place. Window scaling by scaling type comes first, then flip
   * or mirror within the plot area, then the plot origin. Without scaling the point is left
   * unchanged.
   */
  public void transformPoint(Point2D.Float point) {
    if (this.scaling == null)
      return; 
    if (this.scaling.getType() == 2) {
      point.x = (point.x - this.scaling.getXMin()) * this.scaling.getScaleX();
      point.y = (point.y - this.scaling.getYMin()) * this.scaling.getScaleY();
    } else if (this.scaling.getType() == 0) {
      // Example for type 0: a plot area of 1000 by 500 with a window from 0 to 100 by 0 to 50 maps
      // (25, 10) to (250, 100), before flip and origin are applied.
      float plotWidth = this.plotExtent.x - this.plotOrigin.x;
      float plotHeight = this.plotExtent.y - this.plotOrigin.y;
      float windowWidth = this.scaling.getXMax() - this.scaling.getXMin();
      float windowHeight = this.scaling.getYMax() - this.scaling.getYMin();
      point.x = (point.x - this.scaling.getXMin()) * plotWidth / windowWidth;
      point.y = (point.y - this.scaling.getYMin()) * plotHeight / windowHeight;
    } else if (this.scaling.getType() == 1) {
      // keeps the window's aspect ratio, placed by percentage offsets
      float plotWidth = this.plotExtent.x - this.plotOrigin.x;
      float plotHeight = this.plotExtent.y - this.plotOrigin.y;
      float windowWidth = this.scaling.getXMax() - this.scaling.getXMin();
      float windowHeight = this.scaling.getYMax() - this.scaling.getYMin();
      // Example for type 1: a plot area of 1000 by 500 with a 100 by 100 window gives aspect 1.
      // fitHeight 1000 exceeds 500, so the fit becomes 500 by 500. An x offset of 50 then adds 50
      // * 500 / 100 = 250, so x 100 maps to 750.
      float aspect = windowHeight / windowWidth;
      float fitHeight = plotWidth * aspect;
      float fitWidth = plotWidth;
      if (fitHeight > plotHeight) {
        fitHeight = plotHeight;
        fitWidth = plotHeight / aspect;
      } 
      float offsetX = this.scaling.getXOffset() * (plotWidth - fitWidth) / 100.0F;
      float offsetY = this.scaling.getYOffset() * (plotHeight - fitHeight) / 100.0F;
      point.x = (point.x - this.scaling.getXMin()) * fitWidth / windowWidth + offsetX;
      point.y = (point.y - this.scaling.getYMin()) * fitHeight / windowHeight + offsetY;
    } 
    // The reflection is taken within the area size before the origin is added; for example, width
    // 1000 turns 250 into 750.
    if (this.flippedX || this.mirroredX)
      point.x = this.plotExtent.x - this.plotOrigin.x - point.x; 
    if (this.flippedY || this.mirroredY)
      point.y = this.plotExtent.y - this.plotOrigin.y - point.y; 
    point.x += this.plotOrigin.x;
    point.y += this.plotOrigin.y;
  }
  
  /**
   * Undoes transformPoint in reverse order on a copy, leaving the argument untouched. Unlike
   * transformPoint, it removes the origin and the flip before the null-scaling check. With no
   * scaling, the result therefore still differs from the input whenever the origin is non-zero or
   * an axis is flipped or mirrored.
   */
  public Point2D.Float inverseTransformPoint(Point2D.Float point) {
    Point2D.Float result = (Point2D.Float)point.clone();
    result.x -= this.plotOrigin.x;
    result.y -= this.plotOrigin.y;
    if (this.flippedX || this.mirroredX)
      result.x = this.plotExtent.x - this.plotOrigin.x - result.x; 
    if (this.flippedY || this.mirroredY)
      result.y = this.plotExtent.y - this.plotOrigin.y - result.y; 
    if (this.scaling == null)
      return result; 
    if (this.scaling.getType() == 2) {
      result.x = result.x / this.scaling.getScaleX() + this.scaling.getXMin();
      result.y = result.y / this.scaling.getScaleY() + this.scaling.getYMin();
    } else if (this.scaling.getType() == 0) {
      float plotWidth = this.plotExtent.x - this.plotOrigin.x;
      float plotHeight = this.plotExtent.y - this.plotOrigin.y;
      float windowWidth = this.scaling.getXMax() - this.scaling.getXMin();
      float windowHeight = this.scaling.getYMax() - this.scaling.getYMin();
      result.x = result.x * windowWidth / plotWidth + this.scaling.getXMin();
      result.y = result.y * windowHeight / plotHeight + this.scaling.getYMin();
    } else if (this.scaling.getType() == 1) {
      float plotWidth = this.plotExtent.x - this.plotOrigin.x;
      float plotHeight = this.plotExtent.y - this.plotOrigin.y;
      float windowWidth = this.scaling.getXMax() - this.scaling.getXMin();
      float windowHeight = this.scaling.getYMax() - this.scaling.getYMin();
      float aspect = windowHeight / windowWidth;
      float fitHeight = plotWidth * aspect;
      float fitWidth = plotWidth;
      if (fitHeight > plotHeight) {
        fitHeight = plotHeight;
        fitWidth = plotHeight / aspect;
      } 
      float offsetX = this.scaling.getXOffset() * (plotWidth - fitWidth) / 100.0F;
      float offsetY = this.scaling.getYOffset() * (plotHeight - fitHeight) / 100.0F;
      // Offsets are subtracted before rescaling, reversing the forward type 1 step.
      result.x = (result.x - offsetX) * windowWidth / fitWidth + this.scaling.getXMin();
      result.y = (result.y - offsetY) * windowHeight / fitHeight + this.scaling.getYMin();
    } 
    return result;
  }
  
  public Point2D.Float transformPoint(float x, float y) {
    // Works on a new point, so the caller's x and y are never changed.
    Point2D.Float point = new Point2D.Float(x, y);
    transformPoint(point);
    return point;
  }
  
  @Override
  public Object clone() {
    // resetPlotAll uses this deep copy for the state store. Anchor corner, fill mode, line
    // attribute, label terminator settings and unit scales are not copied, so the copy holds the
    // field defaults for those.
    HpglState hpglState = new HpglState(super.driver);
    hpglState.penDown = this.penDown;
    if (this.lineStyle != null)
      hpglState.lineStyle = (LineStyle)this.lineStyle.clone(); 
    if (this.linePattern != null)
      hpglState.linePattern = (LinePattern)this.linePattern.clone(); 
    hpglState.transparent = this.transparent;
    hpglState.inPolygonMode = this.inPolygonMode;
    hpglState.subpolygonClosed = this.subpolygonClosed;
    hpglState.plotOrigin = new Point2D.Float(this.plotOrigin.x, this.plotOrigin.y);
    hpglState.plotExtent = new Point2D.Float(this.plotExtent.x, this.plotExtent.y);
    hpglState.flippedX = this.flippedX;
    hpglState.flippedY = this.flippedY;
    hpglState.mirroredX = this.mirroredX;
    hpglState.mirroredY = this.mirroredY;
    hpglState.viewPoint = new Point2D.Float(this.viewPoint.x, this.viewPoint.y);
    hpglState.penDownRequest = this.penDownRequest;
    hpglState.absolute = this.absolute;
    hpglState.penWidthSecondary = (PenWidth)this.penWidthSecondary.clone();
    hpglState.penWidthPrimary = (PenWidth)this.penWidthPrimary.clone();
    if (this.currentPenWidth != null)
      hpglState.currentPenWidth = (this.currentPenWidth == this.penWidthSecondary) ? hpglState.penWidthSecondary : hpglState.penWidthPrimary; 
    hpglState.widthUnitMode = this.widthUnitMode;
    if (this.fillType != null)
      hpglState.fillType = (HpglParameter)this.fillType.clone(); 
    hpglState.penNumber = this.penNumber;
    if (this.plotRect != null)
      hpglState.plotRect = (Rectangle2D.Float)this.plotRect.clone(); 
    if (this.scaling != null)
      hpglState.scaling = (TransformParams)this.scaling.clone(); 
    hpglState.patternId = this.patternId;
    int i;
    if (this.patternSizes != null) {
      hpglState.patternSizes = new Point[this.patternSizes.length];
      for (i = 0; i < this.patternSizes.length; i++) {
        if (this.patternSizes[i] != null) {
          int width = this.patternSizes[i].x;
          int height = this.patternSizes[i].y;
          hpglState.patternSizes[i] = new Point(width, height);
        } 
      } 
    } 
    if (this.patterns != null) {
      hpglState.patterns = new Object[this.patterns.length];
      for (int slot = 0; slot < this.patterns.length; ) {
        if (this.patterns[slot] != null) {
          // The cast requires each non-null slot to hold a byte array, as storePattern stores; its
          // bytes are copied into a new array.
          int length = ((byte[])this.patterns[slot]).length;
          hpglState.patterns[slot] = new byte[length];
          System.arraycopy(this.patterns[slot], 0, hpglState.patterns[slot], 0, length);
        } 
        slot++;
      } 
    } 
    return hpglState;
  }
  
  /**
   * Compares only pen number, pen-down request, transparency, pen widths, fill type, line pattern,
   * line style and plot rectangle. Position, plot area, scaling and polygon-mode flags are ignored.
   * The current width counts only when both are non-null, and widths compare as exact floats.
   */
  public boolean equalsState(HpglState other) {
    boolean equal = true;
    // other must be non-null, since its fields are read directly.
    if (this.penNumber != other.penNumber || this.penDownRequest != other.penDownRequest || this.transparent != other.transparent || this.penWidthSecondary.value != other.penWidthSecondary.value || this.penWidthPrimary.value != other.penWidthPrimary.value || (this.currentPenWidth != null && other.currentPenWidth != null && this.currentPenWidth.value != other.currentPenWidth.value)) {
      equal = false;
    } else if ((this.fillType != null && other.fillType == null) || (this.fillType == null && other.fillType != null) || (this.fillType != null && other.fillType != null && !this.fillType.matches(other.fillType))) {
      equal = false;
    } else if ((this.linePattern != null && other.linePattern == null) || (this.linePattern == null && other.linePattern != null) || (other.linePattern != null && this.linePattern != null && !this.linePattern.equalsPattern(other.linePattern))) {
      equal = false;
    } else if ((this.lineStyle != null && other.lineStyle == null) || (this.lineStyle == null && other.lineStyle != null) || (this.lineStyle != null && other.lineStyle != null && !this.lineStyle.equalsStyle(other.lineStyle))) {
      equal = false;
    } else if ((this.plotRect != null && other.plotRect == null) || (this.plotRect == null && other.plotRect != null) || (other.plotRect != null && this.plotRect != null && !this.plotRect.equals(other.plotRect))) {
      equal = false;
    } 
    return equal;
  }
  
  public LineStyle getLineStyle() {
    return this.lineStyle;
  }
  
  public LinePattern getLinePattern() {
    return this.linePattern;
  }
  
  // packs one byte per pixel into bit rows, eight pixels per byte
  public void storePattern(int index, int width, int height, byte[] pixels) {
    if (width * height > pixels.length || width * height < pixels.length);
    // Rows are padded to whole bytes, most significant bit first. Each pixel is added into the
    // shifted byte, so pixel values should be 0 or 1. Pixels are read at width times row plus
    // column, so the array needs at least width times height entries.
    boolean partial = false;
    byte bits = 0;
    int rowBytes = width / 8;
    if (rowBytes << 3 < width) {
      rowBytes++;
      partial = true;
    } 
    byte[] packed = new byte[rowBytes * height];
    int pos = 0;
    // rowBytes now counts only the full bytes per row; the partial byte is built separately below.
    if (partial)
      rowBytes--; 
    for (int row = 0; row < height; ) {
      bits = 0;
      int col;
      for (col = 0; col < rowBytes << 3; ) {
        bits = (byte)((byte)(bits << 1 & 0xFF) + pixels[width * row + col]);
        if (col > 0 && (col + 1) % 8 == 0) {
          packed[pos] = bits;
          pos++;
          bits = 0;
        } 
        col++;
      } 
      if (partial)
        for (int rest = col; rest < width; ) {
          bits = (byte)((byte)(bits << 1 & 0xFF) + pixels[width * row + rest]);
          rest++;
        }  
      if (partial) {
        // The leftover bits are shifted to the top of the last byte, leaving the unused low bits
        // zero. Example: width 10 gives one full byte plus two leftover pixels, shifted left by 16
        // - 10 = 6.
        packed[pos] = (byte)(bits << ((rowBytes + 1 << 3) - width));
        pos++;
      } 
      row++;
    } 
    // An index outside 0 to 7 still packs the pixels but stores nothing.
    if (index >= 0 && index < 8) {
      this.patterns[index] = packed;
      this.patternSizes[index] = new Point(width, height);
    } 
  }
  
  public byte[] getPatternData(int i) {
    // Returns the stored array itself, not a copy. The index must be 0 to 7, and a slot is null
    // until storePattern or a reset fills it.
    return (byte[])this.patterns[i];
  }
  
  public Point getPatternSize(int i) {
    return this.patternSizes[i];
  }
  
  public void setLabelTerminator(int terminator) {
    this.labelTerminator = terminator;
  }
  
  public int getLabelTerminator() {
    return this.labelTerminator;
  }
  
  public void setTerminatorVisible(boolean visible) {
    this.terminatorVisible = visible;
  }
  
  public boolean isTerminatorVisible() {
    return this.terminatorVisible;
  }
  
  public float getUnitScaleX() {
    return this.scaleX;
  }
  
  public float getUnitScaleY() {
    return this.scaleY;
  }
}
