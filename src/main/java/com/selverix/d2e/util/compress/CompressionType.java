/*
 * A raster compression constant. Its constructor is package-private, so only this package creates
 * instances.
 */
package com.selverix.d2e.util.compress;

import com.selverix.d2e.util.EnumerationValue;

/**
 * A raster compression method.
 */
public class CompressionType extends EnumerationValue
{
	CompressionType( int value, String name )
	{
		super( value, name );
	}
}
