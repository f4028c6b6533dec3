package com.selverix.d2e.transform.component.pcl.driver;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitano.ReadVersionInfo;

import org.junit.jupiter.api.Test;

/**
 * Runs after packaging, against the jar, whose manifest carries the version entries. It lies outside
 * com.mitano so that the package is defined from the jar.
 */
class ReadVersionInfoIT {

	@Test
	void printsTheManifestEntriesOfTheJar() {
		String text = DriverRun.stdout(() -> ReadVersionInfo.main(new String[0]));
		assertTrue(text.contains("Name:\t\t\tcom.mitano"), text);
		assertTrue(text.contains("Implementation-Version:\t1.0.0"), text);
		assertTrue(text.contains("Specification-Title:\tPCL driver"), text);
	}
}
