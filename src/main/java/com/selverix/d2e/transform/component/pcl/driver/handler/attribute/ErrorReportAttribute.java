package com.selverix.d2e.transform.component.pcl.driver.handler.attribute;

import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;

/**
 * Name:     ErrorReport</br>
 * Code:     143</br>
 * Class:    Enum</br>
 */
public class ErrorReportAttribute extends AbstractEnumAttribute {
	/**
	 * The seven accepted reporting modes, from noReporting up to the combined back channel and
	 * error page choices. getOptions returns this shared static array.
	 */
	private static final PclOption[] OPTIONS 
		= new PclOption[] { PclOption.noReporting
						  , PclOption.backChannel
						  , PclOption.errorPage
						  , PclOption.backChAndErrPage
						  , PclOption.nwBackChannel
						  , PclOption.nwErrorPage
						  , PclOption.nwBackChAndErrPage };
	public static final String NAME = "ErrorReport";
	
	/** <pre>ErrorReport</pre> code */
	public static final int CODE = 143;

	public void copyTo(ErrorReportAttribute errorReportAttribute) {
		super.copyTo(errorReportAttribute);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getId() {
		return CODE;
	}

	@Override
	protected PclOption[] getOptions() {
		return OPTIONS;
	}

}
