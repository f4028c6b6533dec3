package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Base class for PCL font definitions.
 */

public class PclFont implements Cloneable {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.j");

    public static FontType trueType = new FontType(1, "TrueType"), bitmap = new FontType(2, "Bitmap"),
            intellifont = new FontType(3, "Intellifont");

    protected String name = null;

    protected int format = 0;

    protected FontType type = null;

    protected Dimensions dimensions = null;

    protected String key = null;

    protected float pointSize = 0f, pitch = 0f;

    protected int spacing = 0;        // proportional or fixed

    protected int style = 0;

    protected int weight = 0;

    protected String symbolSet = null;

    protected int maxCharCode = 0;

    /**
     * Stores whether the font definition is fully loaded in memory or not
     */
    private boolean loaded = false;

    /**
     * A flag that indicates if the font is fully parsed.
     */
    protected boolean ready = false;

    /**
     * Whether the font is permanent (ESC*c5F) rather than temporary.
     */

    protected boolean permanent = false;

    private byte[] data = null;

    /**
     * Glyph data by character code.
     */
    private HashMap glyphs = new HashMap();

    /**
     * The name defaults to the key.
     */
    public PclFont(String key, int format) {
        this.key = key;
        this.name = key;
        this.format = format;
    }

    public PclFont(String key, String name, int format) {
        this.key = key;
        this.name = name;
        this.format = format;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public float getPointSize() {
        return pointSize;
    }

    public float getPitch() {
        return pitch;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getStyle() {
        return style;
    }

    public int getWeight() {
        return weight;
    }

    public String getSymbolSet() {
        return symbolSet;
    }

    public boolean isDoubleByte() {
        // For example, a maxCharCode of 256 makes the font double byte, while 255 keeps it single
        // byte.
        return (maxCharCode > 255);
    }

    public int getFormat() {
        return format;
    }

    public FontType getType() {
        return type;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public void loadData(DataRecord record) {
        // Keeps the whole record buffer from offset 0, replacing any earlier data.
        data = record.getByteArray(0, record.getBufferLength());
        if (data.length >= 64 && record.getMvsUInt2(0) >= 64) {
            // A PCL font header (descriptor size first). The fields hold what the page state takes
            // over at font selection: the point size, the pitch in characters per inch, the spacing
            // (0 fixed) and the style; sizes are in quarter dots at 300 dpi.
            spacing = record.getUByte(13);
            symbolSet = symbolSetName(record.getMvsUInt2(14));
            int pitchQuarterDots = record.getMvsUInt2(16);
            pitch = pitchQuarterDots > 0 ? 1200f / pitchQuarterDots : 0f;
            pointSize = record.getMvsUInt2(18) * 0.06f;
            style = record.getUByte(4) << 8 | record.getUByte(23);
            weight = (byte) record.getUByte(24);
            maxCharCode = record.getMvsUInt2(38);
        }
    }

    /**
     * For example, 277 gives "8U".
     */
    public static String symbolSetName(int id) {
        return Integer.toString(id >> 5) + (char) ((id & 0x1F) + 64);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores length bytes of the range (at most the whole range) as the glyph of code.
     */
    public void setGlyph(int code, int length, ByteArrayRange range) {
        glyphs.put(code, Arrays.copyOfRange(range.m_data, range.m_offset, range.m_offset + Math.min(length, range.m_length)));
    }

    /**
     * Returns the glyph data (byte[]) of code, or null when it is not defined.
     */
    public Object getGlyph(int code) {
        return glyphs.get(code);
    }

    public int getOffset() {
        // base implementation does nothing.
        return 0;
    }

    /**
     * Removes the glyph of code.
     */
    public void removeGlyph(int code) {
        glyphs.remove(code);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean r) {
        ready = r;
    }


    /**
     * The font must not be null. The name, ready, loaded and permanent fields are not compared, so
     * fonts that differ only in these count as equal. Data is compared by content, and the point
     * size and pitch are compared exactly.
     */
    public boolean isEqualTo(PclFont font) {
        // compare the keys: either they're the same object or their values match
        return ((this.key == font.key || (this.key != null && this.key.equals(font.key))) &&

                // compare loaded data
                Arrays.equals(this.data, font.data) && this.format == font.format &&

                this.type == font.type && (this.dimensions == font.dimensions || (this.dimensions != null && this.dimensions.isSameSizeAs(font.dimensions))) &&

                this.pointSize == font.pointSize && this.pitch == font.pitch && this.spacing == font.spacing && this.style == font.style && this.weight == font.weight &&

                (this.symbolSet == font.symbolSet || (this.symbolSet != null && this.symbolSet.equals(font.symbolSet))) && this.maxCharCode == font.maxCharCode);

    }


    /**
     * Object.clone makes a shallow copy, so the data array and the Dimensions object are shared
     * with the copy; the copy gets its own glyph table.
     */
    public Object clone() throws CloneNotSupportedException {
        PclFont copy = (PclFont) super.clone();
        copy.glyphs = new HashMap(glyphs);
        return copy;
    }

    /**
     * Reads the width at offset 0 and the height at offset 2, so data needs at least 4 bytes. Each
     * call replaces the previous dimensions.
     */
    protected void parseHeader(byte[] data) {
        DataRecord record = new DataRecord(data, 0, data.length);
        dimensions = new Dimensions();
        dimensions.width = record.getMvsUInt2(0);
        dimensions.height = record.getMvsUInt2(2);
    }

    // an int and name combination
    public static class FontType extends EnumerationValue {
        private FontType(int id, String name) {
            super(id, name);
        }
    }

    public static class Dimensions {
        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        protected int width, height;

        //  return true if the dimensions of another match
        public boolean isSameSizeAs(Dimensions d2) {
            // d2 must not be null.
            return (width == d2.width && height == d2.height);
        }
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public boolean isPermanent() {
        return permanent;
    }

    /**
     * Any spacing other than 0 counts as proportional.
     */
    public boolean isFixedSpacing() {
        return spacing == 0;
    }

    public void setName(String name) {
        this.name = name;
    }
}
