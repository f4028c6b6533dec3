/*
 * Holds a counted run of unsigned-byte, integer or 32-bit real values read through an XlHandler.
 * The values sit as a window of length count, starting at offset, inside an array the handler
 * reserves. Each read*Values method sets type first; readHeader then reads the count, reserves
 * space and nulls the other two arrays. Accessors, conversions and copyTo all index from offset
 * and stop at count, while copyTo moves a copy into the target's own arrays at offset 0.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.framework.util.stringBuilder.StringFactory;

/**
 * Attribute that represents an array of values.
 * 
 */
public class ArrayOperand extends Attribute
{
	private int[] intData;
	private int count;
	private int offset;
	private byte[] byteData;
	private float[] floatData;
	
	/**
	 * Copies the window to index 0 of the target's array of the same kind and reallocates it only
	 * when it is shorter than count, so a reused target keeps its larger array. Int data is
	 * checked first, then float, then bytes.
	 */
	public final void copyTo( ArrayOperand aTarget )
	{
		aTarget.count = count;
		aTarget.offset = 0;
		aTarget.type = type;
		if (intData != null)
		{
			if (aTarget.intData == null || aTarget.intData.length < count)
			{
				aTarget.intData = new int[count];
			}
			System.arraycopy( intData, offset, aTarget.intData, 0, count);
		} else if ( floatData != null )
		{
			if (aTarget.floatData == null || aTarget.floatData.length < count)
			{
				aTarget.floatData = new float[count];
			}
			System.arraycopy( floatData, offset, aTarget.floatData, 0, count);
		} else
		{
			if (aTarget.byteData == null || aTarget.byteData.length < count)
			{
				aTarget.byteData = new byte[count];
			}
			System.arraycopy( byteData, offset, aTarget.byteData, 0, count);
		}
	}   

	public final String asString()
	{
		String str = "";
		if (byteData != null)
		{
			// The bytes are decoded with the platform default charset.
			str = new String(byteData, offset, count);
		}
		else if (intData != null)
		{
			StringBuffer buff = new StringBuffer();
			for (int i = 0; i < count; i++)
			{
				// Each int becomes one char holding its low 16 bits; float data falls through and
				// yields the empty string.
				buff.append((char)intData[offset + i]);
			}
			str = buff.toString();
		}
		return str;
	}
	
	public final String asStringWith( StringFactory aFactory )
	{
		String str = "";
		if (byteData != null)
		{
			str = aFactory.newString(byteData, offset, count);
		}
		else if (intData != null)
		{
			str = aFactory.newString(intData, offset, count);
		}
		return str;
	}
	
	/**
	 * Compacts in place by sliding each non-space value down to the write index aLen, then shrinks
	 * count. For bytes "a b " with count 4 the window becomes "ab" with count 2 and the method
	 * returns true; with no spaces it returns false.
	 */
	public boolean removeSpaces()
	{
		boolean aOut = false;
		int aEnd = offset + count;
		int aLen = offset;
		if (byteData != null)
		{
			for (int i = offset; i < aEnd; i++)
			{
				int b = byteData[i];
				if ( b == ' ') continue;
				if ( i != aLen ) byteData[aLen] = (byte)b;
				aLen++;
			}
		}
		else if (intData != null)
		{
			for (int i = offset; i < aEnd; i++)
			{
				int b = intData[i];
				if ( b == ' ' ) continue;
				if ( i != aLen ) intData[aLen] = b;
				aLen++;
			}
		}
		if (count != aLen - offset)
		{
			count = aLen - offset;
			aOut = true;
		}
		return aOut;
	}
	
	public final byte[] toBytes()
	{
		byte[] aOut = null;
		if (byteData != null)
		{
			aOut = new byte[count];
			System.arraycopy(byteData, offset, aOut, 0, count);
		}
		else if (intData != null)
		{
			// Each int is written as two bytes, high byte first, taken from its low 16 bits:
			// 0x1234 gives 0x12 then 0x34. With neither byte nor int data the result is null.
			aOut = new byte[count << 1];
			for (int i = 0; i < count; i++)
			{
				int aVal = intData[offset + i];
				aOut[i << 1] = (byte)(aVal >> 8);
				aOut[(i << 1)+1] = (byte)(aVal & 0xff);
			}
		}
		return aOut;
	}	
	
	public final int getInt( int aIndex )
	{
		int aOut;
		// aIndex is relative to offset and is not checked against count. Bytes are read unsigned,
		// so 0xFF gives 255, and floats are truncated toward zero.
		if (intData != null) aOut = intData[offset + aIndex];
		else if (byteData != null) aOut = byteData[offset + aIndex] & 0xFF;
		else aOut = (int)floatData[offset + aIndex];
		return aOut;
	}
	
	public final float getFloat( int aIndex )
	{
		float aOut;
		if (intData != null) aOut = intData[offset + aIndex];
		else if (byteData != null) aOut = byteData[offset + aIndex] & 0xFF;
		else aOut = floatData[offset + aIndex];
		return aOut;
	}
	
	public final int getCount() { return count; }
	
	// Attribute overrides
	
	@Override
	public final boolean isArray() { return true; }
	@Override
	public final boolean isScalar() { return false; }
	@Override
	public final boolean isPair() { return false; }
	@Override
	public final boolean isQuad() { return false; }
	
	@Override
	public void readUByteValues( XlHandler aDriver )
	{
		// type is set before readHeader because readHeader picks the float, byte or int buffer
		// from it.
		type = UBYTE;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			byteData[i] = (byte)aDriver.readByte();
		}
	}

	@Override
	public void readUInt16Values( XlHandler aDriver )
	{
		type = UINT16;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			intData[i] = aDriver.readUInt16();
		}
	}	

	@Override
	public void readUInt32Values( XlHandler aDriver )
	{
		type = UINT32;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			intData[i] = (int)aDriver.readUInt32();
		}
	}	

	@Override
	public void readSInt16Values( XlHandler aDriver )
	{
		type = SINT16;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			intData[i] = aDriver.readSInt16();
		}
	}	

	@Override
	public void readSInt32Values( XlHandler aDriver )
	{
		type = SINT32;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			intData[i] = aDriver.readSInt32();
		}
	}
	
	@Override
	public void readReal32Values( XlHandler aDriver )
	{
		type = REAL32;
		readHeader( aDriver );
		int aEnd = count + offset;
		for (int i = offset; i < aEnd; i++)
		{
			floatData[i] = aDriver.readReal();
		}
		
	}

	// helper methods
	
	private final void readHeader( XlHandler aDriver )
	{
		// A first byte equal to 192 means the count follows as one byte. Any other first byte is
		// discarded and the count is read as a 16-bit value.
		if (aDriver.readByte() == 192)
		{
			count = aDriver.readByte();
		} else 
		{
			count = aDriver.readUInt16();
		}
		if (isReal())
		{
			// offset is the handler's float count taken before reserving, so the values land from
			// that position of the returned array. The other arrays are nulled so the accessors
			// see only this kind.
			offset = aDriver.getFloatCount();
			floatData = aDriver.reserveFloats( count );
			intData = null;
			byteData = null;
		} 
		else if (type == UBYTE)
		{
			offset = aDriver.getByteCount();
			byteData = aDriver.reserveBytes( count );
			floatData = null;
			intData = null;
		} 
		else 
		{
			offset = aDriver.getIntCount();
			intData = aDriver.reserveInts( count );
			floatData = null;
			byteData = null;
		}
	}
	
	@Override
	public String toString()
	{
		StringBuffer aOut = new StringBuffer(super.toString());
		aOut.append(" [");
		if (floatData != null)
		{
			for (int i = 0; i < count; i++)
			{
				aOut.append(" ");
				aOut.append(floatData[i + offset]);
			}
		}
		else
		{
			for (int i = 0; i < count; i++)
			{
				aOut.append(" ");
				aOut.append(getInt(i));
			}
		}
		aOut.append( " ]" );
		return aOut.toString();
	} 
}
