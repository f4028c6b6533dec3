package com.selverix.d2e.util;

/**
 * A range of bytes inside an array, handed on without copying (embedded and raster data).
 */
public class ByteArrayRange
{
	public byte[] m_data;
	public int m_offset;
	public int m_length;

	public ByteArrayRange( byte[] data, int offset, int length )
	{
		m_data = data;
		m_offset = offset;
		m_length = length;
	}
}
