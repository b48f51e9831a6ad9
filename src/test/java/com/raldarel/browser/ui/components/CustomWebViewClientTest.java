/*
 * Runs the browser's web view client under Robolectric against the first web view of a freshly set
 * up main activity, and checks how the client routes URLs and SSL errors. Setup fixes the search
 * engine, builds the activity, and then reads the client back from the web view's shadow. Each
 * test therefore acts on the client the activity installed. The tests check that plain page links
 * stay in the view, that media and stream links start view intents, that an unresolvable vnd link
 * yields an error dialog, and that each SSL dialog button reaches the handler.
 */
package com.raldarel.browser.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.controllers.Controller;
import com.raldarel.browser.ui.activities.MainActivity;
import com.raldarel.browser.ui.search.SearchProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewClientTest {

    private MainActivity activity;
    private CustomWebView webView;
    private CustomWebViewClient client;

    @Before
    public void start() {
        // Fixes the search engine before the activity exists, so setup starts from a known choice
        // rather than whatever an earlier run stored.
        SearchProvider.instance(RuntimeEnvironment.getApplication()).setSearch(Constants.GOOGLE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is taken to be the web view that the activity's setup created in the
        // controller's list.
        webView = Controller.getInstance().getWebViewList().get(0);
        // The client is fetched from the Robolectric shadow rather than built here, so the
        // assertions hit the instance the activity attached.
        client = (CustomWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @Test
    public void ordinaryLinksLoadInTheViewAndMediaLinksGoToAPlayerInstead() {
        // false means the web view loads the page itself, and no intent may have been started for
        // it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://a.com/page.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://a.com/song.mp3"));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("audio/*", player.getType());
        assertEquals("http://a.com/song.mp3", player.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://a.com/film.mp4"));
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void appLinksGoToAnotherAppOrAnErrorDialog() {
        // Robolectric accepts any started intent by default, so the rtsp link shows up as started,
        // carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "rtsp://a.com/live"));
        assertEquals("rtsp://a.com/live", shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no app resolves throws
        // ActivityNotFoundException; that is how the vnd.youtube link is made to fail, and the
        // client must then show the error dialog whose message embeds the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "vnd.youtube:abc"));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.Main_VndErrorTitle), dialog.getTitle());
        assertEquals(activity.getString(R.string.Main_VndErrorMessage, "vnd.youtube:abc"),
                dialog.getMessage());
    }

    @Test
    public void sslErrorAsksWhetherToContinue() {
        // An expired-certificate error; every dialog raised for it must mention the
        // Commons_SslExpired text.
        SslError error = new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("a.com", "ca", "2000-01-01", "2001-01-01"), "https://a.com/");
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        for (int button : buttons) {
            // A fresh handler each round, so the proceed and cancel flags checked come only from
            // that round's click.
            SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
            client.onReceivedSslError(webView, handler, error);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString()
                    .contains(activity.getString(R.string.Commons_SslExpired)));
            dialog.getButton(button).performClick();
            // Dialog button clicks are delivered through the main looper, so it is idled before
            // the handler is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // Positive must call only proceed, negative only cancel.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE,
                    shadowOf(handler).wasProceedCalled());
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE,
                    shadowOf(handler).wasCancelCalled());
        }
    }
}
