/*
 * Decides whether the device counts as a tablet from its screen density and pixel size. The answer
 * is computed on the first call and cached in static fields for all later calls.
 */
package com.raldarel.browser.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Machine
{
	private static boolean sCheckTablet = false;
	private static boolean sIsTablet = false;

	private static boolean isPad(Context context)
	{
		boolean isPad = true;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float density = displayMetrics.density;
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;

		// A density of 1.5 or more, or one that is not positive, means not a tablet. Otherwise the
		// shorter side must exceed 480 and the longer side 800, so 1280x800 is a tablet and
		// 800x480 is not.
		if (density >= 1.5 || density <= 0)
		{
			isPad = false;
		}
		else if (screenWidth < screenHeight)
		{
			isPad = !(screenWidth <= 480 || screenHeight <= 800);
		}
		else
		{
			isPad = !(screenWidth <= 800 || screenHeight <= 480);
		}

		return isPad;
	}

	public static boolean isTablet(Context context)
	{
		if (sCheckTablet)
			return sIsTablet;
		sCheckTablet = true;
		sIsTablet = isPad(context);
		return sIsTablet;
	}
}
