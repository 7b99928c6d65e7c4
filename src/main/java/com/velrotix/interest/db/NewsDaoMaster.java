/*
 * Ties the schema to one open database: registers NewsTabDao's config, offers static create and
 * drop helpers for every table, and hands out sessions built from that shared config map.
 */
package com.velrotix.interest.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

// 数据库master， 管理sql操作
public class NewsDaoMaster extends AbstractDaoMaster {


    public NewsDaoMaster(SQLiteDatabase db) {
        // Schema version 1, matching DatabaseOpenHelper.
        super(db, 1);
        registerDaoClass(NewsTabDao.class);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        NewsTabDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        NewsTabDao.dropTable(db, ifExists);
    }

    /**
     * Session identity scope by default; the overload lets callers pick another.
     */
    public NewsDaoSession newSession() {
        return new NewsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public NewsDaoSession newSession(IdentityScopeType type) {
        return new NewsDaoSession(db, type, daoConfigMap);
    }

}
