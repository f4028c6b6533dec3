package com.selverix.d2e.util;

/**
 * Reads big-endian ("Mvs" order) values out of a byte record. All reads are relative to the current position.
 */
public class DataRecord
{
	private byte[] data;
	private int offset;
	private int length;
	private int position;

	public DataRecord()
	{
		this( new byte[0], 0, 0 );
	}

	public DataRecord( byte[] data, int offset, int length )
	{
		setBytes( data, offset, length );
	}

	/** Points the record at other bytes, position back to 0. */
	public void setBytes( byte[] data, int offset, int length )
	{
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.position = 0;
	}

	public int getUByte( int rel )
	{
		return data[offset + position + rel] & 0xFF;
	}

	public int getMvsUInt2( int rel )
	{
		return (getUByte( rel ) << 8) | getUByte( rel + 1 );
	}

	public int getMvsSInt4( int rel )
	{
		return (getMvsUInt2( rel ) << 16) | getMvsUInt2( rel + 2 );
	}

	/** Copy of len bytes at the position plus rel. */
	public byte[] getByteArray( int rel, int len )
	{
		byte[] result = new byte[len];
		System.arraycopy( data, offset + position + rel, result, 0, len );
		return result;
	}

	public void incrementPosition( int n )
	{
		position += n;
	}

	public int getBytesLeft()
	{
		return length - position;
	}

	public int getBufferLength()
	{
		return length;
	}
}
