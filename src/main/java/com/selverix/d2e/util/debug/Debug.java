package com.selverix.d2e.util.debug;

import java.util.HashMap;

/**
 * Named debug contexts. A context is off unless the system property "debug.&lt;name&gt;" gives it a
 * level; it then logs every message of that level or below on standard output.
 */
public final class Debug
{
	private static final HashMap contexts = new HashMap();

	private Debug()
	{
	}

	public static synchronized DebugContext getDC( String name )
	{
		DebugContext context = (DebugContext) contexts.get( name );
		if ( context == null )
		{
			context = new DebugContext( name, Integer.getInteger( "debug." + name, 0 ).intValue() );
			contexts.put( name, context );
		}
		return context;
	}

	/**
	 * Prints data in hex, sixteen bytes a line, under its label and index.
	 */
	public static void dump( String label, int index, byte[] data )
	{
		StringBuffer sb = new StringBuffer( label ).append( '[' ).append( index ).append( ']' );
		for ( int i = 0; i < data.length; i++ )
		{
			sb.append( i % 16 == 0 ? "\n  " : " " ).append( String.format( "%02X", Integer.valueOf( data[i] & 0xFF ) ) );
		}
		System.out.println( sb );
	}
}
