/*
 * Reads two values of one numeric type from an XlHandler. It keeps them as ints and, for REAL32,
 * also as floats. The float getters return the float fields only when isReal() holds and otherwise
 * widen the ints. The int getters return the int fields for every type.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

public class PairOperand extends Attribute
{
	private int firstInt;
	private float firstFloat;
	
	private int secondInt;
	private float secondFloat;
	
	public final int getFirstInt()
	{ 
	    return firstInt; 
	}
	
	public final float getFirstFloat()
	{   
	    return (isReal() ? firstFloat : firstInt); 
	}

	public final int getSecondInt()
	{ 
	    return secondInt; 
	}
	
	public final float getSecondFloat()
	{   
	    return (isReal() ? secondFloat : secondInt); 
	}
	// Attribute overrides
	
	@Override
	public final boolean isArray() { return false; }
	@Override
	public final boolean isScalar() { return false; }
	@Override
	public final boolean isPair() { return true; }
	@Override
	public final boolean isQuad() { return false; }
	
	@Override
	public void readUByteValues( XlHandler aDriver )
	{
		type = UBYTE;
		firstInt = aDriver.readByte();
		secondInt = aDriver.readByte();
	}

	@Override
	public void readUInt16Values( XlHandler aDriver )
	{
		type = UINT16;
		firstInt = aDriver.readUInt16();
		secondInt = aDriver.readUInt16();
	}	

	@Override
	public void readUInt32Values( XlHandler aDriver )
	{
		type = UINT32;
		firstInt = (int)aDriver.readUInt32();
		secondInt = (int)aDriver.readUInt32();
	}	

	@Override
	public void readSInt16Values( XlHandler aDriver )
	{
		type = SINT16;
		firstInt = aDriver.readSInt16();
		secondInt = aDriver.readSInt16();
	}	

	@Override
	public void readSInt32Values( XlHandler aDriver )
	{
		type = SINT32;
		firstInt = aDriver.readSInt32();
		secondInt = aDriver.readSInt32();
	}

	@Override
	public void readReal32Values( XlHandler aDriver )
	{
		type = REAL32;
		firstFloat = aDriver.readReal();
		secondFloat = aDriver.readReal();
		// Truncating the reals into the int fields keeps getFirstInt and getSecondInt usable for
		// real data: 2.7 and -1.5 give 2 and -1.
		firstInt = (int)firstFloat;
		secondInt = (int)secondFloat;
	}

	public void copyTo( PairOperand aTarget )
	{
		// All four fields are copied whatever the type, so the target answers the int and float
		// getters exactly as this pair does.
		aTarget.type = type;
		aTarget.firstInt = firstInt;
		aTarget.secondInt = secondInt;
		aTarget.firstFloat = firstFloat;
		aTarget.secondFloat = secondFloat;
	}
	
	@Override
	public String toString()
	{
	    String aOut;
	    if (isReal())
	    {
	        aOut = super.toString() + " " + firstFloat + " " + secondFloat;
	    }
		else
		{
	        // The " --- " separator appears only in integer output, which sets it apart from the
	        // real form.
	        aOut = super.toString() + " --- " + firstInt + " " + secondInt;
		}
	    return aOut;
	} 
}
