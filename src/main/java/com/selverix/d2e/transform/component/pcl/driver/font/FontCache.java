package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.state.PrintState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * Fonts are stored by name. A repeated name replaces the earlier font.
 */
public class FontCache extends AbstractHelper {
   protected HashMap fonts = new HashMap();
   private static final DebugContext log = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.a");
   protected FontTable registry = FontTable.getInstance();

   public FontCache(DriverContext context) {
      super(context);
   }

   public PclFont createFont(String name, int format) {
      PclFont font = new PclFont(name, format);
      // An existing font under the same name is dropped from the map.
      this.fonts.put(name, font);
      return font;
   }

   /**
    * Stored under name, not baseName.
    */
   public PclFont createNamedFont(String baseName, String name, int format) {
      PclFont font = new PclFont(baseName, name, format);
      this.fonts.put(name, font);
      return font;
   }

   /**
    * Keeps the font under its name and returns it as the font to go on with.
    */
   public PclFont cacheFont(PclFont font) {
      this.fonts.put(font.getName(), font);
      return font;
   }

   public PclFont getFont(String name) {
      // Returns null for an unknown name.
      return (PclFont)this.fonts.get(name);
   }

   public void removeFont(String name) {
      this.fonts.remove(name);
   }

   public void release() {
   }

   /**
    * Afterwards getFont returns null for every name.
    */
   public void clear() {
      this.fonts.clear();
   }

   public void flush() {
   }

   public boolean hasFont(String name) {
      return this.fonts.containsKey(name);
   }

   /**
    * Width of ch in 1/72000 inch: the advance of the glyph in the state's font, else the state's
    * pitch.
    */
   public int measureChar(PrintState state, char ch) {
      PclFont font = this.getFont(Integer.toString(state.getFontId()));
      byte[] glyph = font != null ? (byte[])font.getGlyph(ch) : null;
      // A bitmap character descriptor (format 4) holds its delta X at 14, in quarter dots at 300 dpi.
      if (glyph != null && glyph.length >= 16 && glyph[0] == 4) {
         return (glyph[14] << 8 | glyph[15] & 255) * 60;
      }
      return (int)(72000.0F / state.getPitch());
   }
}
