/*
 * Holds the external storage root path, read when Path is first initialized, and the relative
 * directory names, with LOG_DIR being "/easy/log".
 */
package com.raldarel.browser.constants;

import android.os.Environment;

public class Env {

    public static final class Path {
        public static final String SDCARD = Environment.getExternalStorageDirectory()
                .getPath();
        public static final String LAUNCHER_DIR = "/easy";
        public static final String LOG_DIR = LAUNCHER_DIR + "/log";
    }
}
