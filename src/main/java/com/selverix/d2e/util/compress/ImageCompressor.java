package com.selverix.d2e.util.compress;

/**
 * The raster compression methods of PCL ESC*b#M (modes 1, 2 and 3).
 */
public class ImageCompressor
{
	public static final CompressionType RL_COMPRESSION = new CompressionType( 1, "RunLength" );
	public static final CompressionType PACKBITS_COMPRESSION = new CompressionType( 2, "PackBits" );
	public static final CompressionType DELTAROW_COMPRESSION = new CompressionType( 3, "DeltaRow" );
}
