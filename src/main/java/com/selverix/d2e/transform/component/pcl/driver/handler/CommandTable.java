/*
 * Routes each two-letter command read by an HpglHandler to a handler object, through a 676-slot
 * table indexed by letter pair. The static initializer first fills every slot with one shared
 * unknown-command handler, then register overwrites the slots of known mnemonics, each with its
 * own handler instance and description. dispatch takes the index from HpglHandler.getCommand,
 * picks that slot's handler, or the unknown one when the index is out of range, and calls execute,
 * which calls back into one HpglHandler method. handlerFor does the same lookup without running
 * anything, so callers can read the description through toString. Lookups only hit registered
 * slots when getCommand's index follows pairIndex's layout.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import java.util.Arrays;

public class CommandTable {

    public static void reset() {
    }

    /**
     * Base type for every table entry, and also a usable no-op handler: an instance of this class
     * itself silently ignores the command, while the unknown handler below reports a warning.
     */
    public static class CommandHandler {
        /**
         * Package-private and mutable so register can set it after construction. One handler
         * instance is assumed per mnemonic, because registering the same instance twice would
         * leave it with the last description written.
         */
        String description;

        {
            // Instance initializer so a handler built outside register, and never given a name,
            // still reports an empty string from toString instead of null.
            description = "";
        }

        /**
         * Receives the HpglHandler that holds the current command and its parameters. The throws
         * clause lets subclasses forward calls that raise checked exceptions; dispatch does not
         * catch them.
         */
        public void execute(HpglHandler hpgl) throws Exception {
            //default implementation - ignore command
        }

        /**
         * Used to name the command, for example after handlerFor. Registered handlers return the
         * name given to register, and unregistered pairs return "Unknown".
         */
        public String toString() {
            return description;
        }
    }

    /**
     * A single instance of this class fills every slot with no registered mnemonic, and it is also
     * the fallback for out-of-range indexes in dispatch and handlerFor.
     */
    private static final class UnknownHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    /**
     * Registered as "CO". Like every handler below, it is final and stateless, and forwards to the
     * HpglHandler method that does the command's job.
     */
    private static final class CommentHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.handleStringCommand();
        }
    }

    /**
     * The handlers from here on that declare no throws clause call HpglHandler methods without
     * checked exceptions. The ones declaring throws Exception let such an exception pass unchanged
     * through dispatch to its caller.
     */
    private static final class DefaultValuesHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.defaultValues();
        }
    }

    private static final class InitializeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.initialize();
        }
    }

    private static final class InputP1P2Handler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.inputP1P2();
        }
    }

    private static final class InputRelativeP1P2Handler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.inputRelativeP1P2();
        }
    }

    private static final class InputWindowHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.inputWindow();
        }
    }

    /**
     * RO is registered but calls warnUnknownCommand, just like an unregistered pair. The only
     * visible difference is that handlerFor reports "RotateCoordSys" instead of "Unknown".
     */
    private static final class RotateCoordSysHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class ScaleHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.scale();
        }
    }

    /**
     * AA, and AR below, forward to the arc methods and may throw. Whatever they throw is not
     * caught in this class.
     */
    private static final class ArcAbsoluteHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.arcAbsolute();
        }
    }

    private static final class ArcRelativeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.arcRelative();
        }
    }

    /**
     * AT is mapped so it gets a name of its own, but at run time it only warns, the same as RT
     * further down.
     */
    private static final class AbsoluteArc3PointHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class BezierAbsoluteHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.bezierAbsolute();
        }
    }

    private static final class BezierRelativeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.bezierRelative();
        }
    }

    private static final class CircleHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.drawCircle();
        }
    }

    private static final class PlotAbsoluteHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.drawLinesAbsolute();
        }
    }

    private static final class PenDownHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.penDown();
        }
    }

    /**
     * PE goes to readPolyline rather than to one of the draw methods that PA and PR use.
     */
    private static final class PolylineEncodedHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.readPolyline();
        }
    }

    private static final class PlotRelativeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.drawLinesRelative();
        }
    }

    private static final class PenUpHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.penUp();
        }
    }

    private static final class RelativeArc3PointHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class EdgeRectAbsoluteHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.edgeRectAbsolute();
        }
    }

    private static final class EdgeRectRelativeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.edgeRectRelative();
        }
    }

    private static final class EdgeWedgeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.edgeWedge();
        }
    }

    /**
     * EP and FP call edgePolygon and fillPolygon, which work from whatever PM, via polygonMode,
     * has collected in HpglHandler.
     */
    private static final class EdgePolygonHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.edgePolygon();
        }
    }

    private static final class FillPolygonHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.fillPolygon();
        }
    }

    private static final class PolygonModeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.polygonMode();
        }
    }

    private static final class FillRectAbsoluteHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.fillRectAbsolute();
        }
    }

    private static final class FillRectRelativeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.fillRectRelative();
        }
    }

    private static final class FillWedgeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) throws Exception {
            hpgl.fillWedge();
        }
    }

    private static final class AnchorCornerHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.anchorCorner();
        }
    }

    private static final class FillTypeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.fillType();
        }
    }

    private static final class LineAttributeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.lineAttributes();
        }
    }

    private static final class LineTypeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.lineType();
        }
    }

    private static final class PenWidthHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.penWidth();
        }
    }

    /**
     * RF forwards to setFillPattern, so the fill-pattern definition is held in HpglHandler, not in
     * this table.
     */
    private static final class RasterFillDefHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.setFillPattern();
        }
    }

    private static final class SymbolModeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class SelectPenHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.selectPen();
        }
    }

    private static final class ScreenedVectorsHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.screenedVectors();
        }
    }

    private static final class TransparencyModeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.transparencyMode();
        }
    }

    private static final class UserLineTypeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class PenWidthUnitHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.penWidthUnit();
        }
    }

    /**
     * From AD down to TD, most of the character and label mnemonics only warn. DT and LB are the
     * only ones here that do anything else.
     */
    private static final class AlternateFontDefHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }


    private static final class CharFillModeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class CharPlotHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class AbsoluteLabelDirHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class RelativeLabelDirHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    /**
     * DT calls setLabelTerminator on the same HpglHandler whose skipToTerminator LB calls, so any
     * effect DT has on LB goes through that shared object.
     */
    private static final class DefineLabelTermHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.setLabelTerminator();
        }
    }

    private static final class DefineVarTextPathHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class ExtraSpaceHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class PriFontIdHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class SecFontIdHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    /**
     * LB makes one call, skipToTerminator, and that is all this table does for it.
     */
    private static final class LabelHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.skipToTerminator();
        }
    }

    private static final class LabelOriginHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class LabelModeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class SelectAltFontHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class ScalableBitmapFontsHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class StandardFontDefHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class AbsoluteCharSizeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class CharSlantHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class RelativeCharSizeHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class SelectStandardFontHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class TransparentDataHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class MergeControlHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class PixelPlacementHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class NumberOfPensHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class PenColorHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    /**
     * RQ and the others that follow are registered only to be named. Each of them warns like an
     * unknown command.
     */
    private static final class RQUnknownHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }

    private static final class AlternateCharSetHandler extends CommandHandler {
        public final void execute(HpglHandler hpgl) {
            hpgl.warnUnknownCommand();
        }
    }


    // one slot for every two-letter mnemonic AA..ZZ
    private static final CommandHandler handlers[] = new CommandHandler[26 * 26];
    /**
     * Shared by every unregistered slot, so setting its description once names all 676 - 62 = 614
     * unmapped pairs at the same time.
     */
    private static final CommandHandler unknownHandler = new UnknownHandler();

    static {
        // The order of this line and the fill does not matter, because the array holds references
        // to this one object.
        unknownHandler.description = "Unknown";

        // Must run before any register call: filling afterwards would overwrite all 62 registered
        // handlers with the unknown one. It also ensures no slot is ever null, so dispatch never
        // calls execute on null.
        Arrays.fill(handlers, unknownHandler);
        // Each call overwrites one slot. Registering the same mnemonic twice would keep only the
        // later handler, with no error.
        register(new CommentHandler(), "CO", "Comment");
        register(new DefaultValuesHandler(), "DF", "DefaultValues");
        register(new InitializeHandler(), "IN", "Initialize");
        register(new InputP1P2Handler(), "IP", "InputP1P2");
        register(new InputRelativeP1P2Handler(), "IR", "InputRelativeP1P2");
        register(new InputWindowHandler(), "IW", "InputWindow");
        // RO and the other warning-only mnemonics are still registered so that handlerFor can give
        // them their own names.
        register(new RotateCoordSysHandler(), "RO", "RotateCoordSys");
        register(new ScaleHandler(), "SC", "Scale");
        register(new ArcAbsoluteHandler(), "AA", "ArcAbsolute");
        register(new ArcRelativeHandler(), "AR", "ArcRelative");
        register(new AbsoluteArc3PointHandler(), "AT", "AbsoluteArc3Point");
        register(new BezierAbsoluteHandler(), "BZ", "BezierAbsolute");
        register(new BezierRelativeHandler(), "BR", "BezierRelative");
        register(new CircleHandler(), "CI", "Circle");
        register(new PlotAbsoluteHandler(), "PA", "PlotAbsolute");
        register(new PenDownHandler(), "PD", "PenDown");
        register(new PolylineEncodedHandler(), "PE", "PolylineEncoded");
        register(new PlotRelativeHandler(), "PR", "PlotRelative");
        register(new PenUpHandler(), "PU", "PenUp");
        register(new RelativeArc3PointHandler(), "RT", "RelativeArc3Point");
        register(new EdgeRectAbsoluteHandler(), "EA", "EdgeRectAbsolute");
        register(new EdgeRectRelativeHandler(), "ER", "EdgeRectRelative");
        register(new EdgeWedgeHandler(), "EW", "EdgeWedge");
        register(new EdgePolygonHandler(), "EP", "EdgePolygon");
        register(new FillPolygonHandler(), "FP", "FillPolygon");
        register(new PolygonModeHandler(), "PM", "PolygonMode");
        register(new FillRectAbsoluteHandler(), "RA", "FillRectAbsolute");
        register(new FillRectRelativeHandler(), "RR", "FillRectRelative");
        register(new FillWedgeHandler(), "WG", "FillWedge");
        register(new AnchorCornerHandler(), "AC", "AnchorCorner");
        register(new FillTypeHandler(), "FT", "FillType");
        register(new LineAttributeHandler(), "LA", "LineAttribute");
        register(new LineTypeHandler(), "LT", "LineType");
        register(new PenWidthHandler(), "PW", "PenWidth");
        register(new RasterFillDefHandler(), "RF", "RasterFillDef");
        register(new SymbolModeHandler(), "SM", "SymbolMode");
        register(new SelectPenHandler(), "SP", "SelectPen");
        register(new ScreenedVectorsHandler(), "SV", "ScreenedVectors");
        register(new TransparencyModeHandler(), "TR", "TransparencyMode");
        register(new UserLineTypeHandler(), "UL", "UserLineType");
        register(new PenWidthUnitHandler(), "WU", "PenWidthUnit");
        register(new AlternateFontDefHandler(), "AD", "AlternateFontDef");
        register(new CharFillModeHandler(), "CF", "CharFillMode");
        register(new CharPlotHandler(), "CP", "CharPlot");
        register(new AbsoluteLabelDirHandler(), "DI", "AbsoluteLabelDir");
        register(new RelativeLabelDirHandler(), "DR", "RelativeLabelDir");
        register(new DefineLabelTermHandler(), "DT", "DefineLabelTerm");
        register(new DefineVarTextPathHandler(), "DV", "DefineVarTextPath");
        register(new ExtraSpaceHandler(), "ES", "ExtraSpace");
        register(new PriFontIdHandler(), "FI", "PriFontId");
        register(new SecFontIdHandler(), "FN", "SecFontId");
        register(new LabelHandler(), "LB", "Label");
        register(new LabelOriginHandler(), "LO", "LabelOrigin");
        register(new LabelModeHandler(), "LM", "LabelMode");
        register(new SelectAltFontHandler(), "SA", "SelectAltFont");
        register(new ScalableBitmapFontsHandler(), "SB", "ScalableBitmapFonts");
        register(new StandardFontDefHandler(), "SD", "StandardFontDef");
        register(new AbsoluteCharSizeHandler(), "SI", "AbsoluteCharSize");
        register(new CharSlantHandler(), "SL", "CharSlant");
        register(new RelativeCharSizeHandler(), "SR", "RelativeCharSize");
        register(new SelectStandardFontHandler(), "SS", "SelectStandardFont");
        register(new TransparentDataHandler(), "TD", "TransparentData");

        // A mnemonic made of letters other than 'A' to 'Z' would give an out-of-range index here.
        // That would throw in the static initializer and make the class fail to load.
        register(new MergeControlHandler(), "MC", "MergeControl");
        register(new PixelPlacementHandler(), "PP", "PixelPlacement");


        // The last four registrations are the end of the table. Any pair not listed falls through
        // to the unknown handler.
        register(new NumberOfPensHandler(), "NP", "NumberOfPens");
        register(new PenColorHandler(), "PC", "PenColor");
        register(new RQUnknownHandler(), "RQ", "RQUnknown");
        register(new AlternateCharSetHandler(), "CA", "AlternateCharSet");
    }

    // maps a two-letter mnemonic (upper case) to its slot in the handler table
    public static final int pairIndex(int c1, int c2) {
        // Row-major over the letters: the first letter picks a block of 26 and the second picks
        // the offset. For example "PD" gives (80-65)*26 + (68-65) = 15*26+3 = 393, "AA" gives 0
        // and "ZZ" gives 675. Nothing is checked, so a lowercase or non-letter character gives an
        // index outside 0..675 or one that lands on another pair's slot. For "Ab" that is 0*26+33
        // = 33, the slot of "BH".
        return (c1 - 'A') * 26 + (c2 - 'A');

    }

    /**
     * getCommand is read once and used directly as an index into the table, so it must already be
     * pairIndex of the command's two upper-case letters.
     */
    public static final void dispatch(HpglHandler hpgl) throws Exception {
        CommandHandler handler;
        try {
            // getCommand() may be negative or above 675. Either one throws
            // ArrayIndexOutOfBoundsException, which sends the command to the unknown handler.
            handler = handlers[hpgl.getCommand()];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The fallback keeps unrecognized or garbled command codes from stopping processing:
            // they are reported through warnUnknownCommand instead.
            handler = unknownHandler;
        }
        // Kept outside the try block on purpose, so an ArrayIndexOutOfBoundsException thrown
        // inside a handler propagates to the caller instead of being taken for a bad command index
        // and rerouted to the unknown handler.
        handler.execute(hpgl);
    }


    /**
     * Same lookup as dispatch, but with no side effects on hpgl beyond getCommand. It is useful to
     * name the command, through toString, before or without running it.
     */
    public static final CommandHandler handlerFor(HpglHandler hpgl) {
        CommandHandler handler;
        try {
            // An index of -1 or 676, for example, ends up in the catch below and returns the
            // shared unknown handler, never null.
            handler = handlers[hpgl.getCommand()];
        } catch (ArrayIndexOutOfBoundsException e) {
            handler = unknownHandler;
        }
        return handler;
    }

    /**
     * Called only from the static initializer, so the table is complete before dispatch or
     * handlerFor can run. chars needs at least two upper-case letters; anything after the second
     * is ignored.
     */
    private static void register(CommandHandler handler, String chars, String description) {

        // Uses the same mapping as pairIndex, so getCommand values computed the same way land on
        // this slot.
        int index = pairIndex(chars.charAt(0), chars.charAt(1));
        // Replaces the shared unknown handler for this pair and leaves all other slots as they
        // were.
        handlers[index] = handler;
        // Sets the name on the instance just stored, which is why each registration passes a new
        // handler object.
        handler.description = description;

    }
}
