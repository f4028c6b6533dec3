package com.selverix.d2e.util.debug;

import java.text.MessageFormat;

/**
 * One named debug context; see Debug.getDC.
 */
public class DebugContext
{
	private final String name;
	private final int level;

	DebugContext( String name, int level )
	{
		this.name = name;
		this.level = level;
	}

	public boolean isEnabled( int level )
	{
		return level <= this.level;
	}

	public void log( int level, String text )
	{
		if ( isEnabled( level ) )
		{
			System.out.println( name + ": " + text );
		}
	}

	public void log( int level, String pattern, Object arg )
	{
		if ( isEnabled( level ) )
		{
			log( level, MessageFormat.format( pattern, arg ) );
		}
	}

	/**
	 * Marks the entry of the method that owns this context.
	 */
	public void entry()
	{
		log( 10, "entry" );
	}
}
