/*
 * Reads four values of one integer type from an XlHandler into first through fourth and records
 * that type. A REAL32 read throws instead. copyTo copies the four values and the type into another
 * BoxOperand.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

public class BoxOperand extends Attribute
{
	private int first;
	private int second;
	private int third;
	private int fourth;
	
	
	public int getFirst()
	{
		return first;
	}

	public int getSecond()
	{
		return second;
	}

	public int getThird()
	{
		return third;
	}

	public int getFourth()
	{
		return fourth;
	}

	@Override
	public final boolean isArray() { return false; }
	@Override
	public final boolean isScalar() { return false; }
	@Override
	public final boolean isPair() { return false; }
	@Override
	public final boolean isQuad() { return true; }
	
	@Override
	public void readUByteValues( XlHandler aDriver )
	{
		type = UBYTE;
		// Values are read in field order, so the stream supplies first, second, third, then
		// fourth.
		first = aDriver.readByte();
		second = aDriver.readByte();
		third = aDriver.readByte();
		fourth = aDriver.readByte();
	}

	@Override
	public void readUInt16Values( XlHandler aDriver )
	{
		type = UINT16;
		first = aDriver.readUInt16();
		second = aDriver.readUInt16();
		third = aDriver.readUInt16();
		fourth = aDriver.readUInt16();
	}	

	@Override
	public void readUInt32Values( XlHandler aDriver )
	{
		type = UINT32;
		// Each readUInt32 result is cast to int, so a value above 2147483647 wraps to negative;
		// 0xFFFFFFFF is stored as -1.
		first = (int)aDriver.readUInt32();
		second = (int)aDriver.readUInt32();
		third = (int)aDriver.readUInt32();
		fourth = (int)aDriver.readUInt32();
	}	

	@Override
	public void readSInt16Values( XlHandler aDriver )
	{
		type = SINT16;
		first = aDriver.readSInt16();
		second = aDriver.readSInt16();
		third = aDriver.readSInt16();
		fourth = aDriver.readSInt16();
	}	

	@Override
	public void readSInt32Values( XlHandler aDriver )
	{
		type = SINT32;
		first = aDriver.readSInt32();
		second = aDriver.readSInt32();
		third = aDriver.readSInt32();
		fourth = aDriver.readSInt32();
	}

	@Override
	public void readReal32Values( XlHandler aDriver )
	{
	    // The exception is thrown before anything is read, so no input is consumed and type keeps
	    // its earlier value.
	    throw new RuntimeException( "REAL32_BOX is not supported" );
	}

	public void copyTo( BoxOperand aTarget )
	{
		aTarget.first = first;
		aTarget.second = second;
		aTarget.third = third;
		aTarget.fourth = fourth;
		aTarget.type = type;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + " " + first + " " + second + " " + third + " " + fourth;
	} 
}
