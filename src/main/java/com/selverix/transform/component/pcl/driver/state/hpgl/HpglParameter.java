package com.selverix.transform.component.pcl.driver.state.hpgl;

/*
 * Holds the code and values of an HPGL command parameter
 */
public class HpglParameter {
	
	private int code 	= 0;
	/**
	 * -1 marks value and extra as unset; matches() then ignores them.
	 */
	private float value = -1;
	private float extra = -1;

	public HpglParameter(int code,float value,float extra) {
		this.code  = code;
		this.value = value;
		this.extra = extra;
	}
	
	public HpglParameter(int code,float value) {
		this.code  = code;
		this.value = value;
	}
	
	public HpglParameter(int code ) {
		this.code  = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public float getValue() {
		return value;
	}
	
	public float getExtra() {
		return extra;
	}
	
	/**
	 * Converts the percentage value of a code 10 parameter to
	 * grey RGB values. For any other code, returns null.
	 * 
	 * @return Array of integer representing [R,G,B] values 
	 */
	public int[] toRgb() {
		int[] rgb = null;

		if(code == 10) {
			rgb = new int[3];
			for(int i =0 ;i < rgb.length; i++) {
				// E.g. 25 gives 255*75/100 = 191; 0 gives 255, 100 gives 0.
				rgb[i] = (int)((255f * (100f-value))/100.0);
			}
		}
		return rgb;
	}
	
	/**
	 * Compares code and, where set (non-negative), value and extra.
	 * 
	 * @param parameter parameter to compare with
	 * @return true if the parameter matches
	 */
	public boolean matches(HpglParameter parameter){
		boolean bResult = true;
		
		if(parameter == null) {
			bResult = false;	
		}else if(parameter.getCode() != code) {
			bResult = false;
		}else if(value >= 0 && parameter.getValue() != value) {
			bResult = false;
		}else if(extra >= 0 && parameter.getExtra() != extra) {
			bResult = false;
		}
		
		return bResult;
		
	}
	
	@Override
	public Object clone() {
		// Builds a new instance from the fields rather than calling super.clone().
		return new HpglParameter(code, value,extra);
	}

}
