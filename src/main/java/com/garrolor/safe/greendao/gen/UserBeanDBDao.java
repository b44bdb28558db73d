/*
 * Maps UserBeanDB objects to rows of the USER_BEAN_DB SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long _id. Each Properties constant carries a column ordinal, and that same
 * number gives the column's position in createTable, its bind index minus one in bindValues, and
 * its cursor offset in readEntity. Writes go through bindValues, and reads go through readKey and
 * readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 * createTable has to run on a fresh database before any of these calls.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.mvp.model.bean.UserBeanDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN_DB".
*/
public class UserBeanDBDao extends AbstractDao<UserBeanDB, Long> {

    /**
     * Matches the quoted table name written into the createTable and dropTable SQL, so changing
     * one means changing all three.
     */
    public static final String TABLENAME = "USER_BEAN_DB";

    /**
     * Properties of entity UserBeanDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name,
         * and only _id sets the flag; the ordinals 0 to 7 must stay in step with the column order
         * everywhere else in this class.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _function = new Property(1, String.class, "_function", false, "_FUNCTION");
        public final static Property _usual_function = new Property(2, String.class, "_usual_function", false, "_USUAL_FUNCTION");
        public final static Property _user = new Property(3, String.class, "_user", false, "_USER");
        public final static Property _user_name = new Property(4, String.class, "_user_name", false, "_USER_NAME");
        public final static Property _user_password = new Property(5, String.class, "_user_password", false, "_USER_PASSWORD");
        /**
         * A primitive int, so it can never be null; the column is NOT NULL, and both bindValues
         * methods and readEntity handle it without null checks.
         */
        public final static Property _userId = new Property(6, int.class, "_userId", false, "_USER_ID");
        public final static Property _token = new Property(7, String.class, "_token", false, "_TOKEN");
    }


    public UserBeanDBDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on a database that already has the table does
        // not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with no _id bound gets
        // one assigned. The UNIQUE columns reject a second row with an equal non-null value, while
        // several NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"_FUNCTION\" TEXT," + // 1: _function
                "\"_USUAL_FUNCTION\" TEXT," + // 2: _usual_function
                "\"_USER\" TEXT," + // 3: _user
                "\"_USER_NAME\" TEXT UNIQUE ," + // 4: _user_name
                "\"_USER_PASSWORD\" TEXT UNIQUE ," + // 5: _user_password
                "\"_USER_ID\" INTEGER NOT NULL UNIQUE ," + // 6: _userId
                "\"_TOKEN\" TEXT UNIQUE );"); // 7: _token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBeanDB entity) {
        // Clearing first means a field skipped as null is inserted as NULL, not as a value left
        // over from an earlier entity bound to the same reused statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // The bind index is the property ordinal plus one, for example _id with ordinal 0 goes
            // to index 1 and _token with ordinal 7 goes to index 8.
            stmt.bindLong(1, _id);
        }
 
        String _function = entity.get_function();
        if (_function != null) {
            stmt.bindString(2, _function);
        }
 
        String _usual_function = entity.get_usual_function();
        if (_usual_function != null) {
            stmt.bindString(3, _usual_function);
        }
 
        String _user = entity.get_user();
        if (_user != null) {
            stmt.bindString(4, _user);
        }
 
        String _user_name = entity.get_user_name();
        if (_user_name != null) {
            stmt.bindString(5, _user_name);
        }
 
        String _user_password = entity.get_user_password();
        if (_user_password != null) {
            stmt.bindString(6, _user_password);
        }
        // Always bound, so a userId of 0 is stored as 0, not NULL; under the UNIQUE constraint
        // only one row can hold each value.
        stmt.bindLong(7, entity.get_userId());
 
        String _token = entity.get_token();
        if (_token != null) {
            stmt.bindString(8, _token);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBeanDB entity) {
        // Repeats the DatabaseStatement variant for Android's SQLiteStatement, and any column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String _function = entity.get_function();
        if (_function != null) {
            stmt.bindString(2, _function);
        }
 
        String _usual_function = entity.get_usual_function();
        if (_usual_function != null) {
            stmt.bindString(3, _usual_function);
        }
 
        String _user = entity.get_user();
        if (_user != null) {
            stmt.bindString(4, _user);
        }
 
        String _user_name = entity.get_user_name();
        if (_user_name != null) {
            stmt.bindString(5, _user_name);
        }
 
        String _user_password = entity.get_user_password();
        if (_user_password != null) {
            stmt.bindString(6, _user_password);
        }
        stmt.bindLong(7, entity.get_userId());
 
        String _token = entity.get_token();
        if (_token != null) {
            stmt.bindString(8, _token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, for example 0 for a plain
        // query; the key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBeanDB readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, and a mismatch would silently put values
        // into the wrong fields.
        UserBeanDB entity = new UserBeanDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _function
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _usual_function
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _user
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _user_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // _user_password
            cursor.getInt(offset + 6), // _userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // _token
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBeanDB entity, int offset) {
        // Fills an existing instance in place with the same column-to-field mapping as the
        // constructor-based overload.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_function(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_usual_function(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_user(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_user_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.set_user_password(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.set_userId(cursor.getInt(offset + 6));
        entity.set_token(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBeanDB entity, long rowId) {
        // The row id returned by the insert is the same value as _id because of the INTEGER
        // PRIMARY KEY alias, so it becomes the entity's key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBeanDB entity) {
        // A null entity gives a null key instead of a thrown exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBeanDB entity) {
        // Returns false while _id is null, for example before the first insert assigns a row id.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update and refresh instances of this entity.
        return true;
    }
    
}
