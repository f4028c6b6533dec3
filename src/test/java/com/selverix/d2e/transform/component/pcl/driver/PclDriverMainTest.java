/*
 * Runs PclDriverMain.main in a temporary folder and checks its printed output and the dump files
 * it writes. The tests cover a single file, a folder scan, an argument file with a size limit, an
 * unknown argument and a missing path.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PclDriverMainTest {

	/**
	 * Reset, two lines and a form feed make 17 bytes, so two copies make the 34 that the size test
	 * expects.
	 */
	static final String PAGE = "\033EHello\r\nWorld\r\n\f";

	@TempDir
	Path dir;

	static String main(String... args) {
		return DriverRun.stdout(() -> PclDriverMain.main(args));
	}

	Path write(String name, String content) throws Exception {
		return Files.write(dir.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.ISO_8859_1);
	}

	@Test
	void fileRunsToItsEndWithADumpNamedUpToTheFirstDot() throws Exception {
		Path in = write("report.v2.txt", PAGE);
		// The {0} takes the input name up to its first dot, so report.v2.txt gives report.dump.
		String out = main("-input=" + in, "-dumpFile=" + dir + "/{0}.dump");
		assertTrue(out.contains("Processing 1 PCL files"), out);
		assertTrue(out.contains("Starting..."), out);
		assertTrue(out.contains("Done!"), out);
		assertTrue(out.trim().endsWith("Driver has completed."), out);
		String dump = read("report.dump");
		assertTrue(dump.contains("Hello") && dump.contains(" <-- "), dump);
	}

	@Test
	void folderTakesPclFilesInAnyCaseIntoOneSharedDumpPastAnError() throws Exception {
		write("A.PCL", "\033EAlpha\f");
		write("b.pcl", "\033EBravo\f");
		write("notes.txt", "\033ENotes\f");
		// A folder named like a PCL file is counted among the three but fails to parse, and the
		// run goes on.
		Files.createDirectory(dir.resolve("broken.pcl"));
		String out = main("-input=" + dir, "-dumpFile=" + dir + "/all.dump");
		assertTrue(out.contains("Processing 3 PCL files"), out);
		assertTrue(out.contains("Error parsing " + dir.resolve("broken.pcl")), out);
		String dump = read("all.dump");
		// Equal first and last index means the text is not written twice.
		assertEquals(dump.indexOf("Alpha"), dump.lastIndexOf("Alpha"), dump);
		assertEquals(dump.indexOf("Bravo"), dump.lastIndexOf("Bravo"), dump);
		assertFalse(dump.contains("Notes"), dump);
	}

	@Test
	void argFileSetsTheArgumentsAndMaxFileSizeSkipsLargerFiles() throws Exception {
		write("big.pcl", PAGE + PAGE);
		write("small.pcl", "\033E\f");
		// Comment lines, trailing // comments and blank lines must not disturb the arguments.
		Path args = write("args.txt", "// arguments\n-input=" + dir + "  // the folder\n\n-maxFileSize=10\n");
		String out = main("-argfile=" + args);
		assertTrue(out.contains("Processing 2 PCL files"), out);
		// big.pcl has 34 bytes, over the limit of 10, while small.pcl has 3.
		assertTrue(out.contains("Skipping file big.pcl; Size 34 is over maxFileSize of 10"), out);
		assertTrue(out.contains("Processing small.pcl"), out);
		assertFalse(Files.exists(dir.resolve("small.dump")));
	}

	@Test
	void badArgumentPrintsTheUsage() {
		String out = main("-bogus=1");
		assertTrue(out.contains("Valid args are:"), out);
		assertTrue(out.trim().endsWith("Driver has completed."), out);
	}

	@Test
	void missingPathProcessesNothing() {
		// A path that does not exist gives zero files, not an error.
		assertTrue(main("-input=" + dir.resolve("none")).contains("Processing 0 PCL files"));
	}
}
