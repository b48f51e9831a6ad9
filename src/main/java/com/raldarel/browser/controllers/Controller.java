/*
 * Process-wide holder for the web view list and preferences. It is created lazily by the nested
 * holder class on the first getInstance call. Both fields stay null until their setters run.
 * Callers share the very list object that was passed in.
 */
package com.raldarel.browser.controllers;

import android.content.SharedPreferences;

import com.raldarel.browser.ui.components.CustomWebView;

import java.util.List;

public final class Controller {

    private SharedPreferences mPreferences;

    private List<CustomWebView> mWebViewList;

    public static Controller getInstance() {
        return ControllerHolder.INSTANCE;
    }

    public List<CustomWebView> getWebViewList() {
        return mWebViewList;
    }

    public void setWebViewList(List<CustomWebView> webViewList) {
        mWebViewList = webViewList;
    }

    public SharedPreferences getPreferences() {
        return mPreferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }


    private static final class ControllerHolder {
        private static final Controller INSTANCE = new Controller();
    }

}
