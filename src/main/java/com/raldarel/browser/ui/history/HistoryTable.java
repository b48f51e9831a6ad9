/*
 * Names the history table and its three columns, builds the create statement from those names, and
 * maps a History to ContentValues under the same column keys, so inserted rows match the schema.
 */
package com.raldarel.browser.ui.history;

import android.content.ContentValues;

/**
 * Table definition for history.
 */
public class HistoryTable {
    public static String TABLENAME = "history";
    public static String ICON = "icon";
    public static String NAME = "name";
    public static String URL = "url";
    
    public static String CREATETABLESQL =
            "create table " + TABLENAME + " ("
            + ICON + " text, "
            + NAME + " text, "
            + URL  + " text)";
    
    public static ContentValues getContentValue(History history) {
        ContentValues value = new ContentValues();
        value.put(ICON, history.icon);
        value.put(NAME, history.name);
        value.put(URL, history.url);
        return value;
    }
}
