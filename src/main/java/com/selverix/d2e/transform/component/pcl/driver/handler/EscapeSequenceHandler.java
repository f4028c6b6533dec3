/*
 * Parses escape sequences from the driver's parser and turns them into calls on the page state,
 * font builder, raster and pen builders and palette state. process loops while the next byte is an
 * escape, skipping it and calling parseCommand. parseCommand either dispatches a two-character
 * command directly or passes parameterized commands through parseParameter, which hands each value
 * and parameter character to executeCommands for table lookup and execution. The parsed command,
 * group and parameter characters and the value buffer are shared state read by the many small
 * handler methods, and readData lets a handler pull the data bytes that follow its command.
 * Handlers that switch mode, feed a page or reset clear running, so the loop ends and the driver's
 * current handler takes over; init must run before any handler that uses pageState.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PclGraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.PclNumericValue;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.framework.GenericMessages;

import java.awt.geom.Point2D;
import java.util.HashMap;

public class EscapeSequenceHandler extends BaseHandler implements Cloneable {
   /**
    * Byte that starts every sequence; process stops and hands control elsewhere on any other byte.
    */
   public static final int ESC_CHAR = 27;
   /**
    * Group character used when a sequence has no group letter, and for two-character commands; it
    * becomes part of the key in reportUnknownCommand.
    */
   public static final int UNDERSCORE_CHAR = 95;
   /**
    * Parameter character for two-character commands, which end without one; primarySymbolSet and
    * secondarySymbolSet append a parameter character only when it differs from this.
    */
   public static final int ZERO_CHAR = 0;
   /**
    * Group letter of the current parameterized command (96..126), or UNDERSCORE_CHAR when none was
    * given.
    */
   private int groupChar;
   /**
    * Last command character read: 33..47 for parameterized sequences, 48..126 for two-character
    * ones.
    */
   private int commandChar;
   /**
    * Upper-case form of the character that ended the current value; lower-case parameters are
    * shifted down by 32 in parseParameter.
    */
   private int parameterChar;
   /**
    * Value parsed for the current command; overwritten by each readNumber call, and cloned rather
    * than shared in clone so each handler copy parses on its own.
    */
   private PclNumericValue valueBuffer = new PclNumericValue();
   /**
    * Set by executeCommands before each command and cleared by readData, so each command can
    * consume its data bytes only once.
    */
   private boolean dataPending;
   /**
    * Page state set in init or copyStateTo; most handlers write into it, so it must not be null
    * when a command runs.
    */
   DriverPageState pageState;
   /**
    * Keeps the process loop going; handlers that pass control on (mode switches, form feeds,
    * reset, page size) set it to false.
    */
   private boolean running = false;
   /**
    * True between macro control values 0 and 1; while set, process skips raw bytes and
    * executeCommands runs only the macro end command.
    */
   public boolean definingMacro = false;
   /**
    * Set by pageSize and readable by other code through isPageSizeSelected.
    */
   private boolean pageSizeSelected = false;

   public EscapeSequenceHandler(DriverContext driver) {
      super(driver);
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Object.clone gives a shallow copy, so parser, pageState and unknownCommands stay shared
      // with this handler.
      EscapeSequenceHandler inst = (EscapeSequenceHandler)super.clone();
      // The value buffer is the only field copied deeply, so a cloned handler running a macro does
      // not overwrite the value the outer command is still using.
      inst.valueBuffer = (PclNumericValue)this.valueBuffer.clone();
      return inst;
   }

   /**
    * Copies parse position and mode flags into another handler; pageState and the unknown-command
    * map are shared by reference, while the value buffer is copied into the target's own instance.
    */
   public void copyStateTo(EscapeSequenceHandler target) {
      target.groupChar = groupChar;
      target.commandChar = commandChar;
      target.parameterChar = parameterChar;
      valueBuffer.copyTo(target.valueBuffer);
      target.dataPending = dataPending;
      target.pageState = pageState;
      target.running = running;
      target.definingMacro = definingMacro;
      target.unknownCommands = unknownCommands;
   }

   @Override
   public void init() {
      super.init();
      // Parser and page state are cached from the driver here; handlers use this.pageState, so
      // commands run before init would have no page state.
      this.parser = super.driver.getParser();
      this.pageState = super.driver.getPageState();
   }

   public void refreshStream() {
      // Re-reads the parser from the driver without touching the page state, for use when the
      // driver's input stream changes.
      this.parser = super.driver.getParser();
   }

   @Override
   public final void process() throws Exception {
      // A handler that cleared running on an earlier call would otherwise stop immediately, so
      // each call re-arms the loop.
      this.running = true;
      // The parser is fetched again on entry because the driver may have changed it since init.
      this.parser = super.driver.getParser();

      // Consume escape sequences until another byte hands control to the next handler
      while (this.running && !super.driver.isStopped()) {
         int ch = this.parser.peek();
         DriverPageState state = super.driver.getPageState();
         // Transparent print data counts as text even when it starts with the escape byte, so it
         // is handed on rather than parsed.
         if (ch != ESC_CHAR || state.hasTransparentData()) {
            if (ch != -1) {
               // Outside a macro, a non-escape byte is text: pending raster output is drawn first,
               // then the text handler becomes current.
               if (!this.definingMacro) {
                  if (this.pageState.isRasterActive()) {
                     this.flushRaster();
                  }

                  super.driver.setCurrentHandler(super.driver.getTextDataHandler());
               } else {
                  // While a macro is being defined, bytes up to the next escape are skipped
                  // instead of printed; the macro body is recorded through the mark taken in
                  // macroControl.
                  while (this.parser.peek() != ESC_CHAR && !super.driver.isStopped()) {
                     this.parser.advance(1);
                  }
               }
            } else {
               // End of input (-1) only marks the end of the stream; no handler switch happens.
               this.parser.markEnd();
            }
            break;
         }

         // Skips the escape byte itself; parseCommand starts at the byte after it.
         this.parser.advance(1);
         this.parseCommand();
      }
   }

   /**
    * Reads one command after an escape; a command character in 33..47 may repeat after
    * parseParameter returns a new character in that range, while one in 48..126 is a complete
    * two-character command.
    */
   private final void parseCommand() throws Exception {
      int ch = this.parser.peek();

      // Characters 33..47 introduce parameterized commands, 48..126 end a two-character command
      while (ch >= 33 && ch <= 47) {
         this.commandChar = ch;
         this.parser.advance(1);
         // parseParameter returns -1 once an upper-case parameter ends the sequence, which ends
         // this loop and skips the two-character branch.
         ch = this.parseParameter();
      }

      if (ch >= 48 && ch <= 126) {
         this.commandChar = ch;
         this.parser.advance(1);
         // Two-character commands carry no value or parameter, so the fields are reset to fixed
         // fill values before dispatch and before any unknown-command key is built.
         this.parameterChar = ZERO_CHAR;
         this.groupChar = UNDERSCORE_CHAR;
         this.valueBuffer.reset();
         this.dispatchCommand();
      }
   }

   /**
    * Reads an optional group letter, then values each followed by a parameter character; every
    * value is executed as its own command, so a combined sequence with two lower-case parameters
    * and a final upper-case one runs three commands sharing the same group.
    */
   private final int parseParameter() throws Exception {
      int ch = this.parser.peekAt(0);
      // Only a lower-case byte right after the command character is taken as the group; otherwise
      // the group falls back to the underscore default.
      if (ch >= 96 && ch <= 126) {
         this.groupChar = ch;
         this.parser.advance(1);
      } else {
         this.groupChar = UNDERSCORE_CHAR;
      }

      boolean more = true;

      // Lower-case parameter characters combine further commands, upper-case ones end the sequence
      while (more) {
         this.skipSpaces();
         // readNumber fills the shared value buffer, which the commands executed in this pass then
         // read.
         this.parser.readNumber(this.valueBuffer);
         ch = this.parser.peekAt(0);
         // A byte in 64..94 ends the whole sequence; returning -1 tells parseCommand there is no
         // further command character.
         if (ch >= 64 && ch <= 94) {
            this.parameterChar = ch;
            this.parser.advance(1);
            more = false;
            ch = -1;
         } else {
            // Any byte outside both ranges stops parsing without executing, and is returned so
            // parseCommand can test it as a new command character.
            if (ch < 96 || ch > 126) {
               break;
            }

            // Lower-case parameters are stored in upper-case form, e.g. 'a' (97) minus ' ' (32)
            // gives 'A' (65), so the lookup table needs only one form per command.
            this.parameterChar = ch - ' ';
            this.parser.advance(1);
         }

         this.executeCommands();
      }

      return ch;
   }

   /**
    * Handles two-character commands by their command character alone; any code not listed is
    * reported once through reportUnknownCommand.
    */
   public void dispatchCommand() throws Exception {
      if (this.commandChar == 61) {
         this.halfLineFeed();
      } else if (this.commandChar == 57) {
         this.clearHorizontalMargins();
      } else if (this.commandChar == 69) {
         this.printerReset();
      } else if (this.commandChar == 89) {
         this.displayFunctionsOn();
      } else if (this.commandChar == 90) {
         this.displayFunctionsOff();
      } else {
         this.reportUnknownCommand();
      }
   }

   /**
    * Looks up and runs the handler for the current command triple; loopCount is fixed at 1, so the
    * loop body runs once per call.
    */
   public void executeCommands() throws Exception {
      // Re-enables readData for this command, so a handler whose sequence carries data can read
      // it.
      this.dataPending = true;
      int loopCount = 1;

      for (int pass = 0; pass < loopCount; pass++) {
         // PclCommandTable.lookup receives this handler and returns the handler object whose name
         // and execute are used below.
         PclCommandTable.CommandHandler handler = PclCommandTable.lookup(this);
         if (this.isDumpEnabled()) {
            this.dump(handler + ": " + this.valueBuffer.toString());
         }

         // During macro definition every command is skipped except MacroControl with value 1,
         // which ends the definition.
         if (!this.definingMacro
            || handler.name.equalsIgnoreCase("MacroControl") && this.valueBuffer.getInt() == 1) {
            if (!this.pageState.isRasterActive()) {
               // With no raster image in progress, every command runs directly.
               handler.execute(this);
            } else if (!handler.name.equals("StartRasterGraphics")
               && !handler.name.equals("StartRasterGraphics")
               && !handler.name.equals("SourceRasterWidth")
               && !handler.name.equals("SourceRasterHeight")
               && !handler.name.equals("RasterGraphicsPresentationMode")
               && !handler.name.equals("RasterGraphicsResolution")) {
               // Commands other than raster data end the pending raster graphics first
               if (!handler.name.equals("RasterDataByRow")
                  && !handler.name.equals("RasterDataByPlane")
                  && !handler.name.equals("CompressionMethod")
                  && !handler.name.equals("YOffset")) {
                  this.flushRaster();
               }

               // Raster row data, compression and Y offset run without flushing so they extend the
               // current image; the raster setup commands listed above are not run at all while
               // raster output is active.
               handler.execute(this);
            }
         }
      }
   }

   /**
    * Getters for the parsed command; PclCommandTable.lookup is handed this handler, and the
    * handler methods read the value through them.
    */
   public final int getCommandChar() {
      return this.commandChar;
   }

   public final int getGroupChar() {
      return this.groupChar;
   }

   public final int getParameterChar() {
      return this.parameterChar;
   }

   public final PclNumericValue getValueBuffer() {
      return this.valueBuffer;
   }

   public final int getIntValue() {
      return this.valueBuffer.getInt();
   }

   public final float getFloatValue() {
      return this.valueBuffer.getFloat();
   }

   /**
    * Sign of the value, kept apart from its magnitude; handlers pass it on to the page state's
    * cursor and offset setters, with 0 for an unsigned value.
    */
   public final int getSign() {
      return this.valueBuffer.getSign();
   }

   /**
    * Returns the data bytes following the current command, or null if they were already read for
    * this command; a negative length reads an empty array.
    */
   public byte[] readData(int length) {
      byte[] data = null;
      if (this.dataPending) {
         // Clamps negative lengths, e.g. a value of -5 reads 0 bytes instead of failing on the
         // array size.
         int count = Math.max(length, 0);
         data = new byte[count];
         this.parser.readBytes(data, 0, count);
         if (this.isDumpEnabled()) {
            this.dump(" had data " + length);
         }

         this.dataPending = false;
      }

      return data;
   }

   public void setPageSizeSelected(boolean pageSizeSelected) {
      this.pageSizeSelected = pageSizeSelected;
   }

   public boolean isPageSizeSelected() {
      return this.pageSizeSelected;
   }

   /**
    * Only the space byte 32 is skipped, so values may be preceded by spaces but not by tabs.
    */
   private final void skipSpaces() {
      for (int ch = this.parser.peekAt(0); ch == 32; ch = this.parser.peekAt(0)) {
         this.parser.advance(1);
      }
   }

   /**
    * Returns to PCL from another mode; with value 1 the text cursor is moved to the current HP-GL
    * pen position, otherwise the cursor stays where it was.
    */
   protected void enterPclMode() throws Exception {
      super.driver.setCurrentHandler(super.driver.getDefaultHandler());
      this.running = false;
      if (this.getValueBuffer().getInt() == 1) {
         float penX = super.driver.getHpglState().getViewPoint().x;
         float penY = super.driver.getHpglState().getViewPoint().y;
         DriverPageState state = super.driver.getPageState();
         // The pen position is scaled by resolution/1016; e.g. pen x 2032 at resolution 300 gives
         // 600 dots.
         float sizeX = state.getResolution() * penX / 1016.0F;
         float sizeY = state.getResolution() * penY / 1016.0F;
         Point2D.Float pagePosition = state.getPagePosition();
         float targetX = pagePosition.x + sizeX;
         // The y offset is subtracted from page position plus ascent, so the vertical direction is
         // flipped relative to the pen coordinates.
         float targetY = pagePosition.y + state.getAscent() - sizeY;
         // Moving to zero first lets the page position be read back as the origin of cursor
         // coordinates, so the target can be turned into an offset from it.
         state.setCursorX(0.0F, 0);
         state.setCursorY(0.0F, 0);
         pagePosition = state.getPagePosition();
         state.setCursorX(targetX - pagePosition.x, 0);
         state.setCursorY(targetY - pagePosition.y, 0);
      }
   }

   /**
    * Hands control to the HP-GL handler and passes the HP-GL state to the path builder before that
    * handler runs.
    */
   protected void enterHpglMode() {
      super.driver.setCurrentHandler(super.driver.getHpglHandler());
      this.running = false;
      super.driver.getPathBuilder().onDrawState(super.driver.getHpglState());
   }

   /**
    * Hands control to the PJL handler and resets the whole page state, so nothing from this PCL
    * job carries over.
    */
   protected void universalExit() throws Exception {
      this.running = false;
      super.driver.setCurrentHandler(super.driver.getPjlHandler());
      this.pageState.resetAll();
   }

   /**
    * Moves the cursor by a number of columns; the column width is the pitch in dots, or the
    * measured width of a space when a proportional font has no pitch set (-1).
    */
   protected void columnNumber() throws Exception {
      int sign = this.getSign();
      float deltaOffx = 0.0F;
      float spaceWidth;
      if (!this.pageState.getPrintState().isFixedSpacing()) {
         if (this.pageState.getPitch() == -1.0F) {
            // The measured space width is scaled by resolution/72000 and truncated to whole dots;
            // e.g. 7200 at resolution 300 gives 30.
            spaceWidth = (int)(super.driver
                  .getFontManager()
                  .measureChar(this.pageState.getPrintState(), ' ')
               * this.pageState.getResolution()
               / 72000.0F);
         } else {
            spaceWidth = this.pageState.getPitchDots();
         }
      } else {
         spaceWidth = this.pageState.getPitchDots();
      }

      // E.g. a value of 10 columns with a 30-dot column width gives 300 dots.
      deltaOffx = this.getFloatValue() * spaceWidth;
      // For an unsigned value (absolute column) the page's x offset is subtracted before the
      // cursor is set.
      if (sign == 0) {
         deltaOffx += -this.pageState.getPageOffset().x;
      }

      this.pageState.setCursorX(deltaOffx, sign);
   }

   protected void side() throws Exception {
      int pageSide = this.getIntValue();
      this.pageState.setDuplexSide(pageSide);
      this.pageState.formFeed();
      this.running = false;
   }

   /**
    * Moves the cursor by value*resolution/720; e.g. 720 at resolution 300 gives 300 dots.
    */
   protected void horizontalCursorPos720() throws Exception {
      int sign = this.getSign();
      float offsetX = this.getIntValue() * this.pageState.getResolution() / 720.0F;
      this.pageState.setCursorX(offsetX, sign);
      // Any underline in progress is ended at the old position and restarted at the new one, so
      // the move does not draw a line across the gap.
      if (this.pageState.isUnderlineOn()) {
         this.pageState.flushUnderline();
         this.pageState.resumeUnderline();
      }
   }

   /**
    * Sets the left margin to value times the column width, computed as in columnNumber but without
    * truncating the measured space width; a value of -1 sets the margin to 0.
    */
   protected void leftMargin() throws Exception {
      float coord = this.getIntValue();
      int base = this.getIntValue();
      float fixedXpos = 0.0F;
      if (base == -1) {
         fixedXpos = 0.0F;
      } else {
         fixedXpos = 0.0F;
         float xMultiplier;
         if (!this.pageState.getPrintState().isFixedSpacing()) {
            if (this.pageState.getPitch() == -1.0F) {
               xMultiplier = super.driver.getFontManager().measureChar(this.pageState.getPrintState(), ' ')
                  * this.pageState.getResolution()
                  / 72000.0F;
            } else {
               xMultiplier = this.pageState.getPitchDots();
            }
         } else {
            xMultiplier = this.pageState.getPitchDots();
         }

         fixedXpos = coord * xMultiplier;
      }

      this.pageState.setLeftMargin(fixedXpos);
   }

   /**
    * Sets the right margin from the value the same way leftMargin does, using the same column
    * width rules.
    */
   protected void rightMargin() {
      float coord = this.getIntValue();
      int base = this.getIntValue();
      float fixedYpos = 0.0F;
      if (base == -1) {
         fixedYpos = 0.0F;
      } else {
         fixedYpos = 0.0F;
         float yMultiplier;
         if (!this.pageState.getPrintState().isFixedSpacing()) {
            if (this.pageState.getPitch() == -1.0F) {
               yMultiplier = super.driver.getFontManager().measureChar(this.pageState.getPrintState(), ' ')
                  * this.pageState.getResolution()
                  / 72000.0F;
            } else {
               yMultiplier = this.pageState.getPitchDots();
            }
         } else {
            yMultiplier = this.pageState.getPitchDots();
         }

         fixedYpos = coord * yMultiplier;
      }

      this.pageState.setRightMargin(fixedYpos);
   }

   protected void printDirection() {
      this.pageState.setPrintDirection(this.getIntValue());
   }

   /**
    * Rows are scaled by the line spacing; for an unsigned row number 0.75 row is added, e.g. row 2
    * with spacing 8 gives 2.75*8 = 22.
    */
   protected void rowNumber() throws Exception {
      float spaceHeight = this.getFloatValue();
      if (this.getSign() == 0) {
         spaceHeight += 0.75F;
      }

      this.pageState.setCursorY(spaceHeight * this.pageState.getLineSpacing(), this.getSign());
   }

   /**
    * Same scaling as horizontalCursorPos720, e.g. 360 at resolution 600 gives 300.
    */
   protected void verticalCursorPos720() throws Exception {
      float offsetY = this.getIntValue() * this.pageState.getResolution() / 720.0F;
      this.pageState.setCursorY(offsetY, this.getSign());
   }

   protected void monochromePrintMode() {
   }

   /**
    * Reads and drops the command's data bytes so they are not parsed as text or commands.
    */
   protected void configAppleTalk() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   protected void characterTextPathDirection() {
   }

   protected void underlineOff() throws Exception {
      this.pageState.flushUnderline();
   }

   protected void underline() {
      this.pageState.startUnderline(this.getIntValue());
   }

   /**
    * Value 0 pushes and value 1 pops the cursor position; other values do nothing.
    */
   protected void pushPopCursorPos() {
      int operation = this.getIntValue();
      if (operation == 0) {
         this.pageState.pushPosition();
      } else if (operation == 1) {
         this.pageState.popPosition();
      }
   }

   /**
    * Value 0 starts a macro definition and 1 ends it; 2 and 3 run the stored macro, 4 to 8 manage
    * saved ids and stored macros, and other values do nothing.
    */
   protected void macroControl() throws Exception {
      int mode = this.getIntValue();
      if (mode == 0) {
         this.definingMacro = true;
         // The stored mark records where the macro body starts in the parser so it can be replayed
         // later.
         this.pageState
            .storeMacro(this.parser.createMark(128));
      } else if (mode == 1) {
         this.definingMacro = false;
         this.pageState.prepareMacro();
      } else {
         EscapeSequenceHandler esHandler;
         EscapeSequenceHandler esMacroHandler;
         if (mode == 2) {
            esHandler = super.driver.getDefaultHandler();

            // Running the macro on a clone gives it its own value buffer, so the outer sequence's
            // parsed value survives; the original default and current handlers are restored
            // afterwards.
            esMacroHandler = super.driver.cloneHandler(esHandler);
            super.driver.setDefaultHandler(esMacroHandler);
            super.driver.setCurrentHandler(esMacroHandler);
            this.pageState.executeMacro();
            super.driver.setDefaultHandler(esHandler);
            super.driver.setCurrentHandler(esHandler);
         } else if (mode == 3) {
            esHandler = super.driver.getDefaultHandler();
            esMacroHandler = super.driver.cloneHandler(esHandler);
            super.driver.setDefaultHandler(esMacroHandler);
            super.driver.setCurrentHandler(esMacroHandler);
            this.pageState.runMacroCopy();
            super.driver.setDefaultHandler(esHandler);
            super.driver.setCurrentHandler(esHandler);
         } else if (mode == 4) {
            this.pageState.saveMacroId();
         } else if (mode == 5) {
            this.pageState.clearSavedMacroIds();
         } else if (mode == 6) {
            this.pageState.clearMacros();
         } else if (mode == 7) {
            this.pageState.clearMacros();
         } else if (mode == 8) {
            this.pageState.deleteMacro();
         }
      }
   }

   protected void macroId() {
      this.pageState.setMacroId(this.getIntValue());
   }

   protected void lineTermination() {
      this.pageState.setLineTermination(this.getIntValue());
   }

   protected void horizontalMotionIndex() {
      this.pageState.setPitch(this.getFloatValue());
   }

   /**
    * Maps value 0 to 10, 2 to 16.66 and 4 to 12 for the primary pitch; any other value leaves the
    * pitch unchanged.
    */
   protected void setPitchMode() {
      int pitchMode = this.getIntValue();
      float pitch = 0.0F;
      if (pitchMode == 0) {
         pitch = 10.0F;
      } else if (pitchMode == 2) {
         pitch = 16.66F;
      } else {
         if (pitchMode != 4) {
            return;
         }

         pitch = 12.0F;
      }

      this.pageState.setPrimaryPitch(pitch);
   }

   /**
    * Applies the page size, ends the loop and records that a size was chosen.
    */
   protected void pageSize() throws Exception {
      this.pageState.applyPageSize(this.getIntValue());
      this.running = false;
      this.pageSizeSelected = true;
   }

   protected void verticalMotionIndex() throws Exception {
      this.pageState.setLineSpacing(this.getFloatValue());
   }

   /**
    * Line spacing is 48 divided by the value, e.g. 6 gives 8.0; values outside 1..48 are ignored,
    * which also avoids dividing by zero.
    */
   protected void lineSpacing() throws Exception {
      int linesPerInch = this.getIntValue();
      if (linesPerInch > 0 && linesPerInch <= 48) {
         float h = 48.0F / linesPerInch;
         this.pageState.setLineSpacing(h);
      }
   }

   protected void topMargin() {
      this.pageState.setTopMargin(this.getIntValue());
   }

   protected void textLength() {
      this.pageState.setTextLength(this.getIntValue());
   }

   protected void outputBin() {
   }

   /**
    * Changing paper source feeds the page and ends the loop, like side and conditionalPageFeed.
    */
   protected void paperSource() throws Exception {
      this.pageState.setPaperSource(this.getIntValue());
      this.pageState.formFeed();
      this.running = false;
   }

   protected void conditionalPageFeed() throws Exception {
      this.pageState.formFeed();
      this.running = false;
   }

   protected void perforationSkip() {
      this.pageState.setPerforationSkip(this.getIntValue());
   }

   protected void defineMediaType() {
   }

   /**
    * The orientation is applied only while the page state reports no earlier orientation change.
    */
   protected void pageOrientation() throws Exception {
      if (!this.pageState.isOrientationChanged()) {
         this.pageState.setOrientationAndReflow(this.getIntValue());
      }
   }

   /**
    * Unlike paperSource, the page length change feeds the page but leaves the loop running.
    */
   protected void pageLength() throws Exception {
      int lines = this.getIntValue();
      this.pageState.setPageLength(lines);
      this.pageState.formFeed();
   }

   protected void plex() {
   }

   protected void jobSeparation() {
   }

   protected void leftOffset() {
      this.pageState.setLeftOffset(this.getFloatValue(), this.getSign());
   }

   protected void numberOfCopies() {
   }

   protected void flushAllPages() {
   }

   protected void endOfLineWrap() {
   }

   protected void textParsingMethod() {
      int id = this.getIntValue();
      this.pageState.setTextParsingMethod(id);
   }

   protected void unitOfMeasure() throws Exception {
      this.pageState.setResolution(this.getIntValue());
   }

   protected void primaryFontId() {
      this.pageState.loadPrimaryFont(this.getIntValue());
   }

   protected void secondaryFontId() {
      this.pageState.loadSecondaryFont(this.getIntValue());
   }

   /**
    * The symbol set name is the value text plus the ending parameter character, e.g. value 8 with
    * parameter 'U' gives "8U".
    */
   protected void primarySymbolSet() {
      String text = this.getValueBuffer().toString();
      if (this.getParameterChar() != ZERO_CHAR) {
         text = text + (char)this.getParameterChar();
      }

      this.pageState.setPrimarySymbolSet(text);
   }

   protected void topOffset() {
      this.pageState.setTopOffset(this.getFloatValue(), this.getSign());
   }

   protected void alphanumericId() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   /**
    * Once a count is set, process treats following bytes, escapes included, as text until the page
    * state reports no transparent data left.
    */
   protected void transparentPrintData() {
      this.pageState.setTransparentCount(this.valueBuffer.getInt());
   }

   protected void secondarySymbolSet() {
      String text = this.getValueBuffer().toString();
      if (this.getParameterChar() != ZERO_CHAR) {
         text = text + (char)this.getParameterChar();
      }

      this.pageState.setSecondarySymbolSet(text);
   }

   /**
    * The symbol set bytes read for this command are passed to the page state as a whole.
    */
   protected void defineSymbolSet() {
      int size = this.getIntValue();
      byte[] data = this.readData(size);
      this.pageState.loadSymbolSet(data);
   }

   protected void primaryStrokeWeight() {
      this.pageState.setPrimaryWeight(this.getIntValue());
   }

   protected void secondaryStrokeWeight() {
      this.pageState.setSecondaryWeight(this.getIntValue());
   }

   protected void primaryPitch() {
      this.pageState.setPrimaryPitch(this.getFloatValue());
   }

   protected void secondaryPitch() {
      this.pageState.setSecondaryPitch(this.getFloatValue());
   }

   protected void primarySpacing() {
      this.pageState.setPrimarySpacing(this.getIntValue());
   }

   protected void secondarySpacing() {
      this.pageState.setSecondarySpacing(this.getIntValue());
   }

   protected void primaryStyle() {
      this.pageState.setPrimaryStyle(this.getIntValue());
   }

   protected void secondaryStyle() {
      this.pageState.setSecondaryStyle(this.getIntValue());
   }

   protected void primaryTypeface() {
      this.pageState.setPrimaryFontId(this.getIntValue());
   }

   protected void secondaryTypeface() {
      this.pageState.setSecondaryFontId(this.getIntValue());
   }

   protected void primaryPointSize() {
      this.pageState.setPrimaryPointSize(this.getFloatValue());
   }

   protected void secondaryPointSize() {
      this.pageState.setSecondaryPointSize(this.getFloatValue());
   }

   /**
    * Glyph bytes are wrapped as one range and added to the font builder's current font.
    */
   protected void charData() {
      int size = this.valueBuffer.getInt();
      byte[] data = this.readData(size);
      ByteArrayRange range = new ByteArrayRange(data, 0, data.length);
      super.driver.getFontBuilder().addGlyph(range);
   }

   /**
    * Value 0 clears compression and 1 to 3 select a compressor; other values keep the current
    * setting.
    */
   protected void setCompression() {
      int compression = this.getIntValue();
      switch (compression) {
         case 0:
            this.pageState.setCompression(null);
            break;
         case 1:
            this.pageState.setCompression(ImageCompressor.RL_COMPRESSION);
            break;
         case 2:
            this.pageState.setCompression(ImageCompressor.PACKBITS_COMPRESSION);
            break;
         case 3:
            this.pageState.setCompression(ImageCompressor.DELTAROW_COMPRESSION);
      }
   }

   /**
    * Blank rows are handled only while a raster image is active; otherwise the value is ignored.
    */
   protected void emitBlankRasterRows() {
      int count = this.getIntValue();
      if (this.pageState.isRasterActive()) {
         // One empty row is emitted now, the rest are left to the page state
         super.driver.getPositionBuilder().onBytes(this.pageState, new byte[0]);
         this.pageState.setBlankRows(count - 1);
      }
   }

   protected void rasterDataByPlane() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   /**
    * A zero-length row only passes the page state to the position builder; other rows pass their
    * bytes.
    */
   protected void rasterDataByRow() {
      int size = this.getIntValue();
      byte[] data = this.readData(size);
      if (size == 0) {
         super.driver.getPositionBuilder().onState(this.pageState);
      } else {
         super.driver.getPositionBuilder().onBytes(this.pageState, data);
      }
   }

   /**
    * The rectangle width is set in dots directly, while horizontalRectangleSize720 scales its
    * value first.
    */
   protected void horizontalRectangleSizeDots() {
      super.driver.getPenPositionBuilder().setX(this.getFloatValue());
   }

   protected void verticalRectangleSizeDots() {
      super.driver.getPenPositionBuilder().setY(this.getFloatValue());
   }

   protected void fontId() {
      this.pageState.setSoftFontId(this.getValueBuffer().toString());
   }

   /**
    * A font is created under the current soft font id before its header bytes are loaded into it,
    * so fontId must have been set first.
    */
   protected void fontHeaderData() {
      super.driver.getFontBuilder().createFont(this.pageState.getSoftFontId(), 0);
      int size = this.valueBuffer.getInt();
      byte[] data = this.readData(size);
      ByteArrayRange range = new ByteArrayRange(data, 0, data.length);
      super.driver.getFontBuilder().loadFontData(range);
   }

   /**
    * Selects the font named by the current soft font id and sets the character code that following
    * character data belongs to.
    */
   protected void characterCode() {
      int charCode = this.getIntValue();
      String fontId = this.pageState.getSoftFontId();
      super.driver.getFontBuilder().selectFont(fontId);
      super.driver.getFontBuilder().setCharParams(charCode, -1);
   }

   /**
    * Value 3 removes a glyph from the selected soft font, 5 marks the font permanent, 4 and 6 mark
    * it not permanent, and other values do nothing.
    */
   protected void fontControl() {
      int mode = this.getIntValue();
      switch (mode) {
         case 3:
            super.driver.getFontBuilder().selectFont(this.pageState.getSoftFontId());
            super.driver.getFontBuilder().removeGlyph();
            break;
         case 4:
            super.driver.getFontBuilder().setFontPermanent(this.pageState.getSoftFontId(), false);
            break;
         case 5:
            super.driver.getFontBuilder().setFontPermanent(this.pageState.getSoftFontId(), true);
            break;
         case 6:
            super.driver.getFontBuilder().setFontPermanent(this.pageState.getSoftFontId(), false);
      }
   }

   protected void patternId() {
      this.pageState.setPatternId(this.getIntValue());
   }

   protected void horizontalRectangleSize720() {
      // E.g. 1440 at resolution 300 gives 600.0 dots.
      double dist = this.getFloatValue() * this.pageState.getResolution() / 720.0;
      super.driver.getPenPositionBuilder().setX(dist);
   }

   protected void plotHorizontalSize() {
      this.pageState.setPlotWidth(this.getFloatValue());
   }

   protected void plotVerticalSize() {
      this.pageState.setPlotHeight(this.getFloatValue());
   }

   /**
    * The fill type is stored before the draw builder uses the rectangle size collected in the pen
    * position builder.
    */
   protected void fillArea() throws Exception {
      this.pageState.setFillType(this.getIntValue());
      super.driver.getDrawBuilder().onPenPosition(this.pageState, super.driver.getPenPositionBuilder());
   }

   protected void patternControl() {
   }

   protected void symbolSetIdCode() {
      this.pageState.setSymbolSetId(this.getIntValue());
   }

   protected void symbolSetControl() {
   }

   protected void pictureFrameAnchorPoint() {
      this.pageState.setPictureFrameAnchor();
   }

   protected void verticalRectangleSize720() {
      double dist = this.getFloatValue() * this.pageState.getResolution() / 720.0;
      super.driver.getPenPositionBuilder().setY(dist);
   }

   /**
    * Data is stored under the pattern id set earlier by patternId.
    */
   protected void userDefinedPatternData() {
      int patternId = this.pageState.getPatternId();
      int size = this.getIntValue();
      byte[] data = this.readData(size);
      this.pageState.definePattern(patternId, data);
   }

   protected void pictureFrameHorizontalSize() {
      this.pageState.setPictureFrameWidth(this.getFloatValue());
   }

   protected void pictureFrameVerticalSize() {
      this.pageState.setPictureFrameHeight(this.getFloatValue());
   }

   protected void viewingIlluminantData() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   protected void logicalOperation() {
   }

   protected void pixelPlacement() {
   }

   protected void colorTableData() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   protected void ditherMatrixData() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   protected void driverConfiguration() {
      int size = this.valueBuffer.getInt();
      this.readData(size);
   }

   protected void mechanicPrintQuality() {
   }

   /**
    * Values 0, 1, 2 and 6 act on the graphics state's palettes; other values do nothing.
    */
   protected void paletteControl() {
      int number = this.getIntValue();
      if (number == 0) {
         this.pageState.getPclGraphicsState().clearPalettes();
      } else if (number == 1) {
         this.pageState.getPclGraphicsState().clearStack();
      } else if (number == 2) {
         this.pageState.getPclGraphicsState().discardPending();
      } else if (number == 6) {
         this.pageState.getPclGraphicsState().copyPending();
      }
   }

   protected void paletteControlId() {
      this.pageState.getPclGraphicsState().setPendingIndex(this.getIntValue());
   }

   /**
    * Value 0 pushes and 1 pops the palette; other values do nothing.
    */
   protected void pushPopPalette() {
      int flag = this.getIntValue();
      if (flag == 0) {
         this.pageState.getPclGraphicsState().pushPalette();
      } else if (flag == 1) {
         this.pageState.getPclGraphicsState().popPalette();
      }
   }

   protected void patternReferencePoint() {
   }

   protected void selectPalette() {
      this.pageState.getPclGraphicsState().selectPalette(this.getIntValue());
   }

   /**
    * Unlike the 720-unit versions, the value is passed to the cursor unscaled.
    */
   protected void horizontalCursorPosPcl() throws Exception {
      int sign = this.getSign();
      int x = this.getIntValue();
      this.pageState.setCursorX(x, sign);
   }

   protected void verticalCursorPosPcl() throws Exception {
      this.pageState.setCursorY(this.getIntValue(), this.getSign());
   }

   /**
    * Stores the start mode and marks raster output as active, which changes how process and
    * executeCommands treat later commands.
    */
   protected void startRasterGraphics() {
      this.pageState.setRasterStartMode(this.getIntValue());
      this.pageState.markRasterActive();
   }

   /**
    * The draw builder must take the collected rows before the position builder is finished and
    * reset, or the image would be lost; the active flag is cleared last.
    */
   protected void flushRaster() throws Exception {
      super.driver.getDrawBuilder().onPosition(this.pageState, super.driver.getPositionBuilder());
      super.driver.getPositionBuilder().finish();
      super.driver.getPositionBuilder().reset();
      this.pageState.clearRasterActive();
   }

   /**
    * Besides drawing pending raster output, resets compression so the next image starts
    * uncompressed.
    */
   protected void flushAndClear() throws Exception {
      this.flushRaster();
      this.pageState.setCompression(null);
   }

   protected void rasterGraphicsPresentationMode() {
      this.pageState.setRasterPresentationMode(this.getIntValue());
   }

   protected void sourceRasterWidth() {
      this.pageState.setRasterWidth(this.getIntValue());
   }

   protected void sourceRasterHeight() {
      this.pageState.setRasterHeight(this.getIntValue());
   }

   protected void setColorSpace() {
      PclGraphicsState gstate = this.pageState.getPclGraphicsState();
      // The sign is kept apart from the value, so it tells -3 (CMY) from 3 (RGB)
      switch (this.getSign() < 0 ? -this.getIntValue() : this.getIntValue()) {
         case -3:
            // Palettes are cloned so later setters on the current palette, as in configImageData,
            // do not change the shared constants.
            gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.CMY8.clone());
            break;
         case 3:
            gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.RGB8.clone());
            break;
         default:
            // Any value other than 3 or -3 selects the default monochrome palette.
            gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.MONO_DEFAULT.clone());
            break;
      }
   }

   protected void inquireStatusReadbackEntity() {
   }

   protected void freeSpace() {
   }

   protected void statusReadbackType() {
   }

   protected void statusReadbackUnit() {
   }

   protected void echoValue() {
   }

   protected void destinationRasterWidth() {
      this.pageState.setDestinationWidth(this.getFloatValue());
   }

   protected void gammaNumber() {
   }

   protected void renderAlgorithm() {
   }

   protected void scaleAlgorithm() {
   }

   protected void rasterGraphicsResolution() {
      this.pageState.setRasterResolution(this.getIntValue());
   }

   protected void destinationRasterHeight() {
      this.pageState.setDestinationHeight(this.getFloatValue());
   }

   protected void colorComponentOne() {
      this.pageState.setRedComponent(this.getFloatValue());
   }

   protected void colorComponentTwo() {
      this.pageState.setGreenComponent(this.getFloatValue());
   }

   protected void colorComponentThree() {
      this.pageState.setBlueComponent(this.getFloatValue());
   }

   protected void colorIndex() {
      this.pageState.definePaletteEntry(this.getIntValue());
   }

   protected void sourceTransparencyMode() {
   }

   protected void patternTransparencyMode() {
      this.pageState.setPatternTransparencyMode(this.getIntValue());
   }

   protected void foregroundColor() {
      this.pageState.setForegroundColor(this.getIntValue());
   }

   protected void currentPattern() {
      this.pageState.setCurrentPattern(this.pageState.getPatternForType(this.getIntValue()));
   }

   /**
    * Data shorter than 4 bytes, or a first byte other than 0, 1 or 2, leaves the palette
    * untouched.
    */
   protected void configImageData() {
      int size = this.valueBuffer.getInt();
      byte[] data = this.readData(size);
      if (data == null || data.length < 4) {
         return;
      }

      PclGraphicsState gstate = this.pageState.getPclGraphicsState();
      // Byte 0 selects the color space, byte 2 the bits per index
      switch (data[0]) {
         case 0:
         case 2:
            // A byte 2 outside 1..8 keeps the current palette, but the fields below are still
            // written to it.
            if (data[2] == 1) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.MONO_PACKED.clone());
            } else if (data[2] == 2) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.RG_PACKED.clone());
            } else if (data[2] >= 3 && data[2] <= 8) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.DEFAULT_RGB.clone());
            }
            break;
         case 1:
            if (data[2] == 1) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.MONO_PLANAR.clone());
            } else if (data[2] == 2) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.CMYK4.clone());
            } else if (data[2] >= 3 && data[2] <= 8) {
               gstate.putPalette((PclGraphicsState.PclPalette)PclGraphicsState.DEFAULT_CMY.clone());
            }
            break;
         default:
            return;
      }

      // E.g. bytes {0, 1, 8, 8} select DEFAULT_RGB, then set ordering 1, component count 8 and bit
      // depth 8.
      gstate.getCurrentPalette().setOrdering(data[1]);
      gstate.getCurrentPalette().setComponentCount(data[2]);
      gstate.getCurrentPalette().setBitDepth(data[3]);
   }

   protected void undocumentedAmperaY() {
   }

   protected void undocumentedNogrpC() {
   }

   protected void undocumentedNogrpF() {
   }

   protected void undocumentedSL() {
   }

   protected void clearHorizontalMargins() throws Exception {
      if (this.isDumpEnabled()) {
         this.dump("ClearHorizontalMargins");
      }

      this.pageState.clearHorizontalMargins();
   }

   protected void halfLineFeed() throws Exception {
      if (this.isDumpEnabled()) {
         this.dump("HalfLineFeed");
      }

      this.pageState.halfLineFeed();
   }

   /**
    * Resets the page state and ends the loop so the driver's current handler decides what runs
    * next.
    */
   protected void printerReset() throws Exception {
      if (this.isDumpEnabled()) {
         this.dump("PrinterReset");
      }

      this.pageState.resetAll();
      this.running = false;
   }

   protected void displayFunctionsOn() {
      if (this.isDumpEnabled()) {
         this.dump("DisplayFunctionsOn");
      }
   }

   protected void displayFunctionsOff() {
      if (this.isDumpEnabled()) {
         this.dump("DisplayFunctionsOff");
      }
   }

   // Unknown commands already reported, so each one is warned about only once
   private HashMap unknownCommands = new HashMap();

   /**
    * Builds a key from command, group and parameter characters, e.g. a two-character command gives
    * its character, '_' and a zero char; the map is shared with cloned handlers, so macro runs do
    * not repeat the warning.
    */
   protected void reportUnknownCommand() {
      String key = Character.toString((char)this.commandChar)
         + Character.toString((char)this.groupChar)
         + Character.toString((char)this.parameterChar);
      if (!this.unknownCommands.containsKey(key)) {
         int pass = super.driver.getPassCount();
         // Offset and pass count go into the message so the command can be located in the input.
         long offset = this.parser.getOffset();
         String errorMsg = "Input File Offset <"
            + offset
            + "> Input File Page <"
            + pass
            + ">: Unknown PCL command: "
            + key
            + ", cmdChar="
            + this.commandChar
            + ", grpChar="
            + this.groupChar
            + ", value="
            + this.valueBuffer.toString()
            + ", prmChar="
            + this.parameterChar;
         GenericMessages.issueWarning(logger, errorMsg);
         this.unknownCommands.put(key, key);
      }
   }
}
