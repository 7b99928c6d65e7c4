/*
 * Open helper that handles any version change by dropping all tables and rebuilding them through
 * onCreate, discarding stored data.
 */
package com.velrotix.interest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class UpgradeOpenHelper extends DatabaseOpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 升级时删除所有表后重新建表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // IF EXISTS keeps the drop from failing when a table is already gone.
        NewsDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
