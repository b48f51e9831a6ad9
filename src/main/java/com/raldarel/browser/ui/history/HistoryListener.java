package com.raldarel.browser.ui.history;

/**
 * Listener for page hiding.
 */
public interface HistoryListener {
	/**
	 * Called by HistoryLayout when its exit button is pressed, to hide the history page.
	 */
	void hide();
}
