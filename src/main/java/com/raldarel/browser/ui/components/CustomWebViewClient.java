package com.raldarel.browser.ui.components;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;
import com.raldarel.browser.controllers.Controller;
import com.raldarel.browser.media.Contants;
import com.raldarel.browser.media.IntentUtil;
import com.raldarel.browser.media.TypeUtil;
import com.raldarel.browser.ui.activities.MainActivity;
import com.raldarel.browser.utils.ApplicationUtils;

/**
 * Browser's Web-View Client customization (special handles on URL overloading).
 * 
 */
public class CustomWebViewClient extends WebViewClient {

    private MainActivity mMainActivity;
    
    /**
     * Builds a new Browser's Web View Client. 
     * 
     * @param activity The Activity hosting the web view using this web view client.
     */
    public CustomWebViewClient(final MainActivity activity) {
        super();
        mMainActivity = activity;
    }
    
    /*
     * (non-Javadoc)
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		Log.i("devtag", "view:"+view);
		
			// Media URLs, judged by suffix, are handed to a player activity built by IntentUtil, and
			// the WebView does not load them.
			if(TypeUtil.getTypeByPath(url)==Contants.TYPE_VIDEO) {
				mMainActivity.startActivity(IntentUtil.getIntent(Contants.TYPE_VIDEO, url));
				return true;
			} else if(TypeUtil.getTypeByPath(url)==Contants.TYPE_AUDIO) {
				mMainActivity.startActivity(IntentUtil.getIntent(Contants.TYPE_AUDIO, url));
				return true;
			} 
		
		
		// Check if it is an external application URL.
		if (isExternalApplicationUrl(url)) {
			// Returning true below keeps the WebView from loading these schemes itself.
			mMainActivity.onExternalApplicationUrl(url);
		} 
		
		// Check if it is an action URL.
		else if (url.startsWith(Constants.URL_ACTION_SEARCH)) {
			// Build the query to perform.
			String query = url.replace(Constants.URL_ACTION_SEARCH, "");
			// The query replaces the format placeholder in the search URL template. For example,
			// "action:search?q=cats" searches for "cats". The template falls back to
			// Constants.URL_SEARCH_GOOGLE when no preference is set.
			final Controller controller = Controller.getInstance();
			view.loadUrl(String.format(controller.getPreferences().getString(Constants.PREFERENCES_GENERAL_SEARCH_URL, Constants.URL_SEARCH_GOOGLE), query));
		}
						
		else {
			// The URL is being loaded: reset the WebView loaded URL.
			((CustomWebView) view).resetLoadedUrl();
			
			// The URL is simply being loaded.
			return false;
		}
		
		// The application URL was treated locally.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		
		// Notify the custom web view.
		((CustomWebView) view).notifyPageFinished();
		
		
		// Notify the activity.
		mMainActivity.onPageFinished(url);
		// The custom view and the activity are notified before the base implementation runs.
		super.onPageFinished(view, url);		
	}

	/*
	 * (non-Javadoc)
	 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
	 */
	@Override
	public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
		// Build the SSL error message.
		StringBuilder message = new StringBuilder();
		// The message gets one line for each listed flag set on the error, so several problems can
		// appear together.
		message.append(view.getResources().getString(R.string.Commons_SslWarningsHeader));
		message.append("\n\n");
		
		// Check the SSL error to build readable message.
		if (error.hasError(SslError.SSL_UNTRUSTED)) {
			message.append(" - ");
			message.append(view.getResources().getString(R.string.Commons_SslUntrusted));
			message.append("\n");
		}
		if (error.hasError(SslError.SSL_IDMISMATCH)) {
			message.append(" - ");
			message.append(view.getResources().getString(R.string.Commons_SslIDMismatch));
			message.append("\n");
		}
		if (error.hasError(SslError.SSL_EXPIRED)) {
			message.append(" - ");
			message.append(view.getResources().getString(R.string.Commons_SslExpired));
			message.append("\n");
		}
		if (error.hasError(SslError.SSL_NOTYETVALID)) {
			message.append(" - ");
			message.append(view.getResources().getString(R.string.Commons_SslNotYetValid));
			message.append("\n");
		}
		
		// Create the SSL error dialog.
		ApplicationUtils.showContinueCancelDialog(
				view.getContext(), 
				android.R.drawable.ic_dialog_info, 
				view.getResources().getString(R.string.Commons_SslWarning), 
				message.toString(), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The handler must get either proceed or cancel, and the load waits until
						// one is called. Proceed loads the page despite the certificate error.
						handler.proceed();
					}
				}, 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						handler.cancel();
					}
				}
		);
	}

	/**
	 * Check whether an URL is an external application URL or not.
	 * 
	 * @param url The url to test.
	 * @return True if this is an external application url, false otherwise.
	 */
	private boolean isExternalApplicationUrl(final String url){
		// Prefix match on the raw URL, which is case-sensitive.
		return (
				url.startsWith("vnd.") ||
				url.startsWith("rtsp://") ||
				url.startsWith("itms://") ||
				url.startsWith("itpc://"));
	}
}
