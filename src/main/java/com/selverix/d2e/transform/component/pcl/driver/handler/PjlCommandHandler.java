/*
 * Parses the job-control lines that follow a universal exit, then picks the handler for the
 * language they select. Each line must start with the prefix; readLine copies it into a 512-byte
 * buffer, and skipBlanks, readWord, parseVariable and parseParameter then walk it through the
 * shared cursor pos up to lineEnd. A line yields a command word, an optional name:value variable
 * and any number of name or name=value parameters. process() resets the per-line fields before
 * each line, so the overridable hooks only see the current line. An ENTER with a LANGUAGE value
 * ends the loop, and unless the exit sequence follows at once, the chosen language decides which
 * handler the driver runs next.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PclNumericValue;

public class PjlCommandHandler extends BaseHandler
{
  /**
   * Each command line must begin with these bytes: matchAndSkip consumes them per line, and
   * readLine stops before them so that two commands on one physical line stay separate.
   */
  private static byte[] PJL_PREFIX = { 0x40, 0x50, 0x4a, 0x4c };

  /**
   * Consumed after the loop when it comes next, and searched for when skipping data in an unknown
   * language.
   */
  private static byte[] UEL_SEQUENCE =
  {
      0x1b, 0x25, 0x2d, 0x31, 0x32, 0x33, 0x34, 0x35,
      0x58
  };

  private static int NO_LANGUAGE = -1;
  private static int STATE_ONE = 1;
  private static int STATE_TWO = 2;
  private static int STATE_THREE = 3;
  private static int STATE_FOUR = 4;
  private static int STATE_FIVE = 5;
  private static int STATE_LIMIT = 5;
  private int lineCount;
  private static final byte SPACE_CHAR = 0x20;
  private static final byte TAB_CHAR = 0x9;
  private static final byte NEWLINE_CHAR = 0xa;
  public static final int PARSE_OK = 0;
  public static final int PARSE_EMPTY = 1;
  public static final int PARSE_ERROR = 2;
  protected int language = 0;
  /**
   * Bytes beyond the buffer length on one line are still consumed from the parser but are dropped.
   */
  private byte[] lineBuffer = new byte[512];
  private int lineEnd;
  private int pos;
  private boolean running = false;
  protected String command;
  protected String variableName;
  protected String variableValue;
  protected String parameterName;
  protected String parameterValue;
  protected PclNumericValue numericValue = new PclNumericValue();
  protected int commandFlags;
  /**
   * Once set, the rest of the line is skipped and no hook or log call is made for it.
   */
  protected boolean parseError;
  protected String wholeLine;
  protected static final int LANG_PCL = 0;
  protected static final int LANG_PCLXL = 1;
  protected static final int LANG_OTHER = 2;


  @Override
  public void open()
  {
    language = LANG_PCL;
  }

  public PjlCommandHandler(DriverContext driver)
  {
    super(driver);
  }

  public int getLanguage()
  {
    return language;
  }

  @Override
  public void init()
  {
    super.init();
  }

  @Override
  public void process()
  {
    running = true;
    parser = driver.getParser();
    // Each job after a universal exit starts from PCL again, as after open(), so a job with no
    // ENTER LANGUAGE does not take the language of the job before it.
    language = LANG_PCL;
    while (running)
    {
      if (!parser.matchAndSkip(PJL_PREFIX))
      {
        running = false;
        break;
      }
      // The prefix is already consumed, so the line holds only what follows it.
      lineEnd = readLine();
      pos = 0;
      command = null;
      variableName = null;
      variableValue = null;
      parameterName = null;
      parameterValue = null;
      wholeLine = null;
      numericValue.reset();
      commandFlags = 0;
      parseError = false;
      skipBlanks();
      if (pos >= lineEnd)
      {
        onEmptyCommand();
        continue;
      }
      readWord();
      if (parseError)
      {
        continue;
      }
      // These commands take the rest of the line after the command word as-is, blanks included,
      // with no variable or parameter parsing.
      if (command.equalsIgnoreCase("COMMENT") || command.equalsIgnoreCase("ECHO") || command.equalsIgnoreCase("INFO"))
      {
        wholeLine = sharedFactory.newString(this.lineBuffer, pos, lineEnd - pos);
        onWholeLineCommand();
        continue;
      }
      parseVariable();
      if (parseError)
      {
        continue;
      }
      // Each parameter is dispatched on its own with the same command and variable, so a line with
      // two parameters gives two calls.
      for (;;)
      {
        if (!parseParameter())
        {
          break;
        }
        if (command.equalsIgnoreCase("ENTER"))
        {
          handleLanguage();
          continue;
        }
        if (command.equalsIgnoreCase("SET"))
        {
          handleSet();
          continue;
        }
        logCommand();
      }
      // The final dispatch reports the command with no parameter, so handleLanguage only logs on
      // this pass and cannot change the language. For a line with only ENTER LANGUAGE=PCLXL, the
      // loop call sets LANG_PCLXL and clears running, and this call only logs.
      parameterName = null;
      if (command.equalsIgnoreCase("ENTER"))
      {
        handleLanguage();
        continue;
      }
      if (command.equalsIgnoreCase("SET"))
      {
        handleSet();
        continue;
      }
      logCommand();
    }    // while

    // without a universal exit sequence, switch to the language chosen by ENTER
    if (!parser.matchAndSkip(UEL_SEQUENCE))
    {
      if (language == LANG_PCL)
      {
        driver.setCurrentHandler(driver.getDefaultHandler());
      }
      else if (language == LANG_PCLXL)
      {
        driver.setCurrentHandler(driver.getXlHandler());
      }
      else
      {
        // For an unknown language its data is skipped up to the next UEL, and the sequence is put
        // back in its own place so that the next reader of the stream still finds it and marks
        // record it once. Without one the input ends.
        if (parser.skipPast(UEL_SEQUENCE))
        {
          // Bytes are pushed back last to first, so they are read again in their original order.
          for (int i = UEL_SEQUENCE.length - 1; i >= 0; i--)
          {
            parser.unread(UEL_SEQUENCE[i]);
          }
        }
        else
        {
          driver.setStopped(true);
        }
      }
    }
  }

  private final void skipBlanks()
  {
    int p = pos;
    int limit = lineEnd;

    while (p < limit)
    {
      byte ch = lineBuffer[p];
      if (ch == SPACE_CHAR || ch == TAB_CHAR)
      {
        p++;
      }
      else
      {
        break;
      }
    }
    pos = p;
  }

  /**
   * Copies bytes up to a newline, which is consumed but not stored. It stops without consuming at
   * end of input, at byte 0x1b or where the prefix starts again. For a remaining input of " SET
   * A=1" followed by a carriage return and a newline, it stores nine bytes, drops the trailing
   * carriage return and returns 8.
   */
  public int readLine()
  {
    int i = 0;

    while (!parser.startsWith(PJL_PREFIX))
    {
      int ch = parser.peek();
      if (ch == -1 || ch == 0x1b)
      {
        break;
      }
      parser.advance(1);
      if (ch == NEWLINE_CHAR)
      {
        break;
      }
      if (i < lineBuffer.length)
      {
        lineBuffer[i++] = (byte)ch;
      }
    }

    if (i > 0 && lineBuffer[i - 1] == '\r')
    {
      i--;
    }
    return i;
  }

  /**
   * Callers reach this only with pos on a non-blank byte, so the command has at least one
   * character.
   */
  private final void readWord()
  {
    int p = pos;
    int limit = lineEnd;
    int len = 0;

    while (p < limit)
    {
      byte ch = lineBuffer[p];
      if (ch == SPACE_CHAR || ch == TAB_CHAR)
      {
        break;
      }
      len++;
      pos++;
      p++;
    }
    command = sharedFactory.newString(lineBuffer, pos - len, len);
  }

  /**
   * A variable is taken only when the first token is followed, after optional blanks, by ':'.
   * Otherwise pos goes back to the token's start so that parseParameter reads it again. For SET
   * A:B C=D, variableName is A and variableValue is B, and C=D is left for parseParameter. For
   * ENTER LANGUAGE=PCL, the token ends at '=', so pos is restored.
   */
  private final void parseVariable()
  {
    skipBlanks();
    int start = pos;
    int p = pos;
    int limit = lineEnd;
    int len = 0;

    while (p < limit)
    {
      byte ch = lineBuffer[p];

      if (ch != SPACE_CHAR && ch != TAB_CHAR && ch != ':' && ch != '=')
      {
        len++;
        p++;
      }
      else
      {
        break;
      }
    }

    pos = p;
    skipBlanks();
    p = pos;

    if (p >= limit)
    {
      pos = start;
      return;
    }

    // A zero-length token means the text after the command starts with ':' or '='.
    if (len == 0)
    {
      parseError = true;
      return;
    }

    if (lineBuffer[p] != ':')
    {
      pos = start;
      return;
    }

    pos++;
    variableName = new String(lineBuffer, start, len);
    len = 0;
    skipBlanks();
    p = pos;
    limit = lineEnd;

    while (p < limit)
    {
      byte ch = lineBuffer[p];
      if (ch == SPACE_CHAR || ch == TAB_CHAR)
      {
        break;
      }
      len++;
      pos++;
      p++;
    }
    // The value is empty if the line ends right after the colon.
    variableValue = new String(lineBuffer, pos - len, len);
    skipBlanks();
  }

  /**
   * Returns true when a name was read and false at the end of the line or on a parse error. Blanks
   * are allowed on both sides of '='.
   */
  private final boolean parseParameter()
  {
    parameterName = null;
    parameterValue = null;

    skipBlanks();
    int p = pos;

    if (p >= lineEnd)
    {
      return false;
    }

    int start = pos;
    int len = 0;
    int limit = lineEnd;

    while (p < limit)
    {
      byte ch = lineBuffer[p];

      if (ch == SPACE_CHAR || ch == TAB_CHAR || ch == '=')  // '='
      {
        break;
      }
      pos++;
      len++;
      p++;
    }

    skipBlanks();

    // A token starting with '=' is an error, as in A=1 =2 once A=1 has been read.
    if (len == 0)
    {
      parseError = true;
      return false;
    }

    parameterName = sharedFactory.newString(lineBuffer, start, len);
    p = pos;

    if (p >= lineEnd)
    {
      return true;
    }

    // A name with no '=' becomes a parameter whose value is null, as in ENTER LANGUAGE, which
    // handleLanguage then only logs.
    if (lineBuffer[p] != '=')
    {
      return true;
    }

    pos++;
    skipBlanks();
    p = pos;

    if (p >= lineEnd)
    {
      parseError = true;
      return false;
    }

    len = 0;
    limit = lineEnd;

    // A quoted value keeps its blanks and ends at the next quote, which is consumed. There is no
    // escape handling inside quotes, so X="a b" gives the value a b.
    if (lineBuffer[p] == '\"')
    {
      pos++;
      p = pos;

      while (p < limit)
      {
        if (lineBuffer[p] == '\"')  // '"'
        {
          parameterValue = sharedFactory.newString(lineBuffer, pos - len, len);
          pos++;
          break;
        }
        len++;
        pos++;
        p++;
      }    // while

      // unterminated quote: take the rest of the line
      if (parameterValue == null)
      {
        parameterValue = sharedFactory.newString(lineBuffer, pos - len, len);
      }
      return true;
    }

    // An unquoted value runs to the next blank.
    while (p < limit)
    {
      byte ch = lineBuffer[p];
      if (ch == SPACE_CHAR || ch == TAB_CHAR)
      {
        break;
      }
      len++;
      pos++;
      p++;
    }    // while
    parameterValue = sharedFactory.newString(lineBuffer, pos - len, len);
    return true;
  }

  protected void onEmptyCommand()
  {
    if (dumper.isEnabled())
    {
      dumper.dump("Empty PJL command");
    }
  }

  protected void onWholeLineCommand()
  {
    if (dumper.isEnabled())
    {
      dumper.dump("PJL whole-line command");
    }
  }

  protected void onCommandData(String data)
  {
  }

  /**
   * Runs for SET, ENTER and other commands once per parameter, and once more with parameterName
   * cleared.
   */
  protected void logCommand()
  {
    if (dumper.isEnabled())
    {
      dumper.dump("PJL command: cmd=" + command + describeVariable() + describeParameter());
    }
  }

  private final String describeVariable()
  {
    String desc = "";

    if (variableName != null)
    {
      desc = " " + variableName + ":" + variableValue;
    }
    return desc;
  }

  private final String describeParameter()
  {
    String desc = "";

    if (parameterName != null)
    {
      desc = " " + parameterName + ":" + parameterValue;
    }
    return desc;
  }

  /**
   * LANGUAGE is matched case-insensitively. Any value other than PCL or PCLXL selects LANG_OTHER.
   * Either way it ends the command loop. A LANGUAGE without a value is only logged.
   */
  protected void handleLanguage()
  {
    logCommand();

    if (parameterName != null && parameterValue != null && parameterName.equalsIgnoreCase("LANGUAGE"))
    {
      if (parameterValue.equalsIgnoreCase("PCL"))
      {
        language = LANG_PCL;
      }
      else if (parameterValue.equalsIgnoreCase("PCLXL"))
      {
        language = LANG_PCLXL;
      }
      else
      {
        language = LANG_OTHER;
      }

      // The current line's remaining parameters are still parsed; the outer loop exits only after
      // this line.
      running = false;
    }
  }

  /**
   * Base behaviour only logs. Subclasses override it to act on the variable and parameter fields.
   */
  protected void handleSet()
  {
    logCommand();
  }
}
