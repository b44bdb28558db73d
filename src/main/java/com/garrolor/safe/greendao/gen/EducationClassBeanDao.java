/*
 * Maps EducationClassBean objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, with a Long id as the primary key. Several places share one column order (id,
 * userid, classId, name): the Properties ordinals, the column list in createTable, the 1-based
 * bind positions in both bindValues overloads and the cursor columns read by readEntity. Any
 * column change must be made in all of them together. On insert, bindValues fills the statement
 * and updateKeyAfterInsert writes the new row id back into the entity. Reads come back through
 * readKey and readEntity, starting at a caller-given cursor offset.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.EducationClassBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EDUCATION_CLASS_BEAN".
*/
public class EducationClassBeanDao extends AbstractDao<EducationClassBean, Long> {

    /**
     * Plain table name; createTable and dropTable repeat it inside double quotes in their SQL.
     */
    public static final String TABLENAME = "EDUCATION_CLASS_BEAN";

    /**
     * Properties of entity EducationClassBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is named _id, and ordinal 0 makes
         * it cursor column offset+0, the one readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property ClassId = new Property(2, String.class, "classId", false, "CLASS_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }


    public EducationClassBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EducationClassBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, SQLite rejects the CREATE
        // statement with an error instead of skipping it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three text columns accept NULL; because _id is AUTOINCREMENT, an insert that leaves
        // it NULL gets a new row id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"EDUCATION_CLASS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"CLASS_ID\" TEXT," + // 2: classId
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EDUCATION_CLASS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EducationClassBean entity) {
        // Clearing comes first because the same statement may be reused for another entity; a null
        // field is skipped below and would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind position is property ordinal plus one, e.g. id (ordinal 0) goes to 1 and name
        // (ordinal 3) to 4; a null id stays unbound so SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EducationClassBean entity) {
        // Binds exactly as the DatabaseStatement overload does; the two must change together or
        // the two statement kinds write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, e.g. with offset 4 the id is
        // column 4 and name column 7; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EducationClassBean readEntity(Cursor cursor, int offset) {
        EducationClassBean entity = new EducationClassBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EducationClassBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EducationClassBean entity, long rowId) {
        // Copies the row id SQLite reported into the entity so later updates and deletes address
        // that row; the returned key is the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EducationClassBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EducationClassBean entity) {
        // Unlike getKey this dereferences entity, so a null argument throws NullPointerException;
        // the result is true only once an id is set, by insert or by the caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Answers true on every call, letting AbstractDao treat these entities as writable after
        // creation, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
