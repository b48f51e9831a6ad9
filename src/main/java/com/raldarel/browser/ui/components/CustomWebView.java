package com.raldarel.browser.ui.components;

import android.content.Context;
import android.webkit.WebView;

import com.raldarel.browser.ui.save.SaveInterface;
import com.raldarel.browser.ui.save.SaveProvider;

/**
 * The browser's web view. It follows the traffic-saving settings stored by SaveProvider, whose
 * flags mean "no images" and "no adverts".
 */
public class CustomWebView extends WebView implements SaveInterface {

    /**
     * The url of the last page that finished loading; null while another one loads.
     */
    private String mLoadedUrl;

    private boolean mShowAdvert;

    public CustomWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        applySaveSettings();
    }

    /**
     * Applies the stored traffic-saving settings.
     */
    public void applySaveSettings() {
        SaveProvider saveProvider = SaveProvider.instance(getContext());
        setImage(!saveProvider.getImage());
        setAdvert(!saveProvider.getAdvert());
    }

    public void resetLoadedUrl() {
        mLoadedUrl = null;
    }

    public void notifyPageFinished() {
        mLoadedUrl = getUrl();
    }

    @Override
    public void setImage(boolean show) {
        getSettings().setLoadsImagesAutomatically(show);
    }

    @Override
    public void setAdvert(boolean show) {
        mShowAdvert = show;
    }
}
