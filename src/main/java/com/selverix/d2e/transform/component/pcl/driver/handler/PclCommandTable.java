package com.selverix.d2e.transform.component.pcl.driver.handler;

import java.util.Arrays;

public class PclCommandTable {
	private static final int GROUP_OFFSET = 0x21; // '!', lowest command character
	/**
	 * Covers '!' to '.' inclusive: 0x2E - 0x21 + 1 = 14 command characters. The ones registered
	 * are '%', '&', '(', ')' and '*'.
	 */
	private static final int ENTRY_GROUPS = '.' - GROUP_OFFSET + 1;
	
	private static final int COLUMN_OFFSET = 0x5F; // '_', lowest group character
	/**
	 * Covers group characters '_' (0x5F) to '}' (0x7D). '_' is itself registered as a group, in
	 * column 0, for rows such as '%' '_' 'A'.
	 */
	private static final int COLUMN_COUNT = 31;
	
	private static final int ROW_OFFSET = 0x40; // '@', lowest parameter character
	/**
	 * Covers parameter characters '@' (0x40) to ']' (0x5D). This is also the number of cells a
	 * wildcard registration fills.
	 */
	private static final int ROW_LIMIT = 30; 

	/**
	 * Holds 14 x 31 x 30 bytes, each a handler slot number; a zero cell means unregistered.
	 */
	private static final byte[][][] dispatchTable = new byte[ENTRY_GROUPS][COLUMN_COUNT][ROW_LIMIT];
	/**
	 * Slot 0 is never handed out by register, because handlerCount is incremented before use, so
	 * slot 0 always holds the default handler. With 255 entries the highest usable slot is 254,
	 * and a 255th registration would throw ArrayIndexOutOfBoundsException during class
	 * initialization. The registrations below take 192 slots, 60 of them for the two wildcard
	 * rows.
	 */
	private static final CommandHandler[] handlers = new CommandHandler[255];
	private static final CommandHandler defaultHandler = new DefaultHandler();
	/**
	 * Counts the slots taken so far, which is also the last slot written.
	 */
	private static int handlerCount = 0;
	static {

		handlerCount = 0;
		// The default handler never goes through register, so its name has to be set here.
		defaultHandler.name = "Unknown";
		CommandHandler fallback = defaultHandler;
		// Filling before any register call makes every untaken slot, and slot 0, hold the default
		// handler. So lookup never returns null and dispatch never calls execute on null. Doing
		// the fill after the registrations would wipe them out.
		Arrays.fill(handlers, fallback);

		
		// esc % commands
		register(new EnterPclModeHandler(), "EnterPclMode", '%', '_', 'A');
		register(new EnterHpglModeHandler(), "EnterHpglMode", '%', '_', 'B');
		register(new UniversalExitHandler(), "UniversalExit", '%', '_', 'X');
		
		// esc & commands
		register(new ColumnNumberHandler(), "ColumnNumber",'&','a','C'); 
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
		
		// '@' is parameter row 0, the lowest the table holds.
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
		register(new ConditionalPageFeedHandler(), "ConditionalPageFeed",'&','l','V');
		register(new PerforationSkipHandler(), "PerforationSkip",'&','l','L');
		register(new DefineMediaTypeHandler(), "DefineMediaType",'&','l','M');
		register(new PageOrientationHandler(), "PageOrientation",'&','l','O');
		register(new PageLengthHandler(), "PageLength",'&','l','P');
		register(new PlexHandler(), "Plex",'&','l','S');
		register(new JobSeparationHandler(), "JobSeparation",'&','l','T');
		register(new LeftOffsetHandler(), "LeftOffset",'&','l','U');
		register(new NumberOfCopiesHandler(), "NumberOfCopies",'&','l','X');
		// 'Z' is row 0x5A - 0x40 = 26, the highest parameter used. Rows up to 29 (']') remain
		// free.
		register(new TopOffsetHandler(), "TopOffset",'&','l','Z');
		
		register(new AlphanumericIdHandler(), "AlphanumericId",'&','n','W');
		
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
		register(new SecondarySymbolSetHandler(), "SecondarySymbolSet",')','_',' ');
		// This overwrites cell [7][0][24] of the row just filled: '(' gives 0x28 - 0x21 = 7, '_'
		// gives 0, and 'X' gives 0x58 - 0x40 = 24. Slot 73 from the wildcard stays in handlers but
		// is no longer referenced by the table. The same happens for ')' on the next line, with
		// cell [8][0][24] and slot 103.
		register(new PrimaryFontIdHandler(), "PrimaryFontID",'(','_','X');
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
		
		register(new FontHeaderDataHandler(), "FontHearderData",')','s','W');
		register(new CharDataHandler(), "CharData",'(','s','W');
		
		// esc * commands
		register(new CompressionMethodHandler(), "CompressionMethod",'*','b','M');
		register(new RasterDataByPlaneHandler(), "RasterDataByPlane",'*','b','V');
		register(new RasterDataByRowHandler(), "RasterDataByRow",'*','b','W');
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

		// Same name as the '&' 'p' 'C' entry, but a separate instance in a separate cell, because
		// the command character differs.
		register(new RasterPaletteControlHandler(), "PaletteControl",'*','p','C');
		register(new RasterPaletteControlIdHandler(), "PaletteControlId",'*','p','I');
		register(new PushPopPaletteHandler(), "PushPopPalette",'*','p','P');
		register(new PatternReferencePointHandler(), "PatternReferencePoint",'*','p','R');
		register(new RasterSelectPaletteHandler(), "SelectPalette",'*','p','S');
		register(new HorizontalCursorPosPclHandler(), "HorizontalCursorPosPcl",'*','p','X');
		register(new VerticalCursorPosPclHandler(), "VerticalCursorPosPcl",'*','p','Y');

		register(new StartRasterGraphicsHandler(), "StartRasterGraphics",'*','r','A');
		register(new EndRasterGraphicsHandler(), "EndRasterGraphics",'*','r','B');
		// The name repeats the '*' 'r' 'B' entry, yet the two cells still dispatch to different
		// classes.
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
		
		// 'v' is column 0x76 - 0x5F = 23, the highest group used. Columns up to 30 ('}') remain
		// free.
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
		// '_' is a group character here just as in the '%' and font rows, so these land in column
		// 0 of the '&' plane, which the lettered '&' groups do not use.
		register(new UndocumentedNogrpCHandler(), "Undocumented_AMPER_NOGRP_C",'&','_','C');
		register(new UndocumentedNogrpFHandler(), "Undocumented_AMPER_NOGRP_F",'&','_','F');
		register(new UndocumentedSLHandler(), "Undocumented_AMPER_s_L",'&','s','L');
	}

	/**
	 * All state is static, so an instance carries nothing.
	 */
	public PclCommandTable() {
	}
	

	/**
	 * The body is empty, but calling a static method runs the static initializer if it has not run
	 * yet. So calling this builds the table before the first sequence is dispatched.
	 */
	public static void init() {
	}
	
	// unregistered commands map to index 0, the default handler
	public static final void dispatch (EscapeSequenceHandler seq) throws Exception {
		int idx = tableIndex(seq);
		CommandHandler target = handlers[idx];
		target.execute(seq);
	}
	
	/**
	 * Never returns null: unknown or out-of-range sequences give the default handler, whose name
	 * is "Unknown".
	 */
	public static final CommandHandler lookup (EscapeSequenceHandler seq) {
		int idx = tableIndex(seq);
		return handlers[idx];	
	}

	/**
	 * Maps the three characters of a sequence to a handler slot. Each character is shifted by its
	 * own offset and range-checked separately, and any one out of range gives slot 0 rather than
	 * an exception. Example ESC & l O: '&' 0x26 - 0x21 = 5, 'l' 0x6C - 0x5F = 13, 'O' 0x4F - 0x40
	 * = 15, and dispatchTable[5][13][15] holds slot 33.
	 */
	private static int tableIndex(EscapeSequenceHandler seq) {
		int command = seq.getCommandChar() - GROUP_OFFSET;
		int group = seq.getGroupChar() - COLUMN_OFFSET;
		int parm = seq.getParameterChar() - ROW_OFFSET;
		// Without this check a command character above '.', a group above '}' or a parameter above
		// ']' would index outside the table and throw. A character below its offset gives a
		// negative index and would throw as well.
		if (command < 0 || command >= ENTRY_GROUPS
				|| group < 0 || group >= COLUMN_COUNT
				|| parm < 0 || parm >= ROW_LIMIT) {
			return 0;
		}
		// The mask undoes the sign of the stored byte. Slot 200 is kept as (byte) -56, and -56 &
		// 0xFF gives 200 again. A cell never written still holds 0, which is the default handler's
		// slot.
		return ((0xFF) & dispatchTable[command][group][parm]);
	}

	/**
	 * Writes one cell per call and takes the next free slot. No range check is done here, so a
	 * character outside the table's ranges throws ArrayIndexOutOfBoundsException; inside the
	 * static block that surfaces as ExceptionInInitializerError. The name is set on the instance
	 * itself, so registering one instance under two names would leave it with the last one.
	 */
	private static void register(CommandHandler entry, String name, int command, int group, int parm) {
		entry.name = name;
		// A space stands for every parameter character from '@' (0x40) to ']' (0x5D). The
		// recursive calls pass those real characters, never a space, so the recursion is one level
		// deep and the same instance lands in 30 slots.
		if (parm == ' ') {
			for (int j = 0 ; j < ROW_LIMIT; j++) {
				register(entry, name, command, group, j + ROW_OFFSET);
			}
		} else {
			// Incremented before the store, so the first handler gets slot 1 and slot 0 stays with
			// the default. After the static block handlerCount equals the highest slot in use.
			handlerCount++;
			// The slot number is stored as a signed byte and read back through a 0xFF mask, so
			// slots 128 to 254 survive the round trip. A later register call for the same cell
			// replaces this byte; the slot it held stays filled in handlers but is no longer
			// reachable from the table.
			dispatchTable[command - GROUP_OFFSET][group - COLUMN_OFFSET][parm - ROW_OFFSET] = (byte) (handlerCount);
			handlers[handlerCount] = entry;
		}
	}

	/**
	 * Base for all handlers; the base execute does nothing. The name starts empty and register
	 * replaces it. Here it is read only by toString, so names need not be unique and play no part
	 * in dispatch.
	 */
	public static class CommandHandler {
		String name = "";
		void execute(EscapeSequenceHandler context) throws Exception {}
	
		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * Shared by every slot that no register call has filled, including slot 0. It is never
	 * registered itself, so it has no cell of its own.
	 */
	private static class DefaultHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
		    context.reportUnknownCommand();
      	}
    }

	private static class EnterPclModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.adjustCursorForRaster();
       	}
	}

	private static class EnterHpglModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.restoreTypeface();
       	}
	}

	private static class UniversalExitHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.restoreState();
       	}
	}
	
	private static class ColumnNumberHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.moveHorizontal();
       	}
	}
	
	private static class SideHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.setCharRotation();
       	}
	}
	
	private static class HorizontalCursorPos720Handler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.moveVertical();
       	}
	}
	
	private static class LeftMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.setCursorX();
       	}
	}
	
	private static class RightMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.setCursorY();
       	}
	}
	
	private static class PrintDirectionHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.setLeftMargin();
       	}
	}
	
	private static class RowNumberHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.moveRelativeVertical();
       	}
	}

	private static class VerticalCursorPos720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	        context.moveVerticalLine();
      	}
	}
	
	private static class MonochromePrintModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedA();
       	}
	}
	
	private static class ConfigAppleTalkHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.setPrintDirection();
       	}
	}
	
	private static class CharacterTextPathDirectionHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	        context.ignoreReservedB();
      	}
	}
	
	private static class UnderlineOffHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
			context.finishPage();
       	}
	}
	
	private static class UnderlineHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
			context.endLine();
       	}
	}

	private static class PushPopCursorPosHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	        context.setPageSide();
      	}
	}
	
	private static class MacroControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	        context.setMacroMode();
      	}
	}
	
	private static class MacroIdHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.setRasterMode();
	    }
	}
	
	private static class LineTerminationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.setSymbolSet();
	    }
	}
	
	private static class HorizontalMotionIndexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.setLineSpacing();
	    }
	}
	
	private static class SetPitchModeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	        context.setLinesPerPage();
	    }
	}
	
	private static class PageSizeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	        context.setFontPitch();
	    }
	}
	
	private static class VerticalMotionIndexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	        context.setFontHeight();
	    }
	}
	
	private static class LineSpacingHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.setFontSpacing();
	    }
	}
	
	private static class TopMarginHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.setFontWeight();
	    }
	}
	
	private static class TextLengthHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.setFontStyle();
	    }
	}
	
	private static class OutputBinHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedC();
	    }
	}
	
	private static class PaperSourceHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.resetGraphics();
	    }
	}
	
	private static class ConditionalPageFeedHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.endGraphics();
	    }
	}
	
	private static class PerforationSkipHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.setTextMode();
	    }
	}
	
	private static class DefineMediaTypeHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedD();
	    }
	}
	
	private static class PageOrientationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.setTransparency();
	    }
	}
	
	private static class PageLengthHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.endRasterPlane();
	    }
	}
	
	private static class PlexHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedE();
	    }
	}
	
	private static class JobSeparationHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedF();
	    }
	}

	private static class LeftOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterPosition();
	    }
	}
	
	private static class NumberOfCopiesHandler extends CommandHandler {
        @Override
        final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedG();
	    }
	}	

	private static class TopOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRelativePosition();
	    }
	}

	private static class AlphanumericIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPaletteEntry();
	    }
	}

	private static class PaletteControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroAction();
	    }
	}

	private static class PaletteControlIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroIndex();
	    }
	}
	private static class SelectPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroCount();
	    }
	}
	private static class TransparentPrintDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPaletteId();
	    }
	}
	private static class FlushAllPagesHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedH();
	    }
	}
	private static class EndOfLineWrapHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedI();
	    }
	}
	private static class UndocumentedSLHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedAc();
	    }
	}

	private static class TextParsingMethodHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPatternId();
	    }
	}
	private static class UnitOfMeasureHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.setFillRule();
	    }
	}
	private static class  PrimaryFontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFillType();
	    }
	}
	private static class SecondaryFontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFillPattern();
	    }
	}
	private static class PrimarySymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setTextString();
	    }
	}
	private static class SecondarySymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontString();
	    }
	}
	private static class DefineSymbolSetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setDataBlock();
	    }
	}
	private static class PrimaryStrokeWeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setUnitX();
	    }
	}
	private static class SecondaryStrokeWeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setUnitY();
	    }
	}
	private static class PrimaryPitchHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterX();
	    }
	}
	private static class SecondaryPitchHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterY();
	    }
	}
	private static class PrimarySpacingHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setStrokeWidth();
	    }
	}
	private static class SecondarySpacingHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setStrokeColor();
	    }
	}
	private static class PrimaryStyleHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPenWidth();
	    }
	}
	private static class SecondaryStyleHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPenColor();
	    }
	}
	private static class PrimaryTypefaceHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPatternGray();
	    }
	}
	private static class SecondaryTypefaceHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPatternShade();
	    }
	}
	private static class PrimaryPointSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setCursorBlock();
	    }
	}
	private static class SecondaryPointSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setCursorRow();
	    }
	}
	private static class FontHeaderDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.writeRasterData();
	    }
	}
	private static class CharDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.writeRasterRange();
	    }
	}
	private static class CompressionMethodHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setCompression();
	    }
	}
	private static class RasterDataByPlaneHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterPlane();
	    }
	}
	private static class RasterDataByRowHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterRow();
	    }
	}
	private static class YOffsetHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.emitBlankRasterRows();
	    }
	}
	private static class HorizontalRectangleSizeDotsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.moveArcX();
	    }
	}
	private static class VerticalRectangleSizeDotsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.moveArcY();
	    }
	}
	private static class FontIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontName();
	    }
	}
	private static class CharacterCodeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setRasterCount();
	    }
	}
	private static class FontControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontStyleMode();
	    }
	}

	private static class PatternIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setTextOrientation();
	    }
	}

	private static class HorizontalRectangleSize720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.moveDiagonal();
	    }
	}
	private static class PlotHorizontalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMarginTop();
	    }
	}
	private static class PlotVerticalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMarginBottom();
	    }
	}
	private static class FillAreaHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception {
	    	context.setPaperSource();
	    }
	}
	private static class PatternControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedK();
	    }
	}
	private static class SymbolSetIdCodeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPaperType();
	    }
	}
	private static class SymbolSetControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedL();
	    }
	}

	private static class PictureFrameAnchorPointHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.resetPattern();
	    }
	}

	private static class VerticalRectangleSize720Handler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.moveDiagonalBack();
	    }
	}

	private static class UserDefinedPatternDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setTextWidth();
	    }
	}

	private static class PictureFrameHorizontalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMarginLeft();
	    }
	}
	private static class PictureFrameVerticalSizeHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMarginBoth();
	    }
	}

	private static class ViewingIlluminantDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setTextIndent();
	    }
	}

	private static class LogicalOperationHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedM();
	    }
	}
	private static class PixelPlacementHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedN();
	    }
	}

	private static class ColorTableDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontSize();
	    }
	}


	private static class DitherMatrixDataHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontCode();
	    }
	}
	private static class DriverConfigurationHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setFontOffset();
	    }
	}
	private static class MechanicPrintQualityHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedO();
	    }
	}
	private static class RasterPaletteControlHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroAction();
	    }
	}
	private static class RasterPaletteControlIdHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroIndex();
	    }
	}
	private static class PushPopPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroFlag();
	    }
	}
	private static class PatternReferencePointHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.ignoreReservedP();
	    }
	}
	private static class RasterSelectPaletteHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setMacroCount();
	    }
	}
	private static class HorizontalCursorPosPclHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception{
	    	context.setRasterSize();
	    }
	}
	private static class VerticalCursorPosPclHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) throws Exception{
	    	context.setRasterRect();
	    }
	}
	private static class StartRasterGraphicsHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setVerticalPosition();
	    }
	}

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
	    	context.setPlaneDepth();
	    }
	}
	private static class SourceRasterWidthHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPlaneOffset();
	    }
	}
	private static class SourceRasterHeightHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setPlaneScale();
	    }
	}
	private static class SimpleColorHandler extends CommandHandler {
	    @Override
	    final void execute(EscapeSequenceHandler context) {
	    	context.setColorSpace();
	    }
	}
	private static class InquireStatusReadbackEntityHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedQ();
		}
	}
	private static class GetFreeSpaceHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedR();
		}
	}
	private static class StatusReadbackTypeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedS();
		}
	}
	private static class StatusReadbackUnitHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedT();
		}
	}
	private static class EchoValueHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedU();
		}
	}
	private static class DestinationRasterWidthHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setCursorOffset();
		}
	}
	private static class GammaNumberHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedV();
		}
	}
	private static class RenderAlgorithmHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedW();
		}
	}
	private static class ScaleAlgorithmHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedX();
		}
	}
	private static class RasterGraphicsResolutionHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneCount();
		}
	}
	private static class DestinationRasterHeightHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneX();
		}
	}
	private static class ColorComponentOneHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneY();
		}
	}
	private static class ColorComponentTwoHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneZ();
		}
	}
	private static class ColorComponentThreeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneW();
		}
	}
	private static class ColorIndexHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneIndex();
		}
	}
	private static class SourceTransparencyModeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedY();
		}
	}
	private static class PatternTransparencyModeHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneMode();
		}
	}
	private static class ForegroundColorHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPlaneFlag();
		}
	}
	private static class CurrentPatternHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.reapplyGraphicsState();
		}
	}
	private static class ConfigImageDataHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.setPaletteColor();
		}
	}
	private static class UndocumentedAmperaYHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedZ();
		}
	}
	private static class UndocumentedNogrpCHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedAa();
		}
	}
	private static class UndocumentedNogrpFHandler extends CommandHandler {
		@Override
		final void execute(EscapeSequenceHandler context) {
			context.ignoreReservedAb();
		}
	}
}
