/*
 * Turns bytes from the parser into text labels until byte 27 or the end of input, then returns
 * control to the default handler. Text bytes build up in textBuffer and go to the draw builder as
 * one label whenever a byte in 7..15 arrives, and once more at the end. lastChar keeps the last
 * character of the latest label for backspacing. While the page state reports transparent data,
 * each byte read uses up one count and is taken as text even when it is 27 or in 7..15. In
 * double-byte mode two bytes make one character.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.builder.AbstractBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.TextBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class TextDataHandler extends BaseHandler
{
  private static final DebugContext debugLog = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.handler.TextHandler.handleControlData");
  private StringBuffer textBuffer = new StringBuffer();
  /**
   * Read by the backspace case of handleControlCode. It persists across calls to process.
   */
  private char lastChar = 0;

  public TextDataHandler(DriverContext driver)
  {
    super(driver);
  }

  @Override
  public void init()
  {
    super.init();
  }

  @Override
  public void process() throws Exception
  {
    DriverPageState ps = driver.getPageState();
    AbstractBuilder builder = driver.getDrawBuilder();
    TextBuilder textBuilder = driver.getTextBuilder();
    parser = driver.getParser();

    int ch = parser.nextByte();
    int mode = (ps.getPrintState().isDoubleByte() || ps.getPrintState().getSymbolSet().isMultiByte()) ? 1 : 0;
    boolean transparent = ps.hasTransparentData();

    // The byte already read counts against the transparent count, just like every byte read later.
    if (transparent)
    {
      ps.decrementTransparentCount();
    }

    while (transparent || ch != 27)
    {
      if (ch == -1)
      {
        break;
      }
      if (driver.isStopped())
      {
        break;
      }

      // The pending text is flushed first, so labels and control actions keep their order in the
      // stream.
      if (!transparent && ch >= 7 && ch <= 15)
      {
        if (textBuffer.length() > 0)
        {
          builder.onLabel(ps, textBuilder, textBuffer.toString());
          lastChar = textBuffer.charAt(textBuffer.length() - 1);
          textBuffer.setLength(0);
        }
        handleControlCode(ps, (byte)ch);
      }
      else if (ch != 0)
      {
        int code = ch;
        // two-byte text: combine with the following byte unless it starts an escape
        if (ps.getPrintState().isDoubleByte())
        {
          int ch2 = parser.nextByte();
          if (ch2 != -1)
          {
            transparent = ps.hasTransparentData();
            if (transparent)
            {
              ps.decrementTransparentCount();
            }
            // The escape is pushed back, so ch alone is stored and the next read ends the loop.
            if (!transparent && ch2 == 27)
            {
              parser.unread(ch2);
            }
            else
            {
              // For bytes 0x82 and 0xA0, code is 130*256+160 = 33440.
              code = (ch & 255) * 256 + (ch2 & 255);
            }
          }
        }
        // A zero code is never stored, so zero bytes produce no character.
        if (code != 0)
        {
          textBuffer.append((char)code);
        }
      }
      // Once stopped, no further byte is read, and the loop then exits through the stopped check.
      if (!driver.isStopped())
      {
        ch = parser.nextByte();
        transparent = ps.hasTransparentData();
        if (transparent)
        {
          ps.decrementTransparentCount();
        }
      }
    }
    if (textBuffer.length() > 0)
    {
      builder.onLabel(ps, textBuilder, textBuffer.toString());
      lastChar = textBuffer.charAt(textBuffer.length() - 1);
      textBuffer.setLength(0);
    }
    if (isDumpEnabled())
    {
      dump("Handled Text Data");
    }

    // Pushing the byte back lets the default handler read the escape sequence from its start.
    if (ch == 27)
    {
      parser.unread(ch);
    }
    driver.setCurrentHandler(driver.getDefaultHandler());
  }

  public void handleControlCode(DriverPageState ps, byte code) throws Exception
  {
    switch (code)
    {
      case 8:
        // lastChar is the last character of the most recently flushed label, not of the text still
        // buffered.
        ps.backspace(lastChar);
        break;
      case 12:
        ps.handleControlChar((byte)12);
        break;
      case 13:
        ps.handleControlChar((byte)13);
        break;
      case 14:
        ps.useSecondaryFont();
        break;
      case 15:
        ps.usePrimaryFont();
        break;
      case 9:
        ps.horizontalTab();
        break;
      case 10:
        ps.handleControlChar((byte)10);
        break;
      case 32:
        if (!driver.isSpaceSuppressed())
        {
          driver.getDrawBuilder().onLabel(ps, driver.getTextBuilder(), " ");
        }
        break;
      default:
        debugLog.log(1, "Unknown control code", code);
        break;
    }
  }
}
