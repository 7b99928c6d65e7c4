/*
 * Maps CategoryTab objects to rows of NEWS_TAB, a two-column text table with no primary key.
 * Writes pass through bindValues, which fills a statement greenDAO prepares; reads come back
 * through the readEntity overloads, which take columns from a cursor offset. Every key method
 * returns null because the key type is Void.
 */
package com.velrotix.interest.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velrotix.interest.model.CategoryTab;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NEWS_TAB".
 */
public class NewsTabDao extends AbstractDao<CategoryTab, Void> {

    public static final String TABLENAME = "NEWS_TAB";

    /**
     * Properties of entity CategoryTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 follow column order; false means neither column is the primary key.
         */
        public final static Property idProperty = new Property(0, String.class, "id", false, "ID");
        public final static Property nameProperty = new Property(1, String.class, "name", false, "NAME");
    }

    public NewsTabDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS 'NEWS_TAB' ('ID' TEXT,'NAME'
        // TEXT); and with no uniqueness constraint duplicate ids can be stored.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_TAB' (" + //
                "'ID' TEXT," + // 0: id
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS_TAB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryTab entity) {
        // Statements are reused, so clearing first makes a null field bind as SQL NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: id is 1, name is 2.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    public Void getKey(CategoryTab entity) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public CategoryTab readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; offset allows reading from a cursor whose entity
        // columns start later.
        CategoryTab entity = new CategoryTab( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryTab entity, int offset) {
        // Refills an existing object in place with the same NULL handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CategoryTab entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
}
