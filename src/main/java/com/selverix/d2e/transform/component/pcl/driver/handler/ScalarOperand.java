/*
 * Reads one value of any supported type from an XlHandler. Integers go into intValue; reals go
 * into floatValue and, truncated, into intValue, so getInt answers for every type.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

/**
 * Attribute that represents a single scalar value.
 * 
 */
public class ScalarOperand extends Attribute
{
	private int intValue;
	private float floatValue;
	
	public final int getInt()
	{ 
	    return intValue; 
	}
	
	public final float getFloat()
	{   
	    return (isReal() ? floatValue : intValue); 
	}

	public final long getUnsignedInt()
	{
	    // Rebuilds the unsigned 32-bit reading of a negative int: -1 gives 0x7fffffff + 0x80000000
	    // = 4294967295.
	    return (intValue < 0) ? ((intValue & 0x7fffffff) + 0x80000000L) : intValue; 
	}
	
	private final void setInt( int aValue )
	{  
	    intValue = aValue; 
	}

	private final void setFloat( float aValue )
	{
	    // Truncation toward zero, so -2.9 becomes -2, lets getInt return a usable value for REAL32
	    // data.
	    intValue = (int)aValue;
	    floatValue = aValue;
	}

	// Attribute overrides
	
	@Override
	public final boolean isArray() {  	return false; }
	@Override
	public final boolean isScalar() {  	return true; }
	@Override
	public final boolean isPair() {  	return false; }
	@Override
	public final boolean isQuad() {  	return false; }

	@Override
	public void readUByteValues( XlHandler aDriver )
	{
		type = UBYTE;
		setInt( aDriver.readByte() );
	}

	@Override
	public void readUInt16Values( XlHandler aDriver )
	{
		type = UINT16;
		setInt( aDriver.readUInt16() );
	}	

	@Override
	public void readUInt32Values( XlHandler aDriver )
	{
		type = UINT32;
		setInt( (int)aDriver.readUInt32() );
	}	

	@Override
	public void readSInt16Values( XlHandler aDriver )
	{
		type = SINT16;
		setInt( aDriver.readSInt16() );
	}

	@Override
	public void readSInt32Values( XlHandler aDriver )
	{
		type = SINT32;
		setInt( aDriver.readSInt32() );
	}
	
	@Override
	public void readReal32Values( XlHandler aDriver )
	{
		type = REAL32;
		setFloat( aDriver.readReal() );
	}
		
	@Override
	public String toString()
	{
	    String aOut;
	    if (isReal())
	    {
	        aOut = super.toString() + " " + floatValue;
	    }
		else
		{
	        // Non-real values print through getUnsignedInt, so a SINT16 or SINT32 value of -1
	        // prints as 4294967295.
	        aOut = super.toString() + " " + getUnsignedInt();
		}
	    return aOut;
	} 
}
