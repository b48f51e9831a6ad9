package com.raldarel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.browser.R;
import com.raldarel.browser.controllers.Controller;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs the app on its host, Robolectric, as a device would. Robolectric
 * creates LadyApplication from the manifest; this launches the manifest's launcher activity, sets
 * it going, and, given -Durl=..., types that in UrlText and presses GoBtn. Pages "load" as the
 * host's web engine reports them, without being fetched. It prints the texts the
 * screen shows and draws it to target/main-screen.png.
 * Run: mvn -q test -Dtest=Start [-Durl=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + application.getClass().getName() + ", showing "
                + launcher.getName());

        // The host's web engine: each page it is given loads and reports its progress and end.
        for (WebView webView : Controller.getInstance().getWebViewList()) {
            shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        }
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            ((EditText) activity.findViewById(R.id.UrlText)).setText(url);
            activity.findViewById(R.id.GoBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/main-screen.png");
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText()
                    : "[" + text.getHint() + "]");
        } else if (view instanceof WebView) {
            System.out.println("Web view showing " + ((WebView) view).getUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
