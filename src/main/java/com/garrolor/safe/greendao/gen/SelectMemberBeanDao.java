/*
 * Maps SelectMemberBean objects to an eleven-column SQLite table through greenDAO's AbstractDao,
 * with a Long row id as the key. createTable and dropTable manage the schema. AbstractDao calls
 * the bindValues overloads to copy an entity into insert or update statements, and the readEntity
 * methods to turn cursor rows back into entities. After an insert, updateKeyAfterInsert writes the
 * assigned id into the entity. For every field, Property ordinal n, column n, bind index n + 1 and
 * cursor index offset + n refer to the same value, so a new or reordered field must be changed in
 * all of them.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.SelectMemberBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SELECT_MEMBER_BEAN".
*/
public class SelectMemberBeanDao extends AbstractDao<SelectMemberBean, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name instead of using the constant.
     */
    public static final String TABLENAME = "SELECT_MEMBER_BEAN";

    /**
     * Properties of entity SelectMemberBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Eleven properties, ordinals 0 to 10, in the same order as the columns. For example,
         * IsBelong is ordinal 8, bound at index 9 and read from offset + 8. Only Id is flagged as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Projectid = new Property(1, long.class, "projectid", false, "PROJECTID");
        public final static Property Userid = new Property(2, String.class, "userid", false, "USERID");
        public final static Property Uuid = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property Selectid = new Property(4, long.class, "selectid", false, "SELECTID");
        public final static Property Org = new Property(5, String.class, "org", false, "ORG");
        public final static Property Headimages = new Property(6, String.class, "headimages", false, "HEADIMAGES");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        /**
         * isBelong is kept as a String in a TEXT column, so it may be null. It is not stored as a
         * number.
         */
        public final static Property IsBelong = new Property(8, String.class, "isBelong", false, "IS_BELONG");
        public final static Property LastSelectTime = new Property(9, long.class, "lastSelectTime", false, "LAST_SELECT_TIME");
        /**
         * userOrgId is an int in Java and an INTEGER NOT NULL column. It is written with bindLong
         * and read back with getInt.
         */
        public final static Property UserOrgId = new Property(10, int.class, "userOrgId", false, "USER_ORG_ID");
    }


    public SelectMemberBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SelectMemberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An existing table is kept without comparing its columns when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five columns are NOT NULL, one for each primitive field: PROJECTID, SELECTID,
        // LAST_SELECT_TIME and USER_ORG_ID, plus the key. Every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_MEMBER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECTID\" INTEGER NOT NULL ," + // 1: projectid
                "\"USERID\" TEXT," + // 2: userid
                "\"UUID\" TEXT," + // 3: uuid
                "\"SELECTID\" INTEGER NOT NULL ," + // 4: selectid
                "\"ORG\" TEXT," + // 5: org
                "\"HEADIMAGES\" TEXT," + // 6: headimages
                "\"NAME\" TEXT," + // 7: name
                "\"IS_BELONG\" TEXT," + // 8: isBelong
                "\"LAST_SELECT_TIME\" INTEGER NOT NULL ," + // 9: lastSelectTime
                "\"USER_ORG_ID\" INTEGER NOT NULL );"); // 10: userOrgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and every row in it. Without ifExists, a missing table makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_MEMBER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectMemberBean entity) {
        // Null strings below are not bound. Clearing first stops a reused statement from keeping
        // the last entity's text in those positions.
        stmt.clearBindings();
 
        // An unbound null id becomes NULL, and SQLite then assigns the AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields, such as projectid here and selectid at index 5, are bound without a
        // null check because they cannot be null.
        stmt.bindLong(2, entity.getProjectid());
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(3, userid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getSelectid());
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(6, org);
        }
 
        String headimages = entity.getHeadimages();
        if (headimages != null) {
            stmt.bindString(7, headimages);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        // Strings that are null, such as isBelong at index 9, are skipped and stored as NULL.
        String isBelong = entity.getIsBelong();
        if (isBelong != null) {
            stmt.bindString(9, isBelong);
        }
        stmt.bindLong(10, entity.getLastSelectTime());
        // The int value is widened to long for bindLong. The column type is INTEGER either way.
        stmt.bindLong(11, entity.getUserOrgId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectMemberBean entity) {
        // Same eleven bindings for Android's SQLiteStatement. The indices must stay identical to
        // the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectid());
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(3, userid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getSelectid());
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(6, org);
        }
 
        String headimages = entity.getHeadimages();
        if (headimages != null) {
            stmt.bindString(7, headimages);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String isBelong = entity.getIsBelong();
        if (isBelong != null) {
            stmt.bindString(9, isBelong);
        }
        stmt.bindLong(10, entity.getLastSelectTime());
        stmt.bindLong(11, entity.getUserOrgId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before reading, so a NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SelectMemberBean readEntity(Cursor cursor, int offset) {
        // offset locates this entity's first column, so with offset 2 isBelong is read from index
        // 10. The primitive columns are NOT NULL, so they are read without an isNull check. The
        // arguments must follow the parameter order of the SelectMemberBean constructor.
        SelectMemberBean entity = new SelectMemberBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.getLong(offset + 4), // selectid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // org
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headimages
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isBelong
            cursor.getLong(offset + 9), // lastSelectTime
            cursor.getInt(offset + 10) // userOrgId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SelectMemberBean entity, int offset) {
        // Refills a given entity from the same indices used by the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectid(cursor.getLong(offset + 1));
        entity.setUserid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelectid(cursor.getLong(offset + 4));
        entity.setOrg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadimages(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsBelong(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastSelectTime(cursor.getLong(offset + 9));
        // userOrgId is read with getInt to match its int field.
        entity.setUserOrgId(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SelectMemberBean entity, long rowId) {
        // Copies the new row id into the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SelectMemberBean entity) {
        // A null entity produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SelectMemberBean entity) {
        // Dereferences entity without a check, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao overwrite fields of existing instances, as the refill form of
        // readEntity does.
        return true;
    }
    
}
