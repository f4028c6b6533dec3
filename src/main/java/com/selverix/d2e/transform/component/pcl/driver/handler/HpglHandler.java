/*
 * Runs the HP-GL/2 mode of a PCL driver. process reads two-letter operators from the shared parser
 * and dispatches each one through CommandTable to one of the public command methods. Those methods
 * read their numeric operands through the readInteger/readFloat/readPointF helpers and then either
 * change the shared HpglState or hand a cloned snapshot of it to the path builder as a drawing
 * command. Drawing methods that move the pen copy the snapshot's resulting position and subpolygon
 * flag back into the live state, so later relative moves continue from there. init must run before
 * process, because it binds the state and builder that every command method uses.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.GenericMessages;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PclNumericValue;
import com.selverix.d2e.transform.component.pcl.driver.builder.HpglPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;
import com.selverix.transform.component.pcl.driver.state.hpgl.ArcAction;
import com.selverix.transform.component.pcl.driver.state.hpgl.ArcCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.BezierCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.EdgeCommand;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.transform.component.pcl.driver.state.hpgl.LinePattern;
import com.selverix.transform.component.pcl.driver.state.hpgl.LineStyle;
import com.selverix.transform.component.pcl.driver.state.hpgl.PenMoveAction;
import com.selverix.transform.component.pcl.driver.state.hpgl.RectangleState;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Vector;

/**
 * Parses HP-GL/2 commands.
 *
 */
public class HpglHandler extends BaseHandler
{
  /**
   * Separate debug context, so unsupported-command traces can be turned on apart from the
   * handler's main logger.
   */
  private static DebugContext unsupportedLogger = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.handler.HpglHandler.unsupported");
  /**
   * Single double-quote byte; handleStringCommand uses it to skip to the end of a quoted operand.
   */
  private static byte[] QUOTE_BYTES = new byte[]{34};

  CommandTable commandTable = new CommandTable();
  private boolean running = false;
  /**
   * Integer code of the operator just read; a mnemonic is stored as first letter index times 26
   * plus second letter index, as warnUnknownCommand decodes it.
   */
  private int command = 0;
  /**
   * One reused buffer for every numeric operand, so its value is only valid until the next read.
   */
  protected PclNumericValue token = new PclNumericValue();
  /**
   * Comma-separated operands of the current command, built only while dumping is on and cleared
   * after each dump.
   */
  protected String trace;
  /**
   * Shared with the driver and bound in init; the command methods read and change it.
   */
  HpglState hpglState;
  HpglPathBuilder builder;

  /**
   * Creates a new HpglHandler for the specified DriverContext.
   *
   * @param driver the DriverContext associated with
   *               this Handler.
   */
  public HpglHandler(DriverContext driver)
  {
    super(driver);
  }

  /**
   * Supports DriverContext initialization processing.
   *
   * @see BaseHandler#init()
   */
  @Override
  public void init()
  {
    super.init();
    // The state and builder come from the driver here rather than in the constructor, so process
    // and the command methods must not run before init.
    hpglState = super.driver.getHpglState();
    builder = super.driver.getPathBuilder();
  }

  /**
   * @return the PCL command for the current state.
   */
  public int getCommand()
  {
    // Returns the raw operator code, for example 0 for "AA" and 27 for "BB".
    return command;
  }

  /**
   * Reads and executes HP-GL/2 commands until the exit
   * command or the end of the input document is reached.
   *
   * @throws Exception if an error occurs while processing
   *                   the PCL commands.
   */
  @Override
  public void process() throws Exception
  {
    trace = null;
    running = true;

    // The parser is fetched again on each entry, so the handler always reads from the driver's
    // current parser.
    parser = super.driver.getParser();
    while (running)
    {
      // collect the integer command
      command = parser.readOperator();
      // The negative codes are control results from the parser: -3 consumes one byte and reads
      // again, -2 leaves HP-GL/2 mode, and -1 ends the loop at end of input.
      if (command == -3)
      {
        parser.nextByte();
        continue;
      }
      else if (command == -2)
      {
        // leave HP-GL/2 and return to the default handler
        super.driver.getDrawBuilder().onPath(hpglState, builder);
        // The collected path is passed to the draw builder before control returns to the default
        // handler, so that path is drawn before any PCL that follows.
        super.driver.setCurrentHandler(super.driver.getDefaultHandler());
        break;
      }
      else if (command == -1)
      {
        // end of input
        break;
      }

      // Execute the command
      CommandTable.CommandHandler handler = CommandTable.handlerFor(this);
      // The handler is chosen by CommandTable for this handler; it reads its own operands from the
      // parser, which is why trace holds them by the time of the dump.
      handler.execute(this);

      // trace is reset only inside this branch; appendToken leaves it null while dumping is off.
      if (isDumpEnabled())
      {
        dump(handler.toString() + " [" + trace + "]");
        trace = null;
      }

    } // !running
  }

  /**
   * Keyed by mnemonic, so each unknown mnemonic gives at most one warning for the life of this
   * handler.
   */
  private HashMap warnedCommands = new HashMap();

  /**
   * Warns once per mnemonic but always goes on to logUnsupported, which also drains the command's
   * numeric operands so that parsing resumes at the next operator.
   */
  public void warnUnknownCommand()
  {
    // form the two character command name
    String name = Character.toString( (char) ( (command / 26) + 65) ) +
      Character.toString( (char) ( (command % 26) + 65) );

    // report unsupported PCL commands
    if (!warnedCommands.containsKey(name))
    {
      int page = super.driver.getPassCount();
      long offset = parser.getOffset();
      // Moves the reported offset back two bytes, the length of the mnemonic already read, but
      // never below zero.
      if (offset >= 2)
        offset = offset - 2;
      String message = "Input File Offset <" + offset + "> Input File Page <" + page + ">: Unknown HPGL (PCL) command: " +
        name + " command as integer=" + command;
      GenericMessages.issueWarning(logger, message);
      warnedCommands.put(name, name);
    }
    logUnsupported();
  }

  /**
   * final because every operand reader calls it. It joins tokens as "a, b, c" and does nothing
   * while dumping is off.
   */
  protected final void appendToken(PclNumericValue added)
  {
    if (isDumpEnabled())
    {
      if (trace == null)
        trace = added.toString();
      else
        trace = trace + ", " + added.toString();
    }
  }


  /**
   * Logs the current command as unsupported and consumes
   * its numeric parameters.
   */
  public void logUnsupported()
  {
    // Logs the mnemonic at level 1, then reads numeric operands until one is missing, so that no
    // operands of this command are left for the operator reader.
    unsupportedLogger.log(1, "unsupported PCL command: {0}", Character.toString( (char) ( (command / 26) + 65) )
      + Character.toString( (char) ( (command % 26) + 65) ));

    // appendToken numeric params
    while (parser.readNumberOperand(token))
      appendToken(token);
  }

  /**
   * An opening quote (34) means the operand runs to the next quote and is skipped whole; any other
   * byte is pushed back unread, so the command takes no operand.
   */
  public void handleStringCommand()
  {
    parser.skipWhitespace();
    int ch = parser.nextByte();
    if (ch == 34)
      parser.skipPast(QUOTE_BYTES);
    else
      parser.unread(ch);
  }

  /**
   * Whitespace is skipped first so that the following operator read starts on the next command.
   */
  public void defaultValues()
  {
    parser.skipWhitespace();
    hpglState.resetPlot();
  }

  public void initialize()
  {
    parser.skipWhitespace();
    hpglState.resetPlotArea();
  }

  /**
   * Integer form of P1/P2: the first pair is the origin, default (0, 0); the second pair is the
   * extent. If the second pair is missing, the extent becomes the full picture frame.
   */
  public void inputP1P2()
  {
    Point defOrigin = getPointOrDefault(0, 0);
    Point extent = readPoint();
    if (extent == null)
    {
      DriverPageState state = super.driver.getPageState();
      // Frame size in dots divided by dots per inch gives inches, times plotter units per inch; a
      // frame 2400 dots wide at 300 dots per inch gives 8 times HPGL_UNITS_PER_INCH.
      int width = Math.round(state.getPictureFrameWidth() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution());
      int height = Math.round(state.getPictureFrameHeight() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution());
      extent = new Point(width, height);
    }
    hpglState.setInputPoints(defOrigin, extent);
  }

  /**
   * Both pairs are percentages of the picture frame, with defaults 0,0 and 100,100. With an
   * 8-inch-wide frame, an origin x of 25 lands a quarter of the way across.
   */
  public void inputRelativeP1P2()
  {
    Point2D.Float defOrigin = getPointFOrDefault(0f, 0f);
    Point2D.Float extent = getPointFOrDefault(100f, 100f);
    DriverPageState state = super.driver.getPageState();
    float width = state.getPictureFrameWidth() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution();
    float height = state.getPictureFrameHeight() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution();
    // Rounded to whole plotter units, as in inputP1P2, because setInputPoints takes integer
    // points.
    Point origin = new Point(Math.round(defOrigin.x * width / 100f),
      Math.round(defOrigin.y * height / 100f));
    Point end = new Point(Math.round(extent.x * width / 100f),
      Math.round(extent.y * height / 100f));
    hpglState.setInputPoints(origin, end);
  }

  /**
   * Without operands the window covers the whole picture frame from (0, 0). With only the first
   * pair, that pair is consumed and the window stays unchanged.
   */
  public void inputWindow()
  {
    Point2D.Float loLeft = readPointF();
    Point2D.Float upRight;

    if (loLeft == null)
    {
      // default loLeft is (0,0)
      loLeft = new Point2D.Float(0, 0);

      DriverPageState state = super.driver.getPageState();
      float width = state.getPictureFrameWidth() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution();
      float height = state.getPictureFrameHeight() * HpglState.HPGL_UNITS_PER_INCH / state.getResolution();
      // The frame corner is passed through the state's transform, so the window corner is in the
      // same space as the points read by readPointF.
      upRight = hpglState.transformPoint(width, height);
    }
    else
    {
      // The window is set only when both pairs are present.
      upRight = readPointF();
      if (upRight == null)
      {
        // no params ...
        return;
      }
    }

    hpglState.setInputWindow(loLeft, upRight);
  }

  /**
   * A missing first pair resets the scaling, and reading then continues; the scaling is set again
   * only when the second pair and a valid type follow.
   */
  public void scale()
  {
    // The first pair holds the first and second operands and the second pair holds the third and
    // fourth, so setScale receives them in the order 1, 3, 2, 4.
    Point2D.Float xRange = readPointF();
    if (xRange == null)
    {
      hpglState.resetScale();
    }
    Point2D.Float yRange = readPointF();
    if (yRange == null)
    {
      // nothing more to set
      return;
    }
    // Type 0 or 1 needs two distinct values in each pair and takes an optional offset pair,
    // default 50,50. Type 2 needs non-zero second and fourth operands. Any other type leaves the
    // scaling unchanged.
    int type = getIntOrDefault(0);
    switch (type)
    {
      case 0:
      case 1:
      {
        // A zero-width range would give a division by zero in any mapping, so the command is
        // ignored.
        if (xRange.x == xRange.y || yRange.x == yRange.y)
        {
          // the scaling stays as it is
          return;
        }

        // optional point, default (50, 50)
        Point2D.Float offset = getPointFOrDefault(50f, 50f);

        // store the scaling
        hpglState.setScale(type, xRange.x, yRange.x, xRange.y, yRange.y, offset.x, offset.y);
        break;
      }
      case 2:
      {
        if (xRange.y == 0 || yRange.y == 0)
          // the scaling stays as it is
          return;

        // store the scaling
        hpglState.setScale(type, xRange.x, yRange.x, xRange.y, yRange.y, 0, 0);
        break;
      }
      default:
        // the scaling stays as it is
        break;
    }
  }

  /**
   * Arc from the pen around an absolute centre through theta degrees, with chord angle default 5;
   * a missing centre or angle makes it a no-op.
   */
  public void arcAbsolute() throws Exception
  {
    Point2D.Float center = readPointF();
    if (center == null)
    {
      // nothing happens
      return;
    }
    Float angle = readFloat();
    if (angle == null)
    {
      // nothing happens
      return;
    }
    float theta = angle.floatValue();
    float delta = getFloatOrDefault(5);

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    // The command gets a clone, so it keeps the pen and mode of this moment. The clone's view
    // point and subpolygon flag are then copied back so that later commands start from the arc's
    // end.
    state.setAbsolute(true);
    ArcCommand cmd = new ArcCommand(state, center, theta, delta);

    // add the command
    super.driver.getPathBuilder().addCommand(cmd);

    // adjust current state
    hpglState.setPenPosition(state.getViewPoint());
    hpglState.setSubpolygonClosed(state.isSubpolygonClosed());
  }

  /**
   * Same as arcAbsolute, but the centre is relative to the current pen position.
   */
  public void arcRelative() throws Exception
  {
    Point2D.Float center = readPointF();
    if (center == null)
    {
      // nothing happens
      return;
    }
    Float angle = readFloat();
    if (angle == null)
    {
      // nothing happens
      return;
    }
    float theta = angle.floatValue();
    float delta = getFloatOrDefault(5);

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setAbsolute(false);
    ArcCommand cmd = new ArcCommand(state, center, theta, delta);

    // add the command
    super.driver.getPathBuilder().addCommand(cmd);

    // adjust current state
    hpglState.setPenPosition(state.getViewPoint());
    hpglState.setSubpolygonClosed(state.isSubpolygonClosed());
  }

  /**
   * Each curve segment takes three points, so the count must be a positive multiple of three: 6
   * points make two segments, while 4 or 0 are ignored.
   */
  public void bezierAbsolute() throws Exception
  {
    Point2D.Float[] points = readPointArray();
    if (points.length < 3 || (points.length % 3) != 0)
    {
      // illegal command, nop.
      return;
    }

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setAbsolute(true);

    // add the comand
    BezierCommand cmd = new BezierCommand(state, points);
    super.driver.getPathBuilder().addCommand(cmd);

    // adjust current state
    hpglState.setPenPosition(state.getViewPoint());
    hpglState.setSubpolygonClosed(state.isSubpolygonClosed());
  }

  /**
   * Relative form of bezierAbsolute; the same point-count rule and state copy-back apply.
   */
  public void bezierRelative() throws Exception
  {
    Point2D.Float[] points = readPointArray();
    if (points.length < 3 || (points.length % 3) != 0)
    {
      // illegal command, nop.
      return;
    }

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setAbsolute(false);

    // add the comand
    BezierCommand cmd = new BezierCommand(state, points);
    super.driver.getPathBuilder().addCommand(cmd);

    // adjust current state
    hpglState.setPenPosition(state.getViewPoint());
    hpglState.setSubpolygonClosed(state.isSubpolygonClosed());
  }

  /**
   * Only the radius is required; the chord angle defaults to 5.
   */
  public void drawCircle() throws Exception
  {
    Float f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float radius = f.floatValue();
    float angleIncr = getFloatOrDefault(5);

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setPenDownFlag(true);

    // add the command
    ArcCommand cmd = new ArcCommand(state, radius, angleIncr);
    // Pen down is forced only on the clone, and no position is copied back, so the live pen stays
    // where it was.
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * The absolute flag is set on the live state, so it stays in force for later penDown and penUp.
   */
  public void drawLinesAbsolute() throws Exception
  {
    // read the array first
    Point2D.Float[] points = readPointArray();

    // adjust pen
    hpglState.setAbsolute(true);
    plotPoints(points, true);
  }

  /**
   * The pen-down flag stays set on the live state after the points are plotted; no points just
   * lowers the pen.
   */
  public void penDown() throws Exception
  {
    // read the array first
    Point2D.Float[] points = readPointArray();

    hpglState.setPenDownFlag(true);
    plotPoints(points, hpglState.isAbsolute());
  }

  /*
   * Decodes an encoded polyline: flag characters change the pen or
   * the encoding, other characters form encoded coordinate pairs.
   */
  public void readPolyline() throws Exception
  {
    // An empty operand (end of input or ';') returns before any state is saved or changed.
    int c = parser.nextByte();
    if (c == -1 || c == 59)
    {
      return;
    }

    // The pen and mode flags are saved here and restored at the end, so the encoded moves leave
    // the surrounding pen-down and absolute settings as they were.
    boolean inControl = true;
    boolean savedAbsolute = hpglState.isAbsolute();
    boolean savedPenDown = hpglState.isPenDownFlag();
    boolean alternateEncoding = false;
    float lastBitLength = 0;
    float[] value = null;
    Point2D.Float plotPoint = new Point2D.Float();
    // Each encoded pair defaults to a relative move with the pen down; flag characters change this
    // for the next pair only.
    hpglState.setAbsolute(false);
    hpglState.setPenDownFlag(true);

    while (inControl)
    {
      switch (c)
      {
        // '<' lifts the pen for the next pair. If a flag character follows, continue re-dispatches
        // it with the pen still up, so "<=" gives an absolute pen-up move.
        case 60: //<
          hpglState.setPenDownFlag(false);
          c = parser.nextByte();
          if (c == 58 || c == 60 || c == 62 || c == 61 || c == 55)
          {
            // state change, handled at the top of loop
            continue;
          }
          if (c == -1 || c == 59)
          {
            inControl = false;
            break;
          }
          // assume plottable argument
          value = decodeValue(c, alternateEncoding, lastBitLength);
          // An x value followed directly by the terminator is dropped without a plot.
          plotPoint.x = value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            // no second value: nothing is plotted
            inControl = false;
            break;
          }
          // assume second value
          value = decodeValue(c, alternateEncoding, lastBitLength);
          plotPoint.y = value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            inControl = false;
          }

          // plot the point
          PenMoveAction action = new PenMoveAction((HpglState) hpglState.clone(), plotPoint);
          // The pen advances to the action's target, then relative pen-down is restored, which
          // ends the effect of a preceding '<' or '='.
          super.driver.getPathBuilder().addCommand(action);

          // actually move the pen
          hpglState.setPenPosition(action.getTarget());
          hpglState.setAbsolute(false);
          hpglState.setPenDownFlag(true);
          break;
        // '>' sets how many fraction bits the following values carry; decodeValue uses
        // lastBitLength to divide them down.
        case 62: // >
          hpglState.setAbsolute(false);
          hpglState.setPenDownFlag(true);
          value = decodeValue(c, alternateEncoding, lastBitLength);
          lastBitLength = value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            inControl = false;
            break;
          }
          break;
        // '=' makes the next pair absolute; the pen-down flag is kept as it is.
        case 61: // =
          hpglState.setAbsolute(true);
          c = parser.nextByte();
          if (c == 58 || c == 60 || c == 62 || c == 61 || c == 55)
          {
            // state change, handled elsewhere
            continue;
          }
          if (c == -1 || c == 59)
          {
            // terminator -> stop
            inControl = false;
          }
          break;
        // '7' switches to the 5-bit encoding for the rest of this polyline; it is never switched
        // back.
        case 55: //7
          alternateEncoding = true;
          hpglState.setAbsolute(false);
          hpglState.setPenDownFlag(true);
          c = parser.nextByte();
          if (c == -1 || c == 59)
          {
            // terminator -> stop
            inControl = false;
          }
          break;
        // ':' selects a pen; the pen number is decoded like any other value.
        case 58: //:
          value = decodeValue(c, alternateEncoding, lastBitLength);
          int pen = (int)value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            // terminator -> stop
            inControl = false;
          }
          // Pen changes are ignored in polygon mode, so one polygon keeps a single pen.
          if (!hpglState.isInPolygonMode())
            hpglState.setPenNumber(pen);
          hpglState.setAbsolute(false);
          hpglState.setPenDownFlag(true);
          break;
        // Any other byte starts an encoded coordinate pair, handled as in the '<' case but with
        // the pen down.
        default:
          // assume plottable argument
          value = decodeValue(c, alternateEncoding, lastBitLength);
          plotPoint.x = value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            // no second value: nothing is plotted
            inControl = false;
            break;
          }
          // assume second value
          value = decodeValue(c, alternateEncoding, lastBitLength);
          plotPoint.y = value[0];
          c = (int)value[1];
          if (c == -1 || c == 59)
          {
            inControl = false;
          }

          // plot the point
          action = new PenMoveAction((HpglState) hpglState.clone(), plotPoint);
          super.driver.getPathBuilder().addCommand(action);

          // actually move the pen
          hpglState.setPenPosition(action.getTarget());
          hpglState.setAbsolute(false);
          hpglState.setPenDownFlag(true);
      }
    }

    // Restoring here undoes any '<' or '=' left over from a final value that was dropped.
    hpglState.setAbsolute(savedAbsolute);
    hpglState.setPenDownFlag(savedPenDown);
  }

  /*
   * Decodes one number starting at c; [0] is the value,
   * [1] the character read after it.
   */
  private final float[] decodeValue(int c, boolean altCode, float bitLength)
  {
    // Decoded value first. Default encoding example: bytes 65 then 193 give (65-63) + (193-191)*64
    // = 130; even, so the result is +65. A total of 131 is odd and gives -65.
    float retVal[] = new float[2];
    long bitValue = 1;
    int next;
    if (altCode)
    {
      // encoding selected by the 7 flag: 5 bits per character
      for (; c != -1 && (c < 95 || c > 126); c = parser.nextByte())
      {
        // Bytes 63 to 94 each add 5 bits, low bits first; other bytes before a terminating byte
        // (95 to 126) are skipped.
        if (c >= 63 && c <= 94)
        {
          retVal[0] += (c - 63) * bitValue;
          bitValue *= 32;
        }
      }
      // The terminating byte supplies the highest bits, and the byte after it is returned as the
      // next character.
      retVal[0] += (c - 95) * bitValue;
      next = parser.nextByte();
    }
    else
    {
      // default encoding: 6 bits per character
      for (; c != -1 && (c < 191 || c > 254); c = parser.nextByte())
      {
        if (c >= 63 && c <= 126)
        {
          // In the default encoding, bytes 63 to 126 each add 6 bits, and 191 to 254 end the
          // number.
          retVal[0] += (c - 63) * bitValue;
          bitValue *= 64;
        }
      }
      retVal[0] += (c - 191) * bitValue;
      next = parser.nextByte();
    }

    // the low bit carries the sign
    if (retVal[0] == ((int)(retVal[0]/2)) * 2)
      retVal[0] = retVal[0]/2;
    else
      retVal[0] = (retVal[0] -1) * -1 / 2;

    if (bitLength > 0)
    {
      // Example: a bit length of 3 gives 10.49; the loop runs for i from 0 to 10, doubling 11
      // times, so the value is divided by 2048.
      float fractionBits = (bitLength * 3330 + 500) / 1000;
      bitValue = 1;
      for (long i = 0; i < fractionBits; i++)
        bitValue *= 2;
      retVal[0] = retVal[0] / bitValue;
    }
    // The lookahead byte is returned as a float and cast back to int by the caller; -1 survives as
    // end of input.
    retVal[1] = next;
    return retVal;
  }

  /**
   * Like drawLinesAbsolute, but leaves the live state in relative mode.
   */
  public void drawLinesRelative() throws Exception
  {
    // read the array first
    Point2D.Float[] points = readPointArray();

    // adjust pen
    hpglState.setAbsolute(false);
    plotPoints(points, false);
  }

  /**
   * Reads pairs until one fails. A trailing lone value is consumed but dropped, so "1,2,3" yields
   * one point.
   */
  private final Point2D.Float[] readPointArray()
  {
    // read all points
    Vector vector = new Vector();
    Point2D.Float point = readPointF();
    while (point != null)
    {
      vector.add(point);
      point = readPointF();
    }

    // return as an array
    Point2D.Float[] points = new Point2D.Float[vector.size()];
    for (int i = 0; i < vector.size(); i++)
    {
      points[i] = (Point2D.Float) vector.get(i);
    }
    return points;
  }

  /**
   * A missing pair yields the raw default, so the unit factors in readPointF are not applied to
   * defaults.
   */
  private final Point2D.Float getPointFOrDefault(float xDef, float yDef)
  {
    Point2D.Float point = readPointF();
    if (point == null)
      point = new Point2D.Float(xDef, yDef);
    return point;
  }

  /**
   * Returns null when x is missing, and also when y is missing after x was consumed.
   */
  private final Point2D.Float readPointF()
  {
    // read two floats
    Float x = readFloat();
    if (x == null)
    {
      // no parms ...
      return null;
    }
    Float y = readFloat();
    if (y == null)
    {
      // bad parms
      return null;
    }

    // apply the unit factors when no scaling is set
    float xval = x.floatValue();
    float yval = y.floatValue();
    // The unit factors apply only when the state has no user scaling, so with scaling set the raw
    // values are returned.
    if (hpglState.getScaling() == null)
    {
      xval *= hpglState.getUnitScaleX();
      yval *= hpglState.getUnitScaleY();
    }
    return new Point2D.Float(xval, yval);
  }

  /**
   * Like getPointFOrDefault, but in integers and with no unit factors.
   */
  private final Point getPointOrDefault(int xDef, int yDef)
  {
    Point point = readPoint();
    if (point == null)
      point = new Point(xDef, yDef);
    return point;
  }

  /**
   * Reads whole numbers through token.getInt; no scaling is applied.
   */
  private final Point readPoint()
  {
    // read two integers
    Integer x = readInteger();
    if (x == null)
    {
      // no parms ...
      return null;
    }
    Integer y = readInteger();
    if (y == null)
    {
      // bad parms
      return null;
    }

    return new Point(x.intValue(), y.intValue());
  }

  /**
   * Empty input changes nothing. Otherwise each point becomes one PenMoveAction on its own
   * snapshot, and the last target becomes the live pen position.
   */
  private final void plotPoints(Point2D.Float[] points, boolean absolute)
    throws Exception
  {
    if (points.length > 0)
    {
      // add each point
      PenMoveAction action = null;
      // A working clone carries the pen position and subpolygon flag from point to point without
      // touching the live state until the end.
      HpglState state = (HpglState) hpglState.clone();
      state.setAbsolute(absolute);
      for (int i = 0; i < points.length; i++)
      {
        // pen up while the subpolygon flag is set, else the current pen
        if (state.isSubpolygonClosed())
          state.setPenDownFlag(false);
        else
          state.setPenDownFlag(hpglState.isPenDownFlag());
        // Each action gets a further clone, so the working state changed below does not leak into
        // actions already added.
        action = new PenMoveAction((HpglState) state.clone(), points[i]);
        super.driver.getPathBuilder().addCommand(action);

        // update the state
        state.setPenPosition(action.getTarget());
        // The flag is taken back from the action's state, so a close recorded there lifts the pen
        // for the next point.
        state.setSubpolygonClosed(action.getState().isSubpolygonClosed());
      }

      // adjust current state
      hpglState.setPenPosition(action.getTarget());
      // Only the subpolygon flag and position go back to the live state; the per-point pen-down
      // choices do not.
      hpglState.setSubpolygonClosed(state.isSubpolygonClosed());
    }
  }

  /**
   * The pen stays up on the live state after the moves, and the absolute mode in force is used.
   */
  public void penUp() throws Exception
  {
    // read the array first
    Point2D.Float[] points = readPointArray();

    // pen up
    hpglState.setPenDownFlag(false);
    plotPoints(points, hpglState.isAbsolute());
  }

  public void edgeRectAbsolute() throws Exception
  {
    // read the rectangle dims
    Point2D.Float dims = readPointF();
    if (dims == null)
    {
      // do nothing
      return;
    }

    // form the state objects for the corners
    HpglState hstate = (HpglState) hpglState.clone();
    hstate.setPenDownFlag(true);
    hstate.setAbsolute(true);

    // add the command
    RectangleState cmd = new RectangleState(hstate, dims, false);
    // false marks an outline rectangle; the fill forms pass true. The pen position is not updated
    // here.
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * Relative form of edgeRectAbsolute, with the same outline flag.
   */
  public void edgeRectRelative() throws Exception
  {
    // read the rectangle dims
    Point2D.Float dims = readPointF();
    if (dims == null)
    {
      // do nothing
      return;
    }

    // form the state objects for the corners
    HpglState hstate = (HpglState) hpglState.clone();
    hstate.setPenDownFlag(true);
    hstate.setAbsolute(false);

    // add the command
    RectangleState cmd = new RectangleState(hstate, dims, false);
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * Radius, start angle and sweep are all required; the chord angle defaults to 5.
   */
  public void edgeWedge() throws Exception
  {
    Float f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float radius = f.floatValue();

    f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float startAngle = f.floatValue();

    f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float sweep = f.floatValue();

    float chordAngle = getFloatOrDefault(5);

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setPenDownFlag(true);

    // add the command
    ArcAction cmd = new ArcAction(state, radius, startAngle, sweep, chordAngle, false);
    // The final false selects an edged wedge; fillWedge passes true.
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * true selects edging of the polygon built so far; fillPolygon passes false.
   */
  public void edgePolygon()
  {
    super.driver.getPathBuilder().addPolygon(hpglState, true);
  }

  /**
   * Whitespace is skipped before each operand, and every operand read is recorded in the trace.
   */
  private final Integer readInteger()
  {
    parser.skipWhitespace();
    if (parser.readNumberOperand(token))
    {
      appendToken(token);
      return new Integer(token.getInt());
    }

    // not encountered ...
    return null;
  }

  private final int getIntOrDefault(int def)
  {
    Integer value = readInteger();
    if (value == null)
      return def;
    return value.intValue();
  }

  private final Float readFloat()
  {
    parser.skipWhitespace();
    if (parser.readNumberOperand(token))
    {
      appendToken(token);
      return new Float(token.getFloat());
    }

    // not encountered ...
    return null;
  }

  private final float getFloatOrDefault(float def)
  {
    Float value = readFloat();
    if (value == null)
      return def;
    return value.floatValue();
  }

  /**
   * The fill mode is stored on the live state before the polygon is added, so the builder sees the
   * requested mode.
   */
  public void fillPolygon()
  {
    // get the fill mode
    int mode = getIntOrDefault(0);
    hpglState.setFillMode(mode);

    // add the command, and update state
    super.driver.getPathBuilder().addPolygon(hpglState, false);
  }

  /**
   * Mode 0 opens a polygon path, 1 closes the current subpolygon and 2 closes it and leaves
   * polygon mode; other values are ignored.
   */
  public void polygonMode() throws Exception
  {
    int id = getIntOrDefault(0);
    // A clone starts the path, so later pen moves do not change the state the path began with.
    if (id == 0)
    {
      hpglState.setInPolygonMode(true);
      hpglState.setSubpolygonClosed(false);
      HpglState state = (HpglState) hpglState.clone();
      super.driver.getPathBuilder().beginPath(state);
    }
    else if (id == 1)
    {
      if (!hpglState.isInPolygonMode())
      {
      }

      // The subpolygon is closed after the edge command is added, and plotPoints then lifts the
      // pen for the following points.
      EdgeCommand command = new EdgeCommand( (HpglState) hpglState.clone());
      super.driver.getPathBuilder().addCommand(command);
      hpglState.setSubpolygonClosed(true);
    }
    else if (id == 2)
    {
      EdgeCommand command = new EdgeCommand( (HpglState) hpglState.clone());
      super.driver.getPathBuilder().addCommand(command);
      hpglState.setInPolygonMode(false);
      hpglState.setSubpolygonClosed(false);
    }
  }

  /**
   * Same as edgeRectAbsolute, but true asks for a filled rectangle.
   */
  public void fillRectAbsolute() throws Exception
  {
    // read the rectangle dims
    Point2D.Float dims = readPointF();
    if (dims == null)
    {
      // do nothing
      return;
    }

    // form the state object
    HpglState hstate = (HpglState) hpglState.clone();
    hstate.setPenDownFlag(true);
    hstate.setAbsolute(true);

    // add the command
    RectangleState cmd = new RectangleState(hstate, dims, true);
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * Relative filled rectangle; setting the flags in the other order makes no difference.
   */
  public void fillRectRelative() throws Exception
  {
    // read the rectangle dims
    Point2D.Float dims = readPointF();
    if (dims == null)
    {
      // do nothing
      return;
    }

    // form the state objects for the corners
    HpglState hstate = (HpglState) hpglState.clone();
    hstate.setAbsolute(false);
    hstate.setPenDownFlag(true);

    // add the command
    RectangleState cmd = new RectangleState(hstate, dims, true);
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * Reads the same operands as edgeWedge; only the final flag differs.
   */
  public void fillWedge() throws Exception
  {
    // read the points
    Float f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float radius = f.floatValue();

    f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float startAngle = f.floatValue();

    f = readFloat();
    if (f == null)
    {
      // illegal command, nop.
      return;
    }
    float sweep = f.floatValue();

    float chordAngle = getFloatOrDefault(5);

    // create the state object
    HpglState state = (HpglState) hpglState.clone();
    state.setPenDownFlag(true);

    // add the command
    ArcAction cmd = new ArcAction(state, radius, startAngle, sweep, chordAngle, true);
    super.driver.getPathBuilder().addCommand(cmd);
  }

  /**
   * With no operands the anchor is (0, 0); a given pair passes through the unit factors of
   * readPointF.
   */
  public void anchorCorner()
  {
    Point2D.Float p = getPointFOrDefault(0f, 0f);
    hpglState.setAnchorCorner(p);
  }

  /**
   * The type defaults to 1; missing options arrive as -1.
   */
  public void fillType()
  {
    int type = getIntOrDefault(1);
    float option1 = getFloatOrDefault(-1f);
    float option2 = getFloatOrDefault(-1f);
    hpglState.setFillType(type, option1, option2);
  }

  /**
   * Up to three kind/value pairs; kind 3 takes a float value and the others take an integer.
   * Example: 1,2,3,5.5 gives kinds [1,3,0] and values [2,5.5,0], and unused slots stay zero.
   */
  public void lineAttributes()
  {
    boolean foundStyle = false;
    int[] kinds = new int[3];
    float[] values = new float[3];
    LineStyle style = null;
    for (int i = 0; i < kinds.length; i++)
    {
      Integer kind = readInteger();
      if (kind == null)
        break;
      foundStyle = true;
      kinds[i] = kind.intValue();
      if (kinds[i] == 3)
        values[i] = getFloatOrDefault(-1);
      else
        values[i] = getIntOrDefault(-1);
    }
    style = null;
    // No kind at all gives the default LineStyle rather than an all-zero one.
    if (foundStyle)
      style = new LineStyle(kinds, values);
    else
      style = new LineStyle();
    hpglState.setLineStyle(style);
  }

  public void lineType()
  {
    int type = getIntOrDefault(1);
    // The default pattern length is the straight distance between the state's origin and extent.
    float length = getFloatOrDefault( (float) hpglState.getOrigin().distance(hpglState.getExtent()));
    int mode = getIntOrDefault(0);
    LinePattern line = new LinePattern(type, length, mode);
    hpglState.setLinePattern(line);
  }

  /**
   * Width comes before pen; missing values arrive as -1.
   */
  public void penWidth()
  {
    float width = getFloatOrDefault(-1f);
    int pen = getIntOrDefault(-1);
    hpglState.setPenWidth(width, pen);
  }

  public void setFillPattern()
  {
    // get the calling parm
    Integer indexObj = readInteger();

    // A 1x1 pattern with its single cell set, used as the default fill.
    byte[] solidPattern = new byte[]{1};

    // With no index, all eight slots are reset to the default.
    if (indexObj == null)
    {
      // set default pattern in all fills
      for (int i = 0; i < 8; i++)
      {
        hpglState.storePattern(i, 1, 1, solidPattern);
      }
    }
    else
    {
      int index = indexObj.intValue();
      // Indexes 1 to 8 map to slots 0 to 7; others are ignored without reading more.
      if (index < 1 || index > 8)
        return;

      // read the raster required
      Point p = getPointOrDefault(1, 1);
      // Dimensions outside 1 to 255 reset just this slot to the default.
      if (p.x < 1 || p.x > 255 || p.y < 1 || p.y > 255)
      {
        hpglState.storePattern(index - 1, 1, 1, solidPattern);
        return;
      }

      // read the pattern
      byte[] pattern = new byte[p.x * p.y];
      indexObj = readInteger();
      int i = 0;
      // Cells are read while the values are 0 or 1. Extra cells are consumed but dropped; missing
      // cells stay 0; the first other value is consumed and ends the list.
      while (indexObj != null && (indexObj.byteValue() == 0 || indexObj.byteValue() == 1))
      {
        if (i < pattern.length)
          pattern[i++] = indexObj.byteValue();
        indexObj = readInteger();
        if (indexObj == null)
          break;
      }

      // store it
      hpglState.storePattern(index - 1, p.x, p.y, pattern);
    }
  }

  /**
   * Absent pen number selects pen 0.
   */
  public void selectPen()
  {
    int pen = getIntOrDefault(0);
    hpglState.setPenNumber(pen);
  }

  /**
   * Code 1 needs a value of 0 to 100. Code 2 turns a negative first value into 1 and needs a
   * second value of 0 or 1. Code 21 needs 0 to 6. Code 22 turns a negative value into 1. Other
   * codes pass unchecked.
   */
  public void screenedVectors()
  {
    int attrCode = getIntOrDefault(0);
    int attrValue1 = getIntOrDefault(-1);
    int attrValue2 = getIntOrDefault(-1);

    // check for errors
    if (attrCode == 1)
    {
      // A missing first value arrives as -1 and so rejects code 1.
      if (attrValue1 < 0 || attrValue1 > 100)
        return;
    }
    else if (attrCode == 2)
    {
      // adjust attrValue1
      if (attrValue1 < 0)
        attrValue1 = 1;

      if (attrValue2 == 0 || attrValue2 == 1)
      {
        //ok
      }
      else
        return;
    }
    else if (attrCode == 21)
    {
      if (attrValue1 < 0 || attrValue1 > 6)
        return;
    }
    else if (attrCode == 22)
    {
      // adjust attrValue1
      if (attrValue1 < 0)
        attrValue1 = 1;
    }

    // Any input that fails a check above returns before this, leaving the attribute unchanged.
    hpglState.setLineAttribute(attrCode, attrValue1, attrValue2);
  }

  /**
   * Only 1, also the default, turns transparency on; every other value turns it off.
   */
  public void transparencyMode()
  {
    int value = getIntOrDefault(1);
    if (value == 1)
      hpglState.setTransparent(true);
    else
      hpglState.setTransparent(false);
  }

  /**
   * A missing mode counts as 0.
   */
  public void penWidthUnit()
  {
    // read the calling parm
    int mode = getIntOrDefault(0);

    // only modes 0 and 1 are accepted
    if (mode != 0 && mode != 1)
      return;

    // update the state
    hpglState.setWidthUnitMode(mode);
  }

  public void setLabelTerminator()
  {
    // get terminator character; DT; restores ETX
    int terminator = parser.nextByte();
    // The terminator is the raw byte right after the mnemonic, with no whitespace skipped; ';'
    // sets it back to 3.
    hpglState.setLabelTerminator(terminator == 59 ? 3 : terminator);

    // get the optional ,0 ...
    parser.skipWhitespace();
    // A comma is optional before the mode, so both "DT@,0" and "DT@0" read a mode.
    int optional = parser.peek();
    if (optional == 44) // comma
    {
      parser.advance(1);
    }
    // for 0, the flag is set
    if (parser.readNumberOperand(token))
    {
      // Mode 0 makes the terminator visible; any other value, or none, hides it.
      appendToken(token);
      int value = token.getInt();
      hpglState.setTerminatorVisible(value == 0);
    }
    else
    {
      // default is false
      hpglState.setTerminatorVisible(false);
    }
    // Drains any further numeric operands and records the command as unsupported, even though the
    // terminator was stored.
    logUnsupported();
  }

  /**
   * Consumes label text up to and including the current terminator, or to end of input, so parsing
   * resumes after the label.
   */
  public void skipToTerminator()
  {
    int c;
    while ( (c = parser.nextByte()) != -1 && c != hpglState.getLabelTerminator())
    {
    }
  }

}
