/*
 * Defines the base type for one parsed attribute value. Subclasses report its shape (scalar, pair,
 * quad or array) and read values of each numeric kind from an XlHandler. The protected type field
 * records which DataType was read; a null type means the attribute is undefined. toString joins
 * the type name with a shape suffix.
 */
package com.selverix.d2e.transform.component.pcl.driver.handler;

public abstract class Attribute implements Cloneable
{
	/** The data type */
	protected DataType type;
	
	public Attribute()
	{
	}

	public abstract boolean isArray();
	public abstract boolean isScalar();
	public abstract boolean isPair();
	public abstract boolean isQuad();
	/**
	 * This is an identity comparison, which works because DataType.clone returns the same object,
	 * so each type stays a single shared instance.
	 */
	public boolean isReal() { return type == REAL32;}
	
	public abstract void readUByteValues( XlHandler xl);
	public abstract void readUInt16Values( XlHandler xl);
	public abstract void readUInt32Values( XlHandler xl);
	public abstract void readSInt16Values( XlHandler xl);
	public abstract void readSInt32Values( XlHandler xl);
	public abstract void readReal32Values( XlHandler xl);
	
	public DataType getType() { return type;}
	public boolean isDefined() { return type != null;}
	
	public static class DataType implements Cloneable
	{
		private final String name;
		private final int kind;
		private final int size;
	
		private DataType( String name, int kind, int size)
		{
			this.name = name;
			this.kind = kind;
			this.size = size;
		}
	
		public final int getSize() { return size;}
		public final int getKind() { return kind;}
		/**
		 * Returns this rather than a copy, so every reference to a DataType stays the same object
		 * and == tests such as isReal keep working.
		 */
		public Object clone() { return this; }
		public String toString() { return name;}
	}
	
	public static DataType UBYTE = new DataType( "ubyte", 0, 1);
	public static DataType UINT16 = new DataType( "uint16", 1, 2);
	public static DataType SINT16 = new DataType( "sint16", 1, 2); 
	public static DataType UINT32 = new DataType( "uint32", 1, 4);
	public static DataType SINT32 = new DataType( "sint32", 1, 4);
	public static DataType REAL32 = new DataType( "real32", 1, 4);

	/**
	 * A null result would need super.clone to throw, which does not happen because this class
	 * implements Cloneable.
	 */
	public Object clone()
	{
		Object o = null;
		
		try
		{
			o = super.clone();
		}
		catch( CloneNotSupportedException cn )
		{
		}

		return o;
	}
	
	/**
	 * Shapes are tested in the order scalar, pair, quad, array, and the first match wins; for
	 * example, a SINT16 pair gives "sint16_xy". type must be set, or reading type.name throws
	 * NullPointerException.
	 */
	public String toString()
	{
		String s = "";
		
		if( this.isScalar())
		{
			s = type.name;
		}
		else if( this.isPair())
		{
			s = type.name + "_xy";
		}
		else if( this.isQuad())
		{
			s = type.name + "_box";
		}
		else if( this.isArray())
		{
			s = type.name + "_array";
		}					
		else
		{
			s = type.name + "_??";
		}			
		
		return s;		
	}
}
