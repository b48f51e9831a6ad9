/*
 * Checks the settings menu and the two settings screens under Robolectric. Setup stores Google as
 * the search engine, false for the image flag and true for the advert flag, then builds the main
 * activity and keeps the controller's first web view. One test opens the popup from bottom-bar
 * item 4 for four of its rows and checks the intent each one starts. Another toggles the save
 * screen and checks the stored flags and when the main web view picks them up. The last switches
 * the engine to Bing and checks the URLs that typed and action:search queries load.
 */
package com.raldarel.browser.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.controllers.Controller;
import com.raldarel.browser.feedback.FeedBackActivity;
import com.raldarel.browser.ui.activities.MainActivity;
import com.raldarel.browser.ui.save.SaveProvider;
import com.raldarel.browser.ui.save.SaveSetting;
import com.raldarel.browser.ui.search.SearchProvider;
import com.raldarel.browser.ui.search.SearchSetting;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<MainActivity> main;
    private WebView webView;

    @Before
    public void start() {
        SearchProvider.instance(RuntimeEnvironment.getApplication()).setSearch(Constants.GOOGLE);
        SaveProvider.instance(RuntimeEnvironment.getApplication()).setImage(false);
        SaveProvider.instance(RuntimeEnvironment.getApplication()).setAdvert(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        webView = Controller.getInstance().getWebViewList().get(0);
    }

    @Test
    public void menuOpensEachChoiceAndCloses() {
        // Indexed by menu row: row 3 has no expected target and is not tried, row 0 is matched by
        // intent action, and the rest by component class.
        String[] opened = {Settings.ACTION_SETTINGS, FeedBackActivity.class.getName(),
            SaveSetting.class.getName(), null, SearchSetting.class.getName()};
        for (int row : new int[] {0, 1, 2, 4}) {
            ((GridView) main.get().findViewById(R.id.bottom_bar)).performItemClick(null, 4, 4);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView menu = (ListView) popup.getContentView();
            // The menu must hold five rows, even though only four are tried here.
            assertEquals(5, menu.getAdapter().getCount());
            menu.performItemClick(null, row, row);
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(opened[row], row == 0 ? intent.getAction()
                    : intent.getComponent().getClassName());
            // Choosing a row must also dismiss the popup.
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void noImagesAndNoAdvertsAreSavedAtOnceAndReachTheWebViews() throws Exception {
        SaveSetting save = Robolectric.buildActivity(SaveSetting.class).setup().get();
        RadioButton noImages = save.findViewById(R.id.radiobutton1);
        RadioButton noAdverts = save.findViewById(R.id.radiobutton2);
        // Starting states follow setup: setImage(false) leaves the first button off, and
        // setAdvert(true) leaves the second on.
        assertFalse(noImages.isChecked());
        assertTrue(noAdverts.isChecked());

        // The first choice is toggled through its row layout, the second through its button. Both
        // changes must be stored at once, flipping getImage to true and getAdvert to false with no
        // save step.
        save.findViewById(R.id.first_lay).performClick();
        noAdverts.performClick();
        assertTrue(noImages.isChecked());
        assertFalse(noAdverts.isChecked());
        assertTrue(SaveProvider.instance(save).getImage());
        assertFalse(SaveProvider.instance(save).getAdvert());
        // saveInterface is private, so reflection reads the screen's own web view; a true image
        // flag must stop it loading images automatically.
        Field saveInterface = SaveSetting.class.getDeclaredField("saveInterface");
        saveInterface.setAccessible(true);
        assertFalse(((WebView) saveInterface.get(save)).getSettings().getLoadsImagesAutomatically());

        // The main web view keeps loading images until the main activity is paused and resumed;
        // only then has the stored flag reached it.
        assertTrue(webView.getSettings().getLoadsImagesAutomatically());
        main.pause().resume();
        assertFalse(webView.getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void theChosenSearchEngineIsSavedAndUsedBySearches() {
        Activity search = Robolectric.buildActivity(SearchSetting.class).setup().get();
        RadioButton google = search.findViewById(R.id.radiobutton1);
        RadioButton bing = search.findViewById(R.id.radiobutton4);
        assertTrue(google.isChecked());
        // Clicking the fourth row stores Bing immediately and moves the check from the first
        // button to the fourth.
        search.findViewById(R.id.four_lay).performClick();
        assertEquals(Constants.BING, SearchProvider.instance(search).getSearch());
        assertFalse(google.isChecked());
        assertTrue(bing.isChecked());
        // Cancel finishes the screen, yet the engine chosen before it stays stored, as the
        // searches below show.
        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());

        // Pausing and resuming lets the main activity pick up the new engine before the query is
        // sent.
        main.pause().resume();
        ((EditText) main.get().findViewById(R.id.UrlText)).setText("cats");
        main.get().findViewById(R.id.GoBtn).performClick();
        // Plain text typed in the URL bar must become a Bing query URL with that text as q.
        assertEquals("http://www.bing.com/search?q=cats", webView.getUrl());
        // action:search links caught by the client must also become engine searches; the idle lets
        // any posted load run before the URL is read.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "action:search?q=dogs");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.bing.com/search?q=dogs", webView.getUrl());
    }
}
