/*
 * Records the image parameters read at the start of an image and at the start of each image block,
 * taking each value from the shared AttributeHolder. Attributes that must be present are checked
 * with requireAttribute first. beginImage must run before beginImageBlock, because the block's
 * default pad multiple depends on the colour mapping and bit depth stored by beginImage and on the
 * colour space held by GraphicsState. The data and raster methods accept bytes but keep nothing.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.handler.AttributeHolder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclConstants;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BlockByteLengthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BlockHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorDepthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ColorMappingAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.CompressModeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.DestinationSizeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PadBytesMultipleAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceHeightAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.SourceWidthAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StartLineAttribute;

public class TextState extends PclState {

	protected GraphicsState graphicsState;
	protected XlHandler xlHandler;
	protected AttributeHolder attributes;
	protected boolean colorMapped;
	protected int bitsPerPixel;
	protected int sourceWidth;
	protected int sourceHeight;
	protected int destWidth;
	protected int destHeight;
	protected int startLine;
	protected int blockHeight;
	protected long blockByteLength;
	protected PclOption compression;
	protected int padMultiple;

	/**
	 * -1 marks block values not yet read; the first beginImageBlock overwrites all three.
	 */
	public TextState(DriverContext context) {
		super(context);
		startLine = -1;
		blockHeight = -1;
		blockByteLength = -1L;
	}

	/**
	 * Must run before the begin methods, which use the attributes, handler and graphicsState
	 * fetched here.
	 */
	@Override
	public void initialize() {
		super.initialize();
		graphicsState = super.context.getGraphicsState();
		xlHandler = super.context.getXlHandler();
		attributes = xlHandler.getAttributes();
	}

	public void beginImage() {
		ColorMappingAttribute colorMapping = attributes.getColorMapping();
		ColorDepthAttribute colorDepthCmd = attributes.getColorDepth();
		SourceWidthAttribute sourceWidth = attributes.getSourceWidth();
		SourceHeightAttribute sourceHeight = attributes.getSourceHeight();
		DestinationSizeAttribute destSize = attributes.getDestinationSize();
		xlHandler.requireAttribute(colorMapping);
		xlHandler.requireAttribute(colorDepthCmd);
		xlHandler.requireAttribute(sourceWidth);
		xlHandler.requireAttribute(sourceHeight);
		xlHandler.requireAttribute(destSize);
		colorMapped = colorMapping.getValue() == PclConstants.INDEXED_PIXEL;
		// Any colour depth other than the three known constants is treated as 1 bit per pixel.
		switch (colorDepthCmd.getValue()) {
		case PclConstants.ONE_BIT:
			bitsPerPixel = 1;
			break;

		case PclConstants.FOUR_BIT:
			bitsPerPixel = 4;
			break;

		case PclConstants.EIGHT_BIT:
			bitsPerPixel = 8;
			break;
			
		default:
			bitsPerPixel = 1;
		}
		this.sourceWidth = sourceWidth.getValue();
		this.sourceHeight = sourceHeight.getValue();
		destWidth = destSize.getX();
		destHeight = destSize.getY();
	}

	public void beginImageBlock() {
		CompressModeAttribute compressMode = attributes.getCompressMode();
		StartLineAttribute startLine = attributes.getStartLine();
		BlockHeightAttribute blockHeight = attributes.getBlockHeight();
		PadBytesMultipleAttribute padMultipleCmd = attributes.getPadBytesMultiple();
		BlockByteLengthAttribute blockByteLength = attributes.getBlockByteLength();
		xlHandler.requireAttribute(compressMode);
		xlHandler.requireAttribute(startLine);
		xlHandler.requireAttribute(blockHeight);
		compression = compressMode.getEnumValue();
		this.startLine = startLine.getValue();
		this.blockHeight = blockHeight.getValue();
		// Pad multiple and block byte length are optional. Without an explicit pad multiple,
		// direct RGB pixels give 3, 8-bit indexed gives 1, and anything else gives 4; for example,
		// 4-bit indexed gives 4. The non-short-circuit & evaluates isRgbColorSpace even for
		// indexed images.
		if (padMultipleCmd.isPresent())
			padMultiple = padMultipleCmd.getValue();
		else if (!colorMapped & graphicsState.isRgbColorSpace())
			padMultiple = 3;
		else if (bitsPerPixel == 8 && colorMapped)
			padMultiple = 1;
		else
			padMultiple = 4;
		// An absent block byte length is stored as 0, which differs from the -1 held before any
		// block is read.
		if (blockByteLength.isPresent())
			this.blockByteLength = blockByteLength.getValue();
		else
			this.blockByteLength = 0L;
	}

	public void readImageData(byte rasterData[], int count) {
	}

	public void endImageBlock() {
	}

	public void endImage() {
	}

	public void readRasterData(byte rasterData[], int count) {
	}

	public void beginRaster() {
	}

	public void endRaster() {
	}
}
