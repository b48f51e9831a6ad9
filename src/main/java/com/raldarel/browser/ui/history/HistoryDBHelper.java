package com.raldarel.browser.ui.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raldarel.browser.db.DBHelper;

import java.util.ArrayList;

/**
 * This class contains related methods for handling history database, like creating database.
 */
public class HistoryDBHelper extends DBHelper{
    
    // Initialize database parameters.
    private static final String DATABASE_NAME = "history.db";
    /**
     * Passed to the base helper and returned by getDbCurrentVersion, so both report the same
     * schema version.
     */
    private static final int DB_VERSION_MAX = 1;
    
    public HistoryDBHelper(Context context) {
        super(context, DATABASE_NAME, DB_VERSION_MAX);
    }
    
    // Get version number
    @Override
    public int getDbCurrentVersion() {
        return DB_VERSION_MAX;
    }
    
    // Get database name
    @Override
    public String getDbName() {
        return DATABASE_NAME;
    }
    
    // Create database tables.
    @Override
    public void onCreateTables(SQLiteDatabase db) {
        db.execSQL(HistoryTable.CREATETABLESQL);
    }
    
    /**
     * No upgrade steps are registered while the schema stays at version 1.
     */
    @Override
    public void onAddUpgrades(ArrayList<UpgradeDB> list) {

    }

}
