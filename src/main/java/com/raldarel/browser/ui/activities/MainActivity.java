/*
 * Runs the browser's main screen. onCreate loads the constants, hands the shared controller the
 * live list of web views, creates one web view and fills the home page's two site grids and the
 * bottom bar. Text from the address bar goes through go, which either loads it as an address or
 * builds a search url, and then through loadUrl, which switches the flipper to the web view.
 * onResume reapplies the saved traffic settings and stores the current search url.
 * CustomWebViewClient calls back into onPageFinished and onExternalApplicationUrl.
 */
package com.raldarel.browser.ui.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import com.easy.browser.R;
import com.raldarel.browser.BaseActivity;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.controllers.Controller;
import com.raldarel.browser.ui.components.CustomWebView;
import com.raldarel.browser.ui.components.CustomWebViewClient;
import com.raldarel.browser.ui.components.SecondAdapter;
import com.raldarel.browser.ui.history.EditHistory;
import com.raldarel.browser.ui.history.HistoryLayout;
import com.raldarel.browser.ui.history.HistoryListener;
import com.raldarel.browser.ui.menu.MenuView;
import com.raldarel.browser.ui.search.SearchProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The screen the browser starts on: the address bar, the home page or the web view, the history
 * page and the bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, HistoryListener {

    // Search urls of the other engines; Google's is Constants.URL_SEARCH_GOOGLE.
    private static final String URL_SEARCH_BAIDU = "http://www.baidu.com/s?wd=%s";
    /**
     * Each url carries one %s, which go fills with the URL-encoded query through String.format.
     */
    private static final String URL_SEARCH_YAHOO = "http://search.yahoo.com/search?p=%s";
    private static final String URL_SEARCH_BING = "http://www.bing.com/search?q=%s";

    /**
     * Labels of the bottom bar's buttons, in the order of Constants.BOTTOM_BAR_IMGS.
     */
    private static final String[] BOTTOM_BAR_TEXTS = {"History", "Back", "Home", "Forward", "Menu"};

    // Children of the ViewFlipper.
    private static final int HOME_PAGE = 0;
    /**
     * addView appends the web view after the flipper's layout children, and this index is the one
     * it gets when the layout holds only the home page.
     */
    private static final int WEB_PAGE = 1;

    private EditText mUrlText;
    private ProgressBar mProgressBar;
    private ViewFlipper mViewFlipper;
    private HistoryLayout mHistoryLayout;
    private MenuView mMenuView;

    private CustomWebView mCurrentWebView;
    /**
     * The same list object is given to the Controller in onCreate, so views added here are seen
     * there too.
     */
    private List<CustomWebView> mWebViews = new ArrayList<CustomWebView>();

    /**
     * Indexed by grid position in onItemClick, so each array must run parallel to the items shown
     * in its grid.
     */
    private String[] mFirstUrls;
    private String[] mSecondUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initHomePage and initBottomBar, which read the image and text arrays
        // from Constants.
        Constants.initializeConstantsFromResources(this);
        Controller.getInstance().setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        // The list is handed over while still empty, and the first web view is added to it further
        // down.
        Controller.getInstance().setWebViewList(mWebViews);
        setContentView(R.layout.main);

        mUrlText = (EditText) findViewById(R.id.UrlText);
        mProgressBar = (ProgressBar) findViewById(R.id.WebViewProgress);
        mViewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
        mHistoryLayout = (HistoryLayout) findViewById(R.id.history);
        mHistoryLayout.setListener(this);
        findViewById(R.id.GoBtn).setOnClickListener(this);
        findViewById(R.id.ToolsBtn).setOnClickListener(this);

        mCurrentWebView = new CustomWebView(this);
        mCurrentWebView.setWebViewClient(new CustomWebViewClient(this));
        mCurrentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and the bar hides once a page reaches 100.
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Adding to mWebViews makes onResume apply settings to this view and lets other code reach
        // it through the Controller.
        mWebViews.add(mCurrentWebView);
        mViewFlipper.addView(mCurrentWebView);

        initHomePage();
        initBottomBar();
    }

    private void initHomePage() {
        Locale locale = getResources().getConfiguration().locale;
        // Only the language decides the first grid and the url list; the country later picks
        // between the two Chinese label sets.
        boolean chinese = "zh".equals(locale.getLanguage());

        // The site names and urls come from resources, in the order of the images.
        int[] firstImgs = chinese ? Constants.FIRST_WEB_IMGS_CN : Constants.FIRST_WEB_IMGS_DEF;
        String[] firstTexts = getResources().getStringArray(R.array.first_web_url_text);
        mFirstUrls = getResources().getStringArray(R.array.first_web_url);
        ArrayList<HashMap<String, Object>> firstItems = new ArrayList<HashMap<String, Object>>();
        // The loop follows the image array's length, so the text resource must have at least as
        // many entries or the indexing fails.
        for (int i = 0; i < firstImgs.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", firstImgs[i]);
            map.put("text", firstTexts[i]);
            firstItems.add(map);
        }
        GridView first = (GridView) findViewById(R.id.first);
        first.setAdapter(new SimpleAdapter(this, firstItems, R.layout.first,
                new String[] {"img", "text"}, new int[] {R.id.first_img, R.id.first_text}));
        first.setOnItemClickListener(this);

        String[] secondTexts = Constants.SECOND_WEB_TEXT_DEF;
        // The default texts pair with the default urls; a Chinese locale swaps in the Chinese urls
        // and, by country, the HK or CN texts.
        mSecondUrls = Constants.SECOND_WEB_URL_DEF;
        if (chinese) {
            String country = locale.getCountry();
            secondTexts = "TW".equals(country) || "HK".equals(country)
                    ? Constants.SECOND_WEB_TEXT_HK : Constants.SECOND_WEB_TEXT_CN;
            mSecondUrls = Constants.SECOND_WEB_URL_CN;
        }
        ArrayList<HashMap<String, Object>> secondItems = new ArrayList<HashMap<String, Object>>();
        for (String text : secondTexts) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("text", text);
            secondItems.add(map);
        }
        GridView second = (GridView) findViewById(R.id.second);
        // The Chinese lists come in groups of five, the other in groups of four.
        second.setNumColumns(chinese ? 5 : 4);
        // The last argument selects the adapter's style, 1 for the Chinese lists and 0 otherwise.
        second.setAdapter(new SecondAdapter(this, secondItems, chinese ? 1 : 0));
        second.setOnItemClickListener(this);
    }

    private void initBottomBar() {
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        // BOTTOM_BAR_TEXTS must be at least as long as BOTTOM_BAR_IMGS, or the loop goes past its
        // end.
        for (int i = 0; i < Constants.BOTTOM_BAR_IMGS.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", Constants.BOTTOM_BAR_IMGS[i]);
            map.put("text", BOTTOM_BAR_TEXTS[i]);
            items.add(map);
        }
        GridView bottomBar = (GridView) findViewById(R.id.bottom_bar);
        bottomBar.setAdapter(new SimpleAdapter(this, items, R.layout.bottom_bar_item,
                new String[] {"img", "text"}, new int[] {R.id.bttom_img, android.R.id.text1}));
        bottomBar.setOnItemClickListener(this);
        // The menu popup is anchored to the bottom bar, so it can only be built after the bar
        // exists.
        mMenuView = new MenuView(this, bottomBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings screens may have changed what the web views and searches use.
        for (CustomWebView webView : mWebViews) {
            webView.applySaveSettings();
        }
        // Writes the search url on every resume, so a change of engine in the settings is stored
        // once this screen returns.
        Controller.getInstance().getPreferences().edit()
                .putString(Constants.PREFERENCES_GENERAL_SEARCH_URL, getSearchUrl()).commit();
    }

    /**
     * The search url of the engine chosen in SearchSetting, with %s for the query.
     */
    private String getSearchUrl() {
        // Any value other than the three named engines, Google included, falls through to the
        // Google url.
        switch (SearchProvider.instance(this).getSearch()) {
            case Constants.BAIDU:
                return URL_SEARCH_BAIDU;
            case Constants.YAHOO:
                return URL_SEARCH_YAHOO;
            case Constants.BING:
                return URL_SEARCH_BING;
            default:
                return Constants.URL_SEARCH_GOOGLE;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.GoBtn:
                // Surrounding spaces are trimmed first, so " a.com " is loaded as an address and
                // not searched.
                go(mUrlText.getText().toString().trim());
                break;
            case R.id.ToolsBtn:
                Intent intent = new Intent(this, EditHistory.class);
                // getUrl and getTitle may be null before any page has loaded, and they are passed
                // on as they are.
                intent.putExtra("url", mCurrentWebView.getUrl());
                intent.putExtra("title", mCurrentWebView.getTitle());
                Bitmap favicon = mCurrentWebView.getFavicon();
                if (favicon != null) {
                    ByteArrayOutputStream icon = new ByteArrayOutputStream();
                    // The icon is passed as PNG bytes, and the extra is left out entirely when the
                    // page has no favicon.
                    favicon.compress(Bitmap.CompressFormat.PNG, 100, icon);
                    intent.putExtra("icon", icon.toByteArray());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads an address; other text, such as words with spaces or without a dot, is searched.
     */
    private void go(String text) {
        if (text.contains("://") || (text.contains(".") && !text.contains(" "))) {
            loadUrl(text);
        } else {
            try {
                // URLEncoder uses form encoding, so "cats & dogs" becomes "cats+%26+dogs" before
                // it is placed into the %s.
                loadUrl(String.format(getSearchUrl(), URLEncoder.encode(text, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 support is required on every Java platform, so this branch cannot be
                // reached.
                throw new AssertionError(e);
            }
        }
    }

    private void loadUrl(String url) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        mCurrentWebView.loadUrl(url);
        showPage(WEB_PAGE);
    }

    private void showPage(int child) {
        // Hides the history overlay so the page chosen in the flipper is not covered by it.
        mHistoryLayout.setVisibility(View.GONE);
        mViewFlipper.setDisplayedChild(child);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.first:
                // The urls come from the same resource order as the texts, so the tapped position
                // picks the matching site.
                loadUrl(mFirstUrls[position]);
                break;
            case R.id.second:
                // Group headers have no url.
                if (!"".equals(mSecondUrls[position])) {
                    loadUrl(mSecondUrls[position]);
                }
                break;
            case R.id.bottom_bar:
                // The grid position is first mapped through BOTTOM_GRIDVIEW_POSITIONS, and the
                // cases below act on the mapped value.
                onBottomBarClick(Constants.BOTTOM_GRIDVIEW_POSITIONS[position]);
                break;
        }
    }

    private void onBottomBarClick(int position) {
        switch (position) {
            case 0:
                mHistoryLayout.refresh();
                mHistoryLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Back and forward act only when the history allows it, and then they also leave
                // the home page for the web view.
                if (mCurrentWebView.canGoBack()) {
                    mCurrentWebView.goBack();
                    showPage(WEB_PAGE);
                }
                break;
            case 2:
                // Shows the home page without stopping or clearing the web view, so Back or
                // Forward can return to it.
                showPage(HOME_PAGE);
                break;
            case 3:
                if (mCurrentWebView.canGoForward()) {
                    mCurrentWebView.goForward();
                    showPage(WEB_PAGE);
                }
                break;
            case 4:
                toggleMenu();
                break;
        }
    }

    private void toggleMenu() {
        if (mMenuView.isShowing()) {
            mMenuView.close();
        } else {
            mMenuView.show();
            // MenuListView dismisses the popup only once it is marked as shown.
            mMenuView.setShow(true);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            // Returning true consumes the menu key, so the key's default handling does not also
            // run.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void hide() {
        // HistoryLayout calls this through HistoryListener to close itself.
        mHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Called by CustomWebViewClient for urls that another application opens.
     */
    public void onExternalApplicationUrl(String url) {
        try {
            // Throws ActivityNotFoundException when no installed app handles the url.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // The url is put into the message so the user can see which link could not be opened.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.Main_VndErrorTitle)
                    .setMessage(getString(R.string.Main_VndErrorMessage, url))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Called by CustomWebViewClient when a page has loaded: the bar shows its address.
     */
    public void onPageFinished(String url) {
        // This overwrites whatever the user typed, including text still being edited.
        mUrlText.setText(url);
    }
}
