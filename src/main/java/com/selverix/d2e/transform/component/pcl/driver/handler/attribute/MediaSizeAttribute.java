package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.ArrayOperand;
import com.selverix.d2e.transform.component.pcl.driver.handler.Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclConstants;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;

/**
 * Media size read either as a name string or as an index into the size tables. sizeName holds the
 * name in both cases.
 */
public class MediaSizeAttribute extends AbstractEnumAttribute {
	private static String defaultValue = "Default";
	/**
	 * Entry i here must match entry i in sizeNames, because the enum parse picks an option by
	 * position and the name is looked up by the same index.
	 */
	private static final PclOption[] sizeOptions = {
			PclOption.letterPaper,				//	0
			PclOption.legalPaper,				//	1
			PclOption.a4Paper,					//	2
			PclOption.execPaper,				//	3
			PclOption.ledgerPaper,				//	4
			PclOption.a3Paper,					//	5
			PclOption.com10Envelope,			//	6
			PclOption.monarchEnvelope,			//	7
			PclOption.c5Envelope,				//	8
			PclOption.dlEnvelope,				//	9
			PclOption.jb4Paper,					//	10
			PclOption.jb5Paper,					//	11
			PclOption.b5Paper,					//	12
			PclOption.b5Envelope,				//	13
			PclOption.jPostcard,				//	14
			PclOption.jDoublePostcard,			//	15
			PclOption.a5Paper,					//	16
			PclOption.a6Paper,					//	17
			PclOption.jb6Paper,					//	18
			PclOption.jis8K,					//	19
			PclOption.jis16K,					//	20
			PclOption.jisExec					//	21
	};
	/**
	 * Keep the same length and order as sizeOptions. Entries 12 and 13 both give B5, so the name
	 * alone cannot tell paper from envelope.
	 */
	private static final String[] sizeNames = {
			"Letter",				//	0
			"Legal",				//	1
			"A4",					//	2
			"Exec",					//	3
			"LedgerP",				//	4
			"A3",					//	5
			"COM10",				//	6
			"Monarch",				//	7
			"C5",					//	8
			"DL",					//	9
			"JB4",					//	10
			"JB5",					//	11
			"B5",					//	12
			"B5",					//	13  Same as 12
			"JPostcard",			//	14
			"JDoublePostcard",		//	15
			"A5",					//	16
			"A6",					//	17
			"JB6",					//	18
			"JIS8K",				//	19
			"JIS16K",				//	20
			"JISExec"				//	21
	};
	public static final String NAME = "MediaSize";
	public static final int ID = 37;
	public String sizeName = "";
	
	public MediaSizeAttribute() {
		super();
	}
	
	public void copyTo(MediaSizeAttribute copy) {
		super.copyTo(copy);
		copy.sizeName = this.sizeName;
	}

	/**
	 * Returns the name of this attribute. 
	 */
	public String getName() {
		return NAME;
	}
	
	
	/**
	 * Returns the unique ID for this attribute.
	 */
	public int getId() {
		return ID;
	}


	/**
	 * Returns the enum option set.
	 */
	@Override
	protected PclOption[] getOptions() {
		return sizeOptions;
	}
	
	
	/**
	 * Returns the media size name.
	 */
	public String getSizeName() {
		return sizeName;
	}


	/**
	 * Overrides the super to read the media size either from an array operand holding its name or
	 * from an enum value.
	 */
	@Override
	public void parse(XlHandler xlHandler) {
		Attribute attribute = xlHandler.getActiveOperand();
		if (attribute.isArray()) {
			ArrayOperand array = (ArrayOperand)attribute;
			this.sizeName = array.asStringWith(xlHandler.getCachedFactory());
			if (xlHandler.isDumpEnabled()) {
				xlHandler.dump("MediaSize is " + this.sizeName);
			}
			// A named size carries no enum index, so the enum falls back to letterPaper and value
			// to its number.
			super.enumValue = PclOption.letterPaper;
			super.value = super.enumValue.getValue();
		} else {
			super.value = xlHandler.getScalarInt();
			// DEFAULT_PAPER_SIZE (96) is caught before the range check in the super parse. It gives letterPaper with
			// the name Default.
			if (super.value == PclConstants.DEFAULT_PAPER_SIZE) {
				super.enumValue = PclOption.letterPaper;
				this.sizeName = defaultValue;
			} else {
				super.parse(xlHandler);
				// After setDefault, value holds the invalid enum's number rather than the number
				// read, so this bounds check also covers that case.
				int index = this.getValue();
				if (index >= 0 && index < sizeNames.length) {
					this.sizeName = sizeNames[index];
				} else {
					this.sizeName = defaultValue;
				}
			}
		}
	}

}
