/*
 * SQLite open helper pinned to schema version 1 whose onCreate builds every NewsDaoMaster table on
 * a fresh database; subclasses supply onUpgrade.
 */
package com.velrotix.interest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // false because a new database has no tables yet.
        NewsDaoMaster.createAllTables(db, false);
    }
}
