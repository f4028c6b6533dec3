package com.mitano;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Runs after packaging, against the jar, whose manifest carries the version entries.
 */
class ReadVersionInfoIT {

	@Test
	void printsTheManifestEntriesOfTheJar() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ReadVersionInfo.main(new String[0]);
		}
		finally {
			System.setOut(old);
		}
		String text = out.toString();
		assertTrue(text.contains("Name:\t\t\tcom.mitano"), text);
		assertTrue(text.contains("Implementation-Version:\t1.0.0"), text);
		assertTrue(text.contains("Specification-Title:\tPCL driver"), text);
	}
}
