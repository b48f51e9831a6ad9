package com.raldarel.browser.ui.history;

/**
 * This class is for setting history as an object.
 */
public class History {
    /**
     * Raw image bytes as stored in the icon column; null when no icon was given.
     */
    public byte[] icon;
    public String name;
    public String url;
}
