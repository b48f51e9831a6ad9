package com.raldarel.browser.media;

import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * A view intent that hands the url to a player of the given kind, Contants.TYPE_AUDIO or
     * Contants.TYPE_VIDEO.
     */
    public static Intent getIntent(int type, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), type == Contants.TYPE_AUDIO ? "audio/*" : "video/*");
        return intent;
    }
}
