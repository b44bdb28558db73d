/*
 * Persists LastReviewBean objects in a six-column SQLite table via greenDAO's AbstractDao, keyed
 * by a Long row id. The static methods create or drop the table. The bindValues overloads write an
 * entity's fields into a prepared statement, the readEntity methods rebuild or refill an entity
 * from a cursor row, and updateKeyAfterInsert stores the new row id back into the entity after an
 * insert. Field n always uses column n, bind index n + 1 and cursor index offset + n, so all of
 * these must change together.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.LastReviewBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LAST_REVIEW_BEAN".
*/
public class LastReviewBeanDao extends AbstractDao<LastReviewBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out this name again instead of using the
     * constant, so all of them must stay in agreement.
     */
    public static final String TABLENAME = "LAST_REVIEW_BEAN";

    /**
     * Properties of entity LastReviewBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable. For example, Headimages is ordinal 4,
         * bound at index 5 and read at offset + 4. Id is the only property flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Selectid = new Property(2, long.class, "selectid", false, "SELECTID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Headimages = new Property(4, String.class, "headimages", false, "HEADIMAGES");
        public final static Property LastSelectTime = new Property(5, long.class, "lastSelectTime", false, "LAST_SELECT_TIME");
    }


    public LastReviewBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LastReviewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An existing table is kept as is when ifNotExists is true; its columns are not compared
        // with the list below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_REVIEW_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"SELECTID\" INTEGER NOT NULL ," + // 2: selectid
                "\"NAME\" TEXT," + // 3: name
                "\"HEADIMAGES\" TEXT," + // 4: headimages
                "\"LAST_SELECT_TIME\" INTEGER NOT NULL );"); // 5: lastSelectTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows. Without IF EXISTS, dropping a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_REVIEW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastReviewBean entity) {
        // Null strings are left unbound, so clearing first makes them NULL instead of whatever a
        // reused statement held from the previous entity.
        stmt.clearBindings();
 
        // Leaving the key unbound when it is null lets SQLite assign the AUTOINCREMENT value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        // selectid and lastSelectTime are primitives and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getSelectid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String headimages = entity.getHeadimages();
        if (headimages != null) {
            stmt.bindString(5, headimages);
        }
        stmt.bindLong(6, entity.getLastSelectTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastReviewBean entity) {
        // Android SQLiteStatement version of the binder above. Both overloads must use the same
        // indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getSelectid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String headimages = entity.getHeadimages();
        if (headimages != null) {
            stmt.bindString(5, headimages);
        }
        stmt.bindLong(6, entity.getLastSelectTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. isNull is checked first so a missing key comes back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LastReviewBean readEntity(Cursor cursor, int offset) {
        // With a non-zero offset the entity's columns start later in the row; for offset 2, userid
        // is read from index 3. Values are passed in column order, which must match the
        // LastReviewBean constructor's parameter order.
        LastReviewBean entity = new LastReviewBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.getLong(offset + 2), // selectid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headimages
            cursor.getLong(offset + 5) // lastSelectTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LastReviewBean entity, int offset) {
        // Same column reads as the constructor form, but written into an entity that already
        // exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelectid(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadimages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastSelectTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LastReviewBean entity, long rowId) {
        // Stores the row id from the insert as the entity's key and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LastReviewBean entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LastReviewBean entity) {
        // Calls entity.getId() directly, so entity must not be null. A null id means no key is
        // set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao overwrite the fields of existing instances, for example when
        // refreshing an entity from the database.
        return true;
    }
    
}
