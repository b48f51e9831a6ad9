/*
 * Lazily created single holder for the "browser_data" private preferences, storing whether a
 * shortcut has been created.
 */
package com.raldarel.browser.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BrowserPref {
	private static final String BROWSER_DATA = "browser_data";
	
	private static final String CREATE_SHORTCUT = "create_shortcut";
	
	private static BrowserPref instance;
	private Context mContext;
	private SharedPreferences mSharedPreferences;

	private BrowserPref(Context context) {
		mContext = context;
		mSharedPreferences = mContext.getSharedPreferences(BROWSER_DATA, Context.MODE_PRIVATE);
	}
	
	/**
	 * Only the first call's context is kept; contexts passed in later calls are ignored.
	 */
	public static BrowserPref instance(Context context){
		if (instance == null) {
			instance = new BrowserPref(context);
		}
		return instance;
	}
	
	public boolean isCreateShortcut(){
		return mSharedPreferences.getBoolean(CREATE_SHORTCUT, false);
	}
	
	/**
	 * The flag can only be set to true here; commit() writes it synchronously.
	 */
	public void setCreateShortcut(){
		mSharedPreferences.edit().putBoolean(CREATE_SHORTCUT, true).commit();
	}
}
