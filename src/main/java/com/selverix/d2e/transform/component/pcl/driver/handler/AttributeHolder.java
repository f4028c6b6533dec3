/*
 * Keeps one long-lived instance of each attribute type and sends incoming attribute ids to the
 * right one. Construction fills slotsByIndex, a 256-entry table keyed by each instance's getId,
 * through register. process then looks up an id, has that attribute parse itself from the stored
 * XlHandler, and appends it to activeSlots the first time it is seen since the last clearActive.
 * clearActive resets the present flag of just those listed attributes, so the next group starts
 * empty. The typed getters expose the same instances the table holds, so values parsed through
 * process are read back through them.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.AbstractAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ArcDirectionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BlockByteLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BlockHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoldValueAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoundingBoxAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharAngleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharCodeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharDataSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharScaleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharShearAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharSubModeArrayAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ClipModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ClipRegionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorMappingAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorSpaceAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorTreatmentAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CommentDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CompressModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ControlPoint1Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ControlPoint2Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CustomMediaSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CustomMediaSizeUnitsAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DashOffsetAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DataOrgAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DestinationBoxAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DestinationSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DeviceMatrixAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DitherMatrixDataTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DitherMatrixDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DitherMatrixSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DitherOriginAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DuplexPageModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DuplexPageSideAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.EllipseDimensionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.EndPointAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ErrorReportAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FillModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontFormatAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontHeaderLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontNameAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.GrayLevelAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.LineCapStyleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.LineDashStyleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.LineJoinStyleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaDestinationAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaSourceAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MediaTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MiterLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NewDestinationSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NullBrushAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NullPenAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NumberOfPointsAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NumberOfScanLinesAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.OrientationAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PadBytesMultipleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageAngleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageCopiesAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageOriginAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PageScaleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PaletteDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PaletteDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PatternDefineIdAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PatternOriginAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PatternPersistenceAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PatternSelectIdAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PenWidthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PointAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PointTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PrimaryArrayAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PrimaryDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.RgbColorAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.Rop3Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SimplexPageModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SolidLineAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceWidthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StartLineAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StartPointAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StreamDataLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StreamNameAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SymbolSetAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.TextDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.TxModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.UnitsPerMeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.WritingModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.XSpacingDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.YSpacingDataAttribute;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * process always uses the handler given to the constructor, both as the source each attribute
 * parses from and as the receiver for unknown ids and dump text. Dispatch relies on two arrays.
 * slotsByIndex maps an id to its attribute and is written only during construction. activeSlots
 * lists, in first-seen order, the attributes processed since the last clearActive, and activeCount
 * marks its filled prefix.
 */
public class AttributeHolder
{
   /** The handler the attributes are parsed from */
   private XlHandler handler;
   
   /** All the entries */
   private AbstractAttribute[] slotsByIndex = new AbstractAttribute[256];
   
   /** The active entries */
   private AbstractAttribute[] activeSlots = new AbstractAttribute[256];
   
   /** The active entry count */
   private int activeCount = 0;
   
   /**
    * Static, so it is looked up once when the class loads and is shared by all holders. register
    * is its only user here, logging duplicate ids through it.
    */
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.handler.XlAttributeHolder.add");
   
   /**
    * Field initializers run before this body, so every attribute passed to register is already
    * constructed. Order matters only for duplicate ids, where the later registration takes the
    * slot. handler is only stored here, which is why printSlots can pass null.
    */
   public AttributeHolder( XlHandler handler )
   {
      // The handler is stored before any register call, and register never touches it. A null
      // handler therefore only matters once process is called, since process then calls methods on
      // it.
      this.handler = handler;
      
	   // Each call writes the field's instance into slotsByIndex at that instance's getId. An id
	   // outside 0..255 makes the constructor throw ArrayIndexOutOfBoundsException.
	   this.register( arcDirection);
      this.register( blockByteLength);
      this.register( blockHeight);
      this.register( boldValue);
      this.register( boundingBox);
      this.register( charAngle);
      this.register( charCode);
      this.register( charDataSize);
      this.register( charScale);
      this.register( charShear);   
      this.register( charSize);
      this.register( charSubModeArray);
      this.register( clipMode);
      this.register( clipRegion);
      this.register( colorDepth);
      this.register( colorMapping);
      this.register( colorSpace);
      this.register( colorTreatment);
      this.register( commentData);
      this.register( compressMode);
      this.register( controlPoint1);
      this.register( controlPoint2);
      this.register( customMediaSize);
      this.register( customMediaSizeUnits);
      this.register( dashOffset);
      this.register( dataOrg);
      this.register( destinationBox);
      this.register( destinationSize);
      this.register( deviceMatrix);
      this.register( ditherMatrixDataType);
      this.register( ditherMatrixDepth);
      this.register( ditherMatrixSize);
      this.register( ditherOrigin);
      this.register( duplexPageMode);
	   this.register( duplexPageSide);
	   this.register( ellipseDimension);
      this.register( endPoint);
	   this.register( errorReport);
      this.register( fillMode);
      this.register( fontFormat);
      this.register( fontHeaderLength);
      this.register( fontName);
      this.register( grayLevel);
      this.register( lineCapStyle);
      this.register( lineDashStyle);
      this.register( lineJoinStyle);
      this.register( measure);    
      this.register( mediaDestination);
      this.register( mediaSize);
      this.register( mediaSource);
      this.register( mediaType);
      this.register( miterLength);
      this.register( newDestinationSize);
      this.register( nullBrush);
      this.register( nullPen);
      this.register( numberOfPoints);
      this.register( numberOfScanLines);
      this.register( orientation);
      this.register( padBytesMultiple);
      this.register( pageAngle);
      this.register( pageCopies);
      this.register( pageOrigin);
      this.register( pageScale);
      this.register( paletteData);
      this.register( paletteDepth);
      this.register( patternDefineId);
      this.register( patternOrigin);
      this.register( patternPersistence);
      this.register( patternSelectId);
      this.register( penWidth);
      this.register( point);
      this.register( pointType);
      this.register( primaryArray);
      this.register( primaryDepth);
      this.register( rgbColor);
      this.register( rop3);
      this.register( simplexPageMode);
      this.register( solidLine);   
      this.register( sourceHeight);
      this.register( sourceType);
      this.register( sourceWidth);
      this.register( startLine);    
      this.register( startPoint);    
      this.register( streamDataLength);
      this.register( streamName); 
      this.register( symbolSet); 
      this.register( textData); 
      this.register( txMode);
      this.register( unitsPerMeasure);
      this.register( writingMode); 
      this.register( xSpacingData); 
      this.register( ySpacingData); 
   }

   /**
    * Walks only the first activeCount entries, which are the attributes process appended since the
    * previous clear, and clears their present flag. Entries past activeCount keep old references,
    * but nothing here reads them, and process overwrites them from index 0. Example: after ids A,
    * B, A are processed, activeCount is 2; clearActive resets A and B and sets the count to 0.
    */
   public final void clearActive()
   {
      for( int i = 0; i < activeCount; ++i)
      {
         // Without this reset the flags would stay true, and process would not list these
         // attributes again when they reappear in the next group.
         activeSlots[i].setPresent( false);
      }
      
      activeCount = 0;
   }
   
  /**
   * Process an attribute by index
   * @param index the attribute index
   */
   public final void process( int index)
   {
      // Indices 0xff and above are never looked up and, like ids with no registered attribute, go
      // to handler.onUnknownAttribute. Callers must pass a non-negative index, since a negative one passes
      // this check and indexes the array.
      AbstractAttribute xa = null;             
      
      if( index < 0xff)
      {
         // A null slot, meaning no attribute was registered for this id, takes the same path as an
         // index of 0xff or above.
         xa = slotsByIndex[index];
      }
      
      if( xa == null)
      {
         // Nothing is parsed and activeSlots is not touched; handling of the unknown id is left
         // entirely to the handler.
         handler.onUnknownAttribute( index);
      }
      else
      {
         // parse runs on every occurrence, repeats included, before presence is checked. A later
         // occurrence of an id is parsed by the same object as the earlier one.
         xa.parse( handler );
         
         // The flag is set in the same step as the append, so a repeated id in one group finds
         // isPresent true and is not listed twice. activeSlots can therefore hold at most the
         // distinct instances registered, which is fewer than a hundred, well within its 256
         // entries.
         if( !xa.isPresent())
         {
            xa.setPresent( true);
            // The post-increment stores at the current count and then advances it, so the list
            // stays a dense prefix in first-seen order.
            activeSlots[activeCount++] = xa;
         }             
         
         // Checking isDumpEnabled first avoids building the toString text when dumping is off. The
         // dump runs after parse, so it shows the value just read.
         if( handler.isDumpEnabled())
         {
            handler.dump( xa.toString());
         }
      } 
   }
   
   /**
    * Uses the attribute's own getId as the table index, so the id must lie in 0..255. The argument
    * is returned unchanged, so a call can be used inline.
    */
   private final AbstractAttribute register( AbstractAttribute xlAttribute)
   {
      DebugContext dc = AttributeHolder.debugContext;
      
      // The earlier occupant's name is read before the overwrite below, so the level-5 log names
      // both the attribute already in the slot and the newcomer.
      if( slotsByIndex[xlAttribute.getId()] != null)
      {
         dc.log( 5, "Duplicate Entry at " + xlAttribute.getId() + " " + slotsByIndex[xlAttribute.getId()].getName() + " and " + xlAttribute.getName());
      }
      
      // This store happens whether or not the slot was taken, which is why a duplicate replaces
      // the earlier entry instead of being rejected.
      slotsByIndex[xlAttribute.getId()] = xlAttribute;
      return xlAttribute;
   }
   
	/**
	 * Each attribute field is created once per holder and is not reassigned in the shown code. The
	 * getter returns that same object, which is also the entry in slotsByIndex, so values parsed
	 * by process are what callers read here. The instances outlive clearActive, which changes only
	 * their present flag.
	 */
	private ArcDirectionAttribute arcDirection = new ArcDirectionAttribute();
	/**
	 * Never returns null, because every field is initialized at construction. isPresent on the
	 * returned object tells whether its id was processed since the last clearActive, as opposed to
	 * being left from an earlier group or never seen.
	 */
	public final ArcDirectionAttribute getArcDirection() { return arcDirection;}
	
	private BlockByteLengthAttribute blockByteLength = new BlockByteLengthAttribute();
	public final BlockByteLengthAttribute getBlockByteLength() { return blockByteLength;}

	private BlockHeightAttribute blockHeight = new BlockHeightAttribute();
	public final BlockHeightAttribute getBlockHeight() { return blockHeight;}

	private BoldValueAttribute boldValue = new BoldValueAttribute();
	public final BoldValueAttribute getBoldValue() { return boldValue;}

	private BoundingBoxAttribute boundingBox = new BoundingBoxAttribute();
	public final BoundingBoxAttribute getBoundingBox() { return boundingBox;}

	private CharAngleAttribute charAngle = new CharAngleAttribute();
	public final CharAngleAttribute getCharAngle() { return charAngle;}

	private CharCodeAttribute charCode = new CharCodeAttribute();
	public final CharCodeAttribute getCharCode() { return charCode;}

	private CharDataSizeAttribute charDataSize = new CharDataSizeAttribute();
	public final CharDataSizeAttribute getCharDataSize() { return charDataSize;}

	private CharScaleAttribute charScale = new CharScaleAttribute();
	public final CharScaleAttribute getCharScale() { return charScale;}

	private CharShearAttribute charShear = new CharShearAttribute();
	public final CharShearAttribute getCharShear() { return charShear;}
   	
	private CharSizeAttribute charSize = new CharSizeAttribute();
	public final CharSizeAttribute getCharSize() { return charSize;}

	private CharSubModeArrayAttribute charSubModeArray = new CharSubModeArrayAttribute();
	public final CharSubModeArrayAttribute getCharSubModeArray() { return charSubModeArray;}

	private ClipModeAttribute clipMode = new ClipModeAttribute();
	public final ClipModeAttribute getClipMode() { return clipMode;}

	private ClipRegionAttribute clipRegion = new ClipRegionAttribute();
	public final ClipRegionAttribute getClipRegion() { return clipRegion;}

	private ColorDepthAttribute colorDepth = new ColorDepthAttribute();
	public final ColorDepthAttribute getColorDepth() { return colorDepth;}

	private ColorMappingAttribute colorMapping = new ColorMappingAttribute();
	public final ColorMappingAttribute getColorMapping() { return colorMapping;}

	private ColorSpaceAttribute colorSpace = new ColorSpaceAttribute();
	public final ColorSpaceAttribute getColorSpace() { return colorSpace;}

	private ColorTreatmentAttribute colorTreatment = new ColorTreatmentAttribute();
	public final ColorTreatmentAttribute getColorTreatment() { return colorTreatment;}

	private CommentDataAttribute commentData = new CommentDataAttribute();
	public final CommentDataAttribute getCommentData() { return commentData;}

	private CompressModeAttribute compressMode = new CompressModeAttribute();
	public final CompressModeAttribute getCompressMode() { return compressMode;}

	private ControlPoint1Attribute controlPoint1 = new ControlPoint1Attribute();
	public final ControlPoint1Attribute getControlPoint1() { return controlPoint1;}

	private ControlPoint2Attribute controlPoint2 = new ControlPoint2Attribute();
	public final ControlPoint2Attribute getControlPoint2() { return controlPoint2;}

	private CustomMediaSizeAttribute customMediaSize = new CustomMediaSizeAttribute();
	public final CustomMediaSizeAttribute getCustomMediaSize() { return customMediaSize;}

	private CustomMediaSizeUnitsAttribute customMediaSizeUnits = new CustomMediaSizeUnitsAttribute();
	public final CustomMediaSizeUnitsAttribute getCustomMediaSizeUnits() { return customMediaSizeUnits;}

	private DashOffsetAttribute dashOffset = new DashOffsetAttribute();
	public final DashOffsetAttribute getDashOffset() { return dashOffset;}

	private DataOrgAttribute dataOrg = new DataOrgAttribute();
	public final DataOrgAttribute getDataOrg() { return dataOrg;}

	private DestinationBoxAttribute destinationBox = new DestinationBoxAttribute();
	public final DestinationBoxAttribute getDestinationBox() { return destinationBox;}

	private DestinationSizeAttribute destinationSize = new DestinationSizeAttribute();
	public final DestinationSizeAttribute getDestinationSize() { return destinationSize;}

	private DeviceMatrixAttribute deviceMatrix = new DeviceMatrixAttribute();
	public final DeviceMatrixAttribute getDeviceMatrix() { return deviceMatrix;}

	private DitherMatrixDataTypeAttribute ditherMatrixDataType = new DitherMatrixDataTypeAttribute();
	public final DitherMatrixDataTypeAttribute getDitherMatrixDataType() { return ditherMatrixDataType;}

	private DitherMatrixDepthAttribute ditherMatrixDepth = new DitherMatrixDepthAttribute();
	public final DitherMatrixDepthAttribute getDitherMatrixDepth() { return ditherMatrixDepth;}

	private DitherMatrixSizeAttribute ditherMatrixSize = new DitherMatrixSizeAttribute();
	public final DitherMatrixSizeAttribute getDitherMatrixSize() { return ditherMatrixSize;}

	private DitherOriginAttribute ditherOrigin = new DitherOriginAttribute();
	public final DitherOriginAttribute getDitherOrigin() { return ditherOrigin;}

	private DuplexPageModeAttribute duplexPageMode = new DuplexPageModeAttribute();
	public final DuplexPageModeAttribute getDuplexPageMode() { return duplexPageMode;}

	private DuplexPageSideAttribute duplexPageSide = new DuplexPageSideAttribute();
	public final DuplexPageSideAttribute getDuplexPageSide() { return duplexPageSide;}

	private EllipseDimensionAttribute ellipseDimension = new EllipseDimensionAttribute();
	public final EllipseDimensionAttribute getEllipseDimension() { return ellipseDimension;}

	private EndPointAttribute endPoint = new EndPointAttribute();
	public final EndPointAttribute getEndPoint() { return endPoint;}

	private ErrorReportAttribute errorReport = new ErrorReportAttribute();
	public final ErrorReportAttribute getErrorReport() { return errorReport;}

	private FillModeAttribute fillMode = new FillModeAttribute();
	public final FillModeAttribute getFillMode() { return fillMode;}

	private FontFormatAttribute fontFormat = new FontFormatAttribute();
	public final FontFormatAttribute getFontFormat() { return fontFormat;}

	private FontHeaderLengthAttribute fontHeaderLength = new FontHeaderLengthAttribute();
	public final FontHeaderLengthAttribute getFontHeaderLength() { return fontHeaderLength;}

	private FontNameAttribute fontName = new FontNameAttribute();
	public final FontNameAttribute getFontName() { return fontName;}

	private GrayLevelAttribute grayLevel = new GrayLevelAttribute();
	public final GrayLevelAttribute getGrayLevel() { return grayLevel;}

	private LineCapStyleAttribute lineCapStyle = new LineCapStyleAttribute();
	public final LineCapStyleAttribute getLineCapStyle() { return lineCapStyle;}

	private LineDashStyleAttribute lineDashStyle = new LineDashStyleAttribute();
	public final LineDashStyleAttribute getLineDashStyle() { return lineDashStyle;}

	private LineJoinStyleAttribute lineJoinStyle = new LineJoinStyleAttribute();
	public final LineJoinStyleAttribute getLineJoinStyle() { return lineJoinStyle;}

	private MeasureAttribute measure = new MeasureAttribute();
	public final MeasureAttribute getMeasure() { return measure;}
	
	private MediaDestinationAttribute mediaDestination = new MediaDestinationAttribute();
	public final MediaDestinationAttribute getMediaDestination() { return mediaDestination;}
		
	private MediaSizeAttribute mediaSize = new MediaSizeAttribute();
	public final MediaSizeAttribute getMediaSize() { return mediaSize;}

	private MediaSourceAttribute mediaSource = new MediaSourceAttribute();
	public final MediaSourceAttribute getMediaSource() { return mediaSource;}

	private MediaTypeAttribute mediaType = new MediaTypeAttribute();
	public final MediaTypeAttribute getMediaType() { return mediaType;}

	private MiterLengthAttribute miterLength = new MiterLengthAttribute();
	public final MiterLengthAttribute getMiterLength() { return miterLength;}

	private NewDestinationSizeAttribute newDestinationSize = new NewDestinationSizeAttribute();
	public final NewDestinationSizeAttribute getNewDestinationSize() { return newDestinationSize;}

	private NullBrushAttribute nullBrush = new NullBrushAttribute();
	public final NullBrushAttribute getNullBrush() { return nullBrush;}

	private NullPenAttribute nullPen = new NullPenAttribute();
	public final NullPenAttribute getNullPen() { return nullPen;}

	private NumberOfPointsAttribute numberOfPoints = new NumberOfPointsAttribute();
	public final NumberOfPointsAttribute getNumberOfPoints() { return numberOfPoints;}

	private NumberOfScanLinesAttribute numberOfScanLines = new NumberOfScanLinesAttribute();
	public final NumberOfScanLinesAttribute getNumberOfScanLines() { return numberOfScanLines;}

	private OrientationAttribute orientation = new OrientationAttribute();
	public final OrientationAttribute getOrientation() { return orientation;}

	private PadBytesMultipleAttribute padBytesMultiple = new PadBytesMultipleAttribute();
	public final PadBytesMultipleAttribute getPadBytesMultiple() { return padBytesMultiple;}

	private PageAngleAttribute pageAngle = new PageAngleAttribute();
	public final PageAngleAttribute getPageAngle() { return pageAngle;}

	private PageCopiesAttribute pageCopies = new PageCopiesAttribute();
	public final PageCopiesAttribute getPageCopies() { return pageCopies;}


	private PageOriginAttribute pageOrigin = new PageOriginAttribute();
	public final PageOriginAttribute getPageOrigin() { return pageOrigin;}

	private PageScaleAttribute pageScale = new PageScaleAttribute();
	public final PageScaleAttribute getPageScale() { return pageScale;}

	private PaletteDataAttribute paletteData = new PaletteDataAttribute();
	public final PaletteDataAttribute getPaletteData() { return paletteData;}

	private PaletteDepthAttribute paletteDepth = new PaletteDepthAttribute();
	public final PaletteDepthAttribute getPaletteDepth() { return paletteDepth;}

	private PatternDefineIdAttribute patternDefineId = new PatternDefineIdAttribute();
	public final PatternDefineIdAttribute getPatternDefineId() { return patternDefineId;}

	private PatternOriginAttribute patternOrigin = new PatternOriginAttribute();
	public final PatternOriginAttribute getPatternOrigin() { return patternOrigin;}

	private PatternPersistenceAttribute patternPersistence = new PatternPersistenceAttribute();
	public final PatternPersistenceAttribute getPatternPersistence() { return patternPersistence;}

	private PatternSelectIdAttribute patternSelectId = new PatternSelectIdAttribute();
	public final PatternSelectIdAttribute getPatternSelectId() { return patternSelectId;}

	private PenWidthAttribute penWidth = new PenWidthAttribute();
	public final PenWidthAttribute getPenWidth() { return penWidth;}

	/**
	 * Like every field here, point is one reusable object, and each occurrence of its id is parsed
	 * by it. Anything a caller needs from one occurrence should be taken before processing
	 * continues.
	 */
	private PointAttribute point = new PointAttribute();
	public final PointAttribute getPoint() { return point;}

	private PointTypeAttribute pointType = new PointTypeAttribute();
	public final PointTypeAttribute getPointType() { return pointType;}

	private PrimaryArrayAttribute primaryArray = new PrimaryArrayAttribute();
	public final PrimaryArrayAttribute getPrimaryArray() { return primaryArray;}

	private PrimaryDepthAttribute primaryDepth = new PrimaryDepthAttribute();
	public final PrimaryDepthAttribute getPrimaryDepth() { return primaryDepth;}

	private RgbColorAttribute rgbColor = new RgbColorAttribute();
	public final RgbColorAttribute getRgbColor() { return rgbColor;}

	private Rop3Attribute rop3 = new Rop3Attribute();
	public final Rop3Attribute getRop3() { return rop3;}
	
	private SimplexPageModeAttribute simplexPageMode = new SimplexPageModeAttribute();
	public final SimplexPageModeAttribute getSimplexPageMode() { return simplexPageMode;}
	
	private SolidLineAttribute solidLine = new SolidLineAttribute();
	public final SolidLineAttribute getSolidLine() { return solidLine;}
	
	private SourceHeightAttribute sourceHeight = new SourceHeightAttribute();
	public final SourceHeightAttribute getSourceHeight() { return sourceHeight;}

	private SourceTypeAttribute sourceType = new SourceTypeAttribute();
	public final SourceTypeAttribute getSourceType() { return sourceType;}

	private SourceWidthAttribute sourceWidth = new SourceWidthAttribute();
	public final SourceWidthAttribute getSourceWidth() { return sourceWidth;}

	private StartLineAttribute startLine = new StartLineAttribute();
	public final StartLineAttribute getStartLine() { return startLine;}

	private StartPointAttribute startPoint = new StartPointAttribute();
	public final StartPointAttribute getStartPoint() { return startPoint;}

	private StreamDataLengthAttribute streamDataLength = new StreamDataLengthAttribute();
	public final StreamDataLengthAttribute getStreamDataLength() { return streamDataLength;}

	private StreamNameAttribute streamName = new StreamNameAttribute();
	public final StreamNameAttribute getStreamName() { return streamName;}

	private SymbolSetAttribute symbolSet = new SymbolSetAttribute();
	public final SymbolSetAttribute getSymbolSet() { return symbolSet;}

	private TextDataAttribute textData = new TextDataAttribute();
	public final TextDataAttribute getTextData() { return textData;}

	private TxModeAttribute txMode = new TxModeAttribute();
	public final TxModeAttribute getTxMode() { return txMode;}

	private UnitsPerMeasureAttribute unitsPerMeasure = new UnitsPerMeasureAttribute();
	public final UnitsPerMeasureAttribute getUnitsPerMeasure() { return unitsPerMeasure;}

	private WritingModeAttribute writingMode = new WritingModeAttribute();
	public final WritingModeAttribute getWritingMode() { return writingMode;}

	private XSpacingDataAttribute xSpacingData = new XSpacingDataAttribute();
	public final XSpacingDataAttribute getXSpacingData() { return xSpacingData;}

	private YSpacingDataAttribute ySpacingData = new YSpacingDataAttribute();
	public final YSpacingDataAttribute getYSpacingData() { return ySpacingData;}
	
	/**
	 * Prints the id table for inspection. It builds a holder with no handler, then prints "id:
	 * name" for each filled slot; the id printed equals the slot index because register stores by
	 * getId. A blank line follows each run of consecutive filled slots, so gaps in the id space
	 * show as breaks. Example: filled 1 and 2, empty 3 and 4, filled 5 prints the lines for 1 and
	 * 2, one blank line, then the line for 5.
	 */
	public static void printSlots( String[] args)
	{
		 AttributeHolder ah = new AttributeHolder( null);
		 
		 boolean lastWasSet = false;
		 
		 // Scans all 256 slots, the full size of slotsByIndex, in ascending id order.
		 for( int i = 0; i < 256; ++i)
		 {
			 AbstractAttribute at = ah.slotsByIndex[i];
			 if( at != null)
			 {
				 lastWasSet = true;
				 System.out.println( at.getId() + ": " + at.getName());
			 }
			 else if( lastWasSet)
			 {
				 // Resetting lastWasSet means only the first empty slot after a run prints a blank
				 // line. Later empty slots print nothing, and a run that ends at slot 255 gets no
				 // trailing blank line.
				 lastWasSet = false;
				 System.out.println("");
			 }
		 }
	}
}
