package com.selverix.d2e.transform.component.pcl.driver.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selverix.d2e.transform.component.pcl.driver.DriverRun;
import com.selverix.d2e.transform.component.pcl.driver.state.PrintState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(value = 20, unit = TimeUnit.SECONDS)
class FontJobsTest {

	static final String E = "\033";

	/** A 64-byte bitmap font header: proportional, symbol set 8U, pitch 12 cpi, 12 point. */
	static String header() {
		byte[] h = new byte[64];
		h[1] = 64;
		h[3] = 1;
		h[13] = 1;
		h[14] = 1; h[15] = 21;
		h[17] = 100;
		h[19] = (byte) 200;
		h[39] = (byte) 255;
		return E + ")s64W" + new String(h, StandardCharsets.ISO_8859_1);
	}

	/** ESC*c#E and a bitmap character descriptor with the given delta X in quarter dots, then two rows. */
	static String glyph(char code, int deltaX) {
		byte[] d = { 4, 0, 14, 1, 0, 0, 0, 0, 0, 0, 0, 8, 0, 2, 0, (byte) deltaX, (byte) 0xFF, (byte) 0x81 };
		return E + "*c" + (int) code + "E" + E + "(s18W" + new String(d, StandardCharsets.ISO_8859_1);
	}

	/** Font 5 with A (20 dots wide) and B (10 dots wide). */
	static final String FONT5 = E + "E" + E + "*c5D" + header() + glyph('A', 80) + glyph('B', 40);

	static PclFont font(DriverRun r, String name) {
		return r.driver.getFontManager().getFont(name);
	}

	/** Writes strings as Latin-1, ints as one byte and an int[] {v} as two bytes, low byte first. */
	static ByteArrayOutputStream xl(ByteArrayOutputStream out, Object... parts) {
		for (Object p : parts) {
			if (p instanceof String) {
				out.writeBytes(((String) p).getBytes(StandardCharsets.ISO_8859_1));
			} else if (p instanceof int[]) {
				out.write(((int[]) p)[0]);
				out.write(((int[]) p)[0] >> 8);
			} else {
				out.write((Integer) p);
			}
		}
		return out;
	}

	@Test
	void xlDownloadReachesTheCacheUnderTheFontName() throws Exception {
		ByteArrayOutputStream x = new ByteArrayOutputStream();
		String name = "\u00C8\u00C1\002\000F1\u00F8\u00A8";
		// PJL into XL, BeginSession, OpenDataSource, BeginPage
		xl(x, "\033%-12345X@PJL ENTER LANGUAGE=PCLXL\r\n) HP-PCL XL;2;0\r\n", 0xC0, 0, 0xF8, 0x86, 0xD1, new int[] { 600 },
				new int[] { 600 }, 0xF8, 0x89, 0xC0, 0, 0xF8, 0x8F, 0x41, 0xC0, 0, 0xF8, 0x88, 0xC0, 1, 0xF8, 0x82, 0x48,
				0xC0, 0, 0xF8, 40, 0xC0, 0, 0xF8, 37, 0x43);
		// BeginFontHeader, ReadFontHeader with a bitmap header (symbol set 0N, 2 chars, a BR and the null segment),
		// EndFontHeader
		xl(x, name, 0xC0, 0, 0xF8, 0xA9, 0x4F, 0xC1, new int[] { 24 }, 0xF8, 0xA7, 0x50, 0xFB, 24,
				0, 0, 0, 14, 254, 0, 0, 2, "BR", 0, 0, 0, 4, 1, 44, 1, 44, 0xFF, 0xFF, 0, 0, 0, 0, 0x51);
		// BeginChar, ReadChar A and B (12 bytes each), EndChar
		xl(x, name, 0x52);
		for (int code = 'A'; code <= 'B'; code++) {
			xl(x, 0xC1, new int[] { code }, 0xF8, 0xA2, 0xC1, new int[] { 12 }, 0xF8, 0xA3, 0x53, 0xFB, 12,
					0, 0, 0, 0, 0, 0, 0, 8, 0, 2, code, 0x81);
		}
		// EndChar, SetFont, Text "AB", EndPage, CloseDataSource, EndSession
		xl(x, 0x54, name, 0xC5, 0, 0, 0x40, 0x41, 0xF8, 0xA6, 0xC1, new int[] { 14 }, 0xF8, 0xAA, 0x6F,
				"\u00C8\u00C1\002\000AB\u00F8\u00AB\u00A8", 0x44, 0x49, 0x42, "\033%-12345X");
		DriverRun r = DriverRun.run(x.toByteArray());
		PclFont font = font(r, "F1");
		assertEquals('B', ((byte[]) font.getGlyph('B'))[10]);
		assertEquals(12, ((byte[]) font.getGlyph('A')).length);
		assertTrue(r.dump.contains("EndChar"), r.dump);
		assertEquals("F1", r.driver.getGraphicsState().getFontName());
	}

	@Test
	void pcl5DownloadKeepsTheFontWithBothCharacters() throws Exception {
		DriverRun r = DriverRun.run(FONT5);
		PclFont font = font(r, "5");
		assertEquals(18, ((byte[]) font.getGlyph('A')).length);
		assertEquals(40, ((byte[]) font.getGlyph('B'))[15]);
		assertEquals("8U", font.getSymbolSet());
		assertTrue(r.dump.contains("<-- CharData: 18 -->"), r.dump);
	}

	@Test
	void redefinedCharacterReplacesTheOldOneAndDeleteRemovesIt() throws Exception {
		DriverRun r = DriverRun.run(FONT5 + glyph('A', 20));
		assertEquals(20, ((byte[]) font(r, "5").getGlyph('A'))[15]);
		r = DriverRun.run(FONT5 + E + "*c66E" + E + "*c3F" + E + "*c5F");
		assertNull(font(r, "5").getGlyph('B'));
		assertTrue(font(r, "5").isPermanent());
		// A second descriptor for B with no new character code keeps all its 20 bytes, not the 18 of the first.
		r = DriverRun.run(FONT5 + E + "(s20W" + glyph('B', 40).substring(12) + "\u0081\u0081");
		assertEquals(20, ((byte[]) font(r, "5").getGlyph('B')).length);
	}

	@Test
	void typefaceCodesOfEveryDeclaredFamilyAreKnown() {
		for (PclTypeface.TypefaceFamily f : new PclTypeface.TypefaceFamily[] { PclTypeface.orator, PclTypeface.serifa,
				PclTypeface.palatino, PclTypeface.centurySchoolbook, PclTypeface.itcAvantGarde, PclTypeface.itcZapfDingbats }) {
			assertSame(f, PclTypeface.forTypefaceCode(0x1000 + f.id).family);
		}
	}

	@Test
	void metricLookupsFromTwoThreadsEachGetTheirOwnFont() throws Exception {
		FontTable table = FontTable.getInstance();
		boolean[] wrong = new boolean[2];
		Thread other = new Thread(() -> {
			for (int i = 0; i < 200000; i++) {
				wrong[1] |= table.findByMetrics(0, 0, 0, 4099) != FontTable.courier;
			}
		});
		other.start();
		for (int i = 0; i < 200000; i++) {
			wrong[0] |= table.findByMetrics(1, 1, 3, 16602) != FontTable.arialBoldItalic;
		}
		other.join();
		assertFalse(wrong[0] || wrong[1]);
	}

	@Test
	void selectionByIdCopiesTheHeaderAndBackspaceTakesTheGlyphAdvance() throws Exception {
		// A proportional font: the backspace after A moves back by A's own width, 20 dots. The
		// unknown id 9 is then stored and keeps font 5's settings.
		DriverRun r = DriverRun.run(FONT5 + E + "(5X" + E + "*p300XA\b" + E + "(9X");
		PrintState ps = r.driver.getPageState().getPrintState();
		assertEquals(9, ps.getFontId());
		assertEquals(12f, ps.getPitch());
		assertFalse(ps.isFixedSpacing());
		assertEquals(280f, r.driver.getPageState().getCursorPosition().x);
	}

	@Test
	void userDefinedSymbolSetIsRegisteredSelectedAndMapsText() throws Exception {
		// Set 7Q (7 * 32 + 17 = 241) maps code 65 to B; the backspace after A then takes B's width.
		byte[] set = { 0, 20, 0, (byte) 241, 1, 0, 0, 65, 0, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, 66 };
		DriverRun r = DriverRun.run(FONT5 + E + "(5X" + E + "*c241R" + E + "(f20W" + new String(set, StandardCharsets.ISO_8859_1)
				+ E + "*p300XA\b");
		FontEncoding sevenQ = FontEncoding.forName("7Q");
		assertSame(sevenQ, r.driver.getPageState().getPrintState().getSymbolSet());
		assertEquals(290f, r.driver.getPageState().getCursorPosition().x);
		r = DriverRun.run(E + "(7Q");
		assertSame(sevenQ, r.driver.getPageState().getPrintState().getSymbolSet());
	}
}
