package com.selverix.d2e.transform.component.pcl.driver.font;

import java.util.HashMap;

/**
 * A symbol set: maps the codes from firstCode on through the table, other codes unchanged.
 * Sets are registered by name; an unknown name gives the pass-through set.
 */
public class FontEncoding {
   private static final HashMap encodings = new HashMap();
   private static final FontEncoding DEFAULT = new FontEncoding("", new char[0], 0, "Pass-Through");
   private String name;
   private char[] map;
   private int firstCode;

   /**
    * The description is not kept: nothing reads it.
    */
   public FontEncoding(String name, char[] map, int firstCode, String description) {
      this.name = name;
      this.map = map;
      this.firstCode = firstCode;
   }

   public static void register(FontEncoding encoding) {
      encodings.put(encoding.name, encoding);
   }

   public static FontEncoding forName(String name) {
      FontEncoding encoding = (FontEncoding)encodings.get(name);
      return encoding != null ? encoding : DEFAULT;
   }

   public char mapChar(byte value) {
      int code = value & 0xFF;
      return code >= this.firstCode && code < this.firstCode + this.map.length ? this.map[code - this.firstCode] : (char)code;
   }

   /**
    * Reverse of mapChar: each char found in the table becomes its code.
    */
   public String encode(String text) {
      StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++) {
         char ch = text.charAt(i);
         int code = ch;
         for (int j = 0; j < this.map.length; j++) {
            if (this.map[j] == ch) {
               code = this.firstCode + j;
               break;
            }
         }
         sb.append((char)code);
      }
      return sb.toString();
   }

   /**
    * True for sets whose codes go beyond one byte.
    */
   public boolean isMultiByte() {
      return this.firstCode + this.map.length > 256;
   }
}
