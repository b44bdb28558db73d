/*
 * Maps IndustryDictBean objects to the INDUSTRY_DICT_BEAN table for greenDAO. The table has five
 * TEXT columns and no primary key, so the key type is Void. Properties gives each field an ordinal
 * that serves as both its cursor column in readEntity and its parameter index minus one in
 * bindValues. No field is a key, so the key methods return null or false, and these entities carry
 * no key by which the DAO could look rows up or track them.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.IndustryDictBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INDUSTRY_DICT_BEAN".
*/
public class IndustryDictBeanDao extends AbstractDao<IndustryDictBean, Void> {

    public static final String TABLENAME = "INDUSTRY_DICT_BEAN";

    /**
     * Properties of entity IndustryDictBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field named id is an ordinary nullable TEXT column flagged as not a primary key.
         * Since createTable declares no UNIQUE constraint, two rows may hold the same value.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property BusinessTypeId = new Property(1, String.class, "businessTypeId", false, "BUSINESS_TYPE_ID");
        public final static Property MenuId = new Property(2, String.class, "menuId", false, "MENU_ID");
        public final static Property DictKey = new Property(3, String.class, "dictKey", false, "DICT_KEY");
        public final static Property DictValue = new Property(4, String.class, "dictValue", false, "DICT_VALUE");
    }


    public IndustryDictBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IndustryDictBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no key column, SQLite still gives each row its hidden rowid, but this DAO neither
        // binds nor reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"INDUSTRY_DICT_BEAN\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"BUSINESS_TYPE_ID\" TEXT," + // 1: businessTypeId
                "\"MENU_ID\" TEXT," + // 2: menuId
                "\"DICT_KEY\" TEXT," + // 3: dictKey
                "\"DICT_VALUE\" TEXT);"); // 4: dictValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDUSTRY_DICT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IndustryDictBean entity) {
        // Clearing leaves any null field's parameter as NULL instead of a value bound for an
        // earlier entity. Example: a bean with only dictKey and dictValue set binds indices 4 and
        // 5 and stores NULL in ID, BUSINESS_TYPE_ID and MENU_ID.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String businessTypeId = entity.getBusinessTypeId();
        if (businessTypeId != null) {
            stmt.bindString(2, businessTypeId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(3, menuId);
        }
 
        String dictKey = entity.getDictKey();
        if (dictKey != null) {
            stmt.bindString(4, dictKey);
        }
 
        String dictValue = entity.getDictValue();
        if (dictValue != null) {
            stmt.bindString(5, dictValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IndustryDictBean entity) {
        // Binds the same indices as the DatabaseStatement overload above, and the two must stay
        // identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String businessTypeId = entity.getBusinessTypeId();
        if (businessTypeId != null) {
            stmt.bindString(2, businessTypeId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(3, menuId);
        }
 
        String dictKey = entity.getDictKey();
        if (dictKey != null) {
            stmt.bindString(4, dictKey);
        }
 
        String dictValue = entity.getDictValue();
        if (dictValue != null) {
            stmt.bindString(5, dictValue);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read at offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IndustryDictBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that NULL comes back as a null field. Offset
        // shifts every index; for example, offset 2 reads dictValue from column 6.
        IndustryDictBean entity = new IndustryDictBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // businessTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // menuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dictKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dictValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IndustryDictBean entity, int offset) {
        // Overwrites all five fields of an existing instance from the cursor, using the same
        // positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBusinessTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDictKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDictValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(IndustryDictBean entity, long rowId) {
        // The row id SQLite assigns on insert is dropped, so the entity still has no key
        // afterwards.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IndustryDictBean entity) {
        // Returns null whatever the entity holds, including when the entity itself is null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IndustryDictBean entity) {
        // Always false, so greenDAO's save sends every entity to insert rather than update. Saving
        // the same bean twice therefore adds two rows.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
