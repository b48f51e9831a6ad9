package com.raldarel.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the browser's screens: shows no title bar, as the other screens do.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
