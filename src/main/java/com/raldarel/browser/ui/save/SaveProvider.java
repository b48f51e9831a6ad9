/*
 * Keeps two boolean flags, image and advert, in a private SharedPreferences file through one
 * lazily created shared instance. When nothing is stored, the getters return false for image and
 * true for advert.
 */
package com.raldarel.browser.ui.save;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveProvider {
	private static final String SAVE_DATA = "save_data";
	private static final String IMG_STATE = "img_state";
	private static final String ADVERT_STATE = "advert_state";
	private static SaveProvider instance = null;
	private SharedPreferences sharedPreferences;
	private Context mContext;
	private SaveProvider(Context mContext){
		this.mContext = mContext;
		sharedPreferences = this.mContext.getSharedPreferences(SAVE_DATA, Context.MODE_PRIVATE);
	}
	
	/**
	 * Not synchronized; the Context from the first call is kept in the static instance, and later
	 * ones are ignored.
	 */
	public static SaveProvider instance(Context mContext){
		if(instance == null){
			instance = new SaveProvider(mContext);
		}
		
		return instance;
	}
	
	public void setImage(boolean show){
		// commit() writes synchronously; its boolean result is discarded.
		sharedPreferences.edit().putBoolean(IMG_STATE, show).commit();
	}
	
	public boolean getImage(){
		return sharedPreferences.getBoolean(IMG_STATE, false);
	}
	
	public void setAdvert(boolean show){
		sharedPreferences.edit().putBoolean(ADVERT_STATE, show).commit();
	}
	
	public boolean getAdvert(){
		return sharedPreferences.getBoolean(ADVERT_STATE, true);
	}
}
