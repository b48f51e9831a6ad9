/*
 * Callback pair through which SaveSetting pushes the image and advert flags.
 */
package com.raldarel.browser.ui.save;

public interface SaveInterface {
	public void setImage(boolean show);
	public void setAdvert(boolean show);
}
