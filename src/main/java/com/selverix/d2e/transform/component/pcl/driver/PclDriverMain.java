/*
 * A command-line runner that feeds every .pcl file under an input path through one DriverContext.
 * The context is initialized once. For each file the runner sets the input, then the dump stream
 * if there is one, calls restart(), and calls advance() until it returns false. The dump file name
 * comes from a MessageFormat pattern filled with the file's base name, and consecutive files whose
 * names map to the same dump file share one stream. Each file's errors are reported and do not
 * stop the files after it.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.framework.exceptions.GenericRuntimeException;
import com.selverix.framework.util.MainHelper;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.MessageFormat;

public class PclDriverMain extends MainHelper {
	ISelverixLogger logger = new SystemOutLogger();
	
	/**
	 * Argument definitions handed to MainHelper: a dump-file pattern and an input path as strings,
	 * and a size limit as an int.
	 */
	private static MainHelper.ArgDef[] argDefs = new ArgDef[] {
		new ArgDef( 
			"DumpFile"
			, ARG_TYPE_STRING
			, PclDriverMain.class
		),
		new ArgDef( 
			"Input"
		    , ARG_TYPE_STRING
		    , PclDriverMain.class
		),
		new ArgDef( 
			"MaxFileSize"
		    , ARG_TYPE_INT
		    , PclDriverMain.class
		),
    };
	
	private String inputPath = "";
	private String dumpFilePattern = "";
	private String logFile = "./Driver.log";
	/**
	 * Zero or a negative value means no size limit, because the check needs a value above 0.
	 */
	private int maxFileSize;
	
	public PclDriverMain() { 
		super( "SelverixMRE", argDefs, 0 );
	}
	
	public void setInput( String path ) {
		inputPath = path;
	}
	public void setDumpFile( String pattern ) {
		dumpFilePattern = pattern;
	}
	public void setLogFile( String path ) {
		logFile = path;
	}
	public void setMaxFileSize( int maxSize ) {
		maxFileSize = maxSize;
	}
	
	/**
	 * A plain file is returned as it is, whatever its extension. A directory yields only its
	 * direct entries ending in .pcl, in any case. A missing path yields an empty array.
	 */
	private static File[] listPclFiles( File path ) {
		File[] answer = new File[0];
    	if ( path.exists() ) {
    		if ( path.isFile() ) {
    			answer = new File[] { path };
    		}
    		else if ( path.isDirectory() ) { 
    			answer = path.listFiles(
			        new FilenameFilter() {
				        public boolean accept(
				        		File dir, String name ) {
				        	return name.toLowerCase().endsWith( ".pcl" );
                        } }
			        );
    		}
    	}
    	return answer;
	}
	
	private final void processFiles() throws Exception {
		File[] files = listPclFiles( new File( inputPath ) );
		
		log( "Processing " + files.length + " PCL files from " + inputPath );
		
		// No dump file is open yet; the first non-empty dump name opens one.
		String currentDumpFilePathName = "??";
		FileOutputStream dumpOut = null;

		// One context serves every file: it is initialized once here and restarted for each file.
		DriverContext driver = new DriverContext();
		
		driver.initialize();
		
		for (int i = 0; i < files.length; i++) {
			BufferedInputStream in = null;
			long startTime = System.currentTimeMillis();
			
			long fileSize = 0;

			try {
				File f = files[i];
				fileSize = f.length();
				String fileName = f.getName();
				if ( maxFileSize > 0 
						&& fileSize > maxFileSize  ) {
					log("Skipping file " + fileName 
						+ "; Size " + f.length()
						+ " is over maxFileSize of " + maxFileSize
					);
					// Skipped files also skip the timing report below.
					continue;
				}
				
				log("Processing " + fileName + " [ " + fileSize + " bytes]" );					
				in = new BufferedInputStream( new FileInputStream(f) );

				// The input must be set before restart(), because the dump helper's open() creates
				// its mark on the parser.
				driver.setInput( in );
				
				// Cuts at the first dot, so "report.v2.pcl" becomes "report". A name that starts
				// with a dot, where p is 0, is kept whole.
				int p = fileName.indexOf( '.');
				if ( p > 0 ) {
					fileName = fileName.substring( 0, p );
				}
				// For example, the pattern "out/{0}.txt" with "report" gives "out/report.txt". An
				// empty pattern gives an empty name, so no dump file is opened.
				String dumpFilePathName = 
					MessageFormat.format( dumpFilePattern, fileName );
				
				// A new dump file is opened only when the name changes, and the previous one is
				// closed first. A pattern without {0} therefore sends every file into one dump.
				if ( !dumpFilePathName.equals( currentDumpFilePathName )
						&& dumpFilePathName.length() > 0 ) {
					if ( dumpOut != null ) {
						dumpOut.close();
					}
					dumpOut = new FileOutputStream( dumpFilePathName );
					currentDumpFilePathName = dumpFilePathName;					
				}
				
				// When no file has been opened, the driver's output stream is left as it was.
				if ( dumpOut != null ) {
					driver.setOutputStream( dumpOut );
				}

				// Must follow setInput() and setOutputStream(), so that the helpers open against
				// this file and this dump stream.
				driver.restart();
			    
			    try {
			    	System.out.println( "Starting..." );
			    	boolean more = true;
			    	// Each true result is one finished page; the first false result ends this
			    	// file.
			    	while ( more ) {
				    	more = driver.advance();
			        }
			    }
			    catch ( GenericRuntimeException grex ) {
			    	System.out.println( "Error parsing " + files[i].toString()  );
			    	System.out.println( grex.getGenericMessage() );
			    }
				finally {
			        if ( in != null ) {
			        	in.close();
			        }
			    }
			}
			catch ( Exception ex ) {
				System.out.println( "Error parsing " + files[i].toString()  );
			    ex.printStackTrace(System.out);
			    if ( in != null ) {
			    	in.close();
			    }
			}
			
			// Adding 1 avoids a division by zero. For example, 5000 bytes read in under 1 ms gives
			// elapsed 1 and a rate of 5000 bytes per ms.
			long elapsed = System.currentTimeMillis() - startTime + 1;
			long bpms = ( fileSize / elapsed );
			System.out.println( "Done! " + elapsed + "ms [ " + bpms + " bytes per ms]" );
			System.out.println( "--------------------------------------------------" );
		    System.out.println(  );
		}
		
        if ( dumpOut != null ) {
        	dumpOut.close();
        }
	}
	
	/**
	 * Any Throwable from parsing arguments or processing prints its trace and the usage text. The
	 * completion line is printed in either case.
	 */
	public static void main( String[] args) {
		PclDriverMain helper = 
				new PclDriverMain();
	    try {
            helper.parseArgs( args );            
            helper.processFiles();
        }
        catch ( Throwable ex ) {
        	log("PclDriverMain.main ending with an exception:");
            log("");
            ex.printStackTrace(System.out);
            log("");
            log("Usage:");
            log("");
            log("All arguments to PclDriverMain begin with a dash (-)." );
            log("");
            log("Valid args are:");
            log("");
            log("    -argfile=file.txt (opens and reads an argfile and process each line as an arg (Use // for a comment).");
            log("    -input=path|file (single PCL file or dir for processing all files");
            log("    -dumpFile=path|file (single dump file, or use {0} to have it named same as PCL file");
            log("");
        }
	    log( "Driver has completed." );
	}
	
	private final static void log( String s ) {
		System.out.println( s );
	}
}
