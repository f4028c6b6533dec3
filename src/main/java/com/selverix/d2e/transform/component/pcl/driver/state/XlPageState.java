/*
 * Holds page setup taken from XL attributes: orientation, media size, type, source, output bin,
 * resolution, duplex and rotation. setDefaults loads starting values, and readAttributes then
 * overwrites only settings whose attributes are present, so absent ones keep the default or an
 * earlier value. Media sizes pass through computeMediaSize, which scales, flips and converts them
 * into the inherited mediaSizeDots and mediaSizeMillipoints. init must run before readAttributes.
 * The inherited cursor, margin and frame queries throw.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PageSettings;
import com.selverix.d2e.transform.component.pcl.driver.handler.AttributeHolder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CustomMediaSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CustomMediaSizeUnitsAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DuplexPageSideAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaDestinationAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaSourceAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.OrientationAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.XSpacingDataAttribute;

import java.awt.Point;
import java.awt.geom.Point2D;

public class XlPageState extends PageState {

    /**
     * This and attributes stay null until init fetches them, and readAttributes uses both.
     */
    private XlHandler xlHandler;
    private AttributeHolder attributes;
    private PclOption orientation;
    private String paperSizeName;
    private String mediaType;
    private PclOption mediaSource;
    private PclOption outputBin;
    private boolean duplex;
    private Point resolutionXY;
    /**
     * Quarter-turn code set by computeMediaSize. It keeps its previous value, 0 at first, when no
     * media size attribute is read.
     */
    private int rotation;

    public XlPageState(DriverContext driverContext) {
        super(driverContext);

        // Set after the super constructor, so it overrides whatever page number that leaves.
        currentPage = 1;
    }

    @Override
    public void init() {
        // super.init runs first. The XL handler and its attribute holder are then cached for
        // readAttributes.
        super.init();
        xlHandler = driver.getXlHandler();
        attributes = xlHandler.getAttributes();
    }


    public void setDefaults() {
        orientation = PclOption.portraitOrientation;
        paperSizeName = "eLetterPaper";
        mediaSizeMillipoints.x = 612000; // "letter" (8.5" x 11") paper size
        mediaSizeMillipoints.y = 792000;
        resolutionXY = new Point(600, 600);
        resolution = 600;
        // Dots are set directly, not derived from the millipoints above. At 600 they come to 4950
        // by 6600.
        mediaSizeDots.x = 8 * resolution + 150;
        mediaSizeDots.y = 11 * resolution;
        mediaType = "Plain";
        mediaSource = PclOption.defaultSource;
        outputBin = PclOption.defaultDestination;
        // Duplex defaults to off. The duplex attribute in readAttributes turns it on.
        duplex = false;
    }

    /**
     * @param dpi must be 72000
     * @return the maximum page size in 1/72000 inch units
     */
    public Point getPointForDpi(int dpi) {
        if (dpi != 72000) {
            throw new IllegalArgumentException("dpi must be 72000");
        }
        // Returns this state's own Point, so a caller that changes it changes mediaSizeMillipoints.
        return mediaSizeMillipoints;
    }

    /**
     * Order matters. Orientation and resolutionXY are read before the media size because
     * computeMediaSize uses both. The duplex side is read last, so it overrides the plain duplex
     * attribute.
     */
    public void readAttributes() {
        OrientationAttribute orient = attributes.getOrientation();
        if (orient.isPresent()) {
            orientation = orient.getEnumValue();
        }

        // The resolution must be set before any size conversion below, which divides by
        // resolutionXY.
        resolutionXY = xlHandler.getResolution();
        // Only the x resolution feeds the scalar field, so a non-square resolution keeps its y
        // value only in resolutionXY.
        resolution = resolutionXY.x;

        // A custom size wins over a named media size. The named one is looked up only when no
        // custom size is present.
        CustomMediaSizeAttribute custMediaSize = attributes.getCustomMediaSize();
        if (custMediaSize.isPresent()) {
            CustomMediaSizeUnitsAttribute units = attributes.getCustomMediaSizeUnits();
            xlHandler.requireAttribute(units);
            float width = custMediaSize.getFirstFloat();
            float height = custMediaSize.getSecondFloat();
            // Each dimension is multiplied by its own axis resolution, then converted using the
            // units attribute required above. The results go to computeMediaSize as width and
            // height.
            computeMediaSize(xlHandler.toInches(width * resolutionXY.x, units.getEnumValue()),
                    xlHandler.toInches(height * resolutionXY.y, units.getEnumValue()));
        } else {
            MediaSizeAttribute mediaSize = attributes.getMediaSize();
            if (mediaSize.isPresent()) {
                applyMediaSize(mediaSize);
            }
        }

        MediaTypeAttribute mediaType2 = attributes.getMediaType();
        if (mediaType2.isPresent()) {
            mediaType = mediaType2.getValues().asStringWith(cachedFactory);
        }

        MediaSourceAttribute mediaSource2 = attributes.getMediaSource();
        if (mediaSource2.isPresent()) {
            mediaSource = mediaSource2.getEnumValue();
        }

        MediaDestinationAttribute outputBin2 = attributes.getMediaDestination();
        if (outputBin2.isPresent()) {
            outputBin = outputBin2.getEnumValue();
        }

        // Turns duplex on, but the duplex side read below has the final say when present.
        if (attributes.getDuplexPageMode().isPresent()) {
            duplex = true;
        }

        if (attributes.getSimplexPageMode().isPresent()) {
        }

        // Front side sets duplex on. Any other side turns it off, even if the duplex mode
        // attribute was present.
        DuplexPageSideAttribute duplexSide = attributes.getDuplexPageSide();
        if (duplexSide.isPresent()) {
            if (duplexSide.getEnumValue() == PclOption.frontMediaSide) {
                duplex = true;
            } else {
                duplex = false;
            }
        }
    }

    /**
     * Takes the page width and height in device units. It applies the media scale and orientation,
     * then stores both mediaSizeDots and mediaSizeMillipoints.
     */
    private final void computeMediaSize(int width, int height) {
        PageSettings pageSettings = driver.getSettings();

        // Page settings apply only when enabled. Otherwise there is no scaling and no flip from
        // settings.
        boolean flipPageSize = false;
        if (pageSettings.getEnabled()) {
            flipPageSize = pageSettings.getFlipPageSize();
            float scale = pageSettings.getMediaScale();

            // Adding 0.5 before the int cast rounds to nearest for positive sizes: 5101 at scale
            // 0.9 gives 4590.9 + 0.5 = 4591.4, stored as 4591.
            width = (int) (width * scale + 0.5);
            height = (int) (height * scale + 0.5);
        }

        // In shared mode rotation is forced to 0, and orientation values 1 and 3 toggle the flip
        // instead. If the settings flip is already on, the two cancel and the page stays
        // unflipped.
        if (driver.isShared()) {
            rotation = 0;
            switch (orientation.getValue()) {
            case 1:
            case 3:
                flipPageSize = flipPageSize == false;
                break;
            default:
                break;
            }

        } else {
            // Outside shared mode the orientation value 0 to 3 becomes the rotation directly. The
            // size is flipped only by the settings.
            switch (orientation.getValue()) {
            case 0:
                rotation = 0;
                break;

            case 1:
                rotation = 1;
                break;

            case 2:
                rotation = 2;
                break;

            case 3:
                rotation = 3;
                break;

            default:
                break;
            }
        }

        // A flip swaps the axes: 5100 wide by 6600 high is stored as 6600 by 5100 dots.
        if (flipPageSize) {
            mediaSizeDots.x = height;
            mediaSizeDots.y = width;
        } else {
            mediaSizeDots.x = width;
            mediaSizeDots.y = height;
        }

        // device units to 1/72000 inch
        mediaSizeMillipoints.x = mediaSizeDots.x * 72000 / resolutionXY.x;
        // Example: 6600 dots at 600 dpi gives 6600 * 72000 / 600 = 792000. The int product is
        // formed before the division.
        mediaSizeMillipoints.y = mediaSizeDots.y * 72000 / resolutionXY.y;
    }

    private final void applyMediaSize(MediaSizeAttribute mediaSize) {
        String sizeName = mediaSize.getSizeName();
        // The named size is written into mediaSizeDots at resolutionXY. It is then scaled,
        // flipped and converted from those same fields.
        driver.getMediaSize(sizeName).applyTo(mediaSizeDots, resolutionXY);
        // The values are taken as parameters before computeMediaSize writes mediaSizeDots, so the
        // overwrite does not disturb its inputs.
        computeMediaSize(mediaSizeDots.x, mediaSizeDots.y);
    }

    public XSpacingDataAttribute getColorSpace() {
        return null;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The positioning, margin and frame queries from here on are not supported by this state. Each
     * throws IllegalStateException whatever its arguments.
     */
    @Override
    public final Point2D.Float getPagePosition() {
        throw new IllegalStateException("getCurrentPosition not callable from XlPageState");
    }

    @Override
    public final Point2D.Float getPagePosition(int machineUnits) {
        throw new IllegalStateException("getCurrentPosition not callable from XlPageState");
    }

    @Override
    public float getPictureFrameWidth(int machineUnits){
        throw new IllegalStateException("getTopMargin not callable from XlPageState");
    }

    @Override
    public float getPictureFrameHeight(int machineUnits){
        throw new IllegalStateException("getLeftMargin not callable from XlPageState");
    }

    @Override
    public final void setCursorX(float x, int machineUnits) {
        throw new IllegalStateException("setX not callable from XlPageState");
    }

    @Override
    public final void setCursorY(float y, int machineUnits) {
        throw new IllegalStateException("setY not callable from XlPageState");
    }

    @Override
    public float getLeftMargin() {
        throw new IllegalStateException("getImageHeight not callable from XlPageState");
    }

    @Override
    public int getPageOrientation() {
        throw new IllegalStateException("getImageResolution not callable from XlPageState");
    }

    @Override
    public float getTopMargin() {
        throw new IllegalStateException("getImageWidth not callable from XlPageState");
    }

    @Override
    public float getPictureFrameHeight() {
        throw new IllegalStateException("getLeftMargin not callable from XlPageState");
    }

    @Override
    public float getCharWidth(){
        throw new IllegalStateException("getPictureFrameHeight not callable from XlPageState");
    }

    @Override
    public float getRightMargin(){
        throw new IllegalStateException("getPictureFrameWidth not callable from XlPageState");
    }

    @Override
    public float getPictureFrameWidth() {
        throw new IllegalStateException("getTopMargin not callable from XlPageState");
    }

    /**
     * Also always throws, but is not marked as an override.
     */
    public int getBpc() {
        throw new IllegalStateException("getBpc not callable from XlPageState");
    }
}
