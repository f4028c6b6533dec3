package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontFormatAttribute;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * A class or a subclass of which represents a soft font, for example a TrueType or a bitmap font.
 */
public class SoftFont
{
	/**
	 * Output of this class is logged under the context name given here, not under SoftFont's own
	 * class name.
	 */
	private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.FontBuilder");
	
    /**
     * draw compares type against these fields by reference, so each type must remain one shared
     * instance.
     */
    public static FontType trueType = new FontType(1, "TrueType");
    public static FontType bitmap = new FontType(2, "Bitmap");
    public static FontType intellifont = new FontType(3, "Intellifont");

    protected String name;
    protected int fontFormat;
    protected FontType type;

    protected int format;
    protected int orientation;
    protected int mapping;
    protected int scalingTech;
    protected int variety;
    protected int numChars;
    private int flags;
    private long timestamp;

    protected Resolution resolution;

    /**
     * Constructs an empty SoftFont object, i.e. does not do anything except for setting the fields of the object to null/0,
     * just reserves the space of the object.
     */
    public SoftFont()
    {
    }

    
    /**
     * Constructs a SoftFont using the given name and attribute, extracting the font format from the attribute.
     * 
     * @param name name of the font
     * @param attribute the FontFormatAttribute containing the font format
     */
    public SoftFont(String name, FontFormatAttribute attribute)
    {
    	// attribute must not be null. type and resolution stay unset until parseSegments runs, so
    	// draw does nothing before that.
    	this.name = name;
    	this.fontFormat = attribute.getValue();
    }

    /**
     * Returns the name of this font.
     * 
     * @return the name of this font
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the font format given with the attribute.
     * 
     * @return the font format
     */
    public int getFontFormat()
    {
        return fontFormat;
    }

    /**
     * Parses the font header and the font segments of this font.
     * 
     * @param dataRecord the record containing the font data
     */
    public void parseSegments(DataRecord dataRecord)
    {
        // Header offsets are relative to the record's current position. Bytes 0, 1, 4 and 5 are
        // single bytes, 2-3 and 6-7 are two-byte values, making 8 bytes in all, which the
        // increment below skips.
        format = dataRecord.getUByte(0);
        orientation = dataRecord.getUByte(1);
        mapping = dataRecord.getMvsUInt2(2);
        scalingTech = dataRecord.getUByte(4);
        variety = dataRecord.getUByte(5);
        numChars = dataRecord.getMvsUInt2(6);
        
        if(logger.isEnabled(5)) {
        	logger.log(5, "Format      = " + format);
	        logger.log(5, "Orientation = " + orientation);
	        logger.log(5, "Mapping     = " + mapping);
	        logger.log(5, "ScalingTech = " + scalingTech);
	        logger.log(5, "Variety     = " + variety);
	        logger.log(5, "NumChars    = " + numChars);
        }

        // Only scaling technology 1 or 0xfe sets a type. Any other value leaves type as it was,
        // which is null on a new object, and intellifont is never assigned here.
        if (scalingTech == 1)
        {
            type = trueType;
        }
        else if (scalingTech == 0xfe)
        {
            type = bitmap;
        }

        // skip the fixed-size font header
        dataRecord.incrementPosition(8);
        // Counts segments from 1; used only to label debug dumps.
        int index = 0;
        while (dataRecord.getBytesLeft() > 0)
        {
            index++;
            // Each segment is a 2-byte name and a 4-byte signed length, followed by that many data
            // bytes, all read relative to the current position.
            int segmentName = dataRecord.getMvsUInt2(0);
            int segmentLength = dataRecord.getMvsSInt4(2);
            // Rejects a negative length and any length running past the record. With 20 bytes
            // left, at most 14 data bytes fit after the 6-byte header. Parsing stops at the first
            // bad segment, and effects of earlier segments are kept.
            if (segmentLength < 0 || segmentLength > dataRecord.getBytesLeft() - 6)
            {
                logger.log(1, "Invalid segment length: {0}", segmentLength);
                break;
            }
            // The data is read before the position is advanced past it, because all reads are
            // relative to the current position.
            byte [] segmentData = dataRecord.getByteArray(6, segmentLength);
            if(logger.isEnabled(15))
            	Debug.dump("XL-SoftFontSegment", index, segmentData);
            
            // skip the segment header and data
            dataRecord.incrementPosition(6+segmentLength);

            // Only GT and BR segments change the font; the other known names are only logged. An
            // unknown name is logged at level 1 but does not stop parsing, and the null segment
            // does not end the loop either.
            switch (segmentName)
            {
                case 0x4343: // CC character complement
                    logger.log(5, "Seg = CC Character Complement");
                    break;
                case 0x4345: // CE character enhancement
                    logger.log(5, "Seg = CE Character Enhancement");
                    break;
                case 0x4350: // CP copyright
                    logger.log(5, "Seg = CP Copyright");
                    break;
                case 0x4743: // GC galley character
                    logger.log(5, "Seg = GC Galley Character");
                    break;
                
                case 0x4754: // GT Global TrueType Data
                	logger.log(5, "Seg = GT Global TrueType Data");
                	onTrueTypeData(segmentData);
                	break;
                
                case 0x4946: // IF intellifont face data
                    logger.log(5, "Seg = IF Intellifont Face Data");
                	break;
                case 0x5041: // PA panose description
                    logger.log(5, "Seg = PA PANOSE Description");
                	break;
                case 0x5446: // TF typeface string
                    logger.log(5, "Seg = TF Typeface String");
                	break;
                case 0x5652: // VR vertical rotation
                    logger.log(5, "Seg = VR Vertical Rotation");
                	break;
                case 0x5654: // VT vertical substitute
                    logger.log(5, "Seg = VT Vertical Substitute");
                	break;
                case 0x585A: // XWindows font name
                    logger.log(5, "Seg = XW XWindows Font Name");
                    break;

                case 0xffff: // Null segment
                    logger.log(5, "Seg = Null Segment");
                    break;
                case 0x4252: // BR bitmap resolution
                    logger.log(5, "Seg = BR Bitmap Resolution");
                    parseResolution(segmentData);
                    break;
                default:
                	logger.log(1, "Unknown segment: {0}", segmentName);
            }
        }
    }
    
    /**
     * Internal method that is invoked when a global TrueType segment is encountered. Does nothing here.
     * 
     * @param buffer data for global true type segment
     */
    protected void onTrueTypeData(byte[] buffer)
    {
    }

    /**
     * Draws the given character (codepoint), specified by its integer value, according to the type of this font.
     * Does nothing unless the font is a TrueType or a Bitmap font.
     */
    public final void draw(int charCode, int dataAddress, ByteArrayRange dataRecord)
    {
        // draw is final, so subclasses change drawing by overriding drawTrueType or drawBitmap,
        // not this dispatch.
        if (type == trueType)
        {
            drawTrueType(charCode, dataAddress, dataRecord);
        }
        else if (type == bitmap)
        {
            drawBitmap(charCode, dataAddress, dataRecord);
        }
    }

    /**
     * Draws the given character (codepoint) of a TrueType font. Does nothing here.
     * 
     * @param charCode the code point of the character to draw
     * @param dataAddress address of character inside the record
     * @param dataRecord record containing the character.
     */
    public void drawTrueType(int charCode, int dataAddress, ByteArrayRange dataRecord)
    {
    }

    /**
     * Draws the given character (codepoint) of a Bitmap font. Does nothing here.
     * 
     * @param charCode the code point of the character to draw
     * @param dataAddress address of character inside the record
     * @param dataRecord record containing the character.
     */
    public void drawBitmap(int charCode, int dataAddress, ByteArrayRange dataRecord)
    {
    }

    /**
     * Parses the resolution information of the font and stores it inside the font.
     * 
     * @param segment segment data.
     */
    public void parseResolution(byte [] segment)
    {
        // The segment needs at least 4 bytes: two unsigned 2-byte values, horizontal then
        // vertical. A later BR segment replaces the resolution from an earlier one, and
        // getResolution returns null until one is parsed.
        DataRecord dataRecord = new DataRecord(segment, 0, segment.length);
        resolution = new Resolution();
        resolution.xResolution = dataRecord.getMvsUInt2(0);
        resolution.yResolution = dataRecord.getMvsUInt2(2);
    }

    /**
     * Returns the type of the font: either TrueType or Bitmap.
     *
     * @return the type of the font: either TrueType or Bitmap.
     */
    public FontType getType()
    {
        return type;
    }

    /**
     * Returns the resolution information of this font.
     * 
     * @return the resolution information of this font.
     * @see Resolution
     */
    public Resolution getResolution()
    {
        return resolution;
    }
    /**
     * Defines the type of soft font.
     */
    public static class FontType extends EnumerationValue
    {
        /**
         * Private, so the only types are the three static instances declared in SoftFont.
         */
        private FontType(int value, String name)
        {
            super(value, name);
        }
    }

    /**
     * Defines the resolution of a soft font.
     */
    public static class Resolution
    {
        public Resolution()
        {
        }

        /**
         * Set directly by parseResolution in the enclosing class; there are no setters.
         */
        private int xResolution;
        private int yResolution;

        /**
         * Returns the horizontal resolution.
         * 
         * @return the horizontal resolution.
         */
        public int getXResolution()
        {
            return xResolution;
        }

        /**
         * Returns the vertical resolution.
         * 
         * @return the vertical resolution.
         */
        public int getYResolution()
        {
            return yResolution;
        }
    }
}
