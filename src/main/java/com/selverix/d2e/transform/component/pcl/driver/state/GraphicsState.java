/*
 * Keeps the drawing state that operator handlers change and rendering code reads: cursor position,
 * pen and brush colour sources, font, char and line settings, colour space and the page transform.
 * Each set method reads its operand from the shared AttributeHolder, usually after
 * requireAttribute, and writes it into the current StateSnapshot. pushState and popState save and
 * restore whole snapshots on a stack. The transform methods convert a point, rectangle, extent or
 * length from device units to thousandths of a point. They add the origin, convert by resolution,
 * apply the page scale and then rotate in quarter turns. initialize must run before any of this,
 * because it fetches the handler, attributes, resolution and page state from the DriverContext.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PageSettings;
import com.selverix.d2e.transform.component.pcl.driver.handler.ArrayOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.AttributeHolder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PairOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclConstants;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoldValueAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoundingBoxAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharAngleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharScaleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ClipModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ClipRegionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorSpaceAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FillModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontNameAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.GrayLevelAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.LineCapStyleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.LineJoinStyleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MiterLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NullBrushAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NullPenAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageAngleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageOriginAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageScaleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PaletteDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PatternSelectIdAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PenWidthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PointAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PrimaryArrayAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PrimaryDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.RgbColorAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.Rop3Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SymbolSetAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.TxModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.UnitsPerMeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.WritingModeAttribute;

import java.awt.Point;
import java.util.Stack;

public class GraphicsState extends ScaledState {

	private XlHandler xlHandler;
	private AttributeHolder attributes;
	/**
	 * Snapshots saved by pushState, with the most recent push on top; popState takes them back in
	 * reverse order.
	 */
	private Stack savedStates = new Stack();
	/**
	 * The snapshot that every getter and setter reads or writes; pushState and popState replace
	 * this reference, so a reference held elsewhere goes stale after either call.
	 */
	private StateSnapshot current = new StateSnapshot();
	private XlPageState pageState;
	/**
	 * The x value divides horizontal coordinates and all lengths; the y value divides vertical
	 * coordinates.
	 */
	private Point resolution;

	/**
	 * One complete set of state values; pushState clones it so that later changes do not reach the
	 * saved copy.
	 */
	private class StateSnapshot implements Cloneable {
		private Point position;
		private boolean rgbColorSpace;
		private boolean paletteSet;
		private PaletteDataAttribute palette;
		private GraphicsState.PenSource penSource;
		private GraphicsState.BrushSource brushSource;
		private int charAngle;
		private float charScaleX;
		private float charScaleY;
		private PairOperand pattern;
		private float boldValue;
		private PclOption writingMode;
		private PclOption[] fontSource;
		private int symbolSet;
		private float charSize;
		private String fontName;
		private String fontNameWithoutSpaces;
		private boolean evenOdd;
		private int miterLength;
		private PclOption lineStyle;
		private PclOption unusedOption;
		private boolean filled;
		private int unusedCount;
		private int unusedValues[];
		private int lineWidthRaw;
		private PclOption patternTxMode;
		private PclOption transparency;
		private int rop3;
		private Point origin;
		private int rotation;
		private boolean scaled;
		private float pageScaleX;
		private float pageScaleY;

		/**
		 * Fields not set here start at Java defaults: rotation 0, unscaled, no font name, symbol
		 * set 0. The pen and brush start with all three source flags false until reset or load
		 * runs.
		 */
		private StateSnapshot() {
			position = new Point(0, 0);
			rgbColorSpace = true;
			paletteSet = false;
			palette = null;
			penSource = new GraphicsState.PenSource();
			brushSource = new GraphicsState.BrushSource();
			charScaleX = 1.0F;
			charScaleY = 1.0F;
			pattern = new PairOperand();
			boldValue = 0.0F;
			origin = new Point();
		}

		/**
		 * super.clone copies every field shallowly, and the Points, colour sources and pattern are
		 * then cloned so each snapshot owns its own. palette, fontSource and the other object
		 * references stay shared between the two snapshots.
		 */
		public Object clone() {
			Object clonedObject = null;
			try {
				clonedObject = super.clone();
				StateSnapshot cs = (StateSnapshot) clonedObject;
				cs.origin = (Point) origin.clone();
				cs.position = (Point) position.clone();
				cs.penSource = (GraphicsState.PenSource) penSource.clone();
				cs.brushSource = (GraphicsState.BrushSource) brushSource.clone();
				cs.pattern = (PairOperand) pattern.clone();
			} catch (CloneNotSupportedException exception) {
			}
			return clonedObject;
		}

		/**
		 * resetPageTransform works on the outer current snapshot. The brush goes back to black RGB
		 * and the char angle to 0. All other fields keep their values.
		 */
		public void resetCurrent() {
			GraphicsState.this.resetPageTransform();
			brushSource.reset();
			charAngle = 0;
		}

		public boolean isUnicode() {
			return symbolSet == 590;
		}

		/**
		 * symbolSet holds the symbol set value from setFont: 590 is 18N (Unicode), the others are
		 * two-byte K, C, T and H sets. Every value accepted by isUnicode is also in this list, so
		 * isUnicode implies isDoubleByte.
		 */
		public boolean isDoubleByte() {
			boolean doubleByte = false;
			if (symbolSet == 590 || symbolSet == 619 || symbolSet == 555 || symbolSet == 643 || symbolSet == 579 || symbolSet == 596 || symbolSet == 660 || symbolSet == 564 || symbolSet == 616 || symbolSet == 584 || symbolSet == 712 || symbolSet == 680)
				doubleByte = true;
			return doubleByte;
		}

		/**
		 * charSize is in device units, so dividing by the horizontal resolution gives inches and
		 * multiplying by 72 gives points; for example 50 at resolution 600 is 6.0 points.
		 */
		public double getCharPointSize() {
			return charSize / resolution.x * 72.0F;
		}
	}

	/**
	 * Colour of the pen or the brush. It is an inner class, so load reads the outer attributes and
	 * handler. After load or reset at most one of the null, RGB and gray flags is true, and red,
	 * green and blue each hold 0 to 255.
	 */
	public abstract class ColorSource implements Cloneable {

		private boolean nullSource;
		private boolean rgbSource;
		private boolean graySource;
		private int red;
		private int green;
		private int blue;
		private static final int MODE_NONE = 0;
		private static final int MODE_NULL = 1;
		private static final int MODE_OTHER = 2;
		private static final int MODE_RGB = 3;
		private static final int MODE_GRAY = 4;

		public ColorSource() {
		}

		public abstract String getName();

		/**
		 * Black RGB; resetCurrent uses this to restore the brush.
		 */
		public void reset() {
			nullSource = false;
			graySource = false;
			rgbSource = true;
			red = green = blue = 0;
		}

		public int getRed() {
			return red;
		}

		public int getGreen() {
			return green;
		}

		public int getBlue() {
			return blue;
		}

		/**
		 * Checks the attributes in a fixed order and takes the first one present: RGB colour, gray
		 * level, null brush or null pen, primary array, then the pattern-id case. All three flags
		 * are cleared first, so a rejected operand leaves none set while red, green and blue keep
		 * their old values.
		 */
		public void load() {
			rgbSource = false;
			graySource = false;
			nullSource = false;
			RgbColorAttribute rgbColor = attributes.getRgbColor();
			if (rgbColor.isPresent()) {
				ArrayOperand rgbData = rgbColor.getValues();
				// An RGB array with any count other than 3 is ignored, and the remaining
				// attributes are not tried.
				if (rgbData.getCount() != 3)
					return;
				rgbSource = true;
				if (rgbData.isReal()) {
					// Real components in 0.0 to 1.0 are scaled to 0 to 255, and the cast
					// truncates, so 0.5 gives 127. The 0xff mask keeps only the low byte, so
					// out-of-range input wraps instead of clamping: 1.5 gives 382, masked to 126.
					red = 0xff & (int) (rgbData.getFloat(0) * 255F);
					green = 0xff & (int) (rgbData.getFloat(1) * 255F);
					blue = 0xff & (int) (rgbData.getFloat(2) * 255F);
				} else {
					red = 0xff & rgbData.getInt(0);
					green = 0xff & rgbData.getInt(1);
					blue = 0xff & rgbData.getInt(2);
				}
			} else {
				GrayLevelAttribute grayLevel = attributes.getGrayLevel();
				if (grayLevel.isPresent()) {
					graySource = true;
					if (grayLevel.isReal())
						red = 0xff & (int) (grayLevel.getFloat() * 255F);
					else
						red = 0xff & grayLevel.getInt();
					// A gray level fills all three channels with the same byte.
					green = blue = red = 0xff & red;
				} else {
					NullBrushAttribute nullBrush = attributes.getNullBrush();
					NullPenAttribute nullPen = attributes.getNullPen();
					// Either null attribute makes this source null, whether the source is the pen
					// or the brush.
					if (nullBrush.isPresent() || nullPen.isPresent())
						nullSource = true;
					else {
						PrimaryArrayAttribute primaryArray = attributes.getPrimaryArray();
						PrimaryDepthAttribute primaryDepth = attributes.getPrimaryDepth();
						if (primaryArray.isPresent()) {
							xlHandler.requireAttribute(primaryDepth);
							ArrayOperand primaryData = primaryArray.getValues();
							int compCnt = primaryData.getCount();
							// Only one or three components are used; any other count leaves all
							// flags false. With one component only red is read, and it is then
							// copied to green and blue.
							if (compCnt == 3 || compCnt == 1) {
								if (primaryData.isReal()) {
									red = 0xff & (int) (primaryData.getFloat(0) * 255F);
									if (compCnt == 3) {
										green = 0xff & (int) (primaryData.getFloat(1) * 255F);
										blue = 0xff & (int) (primaryData.getFloat(2) * 255F);
									}
								} else {
									red = 0xff & primaryData.getInt(0);
									if (compCnt == 3) {
										green = 0xff & primaryData.getInt(1);
										blue = 0xff & primaryData.getInt(2);
									}
								}
								if (compCnt == 1) {
									graySource = true;
									green = blue = red;
								} else {
									rgbSource = true;
								}
							}
						} else {
							PatternSelectIdAttribute patternId = attributes.getPatternSelectId();
							attributes.getPatternOrigin();
							attributes.getPatternPersistence();
							// The source ends up null whether or not a pattern id is given; the
							// pattern origin and persistence are read but not stored.
							if (patternId.isPresent())
								nullSource = true;
							else
								nullSource = true;
						}

					}
				}
			}
		}

		public boolean isNull() {
			return nullSource;
		}

		public boolean isRgb() {
			return rgbSource;
		}

		public boolean isGray() {
			return graySource;
		}

		/**
		 * Gray prints red only; every other non-null case prints all three channels, including a
		 * source with no flag set.
		 */
		public String toString() {
			String info;
			if (nullSource)
				info = (new StringBuilder()).append(getName()).append(" isNull").toString();
			else if (graySource)
				info = (new StringBuilder()).append(getName()).append(" isGray=[").append(red).append("]").toString();
			else
				info = (new StringBuilder()).append(getName()).append(" isRgb=[").append(red).append(", ").append(green).append("," + blue).append("]").toString();
			return info;
		}

		/**
		 * All fields are primitives, so the shallow copy from Object.clone is a complete copy.
		 */
		public Object clone() {
			Object clonedObject = null;
			try {
				clonedObject = super.clone();
			} catch (CloneNotSupportedException exception) {
			}
			return clonedObject;
		}
	}

	/**
	 * Differs from BrushSource only in getName; each snapshot holds one of each, and loadPenSource
	 * and loadBrushSource fill them.
	 */
	public class PenSource extends ColorSource {

		public final String getName() {
			return "PenSource";
		}

		public PenSource() {
			super();
		}
	}

	public class BrushSource extends ColorSource {

		public final String getName() {
			return "BrushSource";
		}

		public BrushSource() {
			super();
		}
	}

	/**
	 * attributes, resolution and pageState stay null until initialize runs. Nothing that transforms
	 * or loads colour may be called before that.
	 */
	public GraphicsState(DriverContext context) {
		super(context);
	}

	/**
	 * The values fetched here are kept for the life of this object; the resolution Point is stored
	 * as returned.
	 */
	@Override
	public void initialize() {
		super.initialize();
		xlHandler = super.context.getXlHandler();
		attributes = xlHandler.getAttributes();
		resolution = xlHandler.getResolution();
		pageState = super.context.getXlPageState();
	}

	/**
	 * Drops every saved snapshot. Only the page transform, brush and char angle of the current
	 * snapshot are reset.
	 */
	public void reset() {
		savedStates.clear();
		current.resetCurrent();
	}

	/**
	 * The stored cursor is in untransformed device units; it is copied into the argument and
	 * transformed there, so the stored position does not change.
	 */
	public void getTransformedPosition(Point point) {
		point.setLocation(current.position);
		transform(point);
	}

	public void getPosition(Point point) {
		point.setLocation(current.position);
	}

	/**
	 * The origin is in the same device units as the position, so transform adds it before the
	 * resolution conversion.
	 */
	public final void applyOrigin(Point point) {
		point.x += current.origin.x;
		point.y += current.origin.y;
	}

	// device units to thousandths of a point
	public final void applyResolution(Point point) {
		// For example, 600 at resolution 600 gives 72000. The product is computed in int, so it is
		// exact only while the coordinate times 72000 fits, that is up to 29826 in magnitude.
		point.x = (point.x * 72000) / resolution.x;
		point.y = (point.y * 72000) / resolution.y;
	}

	/**
	 * Adding 0.5 before the cast rounds positive results half up; for example 1001 * 0.5 + 0.5 =
	 * 501.0, which gives 501. For negative results the cast truncates toward zero.
	 */
	public final void applyPageScale(Point point) {
		if (current.scaled) {
			point.x = (int) (point.x * current.pageScaleX + 0.5D);
			point.y = (int) (point.y * current.pageScaleY + 0.5D);
		}
	}

	/**
	 * rotation counts quarter turns, and any value other than 1, 2 or 3 leaves the point
	 * unchanged. Coordinates are mirrored against the size from getPointForDpi(72000), in the
	 * units produced by applyResolution, which is why this step runs last.
	 */
	public final void applyRotation(Point point) {
		switch (current.rotation) {
		case 1:
			Point dim1 = pageState.getPointForDpi(72000);
			int xy1 = point.y;
			// Quarter turn: with dim1.y = 1000, the point (100, 200) becomes (200, 901).
			point.y = dim1.y - point.x + 1;
			point.x = xy1;
			break;

		case 2:
			Point dim2 = pageState.getPointForDpi(72000);
			// Half turn mirrors both axes: with a size of 1000 by 2000, the point (100, 200)
			// becomes (901, 1801).
			point.x = dim2.x - point.x + 1;
			point.y = dim2.y - point.y + 1;
			break;

		case 3:
			Point dim3 = pageState.getPointForDpi(72000);
			// Three quarter turns: with dim3.x = 1000, the point (100, 200) becomes (801, 100).
			int y1 = dim3.x - point.y + 1;
			point.y = point.x;
			point.x = y1;
			break;

		default:
			return;
		}
	}

	/**
	 * The Rect overloads apply the same step to both corners as the Point overloads do to one
	 * point.
	 */
	public final void applyOrigin(Rect rect) {
		rect.left += current.origin.x;
		rect.top += current.origin.y;
		rect.right += current.origin.x;
		rect.bottom += current.origin.y;
	}

	public final void applyResolution(Rect rect) {
		rect.left = (rect.left * 72000) / resolution.x;
		rect.top = (rect.top * 72000) / resolution.y;
		rect.right = (rect.right * 72000) / resolution.x;
		rect.bottom = (rect.bottom * 72000) / resolution.y;
	}

	public final void applyPageScale(Rect rect) {
		if (current.scaled) {
			rect.left = (int) (rect.left * current.pageScaleX + 0.5D);
			rect.top = (int) (rect.top * current.pageScaleY + 0.5D);
			rect.right = (int) (rect.right * current.pageScaleX + 0.5D);
			rect.bottom = (int) (rect.bottom * current.pageScaleY + 0.5D);
		}
	}

	/**
	 * Corners are not reordered, so after a rotation left may be greater than right.
	 */
	public final void applyRotation(Rect rect) {
		switch (current.rotation) {
		case 1:
			Point dim1 = pageState.getPointForDpi(72000);
			int xy1 = rect.top;
			// As in the point case, top comes from left and bottom from right. With dim1.y = 1000,
			// the rect left 10, top 20, right 30, bottom 40 becomes left 20, top 991, right 40,
			// bottom 971.
			rect.top = dim1.y - rect.left + 1;
			rect.left = xy1;
			xy1 = rect.bottom;
			rect.bottom = dim1.y - rect.right + 1;
			rect.right = xy1;
			break;

		case 2:
			Point dim2 = pageState.getPointForDpi(72000);
			rect.left = dim2.x - rect.left + 1;
			rect.top = dim2.y - rect.top + 1;
			rect.right = dim2.x - rect.right + 1;
			rect.bottom = dim2.y - rect.bottom + 1;
			break;

		case 3:
			Point dim3 = pageState.getPointForDpi(72000);
			int xy2 = dim3.x - rect.top + 1;
			rect.top = rect.left;
			rect.left = xy2;
			xy2 = dim3.x - rect.bottom + 1;
			rect.bottom = rect.right;
			rect.right = xy2;
			break;

		default:
			return;
		}
	}

	/**
	 * Order matters: the origin is added in device units, then values are converted by resolution,
	 * scaled, and finally rotated against the page size in the converted units.
	 */
	public void transform(Point point) {
		applyOrigin(point);
		applyResolution(point);
		applyPageScale(point);
		applyRotation(point);
	}

	/**
	 * An extent is a size, not a location, so it gets no origin and is not mirrored; on odd
	 * rotations only the axes are swapped.
	 */
	public void transformExtent(Point point) {
		applyResolution(point);
		applyPageScale(point);
		// quarter turns swap width and height
		if (current.rotation % 2 == 1) {
			int xy = point.x;
			point.x = point.y;
			point.y = xy;
		}
	}

	/**
	 * Uses only the horizontal resolution and the X scale, so every length is treated as
	 * horizontal. For example, 300 at resolution 600 with scale 2 gives 36000 * 2 = 72000.
	 */
	public int transformLength(int origValue) {
		int value = (origValue * 72000) / resolution.x;
		if (current.scaled)
			value = (int) (value * current.pageScaleX + 0.5D);
		return value;
	}

	public void transform(Rect rect) {
		applyOrigin(rect);
		applyResolution(rect);
		applyPageScale(rect);
		applyRotation(rect);
	}

	/**
	 * Positions are stored untransformed; the transform is applied only when read through
	 * getTransformedPosition.
	 */
	public void setPosition(Point loc) {
		current.position.x = loc.x;
		current.position.y = loc.y;
	}

	public void setPosition(int x, int y) {
		current.position.x = x;
		current.position.y = y;
	}

	public void movePosition(Point loc) {
		current.position.x += loc.x;
		current.position.y += loc.y;
	}

	public boolean isPaletteSet() {
		return current.paletteSet;
	}

	public boolean isRgbColorSpace() {
		return current.rgbColorSpace;
	}

	public PaletteDataAttribute getPalette() {
		return current.palette;
	}

	@Override
	public float measure(int value) {
		return current.lineWidthRaw / super.context.getPageState().getResolution() * value;
	}

	/**
	 * The pen width is converted the same way as a horizontal length in transformLength.
	 */
	public int getScaledLineWidth() {
		return transformLength(current.lineWidthRaw);
	}

	public int getLineWidth() {
		return current.lineWidthRaw;
	}

	public int getRotation() {
		return current.rotation;
	}

	public GraphicsState.PenSource getPenSource() {
		return current.penSource;
	}

	public GraphicsState.BrushSource getBrushSource() {
		return current.brushSource;
	}

	public boolean isEvenOdd() {
		return current.evenOdd;
	}

	public boolean isFilled() {
		return current.filled;
	}

	public boolean isUnicode() {
		return current.isUnicode();
	}

	public boolean isDoubleByte() {
		return current.isDoubleByte();
	}

	/**
	 * Returns false until setTransparency has stored the opaque option.
	 */
	public boolean isOpaque() {
		return current.transparency == PclOption.opaque;
	}

	public int getRop3() {
		return current.rop3;
	}

	public boolean isScaled() {
		return current.scaled;
	}

	public int getCharAngle() {
		return current.charAngle;
	}

	public float getCharScaleX() {
		return current.charScaleX;
	}

	public float getCharScaleY() {
		return current.charScaleY;
	}

	public PairOperand getPattern() {
		return current.pattern;
	}

	public float getBoldValue() {
		return current.boldValue;
	}

	public PclOption[] getFontSource() {
		return current.fontSource;
	}

	public PclOption getWritingMode() {
		return current.writingMode;
	}

	public int getSymbolSet() {
		return current.symbolSet;
	}

	public float getCharSize() {
		return current.charSize;
	}

	public String getFontName() {
		return current.fontName;
	}

	public String getFontNameWithoutSpaces() {
		return current.fontNameWithoutSpaces;
	}

	/**
	 * Only the X page scale is applied; char angle and char scale are not included.
	 */
	public float getScaledCharPointSize() {
		double size = current.getCharPointSize();
		if (current.scaled)
			size *= current.pageScaleX;
		return (float) size;
	}

	/**
	 * The writing mode is left unchanged when the attribute is absent.
	 */
	public void setCharAttributes() {
		WritingModeAttribute writingMode = attributes.getWritingMode();
		if (writingMode.isPresent())
			current.writingMode = writingMode.getEnumValue();
	}

	public void resetState() {
		current.resetCurrent();
	}

	public void setColorTreatment() {
	}

	/**
	 * Discards the current snapshot and restores the last one pushed; with nothing saved the call
	 * does nothing and current keeps its changes.
	 */
	public void popState() {
		if (savedStates.size() != 0)
			current = (StateSnapshot) savedStates.pop();
	}

	/**
	 * The saved object is the old current snapshot itself, and work continues on its clone, so
	 * changes made after this call never reach the saved snapshot.
	 */
	public void pushState() {
		savedStates.push(current);
		current = (StateSnapshot) current.clone();
	}

	public void setClipReplace() {
		ClipRegionAttribute clipRegion = attributes.getClipRegion();
		if (clipRegion.isPresent())
			;
	}

	public void loadBrushSource() {
		current.brushSource.load();
	}

	public void setCharAngle() {
		CharAngleAttribute charAngle = attributes.getCharAngle();
		xlHandler.requireAttribute(charAngle);
		current.charAngle = charAngle.getInt();
	}

	public void setCharScale() {
		CharScaleAttribute charScale = attributes.getCharScale();
		xlHandler.requireAttribute(charScale);
		current.charScaleX = charScale.getFirstFloat();
		current.charScaleY = charScale.getSecondFloat();
	}

	public void setCharShear() {
	}

	public void intersectClip() {
	}

	public void setClipRectangle() {
		ClipRegionAttribute clipRegion = attributes.getClipRegion();
		BoundingBoxAttribute clipBox = attributes.getBoundingBox();
		xlHandler.requireAttribute(clipRegion);
		xlHandler.requireAttribute(clipBox);
	}

	public void setClipToPage() {
	}

	/**
	 * rgbColorSpace is true only for the RGB colour space. The palette attribute is stored even when
	 * it is absent. paletteSet records whether it is present.
	 */
	public void setColorSpace() {
		ColorSpaceAttribute colorSpace = attributes.getColorSpace();
		xlHandler.requireAttribute(colorSpace);
		current.rgbColorSpace = colorSpace.getValue() == PclConstants.RGB;
		current.palette = attributes.getPaletteData();
		current.paletteSet = current.palette.isPresent();
	}

	/**
	 * Absolute move in untransformed units; moveCursor adds the same Point attribute to the
	 * position instead.
	 */
	public void setCursor() {
		PointAttribute point = attributes.getPoint();
		xlHandler.requireAttribute(point);
		current.position.x = point.getX();
		current.position.y = point.getY();
	}

	public void moveCursor() {
		PointAttribute pointCommand = attributes.getPoint();
		xlHandler.requireAttribute(pointCommand);
		current.position.x += pointCommand.getX();
		current.position.y += pointCommand.getY();
	}

	public void updateHalftone() {
	}

	public void setFillMode() {
		FillModeAttribute fillMode = attributes.getFillMode();
		xlHandler.requireAttribute(fillMode);
		// Any fill mode other than EVEN_ODD sets evenOdd to false.
		current.evenOdd = fillMode.getValue() == PclConstants.EVEN_ODD;
	}

	/**
	 * All three attributes are checked before any field changes. fontName is read before
	 * removeSpaces runs on the same operand. When removeSpaces returns true, the operand is read
	 * again for the name without spaces; otherwise the full name is reused.
	 */
	public void setFont() {
		FontNameAttribute fontName = attributes.getFontName();
		SymbolSetAttribute symbolSet = attributes.getSymbolSet();
		CharSizeAttribute charSize = attributes.getCharSize();
		xlHandler.requireAttribute(fontName);
		xlHandler.requireAttribute(symbolSet);
		xlHandler.requireAttribute(charSize);
		ArrayOperand fontOp = fontName.getValues();
		current.fontName = fontOp.asStringWith(super.cachedFactory);
		if (fontOp.removeSpaces())
			current.fontNameWithoutSpaces = fontOp.asStringWith(super.cachedFactory);
		else
			current.fontNameWithoutSpaces = current.fontName;
		current.symbolSet = symbolSet.getValue();
		current.charSize = charSize.getFloat();
	}

	public void setLineDash() {
	}

	public void setLineCap() {
		LineCapStyleAttribute lineCapStyle = attributes.getLineCapStyle();
		xlHandler.requireAttribute(lineCapStyle);
		current.lineStyle = lineCapStyle.getEnumValue();
	}

	public void setLineJoin() {
		LineJoinStyleAttribute lineJoinStyle = attributes.getLineJoinStyle();
		xlHandler.requireAttribute(lineJoinStyle);
		current.lineStyle = lineJoinStyle.getEnumValue();
	}

	public void setMiterLength() {
		MiterLengthAttribute miterLength = attributes.getMiterLength();
		xlHandler.requireAttribute(miterLength);
		current.miterLength = miterLength.getValue();
	}

	/**
	 * Rebuilds origin, rotation and scale from the page state rotation and, when enabled, the
	 * PageSettings. A settings page scale of exactly 1 leaves the transform unscaled.
	 */
	public void resetPageTransform() {
		current.origin.x = 0;
		current.origin.y = 0;
		current.rotation = 0;
		current.scaled = false;
		current.rotation = pageState.getRotation();
		PageSettings settings = super.context.getSettings();
		if (settings.getEnabled()) {
			current.origin.x = settings.getOriginX();
			current.origin.y = settings.getOriginY();
			// Angles are truncated to whole quarter turns. For example, page rotation 0 with
			// settings rotation -90 gives -90 / 90 % 4 = -1, which the next step turns into 3.
			current.rotation += settings.getPageRotation() / 90 % 4;
			if (current.rotation < 0)
				current.rotation = 4 + current.rotation;
			if (settings.getPageScale() != 1.0D) {
				current.scaled = true;
				// PageSettings supplies one scale, and it is used for both axes.
				current.pageScaleX = settings.getPageScale();
				current.pageScaleY = current.pageScaleX;
			}
		}
	}

	/**
	 * With settings enabled, the origin restarts from the settings origin before the page origin
	 * is added; otherwise the page origin is added to the current origin.
	 */
	public void setPageOrigin() {
		PageOriginAttribute pageOrigin = attributes.getPageOrigin();
		xlHandler.requireAttribute(pageOrigin);
		PageSettings settings = super.context.getSettings();
		if (settings.getEnabled()) {
			current.origin.x = settings.getOriginX();
			current.origin.y = settings.getOriginY();
		}
		current.origin.x += pageOrigin.getX();
		current.origin.y += pageOrigin.getY();
	}

	public void setPageAngle() {
		PageAngleAttribute pageAngle = attributes.getPageAngle();
		xlHandler.requireAttribute(pageAngle);
		// Integer division truncates, so an angle of 45 adds no turn. With rotation 1 and angle
		// -180 the sum is -1, which the next step turns into 3.
		current.rotation = (current.rotation + pageAngle.getValue() / 90) % 4;
		if (current.rotation < 0)
			current.rotation = 4 + current.rotation;
	}

	/**
	 * A present PageScale multiplies any scale already in force; for example, a settings scale of
	 * 0.5 followed by 2 by 3 gives 1.0 by 1.5. Without it, measure and units per measure are
	 * required and read, and the transform is left unchanged.
	 */
	public void setPageScale() {
		PageScaleAttribute pageScale = attributes.getPageScale();
		if (pageScale.isPresent()) {
			float scaleX = pageScale.getFirstFloat();
			float scaleY = pageScale.getSecondFloat();
			if (current.scaled) {
				current.pageScaleX *= scaleX;
				current.pageScaleY *= scaleY;
			} else {
				current.scaled = true;
				current.pageScaleX = scaleX;
				current.pageScaleY = scaleY;
			}
		} else {
			MeasureAttribute scaleUnit = attributes.getMeasure();
			UnitsPerMeasureAttribute scaleUnits = attributes.getUnitsPerMeasure();
			xlHandler.requireAttribute(scaleUnit);
			xlHandler.requireAttribute(scaleUnits);
			PclOption unitType = scaleUnit.getEnumValue();
			if (unitType.equals(PclOption.inch) || unitType.equals(PclOption.millimeter)
					|| unitType.equals(PclOption.tenthsOfAMillimeter))
				;
			float scaleX = scaleUnits.getFirstFloat();
			float scaleY = scaleUnits.getSecondFloat();
		}
	}

	public void setPatternTxMode() {
		TxModeAttribute txMode = attributes.getTxMode();
		xlHandler.requireAttribute(txMode);
		current.patternTxMode = txMode.getEnumValue();
	}

	public void loadPenSource() {
		current.penSource.load();
	}

	/**
	 * Stored in device units; getScaledLineWidth converts it.
	 */
	public void setPenWidth() {
		PenWidthAttribute penWidth = attributes.getPenWidth();
		xlHandler.requireAttribute(penWidth);
		current.lineWidthRaw = penWidth.getValue();
	}

	public void setRop3() {
		Rop3Attribute rop3 = attributes.getRop3();
		xlHandler.requireAttribute(rop3);
		current.rop3 = rop3.getValue();
	}

	/**
	 * Reads the same TxMode attribute as setPatternTxMode, but stores it in transparency, which
	 * isOpaque tests.
	 */
	public void setTransparency() {
		TxModeAttribute txMode = attributes.getTxMode();
		xlHandler.requireAttribute(txMode);
		current.transparency = txMode.getEnumValue();
	}

	public void setBoldValue() {
		BoldValueAttribute boldValue = attributes.getBoldValue();
		xlHandler.requireAttribute(boldValue);
		current.boldValue = boldValue.getValue();
	}

	public void setClipMode() {
		ClipModeAttribute clipMode = attributes.getClipMode();
		xlHandler.requireAttribute(clipMode);

	}

	public void setPathToClip() {
	}

	public void setCharSubMode() {
		attributes.getCharSubModeArray();
	}
}
