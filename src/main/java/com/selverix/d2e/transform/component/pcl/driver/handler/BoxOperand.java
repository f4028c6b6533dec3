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
	public void readByteValues( XlHandler aDriver )
	{
		type = UBYTE;
		first = aDriver.readByte();
		second = aDriver.readByte();
		third = aDriver.readByte();
		fourth = aDriver.readByte();
	}

	@Override
	public void readIntValues( XlHandler aDriver )
	{
		type = UINT16;
		first = aDriver.readUIntAttr();
		second = aDriver.readUIntAttr();
		third = aDriver.readUIntAttr();
		fourth = aDriver.readUIntAttr();
	}	

	@Override
	public void readFixedValues( XlHandler aDriver )
	{
		type = UINT32;
		first = (int)aDriver.readLongAttr();
		second = (int)aDriver.readLongAttr();
		third = (int)aDriver.readLongAttr();
		fourth = (int)aDriver.readLongAttr();
	}	

	@Override
	public void readUnsignedValues( XlHandler aDriver )
	{
		type = SINT16;
		first = aDriver.readAnyInt();
		second = aDriver.readAnyInt();
		third = aDriver.readAnyInt();
		fourth = aDriver.readAnyInt();
	}	

	@Override
	public void readShortValues( XlHandler aDriver )
	{
		type = SINT32;
		first = aDriver.readIntAttr();
		second = aDriver.readIntAttr();
		third = aDriver.readIntAttr();
		fourth = aDriver.readIntAttr();
	}

	@Override
	public void readFloatValues( XlHandler aDriver )
	{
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
