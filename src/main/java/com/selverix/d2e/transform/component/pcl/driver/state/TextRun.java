/*
 * Turns the TextData attribute into a run of characters with optional per-character X and Y
 * spacing. layoutText fills reusable buffers with the characters, their two-byte big-endian form
 * and the scaled offsets. It then calls the onLayoutDone hook and advances the graphics position
 * by the summed spacing. The getters return these internal buffers, which stay valid until the
 * next layoutText.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.handler.ArrayOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.AttributeHolder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.TextDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.XSpacingDataAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.YSpacingDataAttribute;

import java.awt.Point;

public class TextRun extends PclState {
	protected GraphicsState graphicsState;

	protected XlHandler xlHandler;

	protected AttributeHolder attributes;

	/**
	 * Reused across runs and usually longer than charCount; ensureCapacity sizes all four buffers
	 * together.
	 */
	private char charBuffer[] = new char[100];

	private byte byteBuffer[] = new byte[200];

	private int xOffsets[] = new int[100];

	private int yOffsets[] = new int[100];

	private int charCount;

	private boolean vertical = false;

	private boolean hasXSpacing;

	private boolean hasYSpacing;

	private String text;

	private Point advance = new Point();

	private Point scratch = new Point();

	public TextRun( DriverContext driverContext ) {
		super( driverContext );
	}

	@Override
	public void init() {
		super.init();
		this.graphicsState = super.context.getGraphicsState();
		this.xlHandler = super.context.getXlHandler();
		this.attributes = this.xlHandler.getAttributes();
	}

	/**
	 * Spacing arrays, when present, must have one entry per character, or IllegalStateException is
	 * thrown.
	 */
	public final void layoutText() {
		TextDataAttribute textData = this.attributes.getTextData();
		this.xlHandler.requireAttribute( textData );
		XSpacingDataAttribute xSpacing = this.attributes.getXSpacingData();
		YSpacingDataAttribute ySpacing = this.attributes.getYSpacingData();
		ArrayOperand textOrdinates = textData.getValues();
		ArrayOperand xSpacingOrdinates = null;
		ArrayOperand ySpacingOrdinates = null;
		this.hasXSpacing = false;
		this.hasYSpacing = false;
		this.text = null;
		if( xSpacing.isPresent() ) {
			xSpacingOrdinates = xSpacing.getValues();
			if( xSpacingOrdinates.getCount() != textOrdinates.getCount() ) {
				throw new IllegalStateException( "XSpacingData not same size as TextData" );
			}

			this.hasXSpacing = true;
		}

		if( ySpacing.isPresent() ) {
			ySpacingOrdinates = ySpacing.getValues();
			if( ySpacingOrdinates.getCount() != textOrdinates.getCount() ) {
				throw new IllegalStateException( "YSpacingData not same size as TextData" );
			}

			this.hasYSpacing = true;
		}

		this.charCount = textOrdinates.getCount();
		this.ensureCapacity( this.charCount );
		if( this.graphicsState.getWritingMode() == PclOption.vertical ) {
			this.vertical = true;
		} else {
			this.vertical = false;
		}

		int index = 0;

		for( int count = 0; index < this.charCount; ++index ) {
			int value = textOrdinates.getInt( index );
			this.charBuffer[index] = (char)value;
			// Each value becomes a char and two bytes, high byte first: 0x0141 gives the bytes
			// 0x01 and 0x41.
			this.byteBuffer[count] = (byte)(value >> 8);
			++count;
			this.byteBuffer[count] = (byte)value;
			++count;
		}

		this.advance.x = 0;
		this.advance.y = 0;
		// advance sums the raw spacing values, while the stored offsets pass through
		// applyResolution and then applyPageScale; X spacing of 10 and 20 gives an advance of 30.
		// Without any spacing, advance stays zero.
		if( this.hasXSpacing || this.hasYSpacing ) {
			for( index = 0; index < this.charCount; ++index ) {
				this.scratch.x = 0;
				this.scratch.y = 0;
				if( xSpacingOrdinates != null ) {
					this.scratch.x = xSpacingOrdinates.getInt( index );
				} else {
					this.scratch.x = 0;
				}

				if( ySpacingOrdinates != null ) {
					this.scratch.y = ySpacingOrdinates.getInt( index );
				} else {
					this.scratch.y = 0;
				}

				this.advance.x += this.scratch.x;
				this.advance.y += this.scratch.y;
				this.graphicsState.applyResolution( this.scratch );
				this.graphicsState.applyPageScale( this.scratch );
				this.xOffsets[index] = this.scratch.x;
				this.yOffsets[index] = this.scratch.y;
			}
		}

		// Runs before movePosition, so subclasses see the position at the start of the run.
		this.onLayoutDone();
		this.graphicsState.movePosition( this.advance );
	}

	protected void onLayoutDone() {
	}

	public int getCharCount() {
		return this.charCount;
	}

	public char[] getCharBuffer() {
		return this.charBuffer;
	}

	/**
	 * Cached until the next layoutText clears it.
	 */
	public String getText() {
		if( this.text == null ) {
			this.text = new String( this.charBuffer, 0, this.charCount );
		}

		return this.text;
	}

	public byte[] getByteBuffer() {
		return this.byteBuffer;
	}

	/**
	 * Returns null unless XSpacingData was present in the last layout.
	 */
	public int[] getXOffsets() {
		int[] xOffs = null;
		if( this.hasXSpacing ) {
			xOffs = this.xOffsets;
		}

		return xOffs;
	}

	public int[] getYOffsets() {
		int[] yOffs = null;
		if( this.hasYSpacing ) {
			yOffs = this.yOffsets;
		}

		return yOffs;
	}

	public boolean isVertical() {
		return this.vertical;
	}

	/**
	 * Allocates fresh arrays 100 beyond the request without copying, so 150 characters give 250
	 * char slots and 500 bytes. Old contents are dropped, which works because layoutText refills
	 * the buffers right after.
	 */
	private final void ensureCapacity( int newCapacity ) {
		if( this.charBuffer.length < newCapacity ) {
			newCapacity += 100;
			this.charBuffer = new char[newCapacity];
			this.xOffsets = new int[newCapacity];
			this.yOffsets = new int[newCapacity];
			this.byteBuffer = new byte[newCapacity << 1];
		}

	}
}
