/*
 * Interprets a PCL XL byte stream. process reads the stream header once to learn the byte order,
 * then reads one tag byte at a time and has PclOperatorTable run the matching callback on this
 * handler. Data-type tags fill reusable scalar, array, pair and box operands, and attribute tags
 * hand their id to the AttributeHolder. Operator tags act on what was gathered, and then the
 * handler clears it. Begin/read/end operators arm a DataBuffer with an EmbeddedDataType, and
 * dispatchData either fills that buffer from the parser and passes it on to the driver's states,
 * or skips the bytes; an XlException aborts only the current operator.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PageSettings;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.AbstractAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharCodeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharDataSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DataOrgAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontFormatAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.FontNameAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.MeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.UnitsPerMeasureAttribute;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.XlPageState;
import com.selverix.d2e.transform.component.pcl.driver.state.PathState;
import com.selverix.d2e.transform.component.pcl.driver.state.TextRun;
import com.selverix.d2e.transform.component.pcl.driver.state.TextState;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.framework.GenericMessages;

import java.awt.Point;

/**
 * Handler for PCL XL streams: reads operators and their attributes and passes
 * embedded data on to the driver states.
 */
public class XlHandler extends BaseHandler
  {
    /**
     * Cleared by endSession and endPage so the tag loop in process stops after the current tag;
     * set again at the start of every process call.
     */
    protected boolean running;

    /**
     * Tags each kind of embedded data; the ordinals are separate int constants so dispatchData can
     * switch on them.
     */
    public static class EmbeddedDataType
      {
        public static final int READ_IMAGE_ORDINAL = 0;
        public static final int READ_FONT_HEADER_ORDINAL = 1;
        public static final int READ_CHAR_ORDINAL = 2;
        public static final int BEZIER_PATH_ORDINAL = 3;
        public static final int BEZIER_REL_PATH_ORDINAL = 4;
        public static final int LINE_PATH_ORDINAL = 5;
        public static final int LINE_REL_PATH_ORDINAL = 6;
        public static final int READ_RASTER_PATTERN_ORDINAL = 7;
        public static final int BEGIN_SCAN_ORDINAL = 8;
        public static final int SCAN_LINE_REL_ORDINAL = 9;
        public static final int READ_STREAM_ORDINAL = 10;
        /**
         * Labels are padded with spaces to the width of the longest one, ReadRasterPattern;
         * streaming is on only for ReadFontHeader and ReadStream.
         */
        public static final EmbeddedDataType READ_IMAGE = new EmbeddedDataType("ReadImage        ", READ_IMAGE_ORDINAL);
        public static final EmbeddedDataType READ_FONT_HEADER = new EmbeddedDataType("ReadFontHeader   ", READ_FONT_HEADER_ORDINAL, true);
        public static final EmbeddedDataType READ_CHAR = new EmbeddedDataType("ReadChar         ", READ_CHAR_ORDINAL);
        public static final EmbeddedDataType BEZIER_PATH = new EmbeddedDataType("BezierPath       ", BEZIER_PATH_ORDINAL);
        public static final EmbeddedDataType BEZIER_REL_PATH = new EmbeddedDataType("BezierRelPath    ", BEZIER_REL_PATH_ORDINAL);
        public static final EmbeddedDataType LINE_PATH = new EmbeddedDataType("LinePath         ", LINE_PATH_ORDINAL);
        public static final EmbeddedDataType LINE_REL_PATH = new EmbeddedDataType("LineRelPath      ", LINE_REL_PATH_ORDINAL);
        public static final EmbeddedDataType READ_RASTER_PATTERN = new EmbeddedDataType("ReadRasterPattern", READ_RASTER_PATTERN_ORDINAL);
        public static final EmbeddedDataType BEGIN_SCAN = new EmbeddedDataType("BeginScan        ", BEGIN_SCAN_ORDINAL);
        public static final EmbeddedDataType SCAN_LINE_REL = new EmbeddedDataType("ScanLineRel      ", SCAN_LINE_REL_ORDINAL);
        public static final EmbeddedDataType READ_STREAM = new EmbeddedDataType("ReadStream       ", READ_STREAM_ORDINAL, true);
        private final String label;
        private final int ordinal;
        /**
         * When true, DataBuffer.readData appends each new block after the bytes already held
         * instead of starting again at offset zero.
         */
        private final boolean streaming;

        private EmbeddedDataType(  final String label, final int ordinal)
          {
            this(label, ordinal, false); // Default streaming = false
          }

        private EmbeddedDataType(  final String label, final int ordinal, final boolean streaming)
          {
            this.label = label;
            this.ordinal = ordinal;
            this.streaming = streaming;
          }

        public int getOrdinal()
          {
            return ordinal;
          }

        @Override
        public String toString()
          {
            return "EmbdeddedDataType: " + label;
          }

        public boolean isStreaming()
          {
            return streaming;
          }

      }

    /**
     * Holds on to the data of a command until the data is complete.
     */
    public class DataBuffer
      {
        /**
         * Pending command; while it is null, dispatchData skips incoming data.
         */
        private EmbeddedDataType command;
        /**
         * Set by the read operators and cleared only by reset, so setCommand and clearCommand
         * leave it as it was.
         */
        private boolean complete;
        private int length = 0;
        /**
         * Grows in readData and never shrinks; bytes past length are leftovers from earlier
         * commands.
         */
        private byte[] data = new byte[100];
        /**
         * getRange hands this one range object to every caller.
         */
        private ByteArrayRange range = new ByteArrayRange(data, 0, 0);

        /**
         * Starting a command always empties the buffer, even for a streaming type.
         */
        public void setCommand(final EmbeddedDataType command)
          {
            this.command = command;
            length = 0;
          }

        public void clearCommand()
          {
            command = null;
          }

        public void setComplete(final boolean complete)
          {
            this.complete = complete;
          }

        final boolean isComplete()
          {
            return complete;
          }

        public boolean hasCommand()
          {
            return command != null;
          }

        public EmbeddedDataType getCommand()
          {
            return command;
          }

        /**
         * Needs a pending command, since command.isStreaming is called without a null check;
         * dispatchData calls it only after hasCommand and isComplete.
         */
        final void readData(final int n)
          {
            // Streaming commands keep collecting, others start over
            if (!command.isStreaming())
              {
                length = 0;
              }
            // Rejects negative lengths and any n that would push length + n past
            // Integer.MAX_VALUE; the XlException ends the current operator in process.
            if (n < 0 || n > Integer.MAX_VALUE - length)
              {
                throw new XlException();
              }
            final int required = length + n;
            // Growth doubles the array unless doubling would overflow, and if doubling is still
            // too small, it takes the exact need plus 1000 spare bytes. Example: a 100-byte array,
            // length 0 and n = 250 give required 250; doubling gives only 200, so a 1250-byte
            // array is made.
            if (required > data.length)
              {
                int len = data.length > Integer.MAX_VALUE / 2 ? Integer.MAX_VALUE : data.length * 2;
                if (required > len)
                  {
                    len = required > Integer.MAX_VALUE - 1000 ? required : required + 1000;
                  }
                final byte[] t = new byte[len];
                // Only bytes already held are copied; for a non-streaming command length is zero
                // here, so nothing is copied.
                if (length > 0)
                  {
                    System.arraycopy(data, 0, t, 0, length);
                  }
                data = t;
              }
            // Bytes land at offset length, so a streaming command's second block follows its first
            // directly.
            parser.readBytes(data, length, n);
            length += n;
          }

        /**
         * Returns the backing array, which may be longer than getLength; only the first getLength
         * bytes belong to the current command.
         */
        public byte[] getBytes()
          {
            return data;
          }

        public int getLength()
          {
            return length;
          }

        /**
         * The same range object comes back on every call, so a caller that keeps it sees it
         * changed by the next getRange.
         */
        public ByteArrayRange getRange()
          {
            range.m_data = data;
            range.m_length = length;
            return range;
          }

        /**
         * Called by open so a new job starts with no command, not complete, and with an empty
         * buffer.
         */
        public void reset()
          {
            command = null;
            complete = false;
            length = 0;
          }

      }

    /**
     * Set by process before each operator runs; requireAttribute uses it to name the command in
     * its warning.
     */
    private PclOperatorTable.Operator currentCommand = null;

    /**
     * Resets per-job state so the next process call reads a stream header again.
     */
    @Override
    public void open()
      {
        started = false;
        dataBuffer.reset();
      }

    /**
     * Holds the attributes collected since the last operator; process calls clearActive after each
     * operator tag.
     */
    private AttributeHolder attributes;

    /**
     * Scratch space for operand values, handed out by the reserve methods; process resets the
     * counts after every operator tag, so the contents last for one command only.
     */
    private byte[] byteBuffer = new byte[100];
    private int byteCount = 0;

    private int intBuffer[] = new int[100];
    private int intCount = 0;

    private float floatBuffer[] = new float[100];
    private int floatCount = 0;
    private DataBuffer dataBuffer = new DataBuffer();

    public AttributeHolder getAttributes()
      {
        return attributes;
      }

    public DataBuffer getDataBuffer()
      {
        return dataBuffer;
      }

    public int getFloatCount()
      {
        return floatCount;
      }

    public int getIntCount()
      {
        return intCount;
      }

    public int getByteCount()
      {
        return byteCount;
      }

    /**
     * Extends the used part of the float buffer by n and returns the whole backing array; the
     * caller writes its values starting at the old floatCount. Example: 100 slots with 90 used and
     * n = 20 give required 110, so a 200-slot array is made with the 90 values copied. The
     * returned array may be a new one, so callers must not write through an older reference.
     */
    public float[] reserveFloats(final int n)
      {
        final int required = floatCount + n;
        if (required > floatBuffer.length)
          {
            int len = floatBuffer.length << 1;
            len = Math.max(len, required);
            final float[] t = new float[len];
            System.arraycopy(floatBuffer, 0, t, 0, floatCount);
            floatBuffer = t;
          }
        floatCount = required;
        return floatBuffer;
      }

    /**
     * Same growth and return scheme as reserveFloats, for ints.
     */
    public int[] reserveInts(final int n)
      {
        final int required = intCount + n;
        if (required > intBuffer.length)
          {
            int len = intBuffer.length << 1;
            len = Math.max(len, required);
            final int[] t = new int[len];
            System.arraycopy(intBuffer, 0, t, 0, intCount);
            intBuffer = t;
          }
        intCount = required;
        return intBuffer;
      }

    /**
     * Same scheme again, for bytes.
     */
    public byte[] reserveBytes(final int n)
      {
        final int required = byteCount + n;
        if (required > byteBuffer.length)
          {
            int len = byteBuffer.length << 1;
            len = Math.max(len, required);
            final byte[] t = new byte[len];
            System.arraycopy(byteBuffer, 0, t, 0, byteCount);
            byteBuffer = t;
          }
        byteCount = required;
        return byteBuffer;
      }


    /**
     * A warning is logged first when the latest operand read was of another kind; the value still
     * comes from activeScalar.
     */
    public final int getScalarInt()
      {
        checkOperand(activeScalar);
        return activeScalar.getInt();
      }

    private ScalarOperand scalarOperand = new ScalarOperand();

    /**
     * Returns the operand last stored as the active scalar and makes the given object the one that
     * later scalar reads fill, so a caller can keep the returned values while new reads go
     * elsewhere.
     */
    public final ScalarOperand swapScalar(final ScalarOperand operand)
      {
        checkOperand(activeScalar);
        this.scalarOperand = operand;
        return activeScalar;
      }

    public final ScalarOperand getActiveScalar()
      {
        checkOperand(activeScalar);
        return activeScalar;
      }

    private PairOperand pairOperand = new PairOperand();

    /**
     * Same handover as swapScalar, for pairs.
     */
    public final PairOperand swapPair(final PairOperand operand)
      {
        checkOperand(activePair);
        this.pairOperand = operand;
        return activePair;
      }

    public final PairOperand getActivePair()
      {
        checkOperand(activePair);
        return activePair;
      }

    private BoxOperand boxOperand = new BoxOperand();

    /**
     * Same handover as swapScalar, for boxes.
     */
    public final BoxOperand swapBox(final BoxOperand operand)
      {
        checkOperand(activeBox);
        this.boxOperand = operand;
        return activeBox;
      }

    public final BoxOperand getActiveBox()
      {
        checkOperand(activeBox);
        return activeBox;
      }

    private ArrayOperand arrayOperand = new ArrayOperand();

    /**
     * Same handover as swapScalar, for arrays.
     */
    public final ArrayOperand swapArray(  final ArrayOperand operand)
      {
        checkOperand(activeArray);
        this.arrayOperand = operand;
        return activeArray;
      }


    /**
     * Last operand read of each kind; process clears only activeOperand after an operator, so
     * these four keep their objects across commands.
     */
    private ScalarOperand activeScalar = null;
    private ArrayOperand activeArray = null;
    private PairOperand activePair = null;
    private BoxOperand activeBox = null;
    private Attribute activeOperand;
    private final void storeScalar(final ScalarOperand operand)
      {
        activeScalar = operand;
        storeOperand(operand);
      }

    private final void storePair(final PairOperand operand)
      {
        activePair = operand;
        storeOperand(operand);
      }

    private final void storeBox(final BoxOperand operand)
      {
        activeBox = operand;
        storeOperand(operand);
      }

    private final void storeArray(final ArrayOperand operand)
      {
        activeArray = operand;
        storeOperand(operand);
      }

    /**
     * Only the most recent operand is tracked; a newer read replaces an older one.
     */
    private final void storeOperand(final Attribute operand)
      {
        if (activeOperand != null)
          {
            // Could probably do something here
          }
        activeOperand = operand;
      }

    public final Attribute getActiveOperand()
      {
        checkOperand(activeOperand);
        return activeOperand;
      }

    /**
     * Logs a warning, plus a dump line when dumping is on, when the latest operand is not the
     * expected one; with no active operand at all nothing is logged. It never throws, so callers
     * go on with the object they asked for.
     */
    private final void checkOperand(final Attribute expected)
      {
        if (activeOperand != expected)
          {
            if (activeOperand != null)
              {
                final String msg = "XlHandler: DataType does not match";
                GenericMessages.issueWarning(logger, msg);
                if (isDumpEnabled())
                  {
                    dump(msg);
                  }
              }
          }
      }

    /**
     * Identifies if this is the first run through the process method.
     */
    private boolean started = false;
    /**
     * Set when the stream header starts with ')': binary data comes low byte first.
     */
    private boolean lowByteFirst;
    /**
     * Set when the data organization attribute is binaryHighByteFirst.
     */
    private boolean dataHighByteFirst;

    /**
     * Reflects the last openDataSource; the number readers in this class decode by lowByteFirst,
     * not by this flag.
     */
    public boolean isDataHighByteFirst()
      {
        return dataHighByteFirst;
      }

    /**
     * The state objects are fetched in init, not here, so they stay null until init runs.
     */
    public XlHandler(final DriverContext driver)
      {
        super(driver);
        attributes = new AttributeHolder(this);
      }

    /**
     * imageState receives the driver's text state, and every image and raster call in this class
     * goes to it.
     */
    @Override
    public void init()
      {
        super.init();
        xlPageState = super.driver.getXlPageState();
        pathState = super.driver.getPathState();
        imageState = super.driver.getTextState();
        graphicsState = super.driver.getGraphicsState();
        textRun = super.driver.getTextRun();
      }

    @Override
    public void process() throws Exception
      {
        // Set on every call so that a process call after endPage resumes the tag loop without
        // reading a header again.
        running = true;
        if (!started)
          {
            started = true;
            // A first header byte of ')' selects low-byte-first numbers for every later multi-byte
            // read; any other byte selects high byte first.
            int ch = parser.nextByte();
            if (ch == ')')
              {
                lowByteFirst = true;
              }
            else
              {
                lowByteFirst = false;
              }

            // Skip the rest of the stream header line
            for (;;)
              {
                // The header ends at the first newline or at end of stream; if the first byte is
                // itself a newline, that byte is the whole header.
                if (ch == '\n' || ch == -1)
                  {
                    break;
                  }

                ch = parser.nextByte();
              }
          }

        // Ends when endSession or endPage clears running, or when the parser returns -1.
        for (; running;)
          {
            final int ch = parser.nextByte();
            if (ch == -1)
              {
                break;
              }

            // Lookup command
            final PclOperatorTable.Operator op = PclOperatorTable.getOperator(ch);
            currentCommand = op;
            // Execute
            try
              {
                // Callbacks may read further bytes: data-type and attribute callbacks take their
                // values from the parser before the next tag is read.
                op.execute(this);
              }
            catch (final XlException e)
              {
                // Skip for now
              }

            // Operator tags end a command: clear the collected operands
            if (ch >= 65 && ch <= 185)
              {
                // The dump comes after the operator has run, so it follows any output the callback
                // wrote.
                if (isDumpEnabled())
                  {
                    dump(op.toString());
                  }

                // Clearing runs after the catch as well, so an operator that failed in
                // requireAttribute or readData still drops its operands and attributes. Tags
                // outside 65 to 185 leave them in place for the next operator.
                activeOperand = null;

                floatCount = 0;
                intCount = 0;
                byteCount = 0;

                attributes.clearActive();
              }
          }
      }

    /**
     * Returns -1 at end of stream, which process and readUByteAttribute check for.
     */
    public int readByte()
      {
        return parser.nextByte();
      }

    /**
     * Reinterprets the bits of a signed 32-bit value, read in stream byte order, as an IEEE 754
     * float; for example 0x3F800000 gives 1.0.
     */
    public float readReal()
      {
        return Float.intBitsToFloat(readSInt32());
      }

    /**
     * Maps a negative int to its unsigned 32-bit value: for -1, the low 31 bits 0x7fffffff plus
     * 0x80000000 give 4294967295. Non-negative values pass through unchanged.
     */
    public final long toUnsigned(final int n)
      {
        if (n < 0)
          {
            return 0x80000000L + (n & 0x7fffffff);
          }
        return n;
      }

    /**
     * Picks the little- or big-endian parser read by the flag taken from the stream header; the
     * 16-bit and signed readers below follow the same rule.
     */
    public long readUInt32()
      {
        long result;
        if (lowByteFirst)
          {
            result = readUInt32LE();
          }
        else
          {
            result = readUInt32BE();
          }
        return result;
      }

    public long readUInt32LE()
      {
        return parser.readUInt32LE();
      }

    public long readUInt32BE()
      {
        return parser.readUInt32BE();
      }

    public int readSInt32()
      {
        int result;
        if (lowByteFirst)
          {
            result = readSInt32LE();
          }
        else
          {
            result = readSInt32BE();
          }
        return result;
      }

    public int readSInt32LE()
      {
        return parser.readInt32LE();
      }

    public int readSInt32BE()
      {
        return parser.readInt32BE();
      }

    public int readUInt16()
      {
        int result;
        if (lowByteFirst)
          {
            result = readUInt16LE();
          }
        else
          {
            result = readUInt16BE();
          }
        return result;
      }

    public int readUInt16LE()
      {
        return parser.readUInt16LE();
      }

    public int readUInt16BE()
      {
        return parser.readUInt16BE();
      }

    public int readSInt16()
      {
        int result;
        if (lowByteFirst)
          {
            result = readSInt16LE();
          }
        else
          {
            result = readSInt16BE();
          }
        return result;
      }

    public int readSInt16LE()
      {
        return parser.readInt16LE();
      }

    public int readSInt16BE()
      {
        return parser.readInt16BE();
      }

    /**
     * Empty callbacks accept their tag without changing any state; when the tag is in the operator
     * range, process still clears the operands afterwards.
     */
    public void onAsciiBind()
      {
      }

    public void onBinaryBindHigh()
      {
      }

    public void onBinaryBindLow()
      {
      }

    /**
     * At end of stream the attribute holder is not called; only a dump line is written.
     */
    public void readUByteAttribute()
      {
        final int attribute = readByte();
        if (attribute != -1)   //If not eof...
          {
            this.attributes.process(attribute);
          }
        else
          {
            dumper.dump("Attribute is EOF");
          }
      }

    /**
     * Two-byte attribute ids follow the stream's byte order.
     */
    public void readUInt16Attribute()
      {
        this.attributes.process(readUInt16());
      }

    /**
     * The length is a signed 32-bit count in stream order; readEmbeddedDataByte below takes it
     * from a single byte, where end of stream yields -1.
     */
    public void readEmbeddedData()
      {
        dispatchData(readSInt32());
      }

    public void readEmbeddedDataByte()
      {
        dispatchData(readByte());
      }

    PathState pathState;

    /**
     * Filled by setupResolution and returned as the same object by getResolution.
     */
    private Point resolution = new Point();

    /**
     * Requires the units-per-measure and measure attributes; if either is missing, XlException is
     * thrown before the previous resolution is touched.
     */
    public void setupResolution()
      {
        UnitsPerMeasureAttribute unitsPerMeasure = attributes.getUnitsPerMeasure();
        requireAttribute(unitsPerMeasure);

        MeasureAttribute measure = attributes.getMeasure();
        requireAttribute(measure);

        final PclOption unit = measure.getEnumValue();

        // Units per measure: per millimetre times 25.4, per tenth of a millimetre times 254, per inch
        final float perInch = unit == PclOption.millimeter ? 25.4f : unit == PclOption.tenthsOfAMillimeter ? 254f : 1f;
        // Example: 11.811 units per millimetre times 25.4 is 299.999; adding 0.5 and truncating
        // gives 300.
        resolution.x = (int) (unitsPerMeasure.getFirstFloat() * perInch + 0.5);
        resolution.y = (int) (unitsPerMeasure.getSecondFloat() * perInch + 0.5);

        final PageSettings settings = super.driver.getSettings();
        // Enabled page settings with a non-zero units-per-inch replace the computed value on both
        // axes.
        if (settings.getEnabled())
          {
            final int units = settings.getUnitsPerInch();
            if (units != 0)
              {
                resolution.x = units;
                resolution.y = units;
              }
          }
      }

    /**
     * Hands control back to the PJL handler and resets started, so the next XL session reads its
     * own header.
     */
    public void endSession()
      {
        super.driver.setCurrentHandler(super.driver.getPjlHandler());
        running = false;
        started = false;
      }

    /**
     * The page state is filled and finished before the draw builder receives it, and the graphics
     * state is reset only after that call.
     */
    public void beginPage() throws Exception
      {
        xlPageState.setDefaults();
        xlPageState.readAttributes();
        xlPageState.finish();
        super.driver.getDrawBuilder().onStart(xlPageState);
        graphicsState.reset();
      }

    /**
     * Marks the driver finished and leaves the tag loop, but keeps started set, so a later process
     * call does not expect a header.
     */
    public void endPage() throws Exception
      {
        super.driver.setFinished(true);
        running = false;
      }

    public void onComment()
      {
      }

    private XlPageState xlPageState;
    TextState imageState;
    TextRun textRun;
    GraphicsState graphicsState;

    /**
     * A missing data organization attribute throws XlException; any value other than
     * binaryHighByteFirst clears the flag.
     */
    public void openDataSource()
      {
        final DataOrgAttribute data = attributes.getDataOrg();
        requireAttribute(data);
        if (data.getEnumValue() == PclOption.binaryHighByteFirst)
          {
            dataHighByteFirst = true;
          }
        else
          {
            dataHighByteFirst = false;
          }
      }

    public void closeDataSource()
      {
      }

    /**
     * Both attributes are checked before the font is created; the buffer then collects header data
     * until endFontHeader.
     */
    public void beginFontHeader()
      {
        final FontNameAttribute fontName = attributes.getFontName();
        final FontFormatAttribute fontFormat = attributes.getFontFormat();
        requireAttribute(fontName);
        requireAttribute(fontFormat);
        final String name = fontName.getValues().asStringWith(super.cachedFactory);
        final int format = fontFormat.getValue();
        super.driver.getFontBuilder().createFont(name, format);
        dataBuffer.setCommand(EmbeddedDataType.READ_FONT_HEADER);
      }

    /**
     * Only marks the buffer ready; the bytes arrive through dispatchData, and because
     * ReadFontHeader streams, each block is appended to the earlier ones.
     */
    public void readFontHeader()
      {
        requireAttribute(attributes.getFontHeaderLength());
        dataBuffer.setComplete(true);
      }

    /**
     * Hands the font builder every header byte gathered since beginFontHeader; once the command is
     * cleared, later data blocks are skipped, while the range still reports the bytes held.
     */
    public void endFontHeader()
      {
        dataBuffer.clearCommand();
        super.driver.getFontBuilder().loadFontData(dataBuffer.getRange());
      }

    /**
     * charsRead is reset so that the first readChar has no earlier glyph to hand on.
     */
    public void beginChar()
      {
        dataBuffer.setCommand(EmbeddedDataType.READ_CHAR);
        charsRead = 0;
        final FontNameAttribute fontName = attributes.getFontName();
        super.driver.getFontBuilder().selectFont(fontName.getValues().asStringWith(super.cachedFactory));
      }

    /**
     * Number of readChar calls since the last beginChar.
     */
    private int charsRead = 0;

    /**
     * ReadChar does not stream, so each data block replaces the last; a glyph's bytes stay in the
     * buffer only until the next readChar or endChar passes them to addGlyph.
     */
    public void readChar()
      {
        // Hand over the previous character before starting the next one
        if (charsRead > 0)
          {
            dataBuffer.clearCommand();
            super.driver.getFontBuilder().addGlyph(dataBuffer.getRange());
            // setCommand empties the buffer for the next character.
            dataBuffer.setCommand(EmbeddedDataType.READ_CHAR);
          }
        charsRead++;
        final CharDataSizeAttribute charDataSize = attributes.getCharDataSize();
        final CharCodeAttribute charCode = attributes.getCharCode();
        // The code and size attributes are read here without requireAttribute.
        super.driver.getFontBuilder().setCharParams(charCode.getValue(), charDataSize.getValue());
        dataBuffer.setComplete(true);
      }

    /**
     * Passes on the last character's bytes; if no readChar followed beginChar, the range is empty
     * because setCommand set the length to zero.
     */
    public void endChar()
      {
        dataBuffer.clearCommand();
        super.driver.getFontBuilder().addGlyph(dataBuffer.getRange());
      }

    public void removeFont()
      {
      }

    /**
     * Stream data is appended block after block and stays in the buffer; endStream only drops the
     * command.
     */
    public void beginStream()
      {
        dataBuffer.setCommand(EmbeddedDataType.READ_STREAM);
      }

    public void readStream()
      {
        dataBuffer.setComplete(true);
      }

    public void endStream()
      {
        dataBuffer.clearCommand();
      }

    public void execStream()
      {
      }

    public void removeStream()
      {
      }

    public void layoutText()
      {
        textRun.layoutText();
      }

    /**
     * Each image block replaces the previous one in the buffer and goes to the text state as soon
     * as it is read.
     */
    public void beginImage()
      {
        imageState.beginImage();
        dataBuffer.setCommand(EmbeddedDataType.READ_IMAGE);
      }

    public void readImage()
      {
        imageState.beginImageBlock();
        dataBuffer.setComplete(true);
      }

    public void endImage()
      {
        imageState.endImage();
        dataBuffer.clearCommand();
      }

    /**
     * Same flow as images, with each block passed on as raster data.
     */
    public void beginRastPattern()
      {
        imageState.beginRaster();
        dataBuffer.setCommand(EmbeddedDataType.READ_RASTER_PATTERN);
      }

    public void readRastPattern()
      {
        dataBuffer.setComplete(true);
      }

    public void endRastPattern()
      {
        imageState.endRaster();
        dataBuffer.clearCommand();
      }

    /**
     * Armed and marked complete at once, so the following data is read into the buffer;
     * dispatchData has no case for this type, so the bytes are held but not passed on.
     */
    public void beginScan()
      {
        dataBuffer.setCommand(EmbeddedDataType.BEGIN_SCAN);
        dataBuffer.setComplete(true);
      }

    public void endScan()
      {
        dataBuffer.clearCommand();
      }

    /**
     * Same as beginScan: data is read into the buffer, and each block replaces the one before it.
     */
    public void scanLineRel()
      {
        dataBuffer.setCommand(EmbeddedDataType.SCAN_LINE_REL);
        dataBuffer.setComplete(true);
      }

    /**
     * Every scalar read fills the same scalar object and marks it active, so the previous scalar's
     * values are overwritten.
     */
    public void readUByteValue()
      {
        scalarOperand.readUByteValues(this);
        storeScalar(scalarOperand);
      }

    public void readUInt16Value()
      {
        scalarOperand.readUInt16Values(this);
        storeScalar(scalarOperand);
      }

    public void readUInt32Value()
      {
        scalarOperand.readUInt32Values(this);
        storeScalar(scalarOperand);
      }

    public void readSInt16Value()
      {
        scalarOperand.readSInt16Values(this);
        storeScalar(scalarOperand);
      }

    public void readSInt32Value()
      {
        scalarOperand.readSInt32Values(this);
        storeScalar(scalarOperand);
      }

    public void readReal32Value()
      {
        scalarOperand.readReal32Values(this);
        storeScalar(scalarOperand);
      }

    /**
     * Array reads share one array operand in the same way, each read overwriting the last.
     */
    public void readUByteArray()
      {
        arrayOperand.readUByteValues(this);
        storeArray(arrayOperand);
      }

    public void readUInt16Array()
      {
        arrayOperand.readUInt16Values(this);
        storeArray(arrayOperand);
      }

    public void readUInt32Array()
      {
        arrayOperand.readUInt32Values(this);
        storeArray(arrayOperand);
      }

    public void readSInt16Array()
      {
        arrayOperand.readSInt16Values(this);
        storeArray(arrayOperand);
      }

    public void readSInt32Array()
      {
        arrayOperand.readSInt32Values(this);
        storeArray(arrayOperand);
      }

    public void readReal32Array()
      {
        arrayOperand.readReal32Values(this);
        storeArray(arrayOperand);
      }

    /**
     * Pair reads share one pair operand, each read overwriting the last.
     */
    public void readUByteXy()
      {
        pairOperand.readUByteValues(this);
        storePair(pairOperand);
      }

    public void readUInt16Xy()
      {
        pairOperand.readUInt16Values(this);
        storePair(pairOperand);
      }

    public void readUInt32Xy()
      {
        pairOperand.readUInt32Values(this);
        storePair(pairOperand);
      }

    public void readSInt16Xy()
      {
        pairOperand.readSInt16Values(this);
        storePair(pairOperand);
      }

    public void readSInt32Xy()
      {
        pairOperand.readSInt32Values(this);
        storePair(pairOperand);
      }

    public void readReal32Xy()
      {
        pairOperand.readReal32Values(this);
        storePair(pairOperand);
      }

    /**
     * Box reads share one box operand, each read overwriting the last.
     */
    public void readUByteBox()
      {
        boxOperand.readUByteValues(this);
        storeBox(boxOperand);
      }

    public void readUInt16Box()
      {
        boxOperand.readUInt16Values(this);
        storeBox(boxOperand);
      }

    public void readUInt32Box()
      {
        boxOperand.readUInt32Values(this);
        storeBox(boxOperand);
      }

    public void readSInt16Box()
      {
        boxOperand.readSInt16Values(this);
        storeBox(boxOperand);
      }

    public void readSInt32Box()
      {
        boxOperand.readSInt32Values(this);
        storeBox(boxOperand);
      }

    public void readReal32Box()
      {
        boxOperand.readReal32Values(this);
        storeBox(boxOperand);
      }

    public void onUnknownDatatype()
      {
      }

    public void onWhiteSpace()
      {
      }

    /**
     * Returns the same object each time, so a later setupResolution changes what callers already
     * hold.
     */
    public Point getResolution()
      {
        return resolution;
      }

    public void onUnknownAttribute(final int id)
      {
      }

    public void onNotUsed()
      {
      }

    public void onUnknownOperator()
      {
      }

    public void dispatchData(final int dataLength)
      {
        // Data without a pending, complete command is skipped
        if (!dataBuffer.hasCommand())
          {
            parser.advance(dataLength);
            return;
          }

        if (!dataBuffer.isComplete())
          {
            parser.advance(dataLength);
            return;
          }

        // Only past both checks are the bytes kept; the switch then passes the whole block held,
        // from offset zero, to its consumer.
        dataBuffer.readData(dataLength);

        final byte[] bytes = dataBuffer.getBytes();
        final int length = dataBuffer.getLength();
        // Image and raster blocks go to the text state. The four path types have pathState decode
        // points and then drop the command, so later blocks are skipped. Font, char, stream and
        // scan data stay in the buffer for the end operators.
        switch (dataBuffer.getCommand().getOrdinal())
          {
            case (EmbeddedDataType.READ_IMAGE_ORDINAL):
              imageState.readImageData(bytes, length);
              break;
            case (EmbeddedDataType.READ_RASTER_PATTERN_ORDINAL):
              imageState.readRasterData(bytes, length);
              break;
            case (EmbeddedDataType.BEZIER_PATH_ORDINAL):
            case (EmbeddedDataType.BEZIER_REL_PATH_ORDINAL):
            case (EmbeddedDataType.LINE_PATH_ORDINAL):
            case (EmbeddedDataType.LINE_REL_PATH_ORDINAL):
              pathState.decodePoints();
              dataBuffer.clearCommand();
              break;
            default:
              break;
          }
      }

    /**
     * The XlException thrown here reaches process, which abandons the rest of the operator;
     * currentCommand is the operator that process is running.
     */
    public final void requireAttribute(  final AbstractAttribute attribute) throws XlException
      {
        if (!attribute.isPresent())
          {
            // Name and id only: the values of a missing attribute are stale, or unset for a point
            GenericMessages.issueWarning(logger, "Required Attribute " + attribute.getName() + "(" + attribute.getId() + ") is missing for command " + currentCommand.toString());
            throw new XlException();
          }
      }

    /**
     * Unchecked and without a message; process catches it for each tag, so one failing operator
     * does not end the stream.
     */
    public class XlException extends RuntimeException
      {
      }

    /**
     * Converts a value given in the specified measure, rounded to an int.
     */
    public final int toInches(final float units, final PclOption ofUnits)
      {
        // Example: 254 millimetres times 0.03937 is 9.99998, and adding 0.5 and truncating gives
        // 10; 2540 tenths give the same result. Any other option throws IllegalArgumentException.
        int ret;
        switch (ofUnits.getValue())
          {
            case PclConstants.INCH:
              ret = (int) (units + 0.5);
              break;
            case PclConstants.MILLIMETER:
              ret = (int) (units * .03937 + 0.5);
              break;
            case PclConstants.TENTHS_OF_A_MILLIMETER:
              ret = (int) (units * .003937 + 0.5);
              break;
            default:
              throw new IllegalArgumentException("Invalid XlEnumObj for toInch()");
          }
        return ret;
      }

    /**
     * Builds a string from len entries starting at pos, using the shared factory rather than the
     * cachedFactory used for font names.
     */
    public String decodeBytes(final byte[] data, final int pos, final int len)
      {
        return sharedFactory.newString(data, pos, len);
      }

    public String decodeInts(final int[] data, final int pos, final int len)
      {
        return sharedFactory.newString(data, pos, len);
      }

  }
