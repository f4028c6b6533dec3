/*
 * Defines a fixed set of named option instances, each pairing a display name with an int code from
 * PclConstants. The class implements PclConstants so those constants can be used without
 * qualification. Because the constructor is private, the public static final fields here are the
 * only instances, all created when the class initializes. getValue yields the code and toString
 * the name. There is no lookup from a code back to an instance, so each option is reached through
 * its field.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

public class PclOption implements PclConstants
{
	/**
	 * This is the only option whose code is written as the literal -1 instead of a PclConstants
	 * entry.
	 */
	public final static PclOption invalidEnumValue = new PclOption( "InvalidEnumValue", -1 );
	
	/**
	 * Every name string carries an "e" prefix and toString returns it unchanged, so printing
	 * clockWise shows "eClockWise".
	 */
	public final static PclOption clockWise = new PclOption( "eClockWise", CLOCK_WISE );
	public final static PclOption counterClockWise = new PclOption( "eCounterClockWise", COUNTER_CLOCK_WISE );
	
	// eBitmapFillMode
	public final static PclOption noSubstitution = new PclOption( "eNoSubstitution", NO_SUBSTITUTION );
	public final static PclOption verticalSubstitution = new PclOption( "eVerticalSubstitution", VERTICAL_SUBSTITUTION );
	
	// eClipMode
	public final static PclOption interior = new PclOption( "eInterior", INTERIOR );
	/**
	 * The class overrides neither equals nor hashCode, so options compare by identity. Two fields
	 * whose constants hold equal codes are still different objects.
	 */
	public final static PclOption exterior = new PclOption( "eExterior", EXTERIOR );
	
	// eColorMapping
	public final static PclOption oneBit = new PclOption( "e1Bit", ONE_BIT );
	public final static PclOption fourBit = new PclOption( "e4Bit", FOUR_BIT );
	/**
	 * The three colour mapping options differ only in the code they carry; any meaning of those
	 * codes comes from PclConstants, not from this class.
	 */
	public final static PclOption eightBit = new PclOption( "e8Bit", EIGHT_BIT );
	
	// ePixelPlacement
	public final static PclOption directPixel = new PclOption( "eDirectPixel", DIRECT_PIXEL );
	public final static PclOption indexedPixel = new PclOption( "eIndexedPixel", INDEXED_PIXEL );
	
	// ePrimaryColor
	public final static PclOption gray = new PclOption( "eGray", GRAY );
	public final static PclOption rgb = new PclOption( "eRGB", RGB );
	
	// eDitherMatrixDataType
	public final static PclOption noTreatment = new PclOption( "eNoTreatment", NO_TREATMENT );
	/**
	 * The group headings are plain comments and have no effect at run time; these fields are
	 * ordinary statics like every other field here.
	 */
	public final static PclOption screenMatch = new PclOption( "eScreenMatch", SCREEN_MATCH );
	public final static PclOption vivid = new PclOption( "eVivid", VIVID );
	
	// eCompressionMethod
	public final static PclOption noCompression = new PclOption( "eNoCompression", NO_COMPRESSION );
	public final static PclOption rleCompression = new PclOption( "eRLECompression", RLE_COMPRESSION );
	public final static PclOption jpegCompression = new PclOption( "eJPEGCompression", JPEG_COMPRESSION );
	/**
	 * Declaration order does not affect the codes. Each value is whatever PclConstants defines for
	 * the matching constant name.
	 */
	public final static PclOption deltaRowCompression = new PclOption( "eDeltaRowCompression", DELTA_ROW_COMPRESSION );
	
	// eByteOrder
	public final static PclOption binaryHighByteFirst = new PclOption( "eBinaryHighByteFirst", BINARY_HIGH_BYTE_FIRST );
	/**
	 * The byte order pair is declared like any other option; this class does not itself read or
	 * apply a byte order.
	 */
	public final static PclOption binaryLowByteFirst = new PclOption( "eBinaryLowByteFirst", BINARY_LOW_BYTE_FIRST );
	
	/**
	 * The run from defaultValue through sint16 has no group heading. The "eUint16" and "eSint16"
	 * names use lower case after the prefix, and toString reproduces them exactly.
	 */
	public final static PclOption defaultValue = new PclOption( "eDefault", DEFAULT_VALUE );
	public final static PclOption uByte = new PclOption( "eUByte", DATA_TYPE_UBYTE );
	public final static PclOption sByte = new PclOption( "eSByte", DATA_TYPE_SBYTE );
	public final static PclOption uint16 = new PclOption( "eUint16", DATA_TYPE_UINT16 );
	public final static PclOption sint16 = new PclOption( "eSint16", DATA_TYPE_SINT16 );
	
	/**
	 * The duplex and media side options have no heading of their own and are grouped only by
	 * position.
	 */
	public final static PclOption deviceBest = new PclOption( "eDeviceBest", DEVICE_BEST );
	public final static PclOption duplexHorizontalBinding = new PclOption( "eDuplexHorizontalBinding", DUPLEX_HORIZONTAL_BINDING );
	public final static PclOption duplexVerticalBinding = new PclOption( "eDuplexVerticalBinding", DUPLEX_VERTICAL_BINDING );
	public final static PclOption frontMediaSide = new PclOption( "eFrontMediaSide", FRONT_MEDIA_SIDE );
	public final static PclOption backMediaSide = new PclOption( "eBackMediaSide", BACK_MEDIA_SIDE );
	
	public final static PclOption noReporting = new PclOption( "eNoReporting", NO_REPORTING );
	public final static PclOption backChannel = new PclOption( "eBackChannel", BACK_CHANNEL );
	public final static PclOption errorPage = new PclOption( "eErrorPage", ERROR_PAGE );
	public final static PclOption backChAndErrPage = new PclOption( "eBackChAndErrPage", BACK_CH_AND_ERR_PAGE );
	public final static PclOption nwBackChannel = new PclOption( "eNWBackChannel", NW_BACK_CHANNEL );
	public final static PclOption nwErrorPage = new PclOption( "eNWErrorPage", NW_ERROR_PAGE );
	/**
	 * The seven reporting options each use a distinct constant name; whether their codes differ
	 * depends only on PclConstants.
	 */
	public final static PclOption nwBackChAndErrPage = new PclOption( "eNWBackChAndErrPage", NW_BACK_CH_AND_ERR_PAGE );
	
	// ePolygonMode
	public final static PclOption nonZeroWinding = new PclOption( "eNonZeroWinding", NON_ZERO_WINDING );
	public final static PclOption evenOdd = new PclOption( "eEvenOdd", EVEN_ODD );
	
	// eCap
	public final static PclOption buttCap = new PclOption( "eButtCap", BUTT_CAP );
	public final static PclOption roundCap = new PclOption( "eRoundCap", ROUND_CAP );
	public final static PclOption squareCap = new PclOption( "eSquareCap", SQUARE_CAP );
	public final static PclOption triangleCap = new PclOption( "eTriangleCap", TRIANGLE_CAP );
	
	// eJoin
	public final static PclOption miterJoin = new PclOption( "eMiterJoin", MITER_JOIN );
	public final static PclOption roundJoin = new PclOption( "eRoundJoin", ROUND_JOIN );
	public final static PclOption bevelJoin = new PclOption( "eBevelJoin", BEVEL_JOIN );
	public final static PclOption noJoin = new PclOption( "eNoJoin", NO_JOIN );
	
	// measurement units
	public final static PclOption inch = new PclOption( "eInch", INCH );
	public final static PclOption millimeter = new PclOption( "eMillimeter", MILLIMETER );
	/**
	 * The measurement unit options hold only codes; no conversion factors are attached to them
	 * here.
	 */
	public final static PclOption tenthsOfAMillimeter = new PclOption( "eTenthsOfAMillimeter", TENTHS_OF_A_MILLIMETER );
	
	// paper sizes
	public final static PclOption defaultPaperSize = new PclOption( "eDefaultPaperSize", DEFAULT_PAPER_SIZE );
	public final static PclOption letterPaper = new PclOption( "eLetterPaper", LETTER_PAPER );
	public final static PclOption legalPaper = new PclOption( "eLegalPaper", LEGAL_PAPER );
	public final static PclOption a4Paper = new PclOption( "eA4Paper", A4_PAPER );
	public final static PclOption execPaper = new PclOption( "eExecPaper", EXEC_PAPER );
	public final static PclOption ledgerPaper = new PclOption( "eLedgerPaper", LEDGER_PAPER );
	public final static PclOption a3Paper = new PclOption( "eA3Paper", A3_PAPER );
	public final static PclOption com10Envelope = new PclOption( "eCOM10Envelope", COM10_ENVELOPE );
	public final static PclOption monarchEnvelope = new PclOption( "eMonarchEnvelope", MONARCH_ENVELOPE );
	public final static PclOption c5Envelope = new PclOption( "eC5Envelope", C5_ENVELOPE );
	public final static PclOption dlEnvelope = new PclOption( "eDLEnvelope", DL_ENVELOPE );
	public final static PclOption jb4Paper = new PclOption( "eJB4Paper", JB4_PAPER );
	public final static PclOption jb5Paper = new PclOption( "eJB5Paper", JB5_PAPER );
	public final static PclOption b5Paper = new PclOption( "eB5Paper", B5_PAPER );
	public final static PclOption b5Envelope = new PclOption( "eB5Envelope", B5_ENVELOPE );
	public final static PclOption jPostcard = new PclOption( "eJPostcard", J_POSTCARD );
	public final static PclOption jDoublePostcard = new PclOption( "eJDoublePostcard", J_DOUBLE_POSTCARD );
	public final static PclOption a5Paper = new PclOption( "eA5Paper", A5_PAPER );
	public final static PclOption a6Paper = new PclOption( "eA6Paper", A6_PAPER );
	public final static PclOption jb6Paper = new PclOption( "eJB6Paper", JB6_PAPER );
	public final static PclOption jis8K = new PclOption( "eJIS8K", JIS_8K );
	public final static PclOption jis16K = new PclOption( "eJIS16K", JIS_16K );
	/**
	 * The paper size group is the largest, with 23 options from defaultPaperSize to jisExec.
	 */
	public final static PclOption jisExec = new PclOption( "eJISExec", JIS_EXEC );

	// ePaperSource
	public final static PclOption defaultSource = new PclOption( "eDefaultSource", DEFAULT_SOURCE );
	public final static PclOption autoSelect = new PclOption( "eAutoSelect", AUTO_SELECT );
	public final static PclOption manualFeed = new PclOption( "eManualFeed", MANUAL_FEED );
	public final static PclOption multiPurposeTray = new PclOption( "eMultiPurposeTray", MULTI_PURPOSE_TRAY );
	public final static PclOption upperCassette = new PclOption( "eUpperCassette", UPPER_CASSETTE );
	public final static PclOption lowerCassette = new PclOption( "eLowerCassette", LOWER_CASSETTE );
	public final static PclOption envelopeTray = new PclOption( "eEnvelopeTray", ENVELOPE_TRAY );
	public final static PclOption thirdCassette = new PclOption( "eThirdCassette", THIRD_CASSETTE );
	
	// eOutputBin
	public final static PclOption defaultDestination = new PclOption( "eDefaultDestination", DEFAULT_DESTINATION );
	public final static PclOption faceDownBin = new PclOption( "eFaceDownBin", FACE_DOWN_BIN );
	public final static PclOption faceUpBin = new PclOption( "eFaceUpBin", FACE_UP_BIN );
	
	/**
	 * jobOffsetBin is set apart from the eOutputBin group by a blank line but is an ordinary
	 * option like the rest.
	 */
	public final static PclOption jobOffsetBin = new PclOption( "eJobOffsetBin", JOB_OFFSET_BIN );
	
	// ePageOrientation
	public final static PclOption portraitOrientation = new PclOption( "ePortraitOrientation", PORTRAIT_ORIENTATION );
	public final static PclOption landscapeOrientation = new PclOption( "eLandscapeOrientation", LANDSCAPE_ORIENTATION );
	public final static PclOption reversePortrait = new PclOption( "eReversePortrait", REVERSE_PORTRAIT );
	public final static PclOption reverseLandscape = new PclOption( "eReverseLandscape", REVERSE_LANDSCAPE );
	public final static PclOption defaultOrientation = new PclOption( "eDefaultOrientation", DEFAULT_ORIENTATION );
	
	// ePattern 
	public final static PclOption tempPattern = new PclOption( "eTempPattern", TEMP_PATTERN );
	public final static PclOption pagePattern = new PclOption( "ePagePattern", PAGE_PATTERN );
	public final static PclOption sessionPattern = new PclOption( "eSessionPattern", SESSION_PATTERN );
	
	// eSimplexBinding
	public final static PclOption simplexFrontSide = new PclOption( "eSimplexFrontSide", SIMPLEX_FRONT_SIDE );
	
	/**
	 * opaque and transparent follow the eSimplexBinding group without a heading of their own.
	 */
	public final static PclOption opaque = new PclOption( "eOpaque", OPAQUE );
	public final static PclOption transparent = new PclOption( "eTransparent", TRANSPARENT );
	
	// ePrintDirection 
	public final static PclOption horizontal = new PclOption( "eHorizontal", HORIZONTAL );
	public final static PclOption vertical = new PclOption( "eVertical", VERTICAL );
	
	/** The option name */
	private final String name;
	/** The option ordinal value */
	private final int value;

	/**
	 * Constructs a {@link PclOption} with the given name and value
	 * 
	 * @param aName
	 *            The option name
	 * @param aValue
	 *            The option ordinal value
	 */
	private PclOption(String aName, int aValue) {
		// Both fields are final and name is a String, so an option never changes after
		// construction.
		name = aName;
		value = aValue;
	}

	public final int getValue() {
		// Returns the code given at construction, which is -1 for invalidEnumValue.
		return value;
	}

	@Override
	public final String toString() {
		// Returns the "e"-prefixed name instead of the default class name and hash text, so string
		// concatenation of an option shows that name.
		return name;
	}
}
