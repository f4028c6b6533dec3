/*
 * Maps each PCL escape sequence, keyed by its command, group and parameter characters, to a shared
 * handler object that calls one method on the EscapeSequenceHandler passed in. The static block
 * fills a three-dimensional byte table whose cells hold slot numbers into the handlers array.
 * Register hands out slots in call order starting at 1, and slot 0 and every unfilled slot hold
 * the default handler, which reports an unknown command. Both dispatch and lookup go through
 * tableIndex, so an out-of-range character or an unregistered combination always ends at the
 * default handler. The tables are written only during class initialization and only read
 * afterwards.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import java.util.Arrays;

public class PclCommandTable {
	/**
	 * Command characters '!' (0x21) through '.' (0x2E) map to command indexes 0 to 13; for example
	 * '%' becomes 4, '&' (0x26) becomes 5, '(' 7, ')' 8 and '*' (0x2A) 9.
	 */
	private static final int COMMAND_OFFSET = 0x21; // '!', lowest command character
	/**
	 * '.' minus '!' plus one gives 14 command rows, so '.' is the highest command character the
	 * table can hold.
	 */
	private static final int COMMAND_COUNT = '.' - COMMAND_OFFSET + 1;
	
	/**
	 * Group '_' maps to column 0, which the registrations use as the group of the '%' commands and
	 * some '&' ones; lowercase letters follow, such as 'a' at 2, 'l' at 13 and 'v' at 23.
	 */
	private static final int COLUMN_OFFSET = 0x5F; // '_', lowest group character
	/**
	 * 31 columns cover 0x5F through 0x7D, so every lowercase group letter from 'a' to 'z' fits; a
	 * group character outside that span makes tableIndex fall back to slot 0.
	 */
	private static final int COLUMN_COUNT = 31;
	
	/**
	 * Parameter '@' maps to row 0, so 'A' is row 1, 'X' row 24 and 'Z' row 26.
	 */
	private static final int ROW_OFFSET = 0x40; // '@', lowest parameter character
	/**
	 * 30 rows cover '@' through ']'; a lowercase parameter such as 'a' gives 0x61 - 0x40 = 33,
	 * which is out of range and reaches the default handler.
	 */
	private static final int ROW_LIMIT = 30; 

	/**
	 * Each cell holds a handler slot number, or 0 when nothing was registered for that triple; 14
	 * x 31 x 30 cells take 13,020 bytes. Bytes are signed, so slots above 127 are stored as
	 * negative values and recovered by the mask in tableIndex.
	 */
	private static final byte[][][] dispatchTable = new byte[COMMAND_COUNT][COLUMN_COUNT][ROW_LIMIT];
	/**
	 * Slot numbers come from handlerCount, so all registrations together must stay below 255
	 * slots; a wildcard registration takes 30 slots by itself.
	 */
	private static final CommandHandler[] handlers = new CommandHandler[255];
	/**
	 * One instance serves slot 0 and every slot register never writes.
	 */
	private static final CommandHandler defaultHandler = new DefaultHandler();
	/**
	 * Last slot handed out; slot numbers start at 1 because register increments before storing.
	 */
	private static int handlerCount = 0;
	static {

		// Reset before any register call, so the first registration receives slot 1 and slot 0
		// stays reserved for the default handler.
		handlerCount = 0;
		defaultHandler.name = "Unknown";
		// Filling every slot first means lookup never returns null. This also covers slots left
		// behind when a later registration overwrites a table cell.
		Arrays.fill(handlers, defaultHandler);

		
		// esc % commands
		register(new EnterPclModeHandler(), "EnterPclMode", '%', '_', 'A');
		// The ESC % commands use '_' as their group. EnterPclMode sits at cell [4][0][1] with slot
		// 1, and this entry at [4][0][2] with slot 2.
		register(new EnterHpglModeHandler(), "EnterHpglMode", '%', '_', 'B');
		register(new UniversalExitHandler(), "UniversalExit", '%', '_', 'X');
		
		// esc & commands
		register(new ColumnNumberHandler(), "ColumnNumber",'&','a','C'); 
		// The ESC & a commands all share command index 5 and column 2; this one lands in row 7
		// ('G') with slot 5.
		register(new SideHandler(), "Side",'&','a','G'); 
		register(new HorizontalCursorPos720Handler(), "HorizontalCursorPos720",'&','a','H'); 
		register(new LeftMarginHandler(), "LeftMargin",'&','a','L');
		register(new RightMarginHandler(), "RightMargin",'&','a','M');
		register(new PrintDirectionHandler(), "PrintDirection",'&','a','P');
		register(new RowNumberHandler(), "RowNumber",'&','a','R');
		register(new VerticalCursorPos720Handler(), "VerticalCursorPos720",'&','a','V');	

		register(new MonochromePrintModeHandler(), "MonochromePrintMode",'&','b','M');
		register(new ConfigAppleTalkHandler(), "ConfigAppleTalk",'&','b','W');
		register(new CharacterTextPathDirectionHandler(), "CharacterTextPathDirection",'&','c','T');
		
		// '@' gives row 0, the lowest parameter the table accepts; the Underline entry below uses
		// row 4 ('D') of the same column.
		register(new UnderlineOffHandler(), "UnderlineOff",'&','d','@');
		register(new UnderlineHandler(), "Underline",'&','d','D');
		
		register(new PushPopCursorPosHandler(), "PushPopCursorPos",'&','f','S');
		
		register(new MacroControlHandler(), "MacroControl",'&','f','X');
		register(new MacroIdHandler(), "MacroId",'&','f','Y');

		register(new LineTerminationHandler(), "LineTermination",'&','k','G');
		register(new HorizontalMotionIndexHandler(), "HorizontalMotionIndex",'&','k','H'); 
		register(new SetPitchModeHandler(), "SetPitchMode",'&','k','S');
		
		register(new PageSizeHandler(), "PageSize",'&','l','A');
		register(new VerticalMotionIndexHandler(), "VerticalMotionIndex",'&','l','C');
		register(new LineSpacingHandler(), "LineSPacing",'&','l','D');
		register(new TopMarginHandler(), "TopMargin",'&','l','E');
		register(new TextLengthHandler(), "TextLength",'&','l','F');
		register(new OutputBinHandler(), "OutputBin",'&','l','G');
		register(new PaperSourceHandler(), "PaperSource",'&','l','H');
		// Registrations need not follow parameter order within a group. 'V' placed before 'L' and
		// 'M' only takes an earlier slot, which has no effect on lookup.
		register(new ConditionalPageFeedHandler(), "ConditionalPageFeed",'&','l','V');
		register(new PerforationSkipHandler(), "PerforationSkip",'&','l','L');
		register(new DefineMediaTypeHandler(), "DefineMediaType",'&','l','M');
		register(new PageOrientationHandler(), "PageOrientation",'&','l','O');
		register(new PageLengthHandler(), "PageLength",'&','l','P');
		register(new PlexHandler(), "Plex",'&','l','S');
		register(new JobSeparationHandler(), "JobSeparation",'&','l','T');
		register(new LeftOffsetHandler(), "LeftOffset",'&','l','U');
		register(new NumberOfCopiesHandler(), "NumberOfCopies",'&','l','X');
		register(new TopOffsetHandler(), "TopOffset",'&','l','Z');
		
		register(new AlphanumericIdHandler(), "AlphanumericId",'&','n','W');
		
		// These ESC & p palette entries and the ESC * p ones further down reach the same context
		// methods through different handler classes and different slots.
		register(new PaletteControlHandler(), "PaletteControl",'&','p','C');
		register(new PaletteControlIdHandler(), "PaletteControlId",'&','p','I');
		register(new SelectPaletteHandler(), "SelectPalette",'&','p','S');
		register(new TransparentPrintDataHandler(), "TransparentPrintData",'&','p','X');
	
		register(new FlushAllPagesHandler(), "FlushAllPages",'&','r','F');
		register(new EndOfLineWrapHandler(), "EndOfLineWrap",'&','s','C');
	
		register(new TextParsingMethodHandler(), "TextParsingMethod",'&','t','P');
	
		register(new UnitOfMeasureHandler(), "UnitOfMeasure",'&','u','D');

		// esc ( and esc ) font commands; a space registers every parameter character
		register(new PrimarySymbolSetHandler(), "PrimarySymbolSet",'(','_',' ');
		// The space parameter makes register fill all 30 rows of this column. The primary set uses
		// slots 49 to 78 and this secondary set uses 79 to 108.
		register(new SecondarySymbolSetHandler(), "SecondarySymbolSet",')','_',' ');
		// Must come after the wildcard for '(' '_'. It overwrites row 24 ('X'), so this sequence
		// reaches the font ID handler and the symbol set copy in slot 73 is no longer reachable.
		// In the opposite order the wildcard would replace this entry.
		register(new PrimaryFontIdHandler(), "PrimaryFontID",'(','_','X');
		// Same overwrite for ')', leaving slot 103 unreachable and giving this entry slot 110.
		register(new SecondaryFontIdHandler(), "SecondaryFontID",')','_','X');

		register(new DefineSymbolSetHandler(), "DefineSymbolSet",'(','f','W');
		
		register(new PrimaryStrokeWeightHandler(), "PrimaryStrokeWeight",'(','s','B');
		register(new SecondaryStrokeWeightHandler(), "SecondaryStrokeWeight",')','s','B');
		register(new PrimaryPitchHandler(), "PrimaryPitch",'(','s','H');
		register(new SecondaryPitchHandler(), "SecondaryPitch",')','s','H');
		register(new PrimarySpacingHandler(), "PrimarySpacing",'(','s','P');
		register(new SecondarySpacingHandler(), "SecondarySpacing",')','s','P');
		register(new PrimaryStyleHandler(), "PrimaryStyle",'(','s','S');
		register(new SecondaryStyleHandler(), "SecondaryStyle",')','s','S');
		register(new PrimaryTypefaceHandler(), "PrimaryTypeface",'(','s','T');
		register(new SecondaryTypefaceHandler(), "SecondaryTypeface",')','s','T');
		register(new PrimaryPointSizeHandler(), "PrimaryPointSize",'(','s','V');
		register(new SecondaryPointSizeHandler(), "SecondaryPointSize",')','s','V');
		
		// ')' and '(' with group 's' and parameter 'W' go to different handlers, at cells
		// [8][20][23] and [7][20][23].
		register(new FontHeaderDataHandler(), "FontHearderData",')','s','W');
		register(new CharDataHandler(), "CharData",'(','s','W');
		
		// esc * commands
		register(new CompressionMethodHandler(), "CompressionMethod",'*','b','M');
		register(new RasterDataByPlaneHandler(), "RasterDataByPlane",'*','b','V');
		// This registration receives slot 128, which is stored as the byte -128 and turned back
		// into 128 by the 0xFF mask in tableIndex.
		register(new RasterDataByRowHandler(), "RasterDataByRow",'*','b','W');
		// Routed to emitBlankRasterRows rather than to a context method named after the command.
		register(new YOffsetHandler(), "YOffset",'*','b','Y'); 

		register(new HorizontalRectangleSizeDotsHandler(), "HorizontalRectangleSizeDots",'*','c','A');
		register(new VerticalRectangleSizeDotsHandler(), "VerticalRectangleSizeDots",'*','c','B');
		register(new FontIdHandler(), "FontId",'*','c','D');
		register(new CharacterCodeHandler(), "CharacterCode",'*','c','E');
		register(new FontControlHandler(), "FontControl",'*','c','F');
		register(new PatternIdHandler(), "PatternId",'*','c','G');
		register(new HorizontalRectangleSize720Handler(), "HorizontalRectangleSize720",'*','c','H');
		register(new PlotHorizontalSizeHandler(), "PlotHorizontalSize",'*','c','K');
		register(new PlotVerticalSizeHandler(), "PlotVerticalSize",'*','c','L');
		register(new FillAreaHandler(), "FillArea",'*','c','P');
		register(new PatternControlHandler(), "PatternControl",'*','c','Q');
		register(new SymbolSetIdCodeHandler(), "SymbolSetIdCode",'*','c','R');
		register(new SymbolSetControlHandler(), "SymbolSetControl",'*','c','S');
		register(new PictureFrameAnchorPointHandler(), "PictureFrameAnchorPoint",'*','c','T');
		register(new VerticalRectangleSize720Handler(), "VerticalRectangleSize720",'*','c','V');
		register(new UserDefinedPatternDataHandler(), "UserDefinedPattern data",'*','c','W');
		register(new PictureFrameHorizontalSizeHandler(), "PictureFrameHorizontalSize",'*','c','X');
		register(new PictureFrameVerticalSizeHandler(), "PictureFrameVerticalSize",'*','c','Y');

		register(new ViewingIlluminantDataHandler(), "ViewingIlluminantData",'*','i','W');

		register(new LogicalOperationHandler(), "LogicalOperation",'*','l','O');
		register(new PixelPlacementHandler(), "PixelPlacement",'*','l','R');

		register(new ColorTableDataHandler(), "ColorTableData",'*','l','W');
		register(new DitherMatrixDataHandler(), "DitherMatrixData",'*','m','W');

		register(new DriverConfigurationHandler(), "DriverConfiguration",'*','o','W');
		register(new MechanicPrintQualityHandler(), "MechanicPrintQuality",'*','o','Q');

		// Reuses the name strings of the ESC & p palette entries, so toString gives the same text
		// for both commands.
		register(new RasterPaletteControlHandler(), "PaletteControl",'*','p','C');
		register(new RasterPaletteControlIdHandler(), "PaletteControlId",'*','p','I');
		register(new PushPopPaletteHandler(), "PushPopPalette",'*','p','P');
		register(new PatternReferencePointHandler(), "PatternReferencePoint",'*','p','R');
		register(new RasterSelectPaletteHandler(), "SelectPalette",'*','p','S');
		register(new HorizontalCursorPosPclHandler(), "HorizontalCursorPosPcl",'*','p','X');
		register(new VerticalCursorPosPclHandler(), "VerticalCursorPosPcl",'*','p','Y');

		register(new StartRasterGraphicsHandler(), "StartRasterGraphics",'*','r','A');
		register(new EndRasterGraphicsHandler(), "EndRasterGraphics",'*','r','B');
		// ESC * r B and ESC * r C both carry the name EndRasterGraphics but call different context
		// methods: flushRaster and flushAndClear.
		register(new EndRasterGraphicsAltHandler(), "EndRasterGraphics",'*','r','C');
		register(new RasterGraphicsPresentationModeHandler(), "RasterGraphicsPresentationMode",'*','r','F');
		register(new SourceRasterWidthHandler(), "SourceRasterWidth",'*','r','S');
		register(new SourceRasterHeightHandler(), "SourceRasterHeight",'*','r','T');																			
		register(new SimpleColorHandler(), "SimpleColor",'*','r','U');

		register(new InquireStatusReadbackEntityHandler(), "InquireStatusReadbackEntity",'*','s','I');
		register(new GetFreeSpaceHandler(), "GetFreeSpace",'*','s','M');
		register(new StatusReadbackTypeHandler(), "StatusReadbackType",'*','s','T');
		register(new StatusReadbackUnitHandler(), "StatusReadbackUnit",'*','s','U');
		register(new EchoValueHandler(), "EchoValue",'*','s','X');
		
		register(new DestinationRasterWidthHandler(), "DestinationRasterWidth",'*','t','H');
		register(new GammaNumberHandler(), "GammaNumber",'*','t','I');
		register(new RenderAlgorithmHandler(), "RenderAlgorithm",'*','t','J');
		register(new ScaleAlgorithmHandler(), "ScaleAlgorithm",'*','t','K');
		register(new RasterGraphicsResolutionHandler(), "RasterGraphicsResolution",'*','t','R');
		register(new DestinationRasterHeightHandler(), "DestinationRasterHeight",'*','t','V');
		
		register(new ColorComponentOneHandler(), "ColorComponentOne",'*','v','A');
		register(new ColorComponentTwoHandler(), "ColorComponentTwo",'*','v','B');
		register(new ColorComponentThreeHandler(), "ColorComponentThree",'*','v','C');
		register(new ColorIndexHandler(), "ColorIndex",'*','v','I');
		register(new SourceTransparencyModeHandler(), "SourceTransparencyMode",'*','v','N');
		register(new PatternTransparencyModeHandler(), "PatternTransparencyMode",'*','v','O');
		register(new ForegroundColorHandler(), "ForegroundColor",'*','v','S');
		register(new CurrentPatternHandler(), "CurrentPattern",'*','v','T');
		register(new ConfigImageDataHandler(), "ConfigImageData",'*','v','W');

		// undocumented commands
		register(new UndocumentedAmperaYHandler(), "Undocumented_AMPER_a_Y",'&','a','Y');
		// Group '_' puts this entry and the next at column 0 of the '&' command, at rows 3 ('C')
		// and 6 ('F').
		register(new UndocumentedNogrpCHandler(), "Undocumented_AMPER_NOGRP_C",'&','_','C');
		register(new UndocumentedNogrpFHandler(), "Undocumented_AMPER_NOGRP_F",'&','_','F');
		// The last registration; with it handlerCount reaches 192, below the 255 slots the
		// handlers array holds.
		register(new UndocumentedSLHandler(), "Undocumented_AMPER_s_L",'&','s','L');
	}

	/**
	 * Does nothing; all state is static and is filled when the class initializes.
	 */
	public PclCommandTable() {
	}
	

	/**
	 * The body is empty, but calling it triggers class initialization, so the static block has
	 * built both tables before the first dispatch or lookup.
	 */
	public static void init() {
	}
	
	// unregistered commands map to index 0, the default handler
	public static final void dispatch (EscapeSequenceHandler seq) throws Exception {
		// Exceptions thrown by the handler reach the caller unchanged; an unknown sequence ends in
		// reportUnknownCommand rather than in an exception from this method.
		int idx = tableIndex(seq);
		CommandHandler target = handlers[idx];
		target.execute(seq);
	}
	
	/**
	 * Returns the shared handler without running it. The result is never null because every slot
	 * was filled with the default handler before registration, and its toString gives the
	 * registered name.
	 */
	public static final CommandHandler lookup (EscapeSequenceHandler seq) {
		int idx = tableIndex(seq);
		return handlers[idx];	
	}

	/**
	 * Subtracts each offset and bounds-checks all three indexes before reading the table. For ESC
	 * & l O: '&' 0x26-0x21=5, 'l' 0x6C-0x5F=13 and 'O' 0x4F-0x40=15, so cell [5][13][15] yields
	 * PageOrientation's slot 33.
	 */
	private static int tableIndex(EscapeSequenceHandler seq) {
		int command = seq.getCommandChar() - COMMAND_OFFSET;
		int group = seq.getGroupChar() - COLUMN_OFFSET;
		int parm = seq.getParameterChar() - ROW_OFFSET;
		// A negative or too-large index returns slot 0 instead of throwing, so characters outside
		// the ranges reach the default handler.
		if (command < 0 || command >= COMMAND_COUNT
				|| group < 0 || group >= COLUMN_COUNT
				|| parm < 0 || parm >= ROW_LIMIT) {
			return 0;
		}
		// The mask turns the signed byte into 0..255. Without it, slot 192 would read back as -64
		// and index the handlers array out of bounds.
		return ((0xFF) & dispatchTable[command][group][parm]);
	}

	/**
	 * Stores entry under the triple and gives it the next slot. A space as parameter recurses once
	 * per row, '@' through ']', giving the same entry 30 separate slots. Registering an existing
	 * triple again overwrites the cell, and the earlier slot keeps its handler but no cell refers
	 * to it. Characters outside the table ranges throw ArrayIndexOutOfBoundsException here, which
	 * during the static block stops the class from initializing.
	 */
	private static void register(CommandHandler entry, String name, int command, int group, int parm) {
		// Set on each recursive call as well; the last registration of an instance decides what
		// toString reports.
		entry.name = name;
		if (parm == ' ') {
			for (int j = 0 ; j < ROW_LIMIT; j++) {
				register(entry, name, command, group, j + ROW_OFFSET);
			}
		} else {
			// Incremented before use, so slot 0 is never assigned and keeps the default handler.
			handlerCount++;
			// The cast keeps only the low 8 bits; tableIndex masks them back to a value from 0 to
			// 255.
			dispatchTable[command - COMMAND_OFFSET][group - COLUMN_OFFSET][parm - ROW_OFFSET] = (byte) (handlerCount);
			handlers[handlerCount] = entry;
		}
	}

	/**
	 * Base type for all handlers: execute does nothing unless overridden, and register fills in
	 * the name. One instance serves every dispatch of its sequence, so instances keep no
	 * per-sequence state; that state lives in the EscapeSequenceHandler passed in.
	 */
	public static class CommandHandler {
		/**
		 * Stays empty until register sets it; the default handler's name is set in the static
		 * block instead.
		 */
		String name = "";
		void execute(EscapeSequenceHandler context) throws Exception {}
	
		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * Handler for slot 0: dispatching any unregistered or out-of-range sequence calls
	 * reportUnknownCommand and declares no checked exception.
	 */
	private static class DefaultHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
		    context.reportUnknownCommand();
      	}
    }

	/**
	 * Slot 1, reached through cell [4][0][1]; its execute declares Exception, which dispatch
	 * passes on to the caller.
	 */
	private static class EnterPclModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.enterPclMode();
       	}
	}

	/**
	 * Cell [4][0][2], slot 2; unlike the PCL mode entry above, its execute declares no checked
	 * exception.
	 */
	private static class EnterHpglModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.enterHpglMode();
       	}
	}

	/**
	 * Cell [4][0][24]: the '%' command, column 0, parameter 'X', slot 3.
	 */
	private static class UniversalExitHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.universalExit();
       	}
	}
	
	/**
	 * Cell [5][2][3] ('&', 'a', 'C'), slot 4, the first of the ESC & a entries.
	 */
	private static class ColumnNumberHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.columnNumber();
       	}
	}
	
	private static class SideHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.side();
       	}
	}
	
	/**
	 * Cell [5][2][8] for parameter 'H', slot 6.
	 */
	private static class HorizontalCursorPos720Handler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.horizontalCursorPos720();
       	}
	}
	
	/**
	 * Cell [5][2][12] ('L'), slot 7; may throw, unlike the right margin handler below.
	 */
	private static class LeftMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.leftMargin();
       	}
	}
	
	/**
	 * Cell [5][2][13] ('M'), slot 8.
	 */
	private static class RightMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.rightMargin();
       	}
	}
	
	private static class PrintDirectionHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.printDirection();
       	}
	}
	
	/**
	 * Cell [5][2][18] ('R'), slot 10.
	 */
	private static class RowNumberHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.rowNumber();
       	}
	}

	/**
	 * 'V' gives row 22, so this handler sits at cell [5][2][22] with slot 11.
	 */
	private static class VerticalCursorPos720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	        context.verticalCursorPos720();
      	}
	}
	
	private static class MonochromePrintModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.monochromePrintMode();
       	}
	}
	
	private static class ConfigAppleTalkHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.configAppleTalk();
       	}
	}
	
	private static class CharacterTextPathDirectionHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	        context.characterTextPathDirection();
      	}
	}
	
	/**
	 * The only entry in row 0 ('@') of the table: cell [5][5][0], slot 15.
	 */
	private static class UnderlineOffHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.underlineOff();
       	}
	}
	
	private static class UnderlineHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.underline();
       	}
	}

	private static class PushPopCursorPosHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	        context.pushPopCursorPos();
      	}
	}
	
	/**
	 * Cell [5][7][24] ('&' 'f' 'X'), slot 18; MacroIdHandler follows in row 25 ('Y') with slot 19.
	 */
	private static class MacroControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	        context.macroControl();
      	}
	}
	
	private static class MacroIdHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.macroId();
	    }
	}
	
	private static class LineTerminationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.lineTermination();
	    }
	}
	
	private static class HorizontalMotionIndexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.horizontalMotionIndex();
	    }
	}
	
	private static class SetPitchModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.setPitchMode();
	    }
	}
	
	/**
	 * Cell [5][13][1], the first of 17 '&' 'l' registrations, which take slots 23 to 39.
	 */
	private static class PageSizeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	        context.pageSize();
	    }
	}
	
	private static class VerticalMotionIndexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	        context.verticalMotionIndex();
	    }
	}
	
	private static class LineSpacingHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.lineSpacing();
	    }
	}
	
	private static class TopMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.topMargin();
	    }
	}
	
	private static class TextLengthHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.textLength();
	    }
	}
	
	private static class OutputBinHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.outputBin();
	    }
	}
	
	/**
	 * Cell [5][13][8] ('H'), slot 29; its execute declares Exception.
	 */
	private static class PaperSourceHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.paperSource();
	    }
	}
	
	/**
	 * Cell [5][13][22] ('V'), slot 30, although its registration comes before rows 12 and 13.
	 */
	private static class ConditionalPageFeedHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.conditionalPageFeed();
	    }
	}
	
	private static class PerforationSkipHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.perforationSkip();
	    }
	}
	
	private static class DefineMediaTypeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.defineMediaType();
	    }
	}
	
	private static class PageOrientationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.pageOrientation();
	    }
	}
	
	/**
	 * Cell [5][13][16] ('P'), slot 34.
	 */
	private static class PageLengthHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.pageLength();
	    }
	}
	
	private static class PlexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.plex();
	    }
	}
	
	private static class JobSeparationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.jobSeparation();
	    }
	}

	private static class LeftOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.leftOffset();
	    }
	}
	
	private static class NumberOfCopiesHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.numberOfCopies();
	    }
	}	

	private static class TopOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.topOffset();
	    }
	}

	private static class AlphanumericIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.alphanumericId();
	    }
	}

	/**
	 * ESC * p C reaches the same context method through RasterPaletteControlHandler.
	 */
	private static class PaletteControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.paletteControl();
	    }
	}

	private static class PaletteControlIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.paletteControlId();
	    }
	}
	private static class SelectPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.selectPalette();
	    }
	}
	private static class TransparentPrintDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.transparentPrintData();
	    }
	}
	private static class FlushAllPagesHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.flushAllPages();
	    }
	}
	private static class EndOfLineWrapHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.endOfLineWrap();
	    }
	}
	/**
	 * Registered at the end of the static block under '&' 's' 'L', cell [5][20][12], slot 192.
	 */
	private static class UndocumentedSLHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.undocumentedSL();
	    }
	}

	private static class TextParsingMethodHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.textParsingMethod();
	    }
	}
	/**
	 * Cell [5][22][4] ('&' 'u' 'D'), slot 48, the last slot handed out before the symbol set
	 * wildcards.
	 */
	private static class UnitOfMeasureHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.unitOfMeasure();
	    }
	}
	/**
	 * Slot 109. Its registration follows the primary symbol set wildcard and takes over row 24 of
	 * that column.
	 */
	private static class  PrimaryFontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryFontId();
	    }
	}
	private static class SecondaryFontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryFontId();
	    }
	}
	/**
	 * One instance fills 30 slots, 49 to 78, all calling primarySymbolSet; the primary font ID
	 * entry later takes row 24.
	 */
	private static class PrimarySymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primarySymbolSet();
	    }
	}
	/**
	 * Same wildcard pattern in slots 79 to 108 for ')', except row 24.
	 */
	private static class SecondarySymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondarySymbolSet();
	    }
	}
	private static class DefineSymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.defineSymbolSet();
	    }
	}
	private static class PrimaryStrokeWeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryStrokeWeight();
	    }
	}
	private static class SecondaryStrokeWeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryStrokeWeight();
	    }
	}
	private static class PrimaryPitchHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryPitch();
	    }
	}
	private static class SecondaryPitchHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryPitch();
	    }
	}
	private static class PrimarySpacingHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primarySpacing();
	    }
	}
	private static class SecondarySpacingHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondarySpacing();
	    }
	}
	private static class PrimaryStyleHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryStyle();
	    }
	}
	private static class SecondaryStyleHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryStyle();
	    }
	}
	private static class PrimaryTypefaceHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryTypeface();
	    }
	}
	private static class SecondaryTypefaceHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryTypeface();
	    }
	}
	private static class PrimaryPointSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.primaryPointSize();
	    }
	}
	private static class SecondaryPointSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.secondaryPointSize();
	    }
	}
	/**
	 * Cell [8][20][23] (')' 's' 'W'), slot 124; the '(' form of the same group and parameter goes
	 * to CharDataHandler.
	 */
	private static class FontHeaderDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.fontHeaderData();
	    }
	}
	private static class CharDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.charData();
	    }
	}
	/**
	 * Slot 126; calls setCompression.
	 */
	private static class CompressionMethodHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setCompression();
	    }
	}
	/**
	 * Slot 127, the largest slot a signed byte stores as a positive value.
	 */
	private static class RasterDataByPlaneHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.rasterDataByPlane();
	    }
	}
	/**
	 * Slot 128, the first one stored as a negative byte.
	 */
	private static class RasterDataByRowHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.rasterDataByRow();
	    }
	}
	/**
	 * Registered for '*' 'b' 'Y' but calls emitBlankRasterRows.
	 */
	private static class YOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.emitBlankRasterRows();
	    }
	}
	private static class HorizontalRectangleSizeDotsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.horizontalRectangleSizeDots();
	    }
	}
	private static class VerticalRectangleSizeDotsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.verticalRectangleSizeDots();
	    }
	}
	private static class FontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.fontId();
	    }
	}
	private static class CharacterCodeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.characterCode();
	    }
	}
	private static class FontControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.fontControl();
	    }
	}

	private static class PatternIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.patternId();
	    }
	}

	private static class HorizontalRectangleSize720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.horizontalRectangleSize720();
	    }
	}
	private static class PlotHorizontalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.plotHorizontalSize();
	    }
	}
	private static class PlotVerticalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.plotVerticalSize();
	    }
	}
	/**
	 * Cell [9][4][16] ('*' 'c' 'P'), slot 139; its execute declares Exception, which dispatch
	 * passes on.
	 */
	private static class FillAreaHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.fillArea();
	    }
	}
	private static class PatternControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.patternControl();
	    }
	}
	private static class SymbolSetIdCodeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.symbolSetIdCode();
	    }
	}
	private static class SymbolSetControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.symbolSetControl();
	    }
	}

	private static class PictureFrameAnchorPointHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.pictureFrameAnchorPoint();
	    }
	}

	private static class VerticalRectangleSize720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.verticalRectangleSize720();
	    }
	}

	private static class UserDefinedPatternDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.userDefinedPatternData();
	    }
	}

	private static class PictureFrameHorizontalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.pictureFrameHorizontalSize();
	    }
	}
	private static class PictureFrameVerticalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.pictureFrameVerticalSize();
	    }
	}

	private static class ViewingIlluminantDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.viewingIlluminantData();
	    }
	}

	private static class LogicalOperationHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.logicalOperation();
	    }
	}
	private static class PixelPlacementHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.pixelPlacement();
	    }
	}

	private static class ColorTableDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.colorTableData();
	    }
	}


	private static class DitherMatrixDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ditherMatrixData();
	    }
	}
	private static class DriverConfigurationHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.driverConfiguration();
	    }
	}
	private static class MechanicPrintQualityHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.mechanicPrintQuality();
	    }
	}
	/**
	 * Shares paletteControl with the ESC & p C handler, so both commands take the same path in the
	 * context.
	 */
	private static class RasterPaletteControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.paletteControl();
	    }
	}
	private static class RasterPaletteControlIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.paletteControlId();
	    }
	}
	private static class PushPopPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.pushPopPalette();
	    }
	}
	private static class PatternReferencePointHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.patternReferencePoint();
	    }
	}
	/**
	 * Shares selectPalette with SelectPaletteHandler, reached from '&' 'p' 'S'.
	 */
	private static class RasterSelectPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.selectPalette();
	    }
	}
	/**
	 * Cell [9][17][24] ('*' 'p' 'X'), slot 160; VerticalCursorPosPclHandler follows in row 25 with
	 * slot 161.
	 */
	private static class HorizontalCursorPosPclHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception{
	    	context.horizontalCursorPosPcl();
	    }
	}
	private static class VerticalCursorPosPclHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception{
	    	context.verticalCursorPosPcl();
	    }
	}
	/**
	 * Cell [9][19][1] ('*' 'r' 'A'), slot 162.
	 */
	private static class StartRasterGraphicsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.startRasterGraphics();
	    }
	}

	/**
	 * '*' 'r' 'B' calls flushRaster, while 'C' below calls flushAndClear; both declare Exception.
	 */
	private static class EndRasterGraphicsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.flushRaster();
	    }
	}
	private static class EndRasterGraphicsAltHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.flushAndClear();
	    }
	}
	private static class RasterGraphicsPresentationModeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.rasterGraphicsPresentationMode();
	    }
	}
	private static class SourceRasterWidthHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.sourceRasterWidth();
	    }
	}
	private static class SourceRasterHeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.sourceRasterHeight();
	    }
	}
	/**
	 * Registered as SimpleColor for '*' 'r' 'U' and calls setColorSpace.
	 */
	private static class SimpleColorHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setColorSpace();
	    }
	}
	private static class InquireStatusReadbackEntityHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.inquireStatusReadbackEntity();
		}
	}
	/**
	 * Calls freeSpace for '*' 's' 'M'.
	 */
	private static class GetFreeSpaceHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.freeSpace();
		}
	}
	private static class StatusReadbackTypeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.statusReadbackType();
		}
	}
	private static class StatusReadbackUnitHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.statusReadbackUnit();
		}
	}
	/**
	 * Cell [9][20][24] ('*' 's' 'X'), slot 173.
	 */
	private static class EchoValueHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.echoValue();
		}
	}
	private static class DestinationRasterWidthHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.destinationRasterWidth();
		}
	}
	private static class GammaNumberHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.gammaNumber();
		}
	}
	private static class RenderAlgorithmHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.renderAlgorithm();
		}
	}
	private static class ScaleAlgorithmHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.scaleAlgorithm();
		}
	}
	private static class RasterGraphicsResolutionHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.rasterGraphicsResolution();
		}
	}
	private static class DestinationRasterHeightHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.destinationRasterHeight();
		}
	}
	/**
	 * '*' 'v' 'A' through 'C' go to three separate component methods at cells [9][23][1] to
	 * [9][23][3], slots 180 to 182.
	 */
	private static class ColorComponentOneHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.colorComponentOne();
		}
	}
	private static class ColorComponentTwoHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.colorComponentTwo();
		}
	}
	private static class ColorComponentThreeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.colorComponentThree();
		}
	}
	private static class ColorIndexHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.colorIndex();
		}
	}
	private static class SourceTransparencyModeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.sourceTransparencyMode();
		}
	}
	private static class PatternTransparencyModeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.patternTransparencyMode();
		}
	}
	private static class ForegroundColorHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.foregroundColor();
		}
	}
	private static class CurrentPatternHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.currentPattern();
		}
	}
	/**
	 * Cell [9][23][23] ('*' 'v' 'W'), slot 188, the last of the documented entries.
	 */
	private static class ConfigImageDataHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.configImageData();
		}
	}
	/**
	 * Cell [5][2][25] ('&' 'a' 'Y'), slot 189.
	 */
	private static class UndocumentedAmperaYHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.undocumentedAmperaY();
		}
	}
	/**
	 * Column 0 of the '&' command, parameter 'C': cell [5][0][3], slot 190.
	 */
	private static class UndocumentedNogrpCHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.undocumentedNogrpC();
		}
	}
	/**
	 * Cell [5][0][6], slot 191.
	 */
	private static class UndocumentedNogrpFHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.undocumentedNogrpF();
		}
	}
}
