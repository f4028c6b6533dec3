/*
 * Page layout settings that the driver reads; the context's default reports them disabled, with
 * unit scales and zero origin.
 */
package com.selverix.d2e.transform.component.pcl.driver;

public interface PageSettings {
	
	public boolean getEnabled();
	
	public int getUnitsPerInch();
	public boolean getFlipPageSize();
	public int  getPageRotation();
	public float getPageScale();
	public float getMediaScale();
	public int getOriginX();
	public int getOriginY();
}
