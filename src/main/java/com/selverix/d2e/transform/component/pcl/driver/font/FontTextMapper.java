/*
 * Converts text through a FontEncoding. Whole strings go to its encode method, and single bytes go
 * to its mapChar method.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

public class FontTextMapper {
   /**
    * Set once by either constructor. A null encoding fails only on first use.
    */
   private FontEncoding encoding;

   public FontTextMapper(PclTypeface typeface, FontEncoding encoding) {
      this.encoding = encoding;
   }

   public FontTextMapper(PclFont font, FontEncoding encoding) {
      this.encoding = encoding;
   }

   public String encodeString(String text) {
      return this.encoding.encode(text);
   }

   public char mapByte(byte value) {
      return this.encoding.mapChar(value);
   }
}
