/*
 * Stores the chosen search option as an int in a private preferences file through one lazily
 * created shared instance. The same key names both the file and the stored value.
 */
package com.raldarel.browser.ui.search;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchProvider
{
	private SharedPreferences sharedPreferences = null;
	private Context mContext = null;
	private static final String SEARCH_DATA = "search_data";
	
	private static SearchProvider instance = null;

	private SearchProvider(Context context)
	{
		mContext = context;
		sharedPreferences = mContext.getSharedPreferences(SEARCH_DATA, Context.MODE_PRIVATE);
	}
	
	/**
	 * Only the first call's context is kept; later contexts are ignored once the instance exists.
	 */
	public static SearchProvider instance(Context context)
	{
		if (instance == null)
			instance = new SearchProvider(context);
		return instance;
	}
	
	public void setSearch(int which)
	{
		sharedPreferences.edit().putInt(SEARCH_DATA, which).commit();
	}
	
	public int getSearch()
	{
		// Returns 0 when nothing has been saved, so the first option is the default.
		return sharedPreferences.getInt(SEARCH_DATA, 0);
	}
}
