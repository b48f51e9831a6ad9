/*
 * Calls public helpers once each against the Robolectric application: media type detection by
 * path, the shortcut preference flag, the tablet check, the SD card path and the constants loaded
 * from resources.
 */
package com.raldarel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.constants.Env;
import com.raldarel.browser.media.Contants;
import com.raldarel.browser.media.TypeUtil;
import com.raldarel.browser.prefs.BrowserPref;
import com.raldarel.browser.utils.Machine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void publicCallsWorkAsCalled() {
        Application app = RuntimeEnvironment.getApplication();
        // The type is judged from the path's ending, for local paths and web urls alike, and a
        // null path gives TYPE_UNABLE.
        assertEquals(Contants.TYPE_VIDEO, TypeUtil.getTypeByPath("/sdcard/film.mp4"));
        assertEquals(Contants.TYPE_AUDIO, TypeUtil.getTypeByPath("http://a.com/song.mp3"));
        assertEquals(Contants.TYPE_UNABLE, TypeUtil.getTypeByPath("http://a.com/page.html"));
        assertEquals(Contants.TYPE_UNABLE, TypeUtil.getTypeByPath(null));

        // Each Robolectric test starts with empty preferences, so the flag begins false.
        assertFalse(BrowserPref.instance(app).isCreateShortcut());
        BrowserPref.instance(app).setCreateShortcut();
        assertTrue(BrowserPref.instance(app).isCreateShortcut());

        assertFalse(Machine.isTablet(app));
        assertTrue(Env.Path.SDCARD.length() > 0);

        // The constants are read from resources, so they only hold values after this call.
        Constants.initializeConstantsFromResources(app);
        assertEquals(app.getString(R.string.def_url_text), Constants.URL_ABOUT_START);
        assertTrue(Constants.URL_SEARCH_GOOGLE.endsWith("&q=%s"));
    }
}
