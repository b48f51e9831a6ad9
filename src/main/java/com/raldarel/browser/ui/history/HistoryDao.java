/*
 * Stores and reads browsing history rows for callers. insert turns a History into a row through
 * HistoryTable, query reads every row back into History objects, and deleteByUrl and clear send
 * raw delete statements. Every call goes through the one HistoryDBHelper built in the constructor,
 * and database errors are printed and then swallowed rather than passed on to the caller.
 */
package com.raldarel.browser.ui.history;

import android.content.Context;
import android.database.Cursor;

import com.raldarel.browser.db.DBException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the Data Access Object for history to interact with the history database.
 */
public class HistoryDao {
    private Context mContext = null;
    private HistoryDBHelper mHistoryDBHelper = null;
    
    public HistoryDao(Context context) {
        mContext = context;
        mHistoryDBHelper = new HistoryDBHelper(mContext);
    }
    
    public void insert(History history) {
        // A null history is ignored, so nothing is written.
        if(null != history) {
            try {
                mHistoryDBHelper.insert(HistoryTable.TABLENAME, HistoryTable.getContentValue(history));
            } catch (DBException e) {
                e.printStackTrace();
            }
        }
    }
    
    // Query history database, list all cursor items which are read.
    public List<History> query() {    
        Cursor cursor = mHistoryDBHelper.query(HistoryTable.TABLENAME, null, null, null, null);
        if(null != cursor) {
            try {
                List<History> currentHistorys = new ArrayList<History>();
                History history;
                // moveToFirst is false on an empty table, so an empty list is returned rather than
                // null.
                if(cursor.moveToFirst()) {
                    do {
                        history = new History();
                        history.icon = cursor.getBlob(cursor.getColumnIndex(HistoryTable.ICON));
                        history.name = cursor.getString(cursor.getColumnIndex(HistoryTable.NAME));
                        history.url = cursor.getString(cursor.getColumnIndex(HistoryTable.URL));
                        currentHistorys.add(history);
                    } while(cursor.moveToNext());
                }
                // The finally block still closes the cursor after this return.
                return currentHistorys;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Reached when no cursor came back or reading failed, so callers get null here instead of
        // a list.
        return null;
    }
    
    // Delete by Url
    public void deleteByUrl(String url) {
        // For the url it's the statement ends in url = 'it''s'. A null url becomes the text null,
        // since String.valueOf on a null reference gives that.
        try {
            // Escape single quotes so the url stays a string literal.
            mHistoryDBHelper.exec("delete from " + HistoryTable.TABLENAME + " where "
                    + HistoryTable.URL + " = '" + String.valueOf(url).replace("'", "''") + "'");
        } catch (DBException e) {
            e.printStackTrace();
        }
    }
    
    //Clear all items in the history.
    public void clear() {
        try {
            // With no where clause, every row in the table is removed.
            mHistoryDBHelper.exec("delete from " + HistoryTable.TABLENAME);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }
}
