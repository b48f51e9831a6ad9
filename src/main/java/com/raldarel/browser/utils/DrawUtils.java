/*
 * Keeps the display size in static fields that any code can read; they stay 0 until resetDensity
 * first runs.
 */
package com.raldarel.browser.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DrawUtils {
    public static int sWidthPixels;
    public static int sHeightPixels;

    /**
     * Reads the display size again, e.g. after a rotation.
     */
    public static void resetDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are physical pixels and swap between width and height after a rotation.
        sWidthPixels = metrics.widthPixels;
        sHeightPixels = metrics.heightPixels;
    }
}
