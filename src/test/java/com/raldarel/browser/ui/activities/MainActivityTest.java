/*
 * Tests MainActivity on Robolectric: launching from the manifest, loading or searching from the
 * address bar, the home page grids by locale, the bottom bar buttons and menu key, and adding the
 * current page to history through EditHistory. Before each test, Google is chosen as the engine,
 * the activity is set up and its web view is taken from the Controller. Pages report that they
 * have finished without being fetched, which runs the client's callbacks.
 */
package com.raldarel.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.easy.browser.R;
import com.raldarel.browser.LadyApplication;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.controllers.Controller;
import com.raldarel.browser.ui.components.CustomWebView;
import com.raldarel.browser.ui.history.EditHistory;
import com.raldarel.browser.ui.search.SearchProvider;

import org.acra.ErrorReporter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private CustomWebView webView;

    @Before
    public void start() {
        // The engine must be set before the activity is built, because onResume writes its search
        // url into the preferences.
        SearchProvider.instance(RuntimeEnvironment.getApplication()).setSearch(Constants.GOOGLE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is the web view MainActivity added in onCreate, the only one in the list.
        webView = Controller.getInstance().getWebViewList().get(0);
        // The host's web engine: a page given to the view loads and reports its end.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
    }

    private void go(String text) {
        ((EditText) activity.findViewById(R.id.UrlText)).setText(text);
        activity.findViewById(R.id.GoBtn).performClick();
        // Idling the main looper runs the posted page callbacks, so the url text and the progress
        // are up to date before any assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int gridId, int position) {
        ((GridView) activity.findViewById(gridId)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shownPage() {
        // 0 is the home page and 1 is the web view, matching HOME_PAGE and WEB_PAGE.
        return ((ViewFlipper) activity.findViewById(R.id.ViewFlipper)).getDisplayedChild();
    }

    @Test
    public void startsFromTheManifestToTheMainScreen() {
        LadyApplication application = (LadyApplication) RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Launching the app must install the crash reporter as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);

        for (int id : new int[] {R.id.UrlText, R.id.GoBtn, R.id.ToolsBtn, R.id.WebViewProgress}) {
            assertTrue(activity.findViewById(id) != null);
        }
        // 9 first sites, 32 second entries with group headers counted, and 5 bottom buttons, under
        // the default locale.
        assertEquals(9, ((GridView) activity.findViewById(R.id.first)).getAdapter().getCount());
        assertEquals(32, ((GridView) activity.findViewById(R.id.second)).getAdapter().getCount());
        assertEquals(5, ((GridView) activity.findViewById(R.id.bottom_bar)).getAdapter().getCount());
        assertEquals(0, shownPage());
    }

    @Test
    public void goLoadsAnAddressOrSearchesOtherText() {
        go("example.com/a");
        assertEquals("http://example.com/a", webView.getUrl());
        assertEquals(1, shownPage());
        assertEquals("http://example.com/a",
                ((EditText) activity.findViewById(R.id.UrlText)).getText().toString());
        // Progress 100 together with the address shown in the bar proves that the page-finished
        // callbacks reached the activity.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.WebViewProgress)).getProgress());

        go("cats & dogs");
        // The ampersand is encoded as %26 and the spaces as +, as URLEncoder does.
        assertEquals(String.format(Constants.URL_SEARCH_GOOGLE, "cats+%26+dogs"), webView.getUrl());
        go("see cnn.com");
        // The dot does not make it an address, because the text contains a space.
        assertEquals(String.format(Constants.URL_SEARCH_GOOGLE, "see+cnn.com"), webView.getUrl());
    }

    @Test
    public void homePageSitesOpenAndGroupHeadersDoNot() {
        tap(R.id.first, 0);
        assertEquals("http://www.google.com", webView.getUrl());
        tap(R.id.second, 1);
        assertEquals("http://ebay.com", webView.getUrl());
        tap(R.id.second, 2);
        assertEquals("http://amazon.com", webView.getUrl());
        // Position 0 is a group header with an empty url, so the web view keeps the previous page.
        tap(R.id.second, 0);
        assertEquals("http://amazon.com", webView.getUrl());
    }

    @Test
    public void chineseLocalesGetTheChineseLists() {
        // Changing the qualifiers affects only activities built afterwards, which is why a new one
        // is made for each locale.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        Activity cn = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView first = cn.findViewById(R.id.first);
        assertEquals("百度", ((TextView) first.getChildAt(0).findViewById(R.id.first_text)).getText());
        // Both Chinese locales start the second grid with a bracketed header, and the TW one uses
        // the HK text set.
        assertEquals("[购物]", secondText(cn));

        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("[購物]", secondText(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static String secondText(Activity activity) {
        GridView second = activity.findViewById(R.id.second);
        return ((TextView) second.getChildAt(0)).getText().toString();
    }

    @Test
    public void bottomBarButtonsDoTheirPart() {
        ShadowWebView shadow = shadowOf(webView);
        // Two history entries make canGoBack true, so Back is not a no-op.
        shadow.pushEntryToHistory("http://a.com/");
        shadow.pushEntryToHistory("http://b.com/");
        tap(R.id.bottom_bar, 2);
        assertEquals(0, shownPage());
        // Back is tapped while the home page shows, and it must switch to the web view as well as
        // go back.
        tap(R.id.bottom_bar, 1);
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shownPage());
        tap(R.id.bottom_bar, 3);
        // After one step back, going forward is possible again.
        assertEquals(1, shadow.getGoForwardInvocations());

        tap(R.id.bottom_bar, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history).getVisibility());

        tap(R.id.bottom_bar, 4);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The menu key closes the popup the Menu button opened, and a second press opens it again.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void toolsButtonThenSubmitPutsThePageOnTheHistoryPage() {
        go("example.com");
        shadowOf(webView).setFavicon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.ToolsBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditHistory.class.getName(), intent.getComponent().getClassName());
        // A favicon is set before Tools is tapped, so the intent must carry its PNG bytes.
        assertTrue(intent.getByteArrayExtra("icon").length > 0);

        EditHistory edit = Robolectric.buildActivity(EditHistory.class, intent).setup().get();
        // EditHistory fills its url field from the extra sent by the Tools button.
        assertEquals("http://example.com", ((EditText) edit.findViewById(R.id.url)).getText().toString());
        ((EditText) edit.findViewById(R.id.name)).setText("My page");
        edit.findViewById(R.id.submit).performClick();
        assertTrue(edit.isFinishing());

        tap(R.id.bottom_bar, 0);
        ListView list = activity.findViewById(R.id.history_list);
        // One row shows that the history page, once refreshed, reads the entry just submitted.
        assertEquals(1, list.getChildCount());
        assertEquals("My page", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("http://example.com",
                ((TextView) list.getChildAt(0).findViewById(R.id.url)).getText().toString());
    }
}
