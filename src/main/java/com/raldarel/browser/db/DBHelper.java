/*
 * Wraps a SQLiteOpenHelper so that subclasses only create their tables and list their upgrade
 * steps. A new database gets onCreateTables. An older one gets each listed step whose target
 * version lies above its stored version and at or below the version given to the constructor, run
 * in list order. insert and exec use the writable database and rethrow any failure as DBException,
 * while query uses the readable one and lets errors through.
 */
package com.raldarel.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Base of the app's database helpers: subclasses name the database, create its tables and list
 * the upgrade steps that bring an older database up to the current version.
 */
public abstract class DBHelper {

    private final SQLiteOpenHelper mOpenHelper;

    public DBHelper(Context context, String name, int version) {
        // The helper opens lazily: the database is created or upgraded on the first
        // getWritableDatabase or getReadableDatabase call, not when this constructor runs.
        mOpenHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreateTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The list is built afresh on every upgrade, so steps come only from
                // onAddUpgrades.
                ArrayList<UpgradeDB> upgrades = new ArrayList<UpgradeDB>();
                onAddUpgrades(upgrades);
                for (UpgradeDB upgrade : upgrades) {
                    // Worked case: going from version 2 to 4 runs the steps built for 3 and 4 and
                    // skips the one for 2, since 2 is not above the old version.
                    if (upgrade.mToVersion > oldVersion && upgrade.mToVersion <= newVersion) {
                        upgrade.onUpgrade(db);
                    }
                }
            }
        };
    }

    public abstract int getDbCurrentVersion();

    public abstract String getDbName();

    public abstract void onCreateTables(SQLiteDatabase db);

    /**
     * Adds the upgrade steps, in ascending order of version.
     */
    public abstract void onAddUpgrades(ArrayList<UpgradeDB> list);

    public long insert(String table, ContentValues values) throws DBException {
        try {
            // insertOrThrow raises on a constraint failure instead of returning -1, so the caller
            // sees every failed insert as DBException.
            return mOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    public void exec(String sql) throws DBException {
        try {
            mOpenHelper.getWritableDatabase().execSQL(sql);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    public Cursor query(String table, String[] projection, String selection,
            String[] selectionArgs, String orderBy) {
        // No GROUP BY or HAVING is passed, and the caller owns the returned Cursor and must close
        // it.
        return mOpenHelper.getReadableDatabase().query(table, projection, selection,
                selectionArgs, null, null, orderBy);
    }

    /**
     * One upgrade step: brings the database from version toVersion - 1 to toVersion.
     */
    public abstract static class UpgradeDB {

        private final int mToVersion;

        public UpgradeDB(int toVersion) {
            mToVersion = toVersion;
        }

        public abstract void onUpgrade(SQLiteDatabase db);
    }
}
