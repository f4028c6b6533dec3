package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.font.FontCache;
import com.selverix.d2e.transform.component.pcl.driver.font.PclFont;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Builds downloaded fonts: create a font, load its data, then add or remove glyphs on the current
 * font. Glyph calls use the character code and size from setCharParams.
 */
public class FontBuilder extends AbstractHelper {
   private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.FontBuilder");
   private PclFont font;
   private FontCache fontCache;
   private DataRecord fontData = new DataRecord();
   private int charCode;
   private int charSize;

   public FontBuilder(DriverContext context) {
      super(context);
   }

   @Override
   public void init() {
      super.init();
      // fontCache stays null until init runs, and every font call below goes through it.
      this.fontCache = super.driver.getFontManager();
   }

   public void createFont(String name, int format) {
      this.font = this.fontCache.createFont(name, format);
   }

   public void loadFontData(ByteArrayRange range) {
      this.fontData.setBytes(range.m_data, range.m_offset, range.m_length);
      this.font.loadData(this.fontData);
      // The current font becomes whatever the cache returns, not necessarily the instance just
      // loaded.
      this.font = this.fontCache.cacheFont(this.font);
   }

   public void selectFont(String name) {
      this.font = this.fontCache.getFont(name);
   }

   public void setFontPermanent(String name, boolean permanent) {
      PclFont namedFont = this.fontCache.getFont(name);
      // An unknown name is ignored without error.
      if (namedFont != null) {
         namedFont.setPermanent(permanent);
      }

   }

   /**
    * These apply to every following addGlyph and removeGlyph until set again. A size of -1 takes
    * the whole range.
    */
   public void setCharParams(int code, int size) {
      this.charCode = code;
      this.charSize = size;
   }

   public void addGlyph(ByteArrayRange range) {
      // With no current font the glyph data is dropped.
      if (this.font != null) {
         // a size of -1 means the whole range; the field keeps -1, so each later glyph takes its
         // own whole range
         int size = this.charSize;
         if (size == -1) {
            size = range.m_length;
         }

         if (this.font.getGlyph(this.charCode) == null) {
            this.font.setGlyph(this.charCode, size, range);
         } else {
            // the character is already defined: put the new one into a copy of the font
            PclFont copy = null;

            try {
               // The existing glyph stays in the original font object. The copy gets the new one
               // and becomes the current font.
               copy = (PclFont)this.font.clone();
            } catch (CloneNotSupportedException e) {
               e.printStackTrace();
            }

            copy.setGlyph(this.charCode, size, range);
            this.font = this.fontCache.cacheFont(copy);
         }
      }

   }

   public void removeGlyph() {
      if (this.font != null) {
         // Uses the character code from the last setCharParams call.
         this.font.removeGlyph(this.charCode);
      }

   }
}
