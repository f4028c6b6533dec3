/*
 * Reads the first ten bytes of a font header: two single bytes, then four big-endian 16-bit words.
 * The header array needs at least ten bytes, or indexing fails.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharCodeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CharDataSizeAttribute;

public class FontHeader {
   public FontHeader(CharDataSizeAttribute dataSize, CharCodeAttribute charCode, byte[] header) {
      dataSize.getValue();
      charCode.getValue();
      byte byte0 = header[0];
      byte byte1 = header[1];
      // big-endian 16-bit fields
      int word0 = header[2] << 8 | header[3] & 255;
      // The high byte keeps its sign, so the bytes 0x01, 0x2C give 300, while 0xFF, 0x00 give
      // -256.
      int word1 = header[4] << 8 | header[5] & 255;
      int word2 = header[6] << 8 | header[7] & 255;
      int word3 = header[8] << 8 | header[9] & 255;
   }
}
