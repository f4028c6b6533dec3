/*
 * Decodes a tag byte by looking it up in a 256-slot table of Operator objects, each of whose
 * execute forwards to one method on an XlHandler, its graphicsState or its pathState. The static
 * initializer first fills every slot with a shared category instance (WhiteSpace, NotUsed,
 * UnknownOperator or UnknownDatatype) through registerRange, then overwrites specific slots with
 * their own instances through register, so the order of those two phases decides what a slot ends
 * up holding. Once the class is initialized no slot is null. Callers fetch an entry with
 * getOperator and call execute on it, passing the handler that holds the parsing state.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

public class PclOperatorTable {

    /**
     * Base type for every table entry; it carries only a display label and a dispatch method, so a
     * single instance can sit in several slots and be shared by every caller without holding
     * per-call state.
     */
    public static class Operator {
        /**
         * Set exactly once during static initialization, either directly for the range entries or
         * inside register; it is the text toString returns.
         */
        String name;

        /**
         * Does nothing here; every subclass in this table overrides it as final, so plain Operator
         * instances are never placed in the table. Checked exceptions can pass through because the
         * base signature declares Exception.
         */
        void execute(XlHandler handler) throws Exception {
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * One instance of this covers the four separate whitespace slots: 0, 9 through 13, and 32.
     */
    private static class WhiteSpace extends Operator {
        @Override final void execute(XlHandler handler) { handler.onWhiteSpace(); }
    }
    /**
     * A single NotUsed instance fills seven disjoint ranges, so any two of those slots return the
     * same object from getOperator.
     */
    private static class NotUsed extends Operator {
        @Override final void execute(XlHandler handler) { handler.onNotUsed(); }
    }
    /**
     * Default for every code from 65 to 185 that no later register call claims, such as 69, 70,
     * 89, 126, 146 or 183.
     */
    private static class UnknownOperator extends Operator {
        @Override final void execute(XlHandler handler) { handler.onUnknownOperator(); }
    }
    /**
     * Default for the data-type block 192 to 239 wherever no reader is registered, such as 198,
     * 199, 206, 207 and 214 through 223.
     */
    private static class UnknownDatatype extends Operator {
        @Override final void execute(XlHandler handler) { handler.onUnknownDatatype(); }
    }
    /**
     * The three bind entries take codes 39, 40 and 41, which the NotUsed ranges deliberately skip,
     * so they fill otherwise empty slots rather than overwriting anything.
     */
    private static class AsciiBind extends Operator {
        @Override final void execute(XlHandler handler) { handler.onAsciiBind(); }
    }
    private static class BinaryBindHigh extends Operator {
        @Override final void execute(XlHandler handler) { handler.onBinaryBindHigh(); }
    }
    private static class BinaryBindLow extends Operator {
        @Override final void execute(XlHandler handler) { handler.onBinaryBindLow(); }
    }
    private static class BeginSession extends Operator {
        /**
         * The tag labelled BeginSession calls setupResolution, so a search by handler method name
         * will not find it under a session name.
         */
        @Override final void execute(XlHandler handler) { handler.setupResolution(); }
    }
    private static class EndSession extends Operator {
        @Override final void execute(XlHandler handler) { handler.endSession(); }
    }
    private static class BeginPage extends Operator {
        /**
         * BeginPage and EndPage are the only entries that keep the throws Exception clause; the
         * other overrides drop it, which Java allows because an override may declare fewer checked
         * exceptions.
         */
        @Override final void execute(XlHandler handler) throws Exception { handler.beginPage(); }
    }
    private static class EndPage extends Operator {
        @Override final void execute(XlHandler handler) throws Exception { handler.endPage(); }
    }
    private static class Comment extends Operator {
        @Override final void execute(XlHandler handler) { handler.onComment(); }
    }
    private static class OpenDataSource extends Operator {
        @Override final void execute(XlHandler handler) { handler.openDataSource(); }
    }
    private static class CloseDataSource extends Operator {
        @Override final void execute(XlHandler handler) { handler.closeDataSource(); }
    }
    private static class BeginFontHeader extends Operator {
        @Override final void execute(XlHandler handler) { handler.beginFontHeader(); }
    }
    private static class ReadFontHeader extends Operator {
        @Override final void execute(XlHandler handler) { handler.readFontHeader(); }
    }
    private static class EndFontHeader extends Operator {
        @Override final void execute(XlHandler handler) { handler.endFontHeader(); }
    }
    private static class BeginChar extends Operator {
        @Override final void execute(XlHandler handler) { handler.beginChar(); }
    }
    private static class ReadChar extends Operator {
        @Override final void execute(XlHandler handler) { handler.readChar(); }
    }
    private static class EndChar extends Operator {
        @Override final void execute(XlHandler handler) { handler.endChar(); }
    }
    private static class RemoveFont extends Operator {
        @Override final void execute(XlHandler handler) { handler.removeFont(); }
    }
    /**
     * The graphicsState entries are codes 86, 87, 88 and the unbroken run 96 through 129
     * (excluding the unregistered 126); stream entries 91 to 95 in between go to the handler
     * directly.
     */
    private static class SetCharAttributes extends Operator {
        /**
         * Entries from here on dereference handler.graphicsState. That field must be non-null
         * whenever such a tag executes, or the call ends in a NullPointerException.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCharAttributes(); }
    }
    private static class SetDefaultGS extends Operator {
        /**
         * SetDefaultGS resets the graphics state through resetState rather than replacing the
         * graphicsState object.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.resetState(); }
    }
    private static class SetColorTreatment extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setColorTreatment(); }
    }
    private static class BeginStream extends Operator {
        /**
         * Stream entries use the handler itself, so unlike their neighbours they do not depend on
         * graphicsState being set.
         */
        @Override final void execute(XlHandler handler) { handler.beginStream(); }
    }
    private static class ReadStream extends Operator {
        @Override final void execute(XlHandler handler) { handler.readStream(); }
    }
    private static class EndStream extends Operator {
        @Override final void execute(XlHandler handler) { handler.endStream(); }
    }
    private static class ExecStream extends Operator {
        @Override final void execute(XlHandler handler) { handler.execStream(); }
    }
    private static class RemoveStream extends Operator {
        @Override final void execute(XlHandler handler) { handler.removeStream(); }
    }
    private static class PopGS extends Operator {
        /**
         * PopGS is registered at 96, one below PushGS at 97.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.popState(); }
    }
    private static class PushGS extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.pushState(); }
    }
    private static class SetClipReplace extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setClipReplace(); }
    }
    private static class SetBrushSource extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.loadBrushSource(); }
    }
    private static class SetCharAngle extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCharAngle(); }
    }
    private static class SetCharScale extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCharScale(); }
    }
    private static class SetCharShear extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCharShear(); }
    }
    private static class SetClipIntersect extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.intersectClip(); }
    }
    private static class SetClipRectangle extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setClipRectangle(); }
    }
    private static class SetClipToPage extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setClipToPage(); }
    }
    private static class SetColorSpace extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setColorSpace(); }
    }
    private static class SetCursor extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCursor(); }
    }
    private static class SetCursorRel extends Operator {
        /**
         * The relative-cursor tag maps to moveCursor, while the absolute one maps to setCursor.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.moveCursor(); }
    }
    private static class SetHalftoneMethod extends Operator {
        /**
         * Halftone selection calls updateHalftone, not a set method.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.updateHalftone(); }
    }
    private static class SetFillMode extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setFillMode(); }
    }
    private static class SetFont extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setFont(); }
    }
    private static class SetLineDash extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setLineDash(); }
    }
    private static class SetLineCap extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setLineCap(); }
    }
    private static class SetLineJoin extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setLineJoin(); }
    }
    private static class SetMiterLimit extends Operator {
        /**
         * The miter-limit tag reaches setMiterLength, under a different name from its label.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.setMiterLength(); }
    }
    private static class SetPageDefaultCTM extends Operator {
        /**
         * Page-transform entries 116 to 119 map to resetPageTransform, setPageOrigin, setPageAngle
         * and setPageScale respectively.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.resetPageTransform(); }
    }
    private static class SetPageOrigin extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPageOrigin(); }
    }
    private static class SetPageRotation extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPageAngle(); }
    }
    private static class SetPageScale extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPageScale(); }
    }
    private static class SetPatternTxMode extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPatternTxMode(); }
    }
    private static class SetPenSource extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.loadPenSource(); }
    }
    private static class SetPenWidth extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPenWidth(); }
    }
    private static class SetROP extends Operator {
        /**
         * SetROP calls setRop3, and SetSourceTxMode below calls setTransparency, so the label and
         * target method names differ for both.
         */
        @Override final void execute(XlHandler handler) { handler.graphicsState.setRop3(); }
    }
    private static class SetSourceTxMode extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setTransparency(); }
    }
    private static class SetCharBoldValue extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setBoldValue(); }
    }
    private static class SetClipMode extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setClipMode(); }
    }
    private static class SetPathToClip extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setPathToClip(); }
    }
    private static class SetCharSubMode extends Operator {
        @Override final void execute(XlHandler handler) { handler.graphicsState.setCharSubMode(); }
    }
    private static class CloseSubPath extends Operator {
        /**
         * Path and shape entries go through handler.pathState rather than the handler itself,
         * with the same requirement that the field is set before they execute.
         */
        @Override final void execute(XlHandler handler) { handler.pathState.closeSubpath(); }
    }
    private static class NewPath extends Operator {
        /**
         * NewPath calls applySnapshot on the path state rather than a method named after clearing
         * a path.
         */
        @Override final void execute(XlHandler handler) { handler.pathState.applySnapshot(); }
    }
    private static class PaintPath extends Operator {
        /**
         * PaintPath dispatches to logPath.
         */
        @Override final void execute(XlHandler handler) { handler.pathState.logPath(); }
    }
    private static class ArcPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addArcPath(); }
    }
    private static class BezierPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addBezierPath(); }
    }
    private static class BezierRelPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addBezierRelPath(); }
    }
    private static class Chord extends Operator {
        /**
         * Shape tags come in pairs: the bare form (Chord, Ellipse, Pie, Rectangle, RoundRectangle)
         * calls an add...AndLog method, while the ...Path form at the next code calls add...Path
         * without the logging step.
         */
        @Override final void execute(XlHandler handler) { handler.pathState.addChordAndLog(); }
    }
    private static class ChordPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addChordPath(); }
    }
    private static class Ellipse extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addEllipseAndLog(); }
    }
    private static class EllipsePath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addEllipsePath(); }
    }
    private static class LinePath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addLinePath(); }
    }
    private static class LineRelPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addLineRelPath(); }
    }
    private static class Pie extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addPieAndLog(); }
    }
    private static class PiePath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addPiePath(); }
    }
    private static class Rectangle2 extends Operator {
        /**
         * Named Rectangle2 as a class but registered with the label "Rectangle", so toString shows
         * "Rectangle".
         */
        @Override final void execute(XlHandler handler) { handler.pathState.addRectangleAndLog(); }
    }
    private static class RectanglePath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addRectanglePath(); }
    }
    private static class RoundRectangle extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addRoundRectangleAndLog(); }
    }
    private static class RoundRectanglePath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.addRoundRectanglePath(); }
    }
    private static class Text extends Operator {
        /**
         * Text goes to layoutText on the handler, whereas TextPath at the next code goes to
         * layoutText on pathState, so the two reach different objects despite sharing a method
         * name.
         */
        @Override final void execute(XlHandler handler) { handler.layoutText(); }
    }
    private static class TextPath extends Operator {
        @Override final void execute(XlHandler handler) { handler.pathState.layoutText(); }
    }
    private static class BeginImage extends Operator {
        /**
         * Image, raster pattern and scan entries all dispatch to the handler directly, each as
         * begin, read or end methods in the code order 176 to 181.
         */
        @Override final void execute(XlHandler handler) { handler.beginImage(); }
    }
    private static class ReadImage extends Operator {
        @Override final void execute(XlHandler handler) { handler.readImage(); }
    }
    private static class EndImage extends Operator {
        @Override final void execute(XlHandler handler) { handler.endImage(); }
    }
    private static class BeginRastPattern extends Operator {
        @Override final void execute(XlHandler handler) { handler.beginRastPattern(); }
    }
    private static class ReadRastPattern extends Operator {
        @Override final void execute(XlHandler handler) { handler.readRastPattern(); }
    }
    private static class EndRastPattern extends Operator {
        @Override final void execute(XlHandler handler) { handler.endRastPattern(); }
    }
    private static class BeginScan extends Operator {
        /**
         * BeginScan sits at 182 and EndScan at 184; 183 has no register call and stays
         * UnknownOperator.
         */
        @Override final void execute(XlHandler handler) { handler.beginScan(); }
    }
    private static class EndScan extends Operator {
        @Override final void execute(XlHandler handler) { handler.endScan(); }
    }
    private static class ScanLineRel extends Operator {
        @Override final void execute(XlHandler handler) { handler.scanLineRel(); }
    }
    private static class UbyteValue extends Operator {
        /**
         * Single-value readers occupy 192 to 197, one per numeric type, in the order ubyte,
         * uint16, uint32, sint16, sint32, real32; the array, xy and box groups repeat that same
         * type order.
         */
        @Override final void execute(XlHandler handler) { handler.readUByteValue(); }
    }
    private static class Uint16Value extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt16Value(); }
    }
    private static class Uint32Value extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt32Value(); }
    }
    private static class Sint16Value extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt16Value(); }
    }
    private static class Sint32Value extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt32Value(); }
    }
    private static class Real32Value extends Operator {
        @Override final void execute(XlHandler handler) { handler.readReal32Value(); }
    }
    private static class UbyteArray extends Operator {
        /**
         * Array readers take 200 to 205, leaving 198 and 199 as UnknownDatatype.
         */
        @Override final void execute(XlHandler handler) { handler.readUByteArray(); }
    }
    private static class Uint16Array extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt16Array(); }
    }
    private static class Uint32Array extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt32Array(); }
    }
    private static class Sint16Array extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt16Array(); }
    }
    private static class Sint32Array extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt32Array(); }
    }
    private static class Real32Array extends Operator {
        @Override final void execute(XlHandler handler) { handler.readReal32Array(); }
    }
    private static class UbyteXy extends Operator {
        /**
         * Xy readers take 208 to 213, leaving 206 and 207 as UnknownDatatype.
         */
        @Override final void execute(XlHandler handler) { handler.readUByteXy(); }
    }
    private static class Uint16Xy extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt16Xy(); }
    }
    private static class Uint32Xy extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt32Xy(); }
    }
    private static class Sint16Xy extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt16Xy(); }
    }
    private static class Sint32Xy extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt32Xy(); }
    }
    private static class Real32Xy extends Operator {
        @Override final void execute(XlHandler handler) { handler.readReal32Xy(); }
    }
    private static class UbyteBox extends Operator {
        /**
         * Box readers take 224 to 229; 214 to 223 and 230 to 239 stay UnknownDatatype.
         */
        @Override final void execute(XlHandler handler) { handler.readUByteBox(); }
    }
    private static class Uint16Box extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt16Box(); }
    }
    private static class Uint32Box extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt32Box(); }
    }
    private static class Sint16Box extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt16Box(); }
    }
    private static class Sint32Box extends Operator {
        @Override final void execute(XlHandler handler) { handler.readSInt32Box(); }
    }
    private static class Real32Box extends Operator {
        @Override final void execute(XlHandler handler) { handler.readReal32Box(); }
    }
    private static class AttributeUByte extends Operator {
        /**
         * Attribute readers sit at 248 and 249, gaps in the NotUsed ranges, so they fill empty
         * slots.
         */
        @Override final void execute(XlHandler handler) { handler.readUByteAttribute(); }
    }
    private static class AttributeUInt16 extends Operator {
        @Override final void execute(XlHandler handler) { handler.readUInt16Attribute(); }
    }
    private static class EmbeddedData extends Operator {
        @Override final void execute(XlHandler handler) { handler.readEmbeddedData(); }
    }
    private static class EmbeddedData255 extends Operator {
        /**
         * EmbeddedData255 is registered at 251 and dispatches to readEmbeddedDataByte; its label
         * is the string passed to register, exactly as written there.
         */
        @Override final void execute(XlHandler handler) { handler.readEmbeddedDataByte(); }
    }

    // One entry per possible tag byte value.
    private static final Operator[] operators = new Operator[256];

    static {
        // Reused for the four range categories so that each category is one instance whose name is
        // set before it is spread over its ranges.
        Operator op;

        // Every category instance is created and named before registerRange, so the label is
        // already in place wherever the shared object lands.
        op = new WhiteSpace();
        op.name = "WhiteSpace";
        // A range with equal start and end fills exactly one slot, here slot 0.
        registerRange(op, 0, 0);
        registerRange(op, 9, 13);
        registerRange(op, 32, 32);

        op = new NotUsed();
        op.name = "NotUsed";
        // With the whitespace slots these ranges cover every code up to 64 except 39 to 41, and
        // the upper edges 186 to 191, 240 to 247 and 252 to 255.
        registerRange(op, 1, 8);
        registerRange(op, 14, 31);
        registerRange(op, 33, 38);
        registerRange(op, 42, 64);
        registerRange(op, 186, 191);
        registerRange(op, 240, 247);
        registerRange(op, 252, 255);

        op = new UnknownOperator();
        op.name = "UnknownOperator";
        // This range covers all of 65 to 185 first, and the register calls further down then
        // replace individual slots inside it; reversing that order would erase every specific
        // operator in the range.
        registerRange(op, 65, 185);

        op = new UnknownDatatype();
        op.name = "UnknownDatatype";
        // Together the four category fills leave only 39 to 41 and 248 to 251 empty, and those are
        // exactly the codes registered below that are outside the category ranges, so after the
        // initializer every one of the 256 slots is non-null.
        registerRange(op, 192, 239);

        // From here each register call builds a fresh instance, so only the category entries are
        // shared between slots.
        register(new AsciiBind(), "AsciiBind", 39);
        register(new BinaryBindHigh(), "BinaryBindHigh", 40);
        register(new BinaryBindLow(), "BinaryBindLow", 41);

        // Codes in this block that are never passed to register, such as 69, 70, 74 to 78, 130,
        // 131 and 164 to 167, keep the UnknownOperator instance from the range fill.
        register(new BeginSession(), "BeginSession", 65);
        register(new EndSession(), "EndSession", 66);
        register(new BeginPage(), "BeginPage", 67);
        register(new EndPage(), "EndPage", 68);
        register(new Comment(), "Comment", 71);
        register(new OpenDataSource(), "OpenDataSource", 72);
        register(new CloseDataSource(), "CloseDataSource", 73);

        register(new BeginFontHeader(), "BeginFontHeader", 79);
        register(new ReadFontHeader(), "ReadFontHeader", 80);
        register(new EndFontHeader(), "EndFontHeader", 81);

        register(new BeginChar(), "BeginChar", 82);
        register(new ReadChar(), "ReadChar", 83);
        register(new EndChar(), "EndChar", 84);

        register(new RemoveFont(), "RemoveFont", 85);
        register(new SetCharAttributes(), "SetCharAttributes", 86);
        register(new SetDefaultGS(), "SetDefaultGS", 87);
        register(new SetColorTreatment(), "SetColorTreatment", 88);

        register(new BeginStream(), "BeginStream", 91);
        register(new ReadStream(), "ReadStream", 92);
        register(new EndStream(), "EndStream", 93);
        register(new ExecStream(), "ExecStream", 94);
        register(new RemoveStream(), "RemoveStream", 95);

        register(new PopGS(), "PopGS", 96);
        register(new PushGS(), "PushGS", 97);

        register(new SetClipReplace(), "SetClipReplace", 98);
        register(new SetBrushSource(), "SetBrushSource", 99);
        register(new SetCharAngle(), "SetCharAngle", 100);
        register(new SetCharScale(), "SetCharScale", 101);
        register(new SetCharShear(), "SetCharShear", 102);
        register(new SetClipIntersect(), "SetClipIntersect", 103);
        register(new SetClipRectangle(), "SetClipRectangle", 104);
        register(new SetClipToPage(), "SetClipToPage", 105);
        register(new SetColorSpace(), "SetColorSpace", 106);
        register(new SetCursor(), "SetCursor", 107);
        register(new SetCursorRel(), "SetCursorRel", 108);
        register(new SetHalftoneMethod(), "SetHalftoneMethod", 109);
        register(new SetFillMode(), "SetFillMode", 110);
        register(new SetFont(), "SetFont", 111);
        register(new SetLineDash(), "SetLineDash", 112);
        register(new SetLineCap(), "SetLineCap", 113);
        register(new SetLineJoin(), "SetLineJoin", 114);
        register(new SetMiterLimit(), "SetMiterLimit", 115);
        register(new SetPageDefaultCTM(), "SetPageDefaultCTM", 116);
        register(new SetPageOrigin(), "SetPageOrigin", 117);
        register(new SetPageRotation(), "SetPageRotation", 118);
        register(new SetPageScale(), "SetPageScale", 119);
        register(new SetPatternTxMode(), "SetPatternTxMode", 120);
        register(new SetPenSource(), "SetPenSource", 121);
        register(new SetPenWidth(), "SetPenWidth", 122);
        register(new SetROP(), "SetROP", 123);
        register(new SetSourceTxMode(), "SetSourceTxMode", 124);
        register(new SetCharBoldValue(), "SetCharBoldValue", 125);
        register(new SetClipMode(), "SetClipMode", 127);
        register(new SetPathToClip(), "SetPathToClip", 128);
        register(new SetCharSubMode(), "SetCharSubMode", 129);

        register(new CloseSubPath(), "CloseSubPath", 132);
        register(new NewPath(), "NewPath", 133);
        register(new PaintPath(), "PaintPath", 134);

        register(new ArcPath(), "ArcPath", 145);
        register(new BezierPath(), "BezierPath", 147);
        register(new BezierRelPath(), "BezierRelPath", 149);
        register(new Chord(), "Chord", 150);
        register(new ChordPath(), "ChordPath", 151);
        register(new Ellipse(), "Ellipse", 152);
        register(new EllipsePath(), "EllipsePath", 153);
        register(new LinePath(), "LinePath", 155);
        register(new LineRelPath(), "LineRelPath", 157);
        register(new Pie(), "Pie", 158);
        register(new PiePath(), "PiePath", 159);
        register(new Rectangle2(), "Rectangle", 160);
        register(new RectanglePath(), "RectanglePath", 161);
        register(new RoundRectangle(), "RoundRectangle", 162);
        register(new RoundRectanglePath(), "RoundRectanglePath", 163);

        register(new Text(), "Text", 168);
        register(new TextPath(), "TextPath", 169);

        register(new BeginImage(), "BeginImage", 176);
        register(new ReadImage(), "ReadImage", 177);
        register(new EndImage(), "EndImage", 178);
        register(new BeginRastPattern(), "BeginRastPattern", 179);
        register(new ReadRastPattern(), "ReadRastPattern", 180);
        register(new EndRastPattern(), "EndRastPattern", 181);
        register(new BeginScan(), "BeginScan", 182);
        register(new EndScan(), "EndScan", 184);
        register(new ScanLineRel(), "ScanLineRel", 185);

        // The data-type readers overwrite part of the UnknownDatatype range; for example, 193
        // becomes uint16 while 198 still returns UnknownDatatype.
        register(new UbyteValue(), "ubyte", 192);
        register(new Uint16Value(), "uint16", 193);
        register(new Uint32Value(), "uint32", 194);
        register(new Sint16Value(), "sint16", 195);
        register(new Sint32Value(), "sint32", 196);
        register(new Real32Value(), "real32", 197);

        register(new UbyteArray(), "ubyte_array", 200);
        register(new Uint16Array(), "uint16_array", 201);
        register(new Uint32Array(), "uint32_array", 202);
        register(new Sint16Array(), "sint16_array", 203);
        register(new Sint32Array(), "sint32_array", 204);
        register(new Real32Array(), "real32_array", 205);

        register(new UbyteXy(), "ubyte_xy", 208);
        register(new Uint16Xy(), "uint16_xy", 209);
        register(new Uint32Xy(), "uint32_xy", 210);
        register(new Sint16Xy(), "sint16_xy", 211);
        register(new Sint32Xy(), "sint32_xy", 212);
        register(new Real32Xy(), "real32_xy", 213);

        register(new UbyteBox(), "ubyte_box", 224);
        register(new Uint16Box(), "uint16_box", 225);
        register(new Uint32Box(), "uint32_box", 226);
        register(new Sint16Box(), "sint16_box", 227);
        register(new Sint32Box(), "sint32_box", 228);
        register(new Real32Box(), "real32_box", 229);

        // These four codes are outside all category ranges, so without these calls slots 248 to
        // 251 would stay null.
        register(new AttributeUByte(), "AttributeUByte", 248);
        register(new AttributeUInt16(), "AttributeUInt16", 249);
        register(new EmbeddedData(), "EmbededData", 250);
        register(new EmbeddedData255(), "EmbededData255", 251);
    }

    // Calling this only triggers the static table setup above.
    public static void initialize() {
    }

    /**
     * Indexes the array directly with no bounds check of its own, so the code must already be in 0
     * to 255: a tag read as a signed Java byte, such as 0xF9 arriving as -7 instead of 249, throws
     * ArrayIndexOutOfBoundsException. Any in-range code returns an object, and it may be a shared
     * category entry rather than a specific operator.
     */
    public static final Operator getOperator(int code) {
        return operators[code];
    }

    private static void register(Operator op, String name, int code) {
        // Sets the label before storing the entry, so every specific operator is named by the time
        // getOperator can return it.
        op.name = name;
        // Overwrites whatever the slot already held, which is how specific operators replace the
        // category defaults; if a code were registered twice, the last call would win.
        operators[code] = op;
    }

    private static void registerRange(Operator op, int start, int end) {
        // Both ends are inclusive, so (9, 13) fills five slots; a start greater than end fills
        // nothing.
        for (int i = start; i <= end; i++) {
            // Stores the same object in every slot of the range rather than a copy, so code that
            // compares entries by identity sees all of those slots as one operator.
            operators[i] = op;
        }
    }
}
