package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.FontSpecTable;
import com.selverix.d2e.transform.component.pcl.driver.PageSettings;
import com.selverix.d2e.transform.component.pcl.driver.PclGraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverMessages;
import com.selverix.d2e.transform.component.pcl.driver.PclInputStream;
import com.selverix.d2e.transform.component.pcl.driver.font.FontEncoding;
import com.selverix.d2e.transform.component.pcl.driver.font.PclFont;
import com.selverix.d2e.transform.component.pcl.driver.handler.EscapeSequenceHandler;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.compress.CompressionType;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Per-page state for the PCL driver. Tracks positioning, margins, fonts,
 * macros and other values that may differ from page to page.
 */
public class DriverPageState extends PageState {

  /**
   * Indicator that no value has been specified.
   */
  public final int NO_VALUE = -1;
  /**
   * Box that describes the paper size.
   */
  private PaperFormat pageBox = null;
  /**
   * Primary font attributes.
   */
  private PrintState primaryFont = null;
  /**
   * Secondary font attributes.
   */
  private PrintState secondaryFont = null;
  /**
   * Indicates if a form feed is performed automatically when the cursor
   * passes the last line.
   */
  private boolean perforationSkip;
  /**
   * Print direction: rotation from the print head.
   * Values are: 0 = no rotation, 1 = 90 degrees, 2 = 180 degrees, 3 = 270 degrees.
   */
  private int printDirection;
  /**
   * The last applied rotation in degrees.
   */
  private int lastRotation;
  /**
   * Text length: the number of lines on the page.
   */
  private int textLength;
  /**
   * Usable width of the imageable area.
   */
  private int usableWidth;
  /**
   * Usable length of the imageable area.
   */
  private int usableLength;
  /**
   * Vertical distance between lines in dots.
   */
  private float lineSpacing;
  /**
   * The current Line number on the page.
   */
  private float lineNum;
  /**
   * The horizontal pitch.
   * A value of -1 indicates that the font's own pitch is used.
   */
  private float pitch;
  /**
   * Save pending flag.
   */
  private boolean pendingSave;
  /**
   * Restore pending flag.
   */
  private boolean pendingRestore;
  /**
   * Raster resolution: units per inch used for the destination raster sizes.
   */
  private int rasterResolution;
  /**
   * Destination raster width.
   */
  private float destinationWidth;
  /**
   * Alternate right margin.
   */
  private float rightMarginOverride;
  /**
   * Raster orientation.
   */
  private int rasterOrientation;
  /**
   * Raster presentation mode
   * ( 0 = follows the print direction, 3 = follows the page orientation ).
   */
  private int rasterPresentationMode;
  /**
   * Raster start mode.
   */
  private int rasterStartMode;
  /**
   * Picture frame width.
   */
  private float pictureFrameWidth;
  /**
   * Picture frame height.
   */
  private float pictureFrameHeight;
  /**
   * Pattern id: selects the shade, cross-hatch or user pattern returned by getPatternForType.
   */
  private int patternId;
  /**
   * Pattern transparency mode, stored into the returned patterns ( 0 or 1 ).
   */
  private int patternTransparencyMode;
  /**
   * Table of user-defined patterns by id.
   */
  private FontSpecTable patternTable;
  /**
   * Current pattern.
   */
  private FontSpecTable.FontSpec currentPattern;
  /**
   * Rectangle fill type.
   */
  private int fillType;
  /**
   * Picture frame anchor: the page position of the cursor when it was set.
   */
  private Point2D.Float pictureFrameAnchor;
  /**
   * The underline mode: 0 fixed, 3 floating.
   */
  private int underlineMode;
  /**
   * Underlining is on.
   */
  private boolean underlineOn;
  /**
   * Point where the underline starts.
   */
  private Point2D.Float underlineStart;
  /**
   * Offset added to the underline start point.
   */
  private int underlineOffset;
  /**
   * Macro identifiers that are replayed on each form feed.
   */
  private HashMap savedMacroIds;
  /**
   * Indicates we are replaying a macro list.
   */
  private boolean inMacroReplay;
  /**
   * Indicates we are running through a macro.
   */
  private boolean inMacroCall;
  /**
   * Indicates the page orientation changed since the last form feed.
   */
  private boolean orientationChanged;
  /**
   * Blank raster rows still to be emitted.
   */
  private int blankRows;
  /**
   * Id of the soft font being downloaded (*c#D).
   */
  private String softFontId;
  /**
   * Indicates raster graphics are active.
   */
  private boolean rasterActive;
  /**
   * Line termination mode ( 0 = none, 1 = carriage return adds line feed,
   * 2 = line feed and form feed add carriage return, 3 = both ).
   */
  private int lineTermination;
  /**
   * The list of potential page sizes.
   */
  private PaperFormat pageSizes[];
  /**
   * The currently selected page size.
   */
  private PaperFormat currentPageSize;
  /**
   * Bytes of transparent print data still to come.
   */
  private int transparentCount = 0;
  /**
   * Symbol set identifier accepted by loadSymbolSet.
   */
  private int symbolSetId = 0;
  /**
   * If text is parsed as multi-byte or not.
   */
  private boolean multiByteText;
  /**
   * Indicates if macros are allowed or not.
   */
  private boolean macroAllowed;
  /**
   * Collection of macro identifiers that were not replayed.
   */
  private HashMap deferredMacroIds;
  /**
   * When set, line spacing changes also resize the usable length.
   */
  private boolean keepLineCount;
  private int requestedResolution = 0;

  private java.awt.Color defaultColor = null;

  private float redComponent=0;
  private float greenComponent=0;
  private float blueComponent=0;
  private float plotWidth = -1;
  private float plotHeight = -1;
  private float rasterHeight;
  private float rasterWidth;
  /**
   * Class constructor.
   *
   * @param context the driver context we are associated with.
   */
  public DriverPageState(final DriverContext context) {

    super(context);

    pageSizes = null;
    currentPageSize = LETTER;
    try {
      // The page box must exist before the usable area below is computed. With no page size list
      // set yet, applyPageSize builds it from LETTER.
      applyPageSize(-1);
    } catch (final Exception Ex) {
      // ignore exceptions for initialization.
    }
    pageOrientation = 0;
    setPrintDirection(-1);
    primaryFont = new PrintState();
    secondaryFont = new PrintState();
    printState = primaryFont;
    perforationSkip = true;
    try {
      setResolution(300);
    } catch (final Exception Ex) {
      // ignore exceptions from this operation.
    }
    requestedResolution = 300;  // Default to 300 dpi;

    // Find the usable width and hight in this print direction.
    if (printDirection != 0 && printDirection != 2) {

      // pageBox.leftMargin << 1 subtracts the margin on both sides.
      usableWidth = pageBox.width - (pageBox.leftMargin << 1);
      usableLength = pageBox.height;

    } else {

      usableWidth = pageBox.height;
      usableLength = pageBox.width - (pageBox.leftMargin << 1);
    }
        // Half an inch, which is 150 dots at 300 dpi, but never more than the usable width.
        topMargin = Math.min(resolution / 2.0f, usableWidth);
        leftMargin = 0.0f;
    rightMargin = usableLength;
    // Eight 1/48-inch units make 1/6 inch: 50 dots at 300 dpi, or six lines per inch.
    lineSpacing = (resolution / 48.0f) * 8.0f;
    cursor = new Point2D.Float(0,0);

    pageOffset = new Point2D.Float(0,0);
    lineNum = 1;
    pitch = -1;
    pendingSave = false;
    pendingRestore = false;
    rasterResolution = 300;
    destinationWidth = 0;
    rightMarginOverride = 0;
        rasterOrientation = 0;
    rasterPresentationMode = 3;
    rasterStartMode = 0;
        pictureFrameWidth = 0;
    pictureFrameHeight = 0;
    patternId = 0;
    fillType = 0;
    patternTable = new FontSpecTable();
    currentPattern = FontSpecTable.SOLID;
    patternTransparencyMode = 0;

    // This must follow the settings of cursor, pageOffset, pageBox and topMargin, which
    // getPagePosition reads.
    pictureFrameAnchor = getPagePosition();
    currentPage = 0;

    underlineMode  = 0;
    underlineOn        = false;
    underlineStart   = null;
    underlineOffset  = 0;
    orientationChanged       = false;
    // Lines that fit between the top margin and half an inch before the end of the usable width.
    // With 3300 dots, a 150-dot margin and 50-dot spacing, (3300 - 150 - 150) / 50 = 60.
    textLength       = Math.round((usableWidth - topMargin - 0.5f * resolution) /
        lineSpacing);
    blankRows = 0;
      softFontId = null;
      savedMacroIds = new HashMap();
      rasterActive = false;
      lineTermination = 0;
      transparentCount = 0;
          symbolSetId = 0;
      multiByteText = false;
      macroAllowed = true;
      deferredMacroIds = new HashMap();
      keepLineCount = false;

      // The colour at construction becomes the default restored by setCurrentPattern.
      defaultColor = getColor();
          redComponent=0;
          greenComponent=0;
          blueComponent=0;

  }

  @Override
  public void init() {

      super.init();

  }
  /**
   * <p>Sets or resets the compression associated with the particular
   * instance.</p>
   * @param compression the compression to use, cleared if null is
   * specified.
   */
  public void setCompression(CompressionType compression) {
     super.compression= compression;
  }
  /**
   * Sets the raster height in rows (primary) or width in pixels (secondary).
   */
  public void setRasterHeight(final float length) {
    rasterHeight = length;
  }
  public void setRasterWidth(final float length) {
    rasterWidth = length;
  }
  /**
   * <p>Sets a new resolution for the page and scales any
   * elements of the page geometry that are based on the
   * current resolution.</p>
   * Resolutions outside 96 to 7200 are ignored.
   * @param resolution the new resolution for the imageable
   * area on the page in dots per inch.
   */
  public final void setResolution(final int resolution)
          throws Exception {

    if (resolution < 96 || resolution > 7200) {

      // Ignore the resolution request since it is illegal.

    } else {

      int newresolution = resolution;

      final PageSettings pagesettings = driver.getSettings();
      if (pagesettings.getEnabled() == true) {
        if (pagesettings.getUnitsPerInch() != 0) {
            // requestedResolution keeps the requested value only when the settings replace it.
            this.requestedResolution = resolution;
            newresolution = pagesettings.getUnitsPerInch();
        }

        if ( pagesettings.getPageScale() != 1.0 ) {
            // Example: 600 units per inch with a page scale of 2.0 gives 300.
            newresolution = (int)(newresolution  /  pagesettings.getPageScale());
        }
      }

      this.resolution = newresolution;

      // The scale is taken against the page box's own dpi. For example, 300 to 600 gives 2.0 and
      // doubles every box dimension. dpi is updated so the next change scales from the new base.
      final float scale = (float) this.resolution / pageBox.dpi;

      if (scale != 1.0f) {

        pageBox.width =
                Math.round(pageBox.width * scale);
        pageBox.height =
                Math.round(pageBox.height * scale);
        pageBox.leftMargin =
                Math.round(pageBox.leftMargin * scale);
        pageBox.topMargin =
                Math.round(pageBox.topMargin * scale);
        pageBox.dpi = this.resolution;

        // Find the usable width and hight in this print direction.
        if (printDirection != 0 && printDirection != 2) {

          usableWidth =
                  pageBox.width - (pageBox.leftMargin << 1);
          usableLength = pageBox.height;

        } else {

          usableWidth = pageBox.height;
          usableLength =
                  pageBox.width - (pageBox.leftMargin << 1);
        }
        pictureFrameHeight = 0;
        pictureFrameWidth = 0;

        // Remember the active settings.
        // The old line spacing is captured before it is rescaled, since the top margin below is
        // rebuilt from it.
        final float oldLineSpacing = lineSpacing;

        // Reset the pitch so we don't take
        // the scale twice.
        setPitch(-1);

        // Rebuild all the stuff so it
        // reflects the new resolution.
        lineSpacing = lineSpacing * scale;
        // setTopMargin takes lines, so the margin is converted to lines at the old spacing and
        // back at the new one. For example, 150 dots at 50-dot spacing is 3 lines, which becomes
        // 300 dots at 100-dot spacing.
        setTopMargin(topMargin / oldLineSpacing);
        // The left and right margins are held in dots, so they scale like
        // the cursor.
        leftMargin = leftMargin * scale;
        rightMargin = rightMargin * scale;
        cursor.x = cursor.x * scale;
        cursor.y = cursor.y * scale;
      }
    }
  }
  /**
   * Returns a new Point representing the current media size
   * in 1/72000 inch units.
   */
  @Override
  public Point getMediaSizeMillipoints() {
    return scaledPoint(72000);
  }
  /**
   * Returns a new Point representing the current media size
   * in dots of resolution for the current page.
   */
  @Override
  public Point getMediaSizeDots() {
    return scaledPoint(resolution);
  }
  /**
   * Returns a new Object with the scaled point value.
   *
   * @param unitsPerInch the desired resolution in dots per inch.
   */
  public Point scaledPoint(final int unitsPerInch) {
    // Get a copy of the current media to avoid mess ups.
    final PaperFormat box = (PaperFormat) pageBox.clone();
    // Example: 2550 dots at 300 dpi, asked for in 72000 units, gives 612000.
    return new Point(Math.round((float) ((long) box.width * unitsPerInch) / resolution),
            Math.round((float) ((long) box.height * unitsPerInch) / resolution));
  }
  /**
   * Applies a list of page sizes to the current page.
   *
   * @param sizes the new page sizes to use for the page.
   */
  public void setPageSizes(PaperFormat[] sizes)
          throws Exception {
    pageSizes = sizes;
    // Slot -1 takes pageSizes[1], and slots 1 to 6 index the array directly. The array therefore
    // needs at least seven entries, and entry 0 is never selected.
    setPaperSource(-1);
    applyPageSize(-1);
  }
  /**
   * Sets the new page size for the page geometry as well as related values
   * such as margins, usable length, top margins and so forth.  A page size
   * of -1 is treated as letter paper.  When a list of page sizes has been
   * set, the currently selected page size is used instead.<br><br>
   *
   * Page sizes that are not one of the valid PCL page size numbers will be
   * ignored.
   *
   * @param pageSize the new PCL page size for which sizes are to be
   * setup.
   */
  public void applyPageSize(final int pageSize)
          throws Exception {

    PaperFormat box;

    // Once a page size list is set, the argument is ignored and the slot chosen by setPaperSource is
    // used, even for numbers the switch would reject.
    if(pageSizes != null){

      box = currentPageSize;

    } else {

      switch (pageSize) {

        case -1:
        case 2:
          box = LETTER;
          break;

        case 3:
          box = LEGAL;
          break;

        case 6:
          box = LEDGER;
          break;

        case 26:
          box = A4;
          break;

        case 27:
          box = A3;
          break;

        case 80:
          box = MONARCH;
          break;

        case 81:
          box = COM10;
          break;

        case 90:
          box = DL;
          break;

        case 91:
          box = C5;
          break;

        case 100:
          box = B5;
          break;

        case 1:
          box = EXECUTIVE;
          break;

        // An unknown page size number leaves all geometry untouched.
        default:
          return;
      }
    }

    final float scale = (float) resolution /
            box.dpi;

    if (scale != 1.0f) {

      this.pageBox =
              new PaperFormat(
                      Math.round(
                              box.width * scale),
                      Math.round(
                              box.height * scale),
                      Math.round(
                              box.leftMargin * scale),
                      Math.round(
                              box.topMargin * scale),
                      resolution);

    } else {

      // The page box gets its own copy because its fields are changed in place later (flips, media
      // scale, setResolution), and those changes must not reach the shared paper constants.
      pageBox = (PaperFormat) box.clone();
    }

    final PageSettings pagesettings = driver.getSettings();

    if (pagesettings.getEnabled() == true) {

      if (pagesettings.getFlipPageSize() == true) {

        final int tmp = pageBox.height;
        pageBox.height = pageBox.width;
        pageBox.width = tmp;
      }

      // The media scale applies to all four values; for example, 0.5 halves each.
      final float mediaScale = pagesettings.getMediaScale();
      pageBox.height = Math.round(pageBox.height * mediaScale);
      pageBox.width = Math.round(pageBox.width * mediaScale);
      pageBox.leftMargin = Math.round(pageBox.leftMargin * mediaScale);
      pageBox.topMargin = Math.round(pageBox.topMargin * mediaScale);
    }

    // pageOrientation holds the orientation stored by setOrientationAndReflow. Orientations 1 and
    // 3 swap the box.
    if (pageOrientation == 1 || pageOrientation == 3) {
      final int tmp = pageBox.height;
      pageBox.height = pageBox.width;
      pageBox.width = tmp;
    }

    // Find the usable width and hight in this print direction.
    if (printDirection != 0 && printDirection != 2) {

      usableWidth = pageBox.width - (pageBox.leftMargin << 1);
      usableLength = pageBox.height;

    } else {

      usableWidth = pageBox.height;
      usableLength = pageBox.width - (pageBox.leftMargin << 1);
    }

    setTopMargin(-1.0f);
    setLeftMargin(-1.0f);
    setRightMargin(-1.0f);

    formFeed();

    keepLineCount = false;
    pictureFrameHeight = 0;
        pictureFrameWidth = 0;
    driver.getPositionBuilder().invalidate();

    // Saved macro ids are cleared only after the form feed, so that form feed still replays them
    // for the page being closed.
    clearSavedMacroIds();
  }
  /**
   * Sets the style for the primary font.
   */
  public final void setPrimaryStyle(final int style) {
    primaryFont.setStyle(style);
  }
  /**
   * Sets the style for the secondary font.
   */
  public final void setSecondaryStyle(final int style) {
    secondaryFont.setStyle(style);
  }
  /**
   * Returns the current position in the page.
   */
  public Point2D.Float getCursorPosition() {
    return cursor;
  }
  /**
   * Returns the current page offset.
   */
  public Point2D.Float getPageOffset() {
    return pageOffset;
  }
  /**
   * Sets the horizontal page offset in 1/720 inch units.  A
   * value of -1 resets the offset to 0.
   * If rel is not zero, the value is multiplied by it.
   * @param pos the new offset.
   * @param rel the multiplier, or 0 for none.
   */
  public final void setLeftOffset(float pos,
                            final int rel) {
    // -1 is tested before the multiplier, so it always resets the offset whatever rel is.
    if (pos == -1) {

      pageOffset.x = 0;

    } else {

      if (rel != 0)
        pos = pos * rel;
      // The range is checked after multiplying, and an out-of-range result leaves the offset
      // unchanged. 720 units is one inch, or 300 dots at 300 dpi.
      if (pos >= -32767 && pos <= 32767)
        pageOffset.x = (pos / 720) * resolution;
    }
  }
  /**
   * Sets the vertical page offset in 1/720 inch units.  A
   * value of -1 resets the offset to 0.
   * If rel is not zero, the value is multiplied by it.
   * @param pos  the new offset.
   * @param rel the multiplier, or 0 for none.
   */
  public final void setTopOffset(float pos,
                          final int rel) {
    if (pos == -1) {
      pageOffset.y = 0;
    } else {
      if (rel != 0)
        pos = pos * rel;
      if (pos >= -32767 && pos <= 32767)
        pageOffset.y = (pos / 720) * resolution;
    }
  }
  /**
   * Sets the cursor X position to the new value or moves it
   * relative to the current position based on the rel value.
   * If rel is zero (0), the X position is absolute.
   * Negative positions are clamped to 0.
   */
  @Override
  public final void setCursorX(final float pos, final int rel) {
    // rel acts as a multiplier, so -1 moves left by pos. Only the left edge is clamped.
    if (rel != 0) {
      cursor.x = cursor.x + rel * pos;
    } else {
      cursor.x = pos;
    }

    if (cursor.x < 0) {
      cursor.x = 0;
    }
  }
  /**
   * Sets the cursor Y position to the new value down the Y axis
   * or moves it relative to the current position based on the rel value.<br><br>
   *
   * If rel is zero (0), the Y position is absolute.
   *
   * @param pos the new Y position on the page.
   * @param rel the relative or absolute flag value.
   */
  @Override
  public final void setCursorY(float pos, final int rel)
          throws Exception {

    final float oldpos = cursor.y;

    if (rel != 0) {

      cursor.y = cursor.y + rel * pos;

    } else {

      cursor.y = pos;
    }

    // lineNum is y / spacing + 0.25, so the first baseline at three quarters of a line space is
    // line 1 and each full line feed adds one. With 50-dot spacing, y = 37.5 gives 1 and y = 87.5
    // gives 2.
    lineNum = (cursor.y / lineSpacing) -  0.75f + 1;

    // When the vertical position changes, the rule so far ends at the old line and a new
    // underline starts at the new position.
    if (underlineOn == true)
      if (oldpos != cursor.y) {

        // Flush and
        // restart the underline.
        flushUnderline();
        startUnderline(underlineMode);
      }
  }
  /**
   * Sets the point size for the primary font.
   */
  public void setPrimaryPointSize(final float pointSize) {
    primaryFont.setFontSize(pointSize);
  }
  /**
   * Sets the point size for the secondary font.
   */
  public void setSecondaryPointSize(final float pointSize) {
    secondaryFont.setFontSize(pointSize);
  }
  /**
   * Sets the pitch for the primary font. If
   * this was the font in use at the time, we also
   * reset the explicit pitch.
   */
  public void setPrimaryPitch(final float pitch) {
    primaryFont.setPitch(pitch);
    // An explicit pitch is dropped so the advance follows the active font's new pitch.
    if (printState == primaryFont) {
      setPitch(-1);
    }
  }
  /**
   * Sets the pitch for the secondary font.
   *
   * @param pitch the new pitch in characters per inch.
   */
  public void setSecondaryPitch(final float pitch) {
    secondaryFont.setPitch(pitch);
    if (printState == secondaryFont) {
      setPitch(-1);
    }
  }
  /**
   * Sets the spacing for the primary font.
   *
   * @param spacing the new spacing for the primary font.
   */
  public void setPrimarySpacing(final int spacing) {
    primaryFont.setSpacing(spacing);
  }
  /**
   * Sets the spacing for the secondary font.
   */
  public void setSecondarySpacing(final int spacing) {
    secondaryFont.setSpacing(spacing);
  }
  /**
   * Sets the weight for the primary font.
   *
   * @param weight the weight of the primary font.
   */
  public void setPrimaryWeight(final int weight) {
    primaryFont.setWeight(weight);
  }
  /**
   * Sets the weight for the secondary font.
   */
  public void setSecondaryWeight(final int weight) {
    secondaryFont.setWeight(weight);
  }
  /**
   * Sets the symbol set for the primary font.
   *
   * @param symbolSet the name of the new symbol set for the primary font.
   */
  public void setPrimarySymbolSet(final String symbolSet) {
    primaryFont.setSymbolSet(FontEncoding.forName(symbolSet));
  }
  /**
   * Sets the symbol set for the secondary font.
   */
  public void setSecondarySymbolSet(final String symbolSet) {

    secondaryFont.setSymbolSet(FontEncoding.forName(symbolSet));
  }
  /**
   * Sets the symbol set identifier accepted by loadSymbolSet.
   */
  public void setSymbolSetId(final int al) {
    symbolSetId = al;
  }
  /**
   * Loads a user-defined symbol set record, registers it and selects it
   * as the primary symbol set.  Records that are too short, carry another
   * identifier or an unsupported format are ignored.
   */
  public void loadSymbolSet(final byte[] data) {

    if (data == null || data.length < 18)
      return;

    final DataRecord r = new DataRecord(data, 0, data.length);
    // Header layout used here: total size at 0, id at 2, format at 4, technology at 5, first and
    // last code at 6 and 8, and the code map from 18.
    final int total_size = r.getMvsUInt2(0);

    if (total_size < 18)
      return;

    final int symbol = r.getMvsUInt2(2);

    // Only a record whose id matches the one given through setSymbolSetId is accepted.
    if (symbol != this.symbolSetId)
      return;

    // Example: an id of 277 gives 277 >> 5 = 8 and 277 & 0x1F = 21, and 21 + 64 is 'U', so the set
    // is named "8U".
    final String set_name = PclFont.symbolSetName(symbol);
    final int symbol_set_format = r.getUByte(4);

    if (symbol_set_format != 1 && symbol_set_format != 3)
      return;

    final int set_technology = r.getUByte(5);

    if (set_technology != 0 && set_technology != 1 && set_technology != 2)
      return;

    final int first_code = r.getMvsUInt2(6);
    final int last_code = r.getMvsUInt2(8);
    r.getByteArray(10, 8);
    // The character code mapping starts at offset 18.
    final int symbol_length = (last_code - first_code) + 1;

    // A count is rejected when last_code is more than one below first_code, or when the table
    // would run past the data. The size is computed in long.
    if (symbol_length < 0 || 18 + ((long) symbol_length << 1) > data.length)
      return;

    final byte[] byarray = r.getByteArray(18, symbol_length << 1);
    final char[] symbol_map = new char[symbol_length];

    for (int i = 0; i < symbol_length; i++) {
      // Each entry is two bytes, high byte first. The high byte is sign-extended, but the cast to
      // char keeps only the low 16 bits, so 0x80 0x41 still gives 0x8041.
      symbol_map[i] =
              (char) ((byarray[i << 1] << 8) + 
            (byarray[(i << 1) + 1] & 0xff));
    }

    final FontEncoding fontEncoding =
            new FontEncoding(set_name, symbol_map, first_code,
            "User-Defined Symbol Set");

    FontEncoding.register(fontEncoding);

    setPrimarySymbolSet(set_name);
  }
  /**
   * Sets the perforation skip flag from 0 (off) or 1 (on); other values are ignored.
   */
  public final void setPerforationSkip(final int flag) {
    if (flag == 0 || flag == 1) {

      final boolean skip = flag == 1;
      if (skip != perforationSkip)
        perforationSkip = skip;
    }
  }
  /**
   * Sets the print direction for the page.
   *
   * @param degrees rotation of 0, 90, 180 or 270 degrees; -1 means 0.
   */
  public void setPrintDirection(int degrees) {
    if (degrees == -1)
      degrees = 0;

    // Ignore bad rotation values.
    if (degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270) {

      final PageSettings pagesettings = driver.getSettings();
      if (pagesettings.getEnabled() == true)
        degrees = degrees + pagesettings.getPageRotation();

      // Add another half turn when the page orientation is 2.
      if (degrees != 0)
        if (pageOrientation == 2) {
          degrees += 180;
          if (degrees >= 360)
            degrees -= 360;
        }
      // Example: 270 degrees with a page orientation of 2 becomes 450 and then 90, giving a print
      // direction of 1.
      printDirection = Math.round(degrees / 90.0f);

      // Pull out the needed initial values and flip the imageable area.
      final float tempWidth = usableWidth;
      final float tempLength = usableLength;
      if (rasterPresentationMode == 0) {
        rasterOrientation = printDirection;
      } else {
        rasterOrientation = -pageOrientation;
      }
      // Add the page rotation of the settings, in quarter turns.
      if (pagesettings.getEnabled() == true) {
        // Java's remainder keeps the sign, so a negative raster orientation stays negative; for
        // example, -3 plus one quarter turn gives -2.
        rasterOrientation = (rasterOrientation
            + Math.round(pagesettings.getPageRotation() / 90.0f)) % 4;
      }
      // Remember the old detailed settings so we can rotate them.
      final float oldTopMargin = this.topMargin;
      final float oldLeftMargin = this.leftMargin;
      final float oldRightMargin = this.rightMargin;

      // Figure out where the bottom of the page is, as well
      // as the cursor position down the line.
      float lineYMarginValue = topMargin + textLength * lineSpacing;
     
      if (lineYMarginValue > tempWidth)
        lineYMarginValue = tempWidth;

      float newCursorX = cursor.x;
      float newCursorY = oldTopMargin + cursor.y;

      // The transform depends on the change from the last applied rotation, not on the absolute
      // angle. Repeating the same rotation falls to the default case, where topMargin still
      // equals oldTopMargin, so cursor is unchanged.
      switch (degrees - lastRotation) {

        // Rotated 90 degrees.
        case 90:
        case -270:

          usableWidth = Math.round(tempLength);
          usableLength = Math.round(tempWidth);
          topMargin = oldLeftMargin;
          leftMargin = tempWidth - lineYMarginValue;
          rightMargin = tempWidth - oldTopMargin;
          newCursorX = tempWidth - newCursorY;
          newCursorY = cursor.x;
          break;

        // Rotated 180 degrees.
        case 180:
        case -180:
          topMargin = tempWidth - lineYMarginValue;
          leftMargin = tempLength - oldRightMargin;
          rightMargin = tempLength - oldLeftMargin;
          newCursorX = tempLength - cursor.x;
          newCursorY = tempWidth - newCursorY;
          break;

        // Rotated 270 degrees.
        case 270:
        case -90:

          usableWidth = Math.round(tempLength);
          usableLength = Math.round(tempWidth);
          topMargin = tempLength - oldRightMargin;
          leftMargin = oldTopMargin;
          rightMargin = lineYMarginValue;
          newCursorX = newCursorY;
          newCursorY = tempLength - cursor.x;
          break;

        default:
          break;
      }
      cursor.x = newCursorX;
      // cursor.y is kept relative to topMargin (see getPagePosition), so the rotated position is
      // converted back using the new margin.
      cursor.y = newCursorY - topMargin;
      lastRotation = degrees;
    }
  }
  /**
   * Returns the current print direction.
   * The value 0 indicates no rotation is set; 1 = 90 degrees,
   * 2 = 180 degrees, 3 = 270 degrees.
   */
  public int getPrintDirection() {
    return printDirection;
  }
  /**
   * The left margin value represented in dots.
   *
   * @param pos the position on the page.
   */
  public void setLeftMargin(final float pos) {
    // Only values from 0 to the right margin are taken, so -1 leaves the margin unchanged.
    if (pos >= 0 && pos <= rightMargin)
            leftMargin = pos;
  }
  /**
   * Gets the left margin.
   */
  public float getLeftMargin() {
    return leftMargin;
  }
  /**
   * Returns the left margin value on the page in dots of the current resolution.
   */
  @Override
  public float getPageLeftMargin() {
    return getPageLeftMargin(resolution);
  }
  /**
   * Returns the left margin value on the page in 1/resolution of an inch.
   */
  @Override
  public float getPageLeftMargin(final int resolution) {
    return (pageBox.leftMargin + leftMargin) * resolution / this.resolution;
  }
  /**
   * Sets the right margin, limited to the current left margin,
   * right margin and usable length.
   *
   * @param pos the new right margin value.
   */
  public void setRightMargin(final float pos) {
    // A new value must lie between the left margin and the current right margin, so this call can
    // only shrink it. The usable length caps it in any case.
    if (pos >= leftMargin && pos <= rightMargin)
            rightMargin = pos;
    if (rightMargin  > usableLength)
            rightMargin = usableLength;
  }
  /**
   * Returns the top margin value in dots.
   */
  @Override
  public float getTopMargin() {
    return topMargin;
  }
  /**
   * Returns the top margin value represented in 1/resolution of an inch.
   */
  @Override
  public float getTopMargin(final int resolution) {
    return (topMargin * resolution) / this.resolution;
  }
  /**
   * Sets the top margin value and resets the text length.
   *
   * @param pos the new top margin value in lines.
   */
  public void setTopMargin(final float pos) {

    // Reset to a default half inch (or the usable width) if we are given a -1 value.
    if (pos == -1) {
      topMargin = Math.min(resolution / 2.0f, usableWidth);
      setTextLength(-1);
    } else {

      // pos counts lines: 3 lines at 50-dot spacing is 150 dots. A negative result, a result
      // beyond the usable width, or an unchanged value does not reset the text length.
      final float margin = pos * lineSpacing;
      if (lineSpacing != 0) {
          if (topMargin != margin) {
              if (margin >= 0 && margin <= usableWidth) {
              topMargin = margin;
              setTextLength(-1);
          }
        }
        }
    }
  }
  /**
   * Sets the number of lines on the page. If -1 is given,
   * it is derived from the usable width, the top margin and the line spacing.
   *
   * @param length the new number of lines.
   */
  public void setTextLength(final int length) {
    if (lineSpacing != 0) {
            // 0 is ignored and -1 derives the count as in the constructor. Any other value must
            // not exceed usableWidth - topMargin, and with a zero top margin it also resizes the
            // usable area.
            if (length !=  0) {
                if (length ==  -1) {
                    textLength =  Math.round((usableWidth - topMargin - 0.5f * resolution) /
                        lineSpacing);
                }
                else {
                    if (length <= usableWidth - topMargin)
                        if (lineSpacing != 0) { 
                            textLength =  length;
                            if (topMargin ==  0)        
                                setPageLength(length);
                }
            }
        }
    }
  }
  /**
   * Sets a new usable size, in length, based on the line spacing and media scale.
   *
   * @param length the new number of lines to use if the incoming value is not -1
   */
  public void setPageLength(final int length) {
    if (length ==  -1) {
            // -1 restores the full box dimension, with no margins subtracted.
            if (printDirection != 0 && printDirection != 2)
                usableWidth =  pageBox.width;
            else 
                usableWidth =  pageBox.height;
    } else {
        float scale = 1.0f;
        final PageSettings pagesettings = driver.getSettings();        
        if (pagesettings.getEnabled() == true) {
            scale  = pagesettings.getMediaScale();    
        }
        // Example: 66 lines at 50-dot spacing and media scale 1 gives 3300 dots. A locked page
        // length keeps the box height, but the usable size still changes.
        final int pageLength = Math.round(length * lineSpacing * scale);    
        if (!driver.getDefaultHandler().isPageSizeSelected())
            pageBox.height =  pageLength;    
        if (printDirection != 0 && printDirection != 2)
          usableLength =  pageLength;
        else 
          usableWidth =  pageLength;    
    }
  }
  /**
   * Sets the vertical spacing for lines.
   *
   * @param spacing the vertical spacing in 1/48 inch units, or -1 for
   * the default of 8.
   */
  public void setLineSpacing(final float spacing)
          throws Exception {

    if (spacing == -1) {
      lineSpacing = (resolution / 48.0f) * 8.0f;
      setTextLength(-1);
    } else {
      if (spacing >= 0 && spacing <= 32767) {
        // The spacing is rounded to four decimals, then scaled: 6 units at 300 dpi is 37.5 dots,
        // or eight lines per inch. A spacing of 0 is accepted and turns off line feeds and
        // top-margin changes, which both test for it.
        final float newSpacing =
                (resolution / 48.0f) *
                Math.round(spacing * 10000.0f) / 10000.0f;
        if (newSpacing <= usableWidth) {
          final float oldSpacing = lineSpacing;
          lineSpacing = newSpacing;
          // Reset the line length to the default length for this page size.
          setTextLength(-1);
          if (keepLineCount == true) {
                // The line count is taken at the old spacing, so the page keeps the same number of
                // lines: 3300 / 50 = 66 lines become 66 × 37.5 = 2475 dots.
                setPageLength(Math.round(usableWidth / oldSpacing));
              }
          }
        }
    }
  }
  /**
   * Returns the line spacing for the service requestor.
   */
  public float getLineSpacing() {
    return lineSpacing;
  }
  /**
   * Advances the cursor back by the width of a character.
   *
   * @param ch the last character printed, whose width is taken.
   */
  public void backspace(final char ch) {
    float offset = getPitchDots();
    // The (byte) cast keeps only the low 8 bits of ch.
    final char toPrint =
            printState.getSymbolSet().mapChar((byte) ch);
    if (!printState.isFixedSpacing()) {

      // With proportional spacing, the measured width in 1/72000 inch is converted to dots; 7200
      // units at 300 dpi is 30 dots.
      offset = (driver.getFontManager().measureChar(printState, toPrint) *
              resolution) / 72000.0f;
    }
    setCursorX(offset, -1);
  }
  /**
   * Moves the cursor right by eight times the pitch, without passing
   * the right margin.
   */
  public void horizontalTab() {
    if (getPitchDots() != 0) {
      setCursorX(getPitchDots() * 8, 1);
      if (cursor.x > rightMargin) {
        setCursorX(rightMargin, 0);
      }
    }
  }
  /**
   * Prepares the primary font for the next printing attempt.
   */
  public void usePrimaryFont() {
    printState = primaryFont;
  }
  /**
   * Prepares the secondary font for the next printing attempt.
   */
  public void useSecondaryFont() {
    printState = secondaryFont;

  }
  /**
   * Returns the attributes of the font in use, primary or secondary.
   */
  public PrintState getPrintState() {
    return printState;
  }
  /**
   * Returns the cursor to the left margin, flushing and restarting an underline.
   */
  public void carriageReturn()
          throws Exception {
    final boolean wasUnderlineOn = underlineOn;

    // The rule is drawn up to the old position before the move, and a new underline then starts
    // from the new position.
    if (underlineOn == true)
      flushUnderline();
    // Return to the left margin, whatever it is.
    setCursorX(leftMargin, 0);
    if (wasUnderlineOn == true)
      startUnderline(underlineMode);
  }
  /**
   * Performs a form feed.  During this operation we also reset the line counters,
   * etc.
   */
  public void formFeed()
          throws Exception {

    compression = null;

    // A copy made by clone() runs this from its constructor; only the driver's own page state
    // ends a page.
    if (driver.getPageWriter() != null && driver.getPageState() == this) {
      if (driver.getPageWriter().hasContent()) {

        // A form feed reached while saved macros are being replayed does not replay again. It
        // clears macroAllowed instead, so replaySavedMacros keeps the remaining ids in
        // deferredMacroIds for a later page.
        if (isInMacroReplay() == false) {
          replaySavedMacros();
        } else {
          macroAllowed = false;
        }
        driver.setPageFlag(true);
        keepLineCount = false;
      }
    }

    orientationChanged = false;

    // The underline is cleared before the cursor is reset, because setCursorY flushes an underline
    // whenever y changes and would draw a rule onto the new page.
    underlineOffset  = 0;
    underlineOn        = false;
    underlineStart   = null;

    lineNum = 1;

    // Reset vertical position.
    setCursorX(leftMargin, 0);
    setCursorY(lineSpacing * 0.75f, 0);
  }
  /**
   * Advances the vertical position by one line space and performs
   * a form feed when the last line is passed.
   */
  public void lineFeed()
          throws Exception {

    if (lineSpacing != 0) {
      setCursorY(lineSpacing, 1);
      autoFormFeed();
      underlineOffset = 0;
    }
  }
  /**
   * Advances the vertical position by half a line space and performs
   * a form feed when the last line is passed.
   */
  public void halfLineFeed()
          throws Exception {

    if (lineSpacing != 0) {
      setCursorY(lineSpacing / 2, 1);
      autoFormFeed();
    }
  }
  /**
   * Performs a form feed if perforation skip is on and the current line is past
   * the last line of the page.
   */
  private final void autoFormFeed()
          throws Exception {

    if (perforationSkip) {
      // With 60 lines, the line feed that reaches line 61 triggers the form feed. A half-line feed
      // to 60.5 does not.
      if (lineNum > (textLength + 0.5f)) {
        formFeed();
      }
    }
  }
  /**
   * Sets the orientation and adjusts the page box, page offset and
   * margins to it.
   *
   * @param orientation index indicating the new orientation of the page.
   * Valid orientation values are -1 (meaning 0) through 3.
   */
  public void setOrientationAndReflow(int orientation)
          throws Exception {

    if (orientation == -1 || orientation == 0 || orientation == 1 ||
            orientation == 2 || orientation == 3) {

      if (orientation == -1)
        orientation = 0;
      float temp;
      // The swap depends on the quarter turns, counted forward, from the orientation stored in
      // pageOrientation; equal values fall to the default.
      switch ((orientation - pageOrientation + 4) % 4) {

        // A quarter turn swaps the page box dimensions and rotates the page offset.
        case 1:
          // Swap the width and height.
          temp = pageBox.height;
          pageBox.height = pageBox.width;
          pageBox.width = (int) temp;
          // Rotate the page offset.
          temp = pageOffset.x;
          pageOffset.x = -pageOffset.y;
          pageOffset.y = temp;
          break;

        // If the new orientation is 180 degrees from the current orientation, we simply reverse the page offset.
        case 2:
          pageOffset.x = -pageOffset.x;
          pageOffset.y = -pageOffset.y;
          break;

        // A quarter turn the other way swaps the page box dimensions and rotates the page offset.
        case 3:
          // Swap the width and height.
          temp = pageBox.height;
          pageBox.height = pageBox.width;
          pageBox.width = (int) temp;
          // Rotate the page offset.
          temp = pageOffset.x;
          pageOffset.x = pageOffset.y;
          pageOffset.y = -temp;
          break;

        default:
          break;
      }

      // Recalculate the usable imageable area.
      if (this.printDirection != 0 && this.printDirection != 2) {
        usableWidth = pageBox.width - (pageBox.leftMargin << 1);
        usableLength = pageBox.height;
      } else {

        usableWidth = pageBox.height;
        usableLength = pageBox.width - (pageBox.leftMargin << 1);
      }

      if (rasterPresentationMode == 0) {
        rasterOrientation = this.printDirection;
      } else {
        rasterOrientation = -orientation;
      }
      final int oldOrientation = pageOrientation;

      // The resets below run only when the orientation really changes.
      if (orientation != oldOrientation) {

        markOrientationChanged();

        // Maintain the new, current orientation for later use.
        pageOrientation = orientation;
        setPitch(-1);
        setTextLength(-1);

        setTopMargin(-1.0f);
        setLeftMargin(-1.0f);
        setRightMargin(-1.0f);
        formFeed();

        pictureFrameHeight = 0;
        pictureFrameWidth = 0;
        driver.getPositionBuilder().invalidate();

        clearSavedMacroIds();
      }
    }
  }
  /**
   * Sets the pitch, rounded to four decimals.  A value of -1 selects the
   * font's own pitch; values outside 0 to 32767 are ignored.
   */
  public void setPitch(final float pitch) {
    if (pitch == -1) {
      this.pitch = pitch;
    } else if (pitch >= 0 && pitch <= 32767) {
      // Example: 12.345678 is stored as 12.3457.
      this.pitch =
              Math.round(pitch * 10000.0f) / 10000.0f;
    }
  }
  /**
   * Returns the current pitch setting.
   */
  public float getPitch() {
    return pitch;
  }
  /**
   * Returns the current character advance in dots of the current resolution.
   */
  public float getPitchDots() {
    float scaledPitch = 0;

    if (pitch == -1) {

      if (printState.isFixedSpacing() == true) {

        // The font pitch counts characters per inch, so 300 / 10 gives 30 dots. A proportional
        // font with pitch -1 gives 0.
        scaledPitch = (int) ((resolution / printState.getPitch()) + 0.5);
      }
    } else {

      // An explicit pitch is in 1/120 inch: 12 at 300 dpi is 30 dots.
      scaledPitch = resolution * pitch / 120.0f;
    }

    return scaledPitch;
  }
  /**
   * Returns the current character advance in 1/72000 inch units.
   */
  public int getPitchUnits() {
    int scaledPitch = 0;

    if (pitch == -1) {

      if (printState.isFixedSpacing() == true) {
        scaledPitch = (int) ((72000.0f / printState.getPitch()) + 0.5);
      }
    } else {
      scaledPitch = (int) (72000.0f * pitch / 120.0f);
    }

    return scaledPitch;
  }
  /**
   * Resets all values and states so the next page has an initial starting point.
   */
  public void resetAll()
          throws Exception {
    // The form feed runs first, so the current page's saved macros are replayed under its existing
    // geometry.
    formFeed();
    // The resolution is set before the page size so the box is built at 300 dpi.
    setResolution(300);
    setPitch(-1);
    setLineSpacing(-1);
    applyPageSize(-1);
    setOrientationAndReflow(-1);
    setPrintDirection(-1);

    setLeftOffset(-1,0);
    setTopOffset(-1,0);
    positionStack.clear();
    clearSavedMacroIds();
    // The picture frame anchor is set at y = 0, then the cursor moves to the first baseline.
    setCursorY(0,0);
    setPictureFrameAnchor();
    setCursorY(lineSpacing * 0.75f, 0);

    driver.getPositionBuilder().reset();
  }
  public final void markPendingSave() {
    pendingSave = true;
  }
  /**
   * This is read-and-clear, so a mark is reported once.
   */
  public final boolean takePendingSave() {
    final boolean isSave = pendingSave;
    pendingSave = false;
    return isSave;
  }
  public final void markPendingRestore() {
    pendingRestore = true;
  }
  public final boolean takePendingRestore() {
    final boolean isRestore = pendingRestore;
    pendingRestore = false;
    return isRestore;
  }
  public final void setRasterResolution(int rasterResolution) {

    final PageSettings pagesettings = driver.getSettings();
    // This is the same override as in setResolution: units per inch from the settings replace the
    // argument, then the page scale divides it.
    if (pagesettings.getEnabled() == true) {
      if (pagesettings.getUnitsPerInch() != 0) {
            rasterResolution = pagesettings.getUnitsPerInch();
      }

      if ( pagesettings.getPageScale() != 1.0 )
            rasterResolution = (int)(rasterResolution  /  pagesettings.getPageScale());
    }

      this.rasterResolution = rasterResolution;
  }
  @Override
  public int getRasterResolution() {
    return rasterResolution;
  }
  public final void setDestinationWidth(final float pos) {
    destinationWidth = pos;
  }
  public final void setRightMarginOverride(final float pos) {
    rightMarginOverride = pos;
  }
  @Override
  public final float getDestinationWidth() {
    float temp;
    // 0 means unset. Unset or larger values give the usable length in rasterResolution units; for
    // example, 2400 dots at 300 dpi with rasterResolution 720 gives 5760.
    if (destinationWidth == 0 ||
        destinationWidth > (((float) usableLength) / resolution) * rasterResolution)
      temp = (((float) usableLength) / resolution) * rasterResolution;
    else
      temp = destinationWidth;
    return temp;
  }
  @Override
  public final float getRightMarginOverride() {
    float temp;
    if (rightMarginOverride == 0 ||
        rightMarginOverride > (((float) usableWidth) / resolution) * rasterResolution)
      temp = (((float) usableWidth) / resolution) * rasterResolution;
    else
      temp = rightMarginOverride;
    return temp;
  }
  public final float getBottomMarginOverride() {
    float temp;
    if (bottomMarginOverride == 0 ||
        bottomMarginOverride > (((float) usableWidth) / resolution) * rasterResolution)
      temp = (((float) usableWidth) / resolution) * rasterResolution;
    else
      temp = bottomMarginOverride;
    return temp;
  }
  private float destinationHeight;
  private float bottomMarginOverride;
  /**
   * Sets the destination raster height, given in 1/720 inch and stored in raster resolution units.
   */
  public final void setDestinationHeight(final float pos) {
    // Example: 720 (one inch) with rasterResolution 300 stores 300.
    destinationHeight = pos * rasterResolution / 720.0f;
  }
  /**
   * Sets an alternate bottom margin, given in 1/720 inch and stored in raster resolution units.
   */
  public final void setBottomMarginOverride(final float pos) {
    bottomMarginOverride = (pos * rasterResolution / 720.0f);
  }
  /**
   * Gets the destination raster height, or the usable length in raster resolution
   * units if none is set or it is larger.
   */
  public final float getDestinationHeight() {
    if (destinationHeight != 0 &&
            !(destinationHeight > ((float) usableLength / resolution * rasterResolution)))
      return destinationHeight;
    return (((float) usableLength) / resolution) * rasterResolution;
  }
  /**
   * Set up the reference point for the raster orientation.
   *
   * @param mode value ( 0 = follows the print direction, 3 = follows the page orientation).
   */
  public void setRasterPresentationMode(int mode) {
    if (mode == 0) {
      rasterPresentationMode = 0;
      rasterOrientation = printDirection;
    } else if (mode == 3) {
      rasterPresentationMode = 3;
      rasterOrientation = -pageOrientation;
    }
    // Saved macro ids are cleared even when the mode is ignored.
    clearSavedMacroIds();
  }
  /**
   * Returns the current raster orientation.
   */
  public int getRasterOrientation() {
    return rasterOrientation;
  }
  /**
   * Sets the raster start mode.
   *
   * @param value the new mode.
   */
  public void setRasterStartMode(final int value) {
    rasterStartMode = value;
  }
  /**
   * Returns the raster start mode.
   */
  public int getRasterStartMode() {
    return rasterStartMode;
  }
  /**
   * Tells the service requestor if raster graphics are active.
   *
   * @return true if they are, false otherwise.
   */
  public boolean isRasterActive() {
    return rasterActive;
  }
  /**
   * Marks raster graphics as active.
   */
  public void markRasterActive() {
    rasterActive = true;
  }
  /**
   * Marks raster graphics as ended.
   */
  public void clearRasterActive() {
    rasterActive = false;
  }
  /**
   * Sets the pattern id used to select entries in getPatternForType.
   *
   * @param id the new value.
   */
  public void setPatternId(final int id) {
    patternId = id;
  }
  /**
   * Gets the pattern id used to select entries in getPatternForType.
   */
  public int getPatternId() {
    return patternId;
  }
  /**
   * Sets the rectangle fill type.
   *
   * @param type the fill type to use.
   */
  public void setFillType(final int type) {
    fillType = type;
  }
  /**
   * Gets the rectangle fill type.
   */
  public int getFillType() {
    return fillType;
  }
  /**
   * Sets the picture frame width from a value in 1/720 inch.
   *
   * @param pos the width.
   */
  public final void setPictureFrameWidth(final float pos) {

    pictureFrameWidth = (pos * resolution) / 720.0f;
    driver.getPositionBuilder().invalidate();
  }
  /**
   * Sets the picture frame height from a value in 1/720 inch.
   *
   * @param pos the height.
   */
  public final void setPictureFrameHeight(final float pos) {

    pictureFrameHeight = (pos * resolution) / 720.0f;
    driver.getPositionBuilder().invalidate();
  }
  /**
   * Returns the picture frame width, defaulting to the usable length.
   *
   * @return the picture frame width for a page.
   */
  @Override
  public final float getPictureFrameWidth() {
    // 0 means unset. The default is written back, so it persists until setPictureFrameWidth or a page
    // size change.
    if (pictureFrameWidth == 0) {
      pictureFrameWidth = usableLength;
    }
    return pictureFrameWidth;
  }
  /**
   * Returns the picture frame height, defaulting to the usable width less the top
   * margin and half an inch.
   *
   * @return the picture frame height for a page.
   */
  @Override
  public final float getPictureFrameHeight() {
    if (pictureFrameHeight == 0) {
      // Example: 3300 - 150 - 150 = 3000.
      pictureFrameHeight = (usableWidth - topMargin) - (0.5f * resolution);
    }
    return pictureFrameHeight;
  }
  /**
   * Sets the picture frame anchor to the current page position.
   */
  public void setPictureFrameAnchor() {
    pictureFrameAnchor = getPagePosition();
    driver.getPositionBuilder().invalidate();

  }
  public Point2D.Float getPictureFrameAnchor(final int resolution) {

    // This uses the point cached at the last setPictureFrameAnchor, not the live position.
    return new Point2D.Float(pictureFrameAnchor.x * resolution / this.resolution,
         pictureFrameAnchor.y * resolution / this.resolution);
  }
  /**
   * Returns the distance from the top of a line to its baseline: three quarters of the line
   * spacing, where formFeed puts the first baseline.
   */
  public float getAscent() {
    return lineSpacing * 0.75f;
  }
  public void resetMargins() {
    setLeftMargin(-1.0f);
    setRightMargin(-1.0f);
  }
  /**
   * Puts the left margin back to the page's left edge and the right margin to the usable length,
   * as a new page state has them.
   */
  public void clearHorizontalMargins() {
    leftMargin = 0.0f;
    rightMargin = usableLength;
  }
  /**
   * Sets the primary font id.
   */
  public void setPrimaryFontId(final int id) {
    primaryFont.setUnderline(false);
    primaryFont.setFontId(id);
  }
  /**
   * Sets the secondary font id.
   */
  public void setSecondaryFontId(final int id) {
    secondaryFont.setUnderline(false);
    secondaryFont.setFontId(id);
  }
  ArrayList positionStack = new ArrayList();
  /**
   * Pushes the current point onto the stack for later retrieval.
   */
  public void pushPosition() {
    positionStack.add(0, cursor);
    // The pushed object stays on the stack and cursor becomes a copy, so later in-place changes to
    // cursor.x and cursor.y do not alter the saved point.
    cursor = (Point2D.Float) cursor.clone();

  }
  /**
   * Removes the next position point value and makes
   * it the current point used for outputs.
   */
  public void popPosition() {
    // Popping an empty stack leaves cursor as it is.
    if (positionStack.size() > 0) {
      final Point2D.Float savedPoint = (Point2D.Float) positionStack.remove(0);
      if (savedPoint != null) {
      cursor = savedPoint;
    }
    }
  }
  private HashMap macroStreams = new HashMap();
  private HashMap macroForms = new HashMap();
  private HashMap missingMacros = new HashMap();
  /**
   * Stores the macro mark under the current macro id, together with the
   * current form name if there is one.
   * @param mark the mark of the macro in the input.
   */
  public void storeMacro(final PclInputStream.PclStreamMark mark) {
    macroStreams.put(macroId + "", mark);
    final String form = driver.getParser().getLocationName();
    if (form != null)
      macroForms.put(macroId + "", form);
  }
  /**
   * Replaces the stored mark of the current macro by a stream over its captured data.
   */
  public void prepareMacro() {

    final Object saved = macroStreams.get(macroId + "");
    if (saved instanceof PclInputStream.PclStreamMark) {

      final PclInputStream.PclStreamMark mark =
              (PclInputStream.PclStreamMark) saved;

      if (mark != null) {

        mark.finish();
        final byte[] marked = mark.getData();
        final int length = mark.getLength();

        final ByteArrayInputStream macroData =
                new ByteArrayInputStream(marked, 0, length -5);
        macroStreams.put(macroId + "", macroData);
        mark.release();
      }
    }
  }

  int macroId = 0;
  /**
   * Set the identifier for the macro that we wish to store or run.
   *
   * @param id the macro identifier.
   */
  public void setMacroId(final int id) {
    macroId = id;
  }
  /**
   * Runs the macro that is specified by the current macro id
   * property.
   */
  public void executeMacro()
          throws Exception {
    runMacro(macroId);
  }
  /**
   * Runs the current macro and restores the page geometry afterwards.
   */
  public void runMacroCopy()
          throws Exception {
    DriverPageState before = null;
    try {
      // The copy holds the geometry and fonts from before the macro. Only the fields listed below
      // are put back, so other changes the macro makes, such as colour, patterns and
      // macro state, remain.
      before = (DriverPageState) clone();
    } catch (final Exception ex) {
      // skip this capture.
    }
    runMacro(macroId);

    if (before != null) {
      primaryFont = before.primaryFont;
      secondaryFont = before.secondaryFont;
      printState = before.printState;
      pageBox = before.pageBox;
      textLength = before.textLength;
      usableWidth = before.usableWidth;
      pageOrientation = before.pageOrientation;
      usableLength = before.usableLength;
      currentPageSize = before.currentPageSize;
      cursor = before.cursor;
      pageOffset = before.pageOffset;
      pitch = before.pitch;
      lineSpacing = before.lineSpacing;
      topMargin = before.topMargin;
      leftMargin = before.leftMargin;
      rightMargin = before.rightMargin;
      perforationSkip = before.perforationSkip;
      underlineOn = before.underlineOn;
      underlineMode = before.underlineMode;
      underlineStart = before.underlineStart;
      resolution = before.resolution;
    }
  }
  /**
   * Runs the macro with the given identifier.
   */
  private final void runMacro(final int id)
          throws Exception {

    macroAllowed = true;

    final Object saved = macroStreams.get(id + "");
    PclInputStream stream = null;
    if (saved instanceof ByteArrayInputStream) {
      final ByteArrayInputStream macroData = (ByteArrayInputStream) saved;
      if (macroData != null) {

        stream = new PclInputStream(driver);
        
        // reset() returns the stream to its start, so a stored macro can be run any number of
        // times.
        macroData.reset();
        stream.setInputStream(macroData);
      }
    } else {
      stream = (PclInputStream) saved;
    }
    if (stream != null) {

      inMacroCall = true;

      // The current parser.
      final PclInputStream parser = driver.getParser();

      // process() reads from the driver's parser, so swapping it in makes the loop below consume
      // the macro until its input is done or a stop is requested.
      driver.setParser(stream);

      // Report a macro whose form differs from the current form.
      final String form = (String)this.macroForms.get(this.macroId + "");
      if (form != null)
        if (!form.equals(parser.getLocationName())) {
          PclDriverMessages.issueExternalFormUsed(logger, form, id);
          this.macroForms.remove(this.macroId + "");
        }

      // loop until no more commands.
      while (driver.isStopped() == false) {
        driver.getCurrentHandler().process();
      }

      // Remember the macro too.
      if (macroAllowed == false) {
        // Offset the id so it does not clash with other stored macros.
        macroId = id + 100000000;
        macroStreams.put(macroId + "",
                stream);
      }

      driver.setPageFlag(false);

      driver.setRestoreFlag(false);

      // Reset the parser back to what we found it in.
      driver.setParser(parser);

      driver.getDefaultHandler().refreshStream();

      inMacroCall = false;

    } else if (missingMacros.get(macroId + "") == null) {

      // A missing macro is reported once; later calls for the same current id stay silent.
      PclDriverMessages.issueNoSuchMacro(logger, id);
      missingMacros.put(id + "", id + "");
    }
  }

  /**
   * Saves the current macro identifier for later use.
   */
  public void saveMacroId() {
    savedMacroIds.put(macroId + "", new Integer(macroId));
  }
  /**
   * Clears all saved macro id's for processing.
   */
  public void clearSavedMacroIds() {
    savedMacroIds.clear();
  }
  /**
   * Runs the saved macros, or keeps them for later when macros are not allowed.
   */
  public void replaySavedMacros()
          throws Exception {

    final EscapeSequenceHandler current = driver.getDefaultHandler();
    final EscapeSequenceHandler replayHandler =
            driver.cloneHandler(current);

    boolean currentSwitched = false;
    // The derived escape handler is active for the whole replay. The current handler is switched
    // as well only when it was the escape handler, and both are restored at the end.
    driver.setDefaultHandler(replayHandler);

    if (driver.getCurrentHandler() == current) {

      currentSwitched = true;
      driver.setCurrentHandler(
             replayHandler);
    }

    // While a replay is already under way, the ids deferred in deferredMacroIds are replayed
    // instead, and that store is emptied so each deferred id is taken from it once.
    HashMap store = savedMacroIds;
    if (inMacroReplay == true) {
      store = (HashMap) deferredMacroIds.clone();
      deferredMacroIds.clear();
    }

    if (store.size() != 0) {

      // The page's underline is set aside while macros run, so macro output neither flushes nor
      // extends it, and is put back afterwards.
      final boolean savedUnderlineOn = this.underlineOn;
      this.underlineOn = false;

      final Point2D.Float savedUnderlineStart = this.underlineStart;
      this.underlineStart = null;

      // HashMap iteration order is unspecified, so saved macros run in no particular order, not in
      // the order they were saved.
      final Iterator ids = store.values().iterator();
      inMacroReplay = true;

      final int id = macroId;

      while ((ids.hasNext())) {

        Integer mid = (Integer) ids.next();
        macroId = mid.intValue();

        if (macroAllowed)
          runMacroCopy();
        else
          deferredMacroIds.put(macroId + "", new Integer(macroId));
      }

      this.underlineOn = savedUnderlineOn;
      this.underlineStart = savedUnderlineStart;

      if (macroAllowed)
        macroId = id;
    }

    // While macros are disallowed, inMacroReplay stays set, so a form feed reached later keeps
    // deferring instead of replaying.
    if (macroAllowed)
      inMacroReplay = false;

    driver.setDefaultHandler(current);
    if (currentSwitched == true)
      driver.setCurrentHandler(
             current);
  }
  /**
   * Returns the width of a character in 1/72000 inch units.
   * A pitch value of (-1) indicates that the font's pitch or the
   * character's own width is used.
   */
  public int measureCharUnits(final char ch) {
    float temp = 0.0f;

    if (pitch == -1) {

      if (printState.isFixedSpacing() == true) {

        // This value is truncated, whereas getPitchUnits rounds; for example, a pitch of 7 gives
        // 10285 here and 10286 there.
        temp = (int) (72000.0f / printState.getPitch());
      } else {

        temp = driver.getFontManager().measureChar(printState, ch);
      }
    } else {

      temp = 72000.0f * pitch / 120.0f;
    }
    return (int) temp;
  }
  /**
   * Removes the current macro and its saved identifier.
   */
  public void deleteMacro() {
    deleteMacro(macroId);
  }
  /**
   * Removes the given macro and the saved identifier of the current macro.
   *
   * @param id the identifier of the macro to be cleared.
   */
  public void deleteMacro(final int id) {
    macroStreams.remove(id + "");
    savedMacroIds.remove(macroId + "");
  }
  /**
   * Removes all macros that are currently stored.
   */
  public void clearMacros() {
    macroStreams.clear();
    savedMacroIds.clear();
  }
  /**
   * Runs all macros.
   */
  public void runAllMacros()
          throws Exception {
    // This is skipped inside a macro call. The keys include the offset ids kept by runMacro, and
    // iteration order is unspecified.
    if (inMacroCall == false)
      if (macroStreams.size() != 0) {
        int id = macroId;
        final Iterator ids = macroStreams.keySet().iterator();
        while ((ids.hasNext())) {
          macroId =
                  Integer.parseInt((String) ids.next());
          runMacroCopy();
        }
        macroId = id;
      }
  }
  @Override
  public final Point2D.Float getPagePosition()
  {
      return getPagePosition(this.resolution);
  }
  @Override
  public final Point2D.Float getPagePosition(int resolution)
  {
    float xaxis = pageOffset.x;
    float yaxis = pageOffset.y;

    // Are there any alternate settings?
    final PageSettings pagesettings = driver.getSettings();
    if (pagesettings.getEnabled() == true)
    {
            xaxis += pagesettings.getOriginX();
            yaxis += pagesettings.getOriginY();
    }

    // The page box margin offsets x only.
    xaxis = xaxis + pageBox.leftMargin;

    // cursor.x runs along the line and topMargin + cursor.y runs down the page; the switch maps
    // these onto page axes for each quarter turn.
    final float alongLine = cursor.x;
    final float downPage = topMargin + cursor.y;

    // Translate the position according to the print direction.
    switch (this.printDirection) {
      case 0:
        xaxis += alongLine;
        yaxis += downPage;
        break;

      case 1:
        xaxis += downPage;
        yaxis += usableLength - alongLine;
        break;

      case 2:
        xaxis += (usableLength - alongLine);
        yaxis += (usableWidth - downPage);
        break;

      case 3:
        xaxis += (usableWidth - downPage);
        yaxis += alongLine;
        break;

      default:
        break;
    }

    // Example: 300 dots asked for at 72 per inch gives 72.
    return new Point2D.Float((xaxis * resolution / this.resolution),
         (yaxis * resolution / this.resolution));
  }
  /**
   * Restarts the underline in the last underline mode.
   */
  public void resumeUnderline() {
    startUnderline(underlineMode);
  }
  /**
   * Starts an underline at the cursor.
   *
   * @param mode the underline mode.
   */
  public void startUnderline(final int mode) {

    underlineOn = true;
    underlineMode = mode;

    // A copy is taken so that later in-place moves of cursor do not shift the start of the pending
    // rule.
    underlineStart = (Point2D.Float) cursor.clone();

    // Modes 0 and 3 start the rule 5 units lower, but only mode 3 records that offset.
    if (underlineMode == 0) {

      underlineStart.y +=  5;

    } else if (underlineMode == 3) {

      underlineOffset = 5;
      underlineStart.y += underlineOffset;
    }
  }
  /**
   * Returns true if underlining is on
   */
  public boolean isUnderlineOn() {
    return underlineOn;
  }
  /**
   * If underlining is on and the cursor moved right, draws a rule from the
   * underline start point to the cursor, then ends the underline.
   */
  public void flushUnderline()
          throws Exception {

    if (underlineOn == true) {

      if (underlineStart != null) {

        final float delta = cursor.x - underlineStart.x;
        // Only a move to the right draws a rule. A zero or leftward move just ends the
        // underline and leaves underlineStart set.
        if (delta > 0) {

          final Point2D.Float saved = (Point2D.Float) cursor.clone();
          // The cursor is moved to the start point for the draw call, which reads the position from
          // this state, and is put back afterwards. The fill type stays 0 after the draw.
          cursor.setLocation(underlineStart);

          driver.getPenPositionBuilder().setX(delta);
          driver.getPenPositionBuilder().setY(3.0);
          setFillType(0);
          driver.getDrawBuilder().onPenPosition(this, driver.getPenPositionBuilder());

          cursor.setLocation(saved);
          underlineStart = null;
        }
      }
      underlineOn = false;
    }
  }
  /**
   * Returns boolean flag showing if macros are allowed on the current page.
   * @return true if macros are allowed, false otherwise.
   */
  public boolean isMacroAllowed() {
    return macroAllowed;
  }
  public boolean isInMacroReplay() {
    return inMacroReplay;
  }
  public boolean isInMacroCall() {
    return inMacroCall;
  }
  public boolean isOrientationChanged() {
    return orientationChanged;
  }

  public void markOrientationChanged() {
    orientationChanged = true;
  }
  /**
   * Sets the number of blank raster rows still to be emitted.
   *
   * @param blankRows the new count.
   */
  public void setBlankRows(final int blankRows) {
    // Values outside -1 to 32767 are ignored. takeBlankRows returns the value once and clears
    // it to 0.
    if (blankRows >= -1 && blankRows <= 32767) {
      this.blankRows = blankRows;
    }
  }
  /**
   * Returns the number of blank raster rows and clears it.
   */
  public int takeBlankRows() {
    final int blankRows = this.blankRows;
    this.blankRows = 0;
    return blankRows;
  }
  /**
   * Flushes the output from the driver.
   */
  public void flushOutput() {
    try {
      driver.getOutputStream().flush();
    } catch (final java.io.IOException ex) {
      // nothing more can be written then.
    }
  }
  /**
   * Sets the soft font id.
   *
   * @param softFontId the new id.
   */
  public void setSoftFontId(final String softFontId) {
    this.softFontId = softFontId;
  }
  /**
   * Returns the soft font id.
   */
  public String getSoftFontId() {
    return softFontId;
  }
  /**
   * Loads the primary font.
   *
   * @param id the identifier of the font to be loaded.
   */
  public void loadPrimaryFont(final int id) {

    final PclFont pclFont = driver.getFontManager().getFont(Integer.toString(id));
    // The id is stored even when no font is found.
    primaryFont.setFontId(id);

    if (pclFont != null) {
      // A zero point size keeps the current point size.
      if (pclFont.getPointSize() != 0) {
        setPrimaryPointSize(pclFont.getPointSize());
      }

      setPrimarySpacing(pclFont.getSpacing());
      setPrimaryPitch(pclFont.getPitch());
      setPrimaryWeight(pclFont.getWeight());
      setPrimaryStyle(pclFont.getStyle());
      if (!pclFont.getSymbolSet().equals("1X")) {
        setPrimarySymbolSet(pclFont.getSymbolSet());
        primaryFont.setTransparent(true);
      } else {
        primaryFont.setTransparent(false);
      }
      primaryFont.setDoubleByte(pclFont.isDoubleByte());

    }
  }
  /**
   * Loads the secondary font.
   *
   * @param id the identifier of the font to be loaded.
   */
  public void loadSecondaryFont(final int id) {

    final PclFont pclFont = driver.getFontManager().getFont(Integer.toString(id));
    secondaryFont.setFontId(id);

    if (pclFont != null) {

      if (pclFont.getPointSize() != 0) {
        setSecondaryPointSize(pclFont.getPointSize());
      }

      setSecondaryPitch(pclFont.getPitch());
      setSecondarySpacing(pclFont.getSpacing());

      setSecondaryWeight(pclFont.getWeight());
      setSecondaryStyle(pclFont.getStyle());
      if (!pclFont.getSymbolSet().equals("1X")) {
        setSecondarySymbolSet(pclFont.getSymbolSet());
        secondaryFont.setTransparent(true);
      } else {
        secondaryFont.setTransparent(false);
      }
      secondaryFont.setDoubleByte(pclFont.isDoubleByte());
    }

    secondaryFont.setFontId(id);
  }
  /**
   * Sets the line termination mode for use with ASCII Carriage Control.
   *
   * @param mode the new mode, from 0 to 3; other values are ignored.
   */
  public void setLineTermination(final int mode) {
    if (mode >= 0 && mode <= 3)
      lineTermination = mode;
  }
  /**
   * Processes a line feed, form feed or carriage return control character
   * according to the line termination mode; other characters are ignored.
   *
   * @param controlCommand the control command value.
   */
  public void handleControlChar(final byte controlCommand)
          throws Exception {

    boolean isReturn = false;
    boolean isLineFeed = false;
    boolean isFormFeed = false;

    switch (controlCommand) {

      case 0x0a:
        isLineFeed = true;
        if (lineTermination == 2 || lineTermination == 3) {
          isReturn = true;
        }
        break;

      case 0x0c:
        isFormFeed = true;
        if (lineTermination == 2 || lineTermination == 3) {
          isReturn = true;
        }
        break;

      case 0x0d:
        isReturn = true;
        if (lineTermination == 1 || lineTermination == 3) {
          isLineFeed = true;
        }
        break;

      // Do nothing.
      default:
        return;
    }

    // The order is carriage return, then line feed, then form feed. In mode 1 a carriage return
    // also feeds a line, in mode 2 a line or form feed also returns, and mode 3 does both.
    if (isReturn == true)
      carriageReturn();

    if (isLineFeed == true)
      lineFeed();

    if (isFormFeed == true)
      formFeed();
  }
  /**
   * Selects a paper source slot.  -1 selects the default size, 0 performs
   * a form feed and 1 to 6 select an entry of the page size list.
   *
   * @param slot the slot number to select.
   */
  public void setPaperSource(final int slot)
          throws Exception {
    if (slot == -1) {
      if(pageSizes != null){
        currentPageSize = pageSizes[1];
      } else {
        currentPageSize = LETTER;
      }
      applyPageSize(-1);
    } else if (slot == 0) {
      formFeed();
    } else if (slot >= 1 && slot <= 6) {
      // Without a page size list, slots 1 to 6 are ignored; other values are ignored in any case.
      if(pageSizes != null){
        currentPageSize = pageSizes[slot];
        applyPageSize(-1);
      }
    }
  }
  /**
   * Sets the count of transparent print data bytes.
   *
   * @param value the byte count.
   */
  public void setTransparentCount(final int value) {
    transparentCount = value;
  }
  /**
   * Indicates if transparent print data is pending.
   *
   * @return true if bytes are pending, false otherwise.
   */
  public boolean hasTransparentData() {
    // Only a positive count means pending data; decrementTransparentCount can take the count below
    // zero.
    return transparentCount > 0;
  }
  /**
   * Decrements the count of transparent print data bytes.
   */
  public void decrementTransparentCount() {
    transparentCount--;
  }
  /**
   * Records from the text parsing method whether text is multi-byte.
   */
  public void setTextParsingMethod(final int flag) {
    // 0 and 1 both clear the flag; any other value, negatives included, sets it.
    if (flag == 0 || flag == 1) {
      multiByteText = false;
    }
    else {
      multiByteText = true;
    }
  }
  /**
   * Returns true if text is parsed as multi-byte.
   */
  public boolean hasMultiByteText() {
    return multiByteText;
  }
  /**
   * <p>Returns a copy of the object for use elsewhere.</p>
   * @return a copy of the object which can be used elsewhere
   *      without the original becoming tainted.
   */
  @Override
  public Object clone() {
    // The copy is built by the full constructor, then only the fields that runMacroCopy restores
    // are copied over; all other fields keep their constructor values.
    final DriverPageState copy = new DriverPageState(driver);

    copy.primaryFont = (PrintState) primaryFont.clone();
    copy.secondaryFont = (PrintState) secondaryFont.clone();

    // printState is pointed at the copy's own font of the same kind, so the copy shares no
    // PrintState with this object.
    if (printState == primaryFont) {
      copy.printState = copy.primaryFont;
    } else {
      copy.printState = copy.secondaryFont;
    }
    copy.pageBox = (PaperFormat) pageBox.clone();
    copy.textLength = textLength;
    copy.usableWidth = usableWidth;
    copy.pageOrientation = pageOrientation;
    copy.usableLength = usableLength;
    copy.currentPageSize = (PaperFormat) currentPageSize.clone();
    copy.cursor = (Point2D.Float) cursor.clone();
    copy.pageOffset = (Point2D.Float) pageOffset.clone();
    copy.pitch = pitch;
    copy.lineSpacing = lineSpacing;
    copy.topMargin = topMargin;
    copy.leftMargin = leftMargin;
    copy.rightMargin = rightMargin;
    copy.perforationSkip = perforationSkip;

    copy.underlineOn = underlineOn;
    copy.underlineMode = underlineMode;

    if (underlineStart != null) {
      copy.underlineStart = (Point2D.Float) underlineStart.clone();
    } else {
      copy.underlineStart = null;
    }

    copy.resolution = resolution;
    return copy;
  }
  /**
   * @return the resolution requested before it was replaced by the settings.
   */
  public final int getRequestedResolution() {
    return requestedResolution;
  }  
  /**
   * Returns the current pattern.
   * @return the current pattern.
   */
  public FontSpecTable.FontSpec getCurrentPattern() {
    return currentPattern;
  }
  /**
   * Sets the current pattern.  A pattern with mode 1
   * supplies its own colour; otherwise the remembered default colour is restored.
   * @param pattern the pattern.
   */
  public void setCurrentPattern(final FontSpecTable.FontSpec pattern) {

  if (pattern != null && pattern.mode == 1) {
  // The colour is saved only on a switch from a non-mode-1 to a mode-1 specification, so
  // consecutive mode-1 selections keep the first saved colour.
  if (currentPattern != null && currentPattern.mode != 1) {
    // Remember the colour in use before switching to a mode 1 specification.
    defaultColor = getColor();
  }
  // Use the colour from the current selection.
  setColor(pattern.color);
  } else {
  // Return to the remembered colour.
  setColor(defaultColor);
  }
  this.currentPattern = pattern;

  }

  /**
   * Stores a user-defined pattern for use in other operations.
   * @param id the integer identifier code that represents the entry.
   * @param data the data associated with the entry.
   */
  public void definePattern(final int id, final byte[] data) {
    patternTable.define(id, data);
  }

  /**
   * Returns the pattern specification for the type specified.
   * @param type the pattern type to use.
   * @return the requested specification, or the current one if the type
   * is not within range.
   */
  public FontSpecTable.FontSpec getPatternForType(final int type) {

    FontSpecTable.FontSpec pattern = null;
    if (type == 0) {

      pattern = FontSpecTable.SOLID;

    } else if (type == 1) {

      pattern = FontSpecTable.WHITE;

    }
    else if (type == 2) {

      // Type 2 maps the value to a shade band: 1–2, 3–10, 11–20, 21–35, 36–55, 56–80, 81–99,
      // and 100 is solid. 0 gives null, and other values give the current specification.
      if (patternId == 0) {
        pattern = null;
      } else if (patternId == 1 || patternId == 2) {
        pattern = FontSpecTable.SHADE_2;
      } else if (patternId >= 3 && patternId <= 10) {
        pattern = FontSpecTable.SHADE_10;
      } else if (patternId >= 11 && patternId <= 20) {
        pattern = FontSpecTable.SHADE_20;
      } else if (patternId >= 21 && patternId <= 35) {
        pattern = FontSpecTable.SHADE_35;
      } else if (patternId >= 36 && patternId <= 55) {
        pattern = FontSpecTable.SHADE_55;
      } else if (patternId >= 56 && patternId <= 80) {
        pattern = FontSpecTable.SHADE_80;
      } else if (patternId >= 81 && patternId <= 99) {
        pattern = FontSpecTable.SHADE_99;
      } else if (patternId == 100) {
        pattern = FontSpecTable.SOLID;
      } else {
        pattern = currentPattern;
      }

    }
    else if (type == 3) {

      if (patternId == 0) {
        pattern = null;
      } else if (patternId == 1) {
        pattern = FontSpecTable.HATCH_1;
      } else if (patternId == 2) {
        pattern = FontSpecTable.HATCH_2;
      } else if (patternId == 3) {
        pattern = FontSpecTable.HATCH_3;
      } else if (patternId == 4) {
        pattern = FontSpecTable.HATCH_4;
      } else if (patternId == 5) {
        pattern = FontSpecTable.HATCH_5;
      } else if (patternId == 6) {
        pattern = FontSpecTable.HATCH_6;
      } else {
        pattern = currentPattern;
      }

    }
    else if (type == 4) {

      if (patternId == 0) {
        pattern = null;
      } else {
        pattern = patternTable.lookup(patternId);
        if (pattern == null)
          pattern = currentPattern;
      }

    }
    else {

      pattern = currentPattern;
    }

    // The colour and mode are written into the returned object itself, so shared entries such as
    // SOLID keep the values from the last call. Type 1 is returned untouched.
    if (pattern != null && type != 1) {
      if (currentPattern != null && currentPattern.mode == 1) {
        // Use the remembered colour for this pattern specification.
        pattern.color = defaultColor;
      }
      else {
        pattern.color = getColor();
      }
      pattern.mode = patternTransparencyMode;
    }

    return pattern;
  }
  /**
   * Sets the pattern transparency mode stored into the returned patterns.
   * @param flag 0 or 1; other values are ignored.
   */
  public void setPatternTransparencyMode(final int flag) {
    if (flag == 0) {
      patternTransparencyMode = 0;
    } else if (flag == 1) {
      patternTransparencyMode = 1;
    }
  }
  /**
   * Returns the palettes.
   */
  public PclGraphicsState getPclGraphicsState() {
    return palettes;
  }
  /**
   * Selects a palette colour as the current colour.  The index wraps
   * around the palette size; negative indexes are ignored.
   *
   * @param index an index to the colour that is to be selected.
   */
  public void setForegroundColor(final int index) {

    Color colour = null;
    final int colorCount = palettes.getCurrentPalette().getColors().length;
    if (index >= 0) {
      // Example: index 10 with 8 colours selects entry 2. The palette must hold at least one
      // colour, because a remainder by zero throws ArithmeticException.
      final int paletteIndex = index % colorCount;
      colour = palettes.getCurrentPalette().getColor(paletteIndex);
    if (colour != null) {
      setColor(colour);
    }
    }

  }
  /**
   * Sets the red component for a palette colour that is about to be defined.
   * @param red the red component of a colour
   */
  public void setRedComponent(final float red) {
          this.redComponent = red; 
  }
  /**
   * Sets the green component for a palette colour that is about to be defined.
   * @param green the green component of a colour
   */
  public void setGreenComponent(final float green) {
          this.greenComponent = green;  
  }
  /**
   * Sets the blue component for a palette colour that is about to be defined.
   * @param blue the blue component of a colour
   */
  public void setBlueComponent(final float blue) {
          this.blueComponent = blue;    
  }
  /**
   * Defines the palette entry at the given index from the collected colour
   * components, then resets the components.
   * @param index the palette index to be set.
   */
  public void definePaletteEntry(final int index) {
    
      if (index >= 0) {
        if (index <= ((2 << palettes.getCurrentPalette().getComponentCount()) - 1)) {
        // The components are truncated to int, and java.awt.Color throws IllegalArgumentException
        // outside 0 to 255. The components are reset even when the index is rejected.
        final Color rgb = new Color((int) redComponent, (int) greenComponent, (int) blueComponent);
        palettes.getCurrentPalette().setColor(index, rgb);
    }
    }

    // Reset all components.
    redComponent   = 0;
    greenComponent = 0; 
    blueComponent  = 0;       
  }  
  /**
   * @param size the plot width in inches
   */
  public void setPlotWidth(final float size) {
      // The value is converted with the resolution at call time, and a later setResolution does
      // not rescale it. Example: 1.5 inches at 300 dpi is 450.
      plotWidth = size  *  resolution;
  }
  /**
   * @return the plot width, or the picture frame width if none is set
   */
  public float getPlotWidth() {
      // -1 marks an unset value.
      if (plotWidth == -1) {
       return pictureFrameWidth;
      } else {
          return plotWidth;
      }
  }
  /**
   * @param size the plot height in inches
   */
  public void setPlotHeight(final float size) {
      plotHeight = size  *  resolution;
  }
  /**
   * @return the plot height, or the picture frame height if none is set
   */
  public float getPlotHeight() {
      if (plotHeight == -1) {
       return pictureFrameHeight;
      } else {
          return plotHeight;
      }
  }


    private int duplexSide = 0;
    
    public void setDuplexSide(final int mode) {
        // Out-of-range modes reset to 0 rather than being ignored.
        if (mode >= 0 && mode <= 3) {
           duplexSide = mode; 
        } else {
           duplexSide = 0; 
        }
    }  
    
    public int getDuplexSide() {
       return this.duplexSide;  
    }
}
