/*
 * Maps DailyAffairBean objects to rows of the DAILY_AFFAIR_BEAN table and back for greenDAO's
 * AbstractDao, keyed by a Long held in the _id column. Properties gives each field an ordinal, and
 * three places must agree with it: the column order in createTable, the 1-based parameter index in
 * bindValues (ordinal + 1), and the cursor column in readKey and readEntity (offset + ordinal).
 * Writes go through bindValues and reads go through readEntity. After an insert,
 * updateKeyAfterInsert copies SQLite's row id back into the entity. Nullable Long and String
 * fields become nullable columns, and the primitive fields become NOT NULL columns.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.DailyAffairBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DAILY_AFFAIR_BEAN".
*/
public class DailyAffairBeanDao extends AbstractDao<DailyAffairBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DAILY_AFFAIR_BEAN";

    /**
     * Properties of entity DailyAffairBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 together with the primary-key flag makes _id the column that readKey reads at
         * offset + 0 and that bindValues binds at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Originalimage = new Property(2, String.class, "originalimage", false, "ORIGINALIMAGE");
        public final static Property Task_topic = new Property(3, String.class, "task_topic", false, "TASK_TOPIC");
        public final static Property Task_detail = new Property(4, String.class, "task_detail", false, "TASK_DETAIL");
        /**
         * Level, Reqirementtime, Time and IsCom are primitives, so their columns are NOT NULL and
         * bindValues binds them every time instead of skipping nulls.
         */
        public final static Property Level = new Property(5, int.class, "level", false, "LEVEL");
        public final static Property Reqirementtime = new Property(6, long.class, "reqirementtime", false, "REQIREMENTTIME");
        public final static Property Reviewer = new Property(7, String.class, "reviewer", false, "REVIEWER");
        public final static Property Projectid = new Property(8, String.class, "projectid", false, "PROJECTID");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0, and readEntity treats any non-zero
         * value as true.
         */
        public final static Property IsCom = new Property(10, boolean.class, "isCom", false, "IS_COM");
        public final static Property TaskGroupId = new Property(11, String.class, "taskGroupId", false, "TASK_GROUP_ID");
    }


    public DailyAffairBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DailyAffairBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because reads address columns by
        // position. Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign the id
        // when NULL is left in that parameter.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_AFFAIR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"ORIGINALIMAGE\" TEXT," + // 2: originalimage
                "\"TASK_TOPIC\" TEXT," + // 3: task_topic
                "\"TASK_DETAIL\" TEXT," + // 4: task_detail
                "\"LEVEL\" INTEGER NOT NULL ," + // 5: level
                "\"REQIREMENTTIME\" INTEGER NOT NULL ," + // 6: reqirementtime
                "\"REVIEWER\" TEXT," + // 7: reviewer
                "\"PROJECTID\" TEXT," + // 8: projectid
                "\"TIME\" INTEGER NOT NULL ," + // 9: time
                "\"IS_COM\" INTEGER NOT NULL ," + // 10: isCom
                "\"TASK_GROUP_ID\" TEXT);"); // 11: taskGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_AFFAIR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyAffairBean entity) {
        // Clearing first resets every parameter to NULL. A column skipped below for a null field
        // is then stored as NULL, not as a value bound for an earlier entity if the statement is
        // reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite picks the next
        // row id. A non-null id is written as given, and a duplicate id makes a plain insert fail
        // on the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String originalimage = entity.getOriginalimage();
        if (originalimage != null) {
            stmt.bindString(3, originalimage);
        }
 
        String task_topic = entity.getTask_topic();
        if (task_topic != null) {
            stmt.bindString(4, task_topic);
        }
 
        String task_detail = entity.getTask_detail();
        if (task_detail != null) {
            stmt.bindString(5, task_detail);
        }
        // Example: an entity with level 3 and a null reviewer binds 3 at index 6 and leaves index
        // 8 unbound, so REVIEWER is stored as NULL.
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getReqirementtime());
 
        String reviewer = entity.getReviewer();
        if (reviewer != null) {
            stmt.bindString(8, reviewer);
        }
 
        String projectid = entity.getProjectid();
        if (projectid != null) {
            stmt.bindString(9, projectid);
        }
        stmt.bindLong(10, entity.getTime());
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        stmt.bindLong(11, entity.getIsCom() ? 1L: 0L);
 
        String taskGroupId = entity.getTaskGroupId();
        if (taskGroupId != null) {
            stmt.bindString(12, taskGroupId);
        }
    }

    /**
     * Binds exactly the same indices as the DatabaseStatement overload above. Change the two
     * together, or rows written through one path will differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyAffairBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String originalimage = entity.getOriginalimage();
        if (originalimage != null) {
            stmt.bindString(3, originalimage);
        }
 
        String task_topic = entity.getTask_topic();
        if (task_topic != null) {
            stmt.bindString(4, task_topic);
        }
 
        String task_detail = entity.getTask_detail();
        if (task_detail != null) {
            stmt.bindString(5, task_detail);
        }
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getReqirementtime());
 
        String reviewer = entity.getReviewer();
        if (reviewer != null) {
            stmt.bindString(8, reviewer);
        }
 
        String projectid = entity.getProjectid();
        if (projectid != null) {
            stmt.bindString(9, projectid);
        }
        stmt.bindLong(10, entity.getTime());
        stmt.bindLong(11, entity.getIsCom() ? 1L: 0L);
 
        String taskGroupId = entity.getTaskGroupId();
        if (taskGroupId != null) {
            stmt.bindString(12, taskGroupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset shifts every column index. For example, with offset 5 the id is read from column
        // 5 and taskGroupId from column 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyAffairBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that a NULL becomes a null field,
        // while the NOT NULL columns are read directly into primitives.
        DailyAffairBean entity = new DailyAffairBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalimage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // task_topic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // task_detail
            cursor.getInt(offset + 5), // level
            cursor.getLong(offset + 6), // reqirementtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reviewer
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // projectid
            cursor.getLong(offset + 9), // time
            cursor.getShort(offset + 10) != 0, // isCom
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // taskGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyAffairBean entity, int offset) {
        // Refills an existing instance in place, using the same column positions as the
        // constructor-based readEntity and overwriting every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalimage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTask_topic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTask_detail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.getInt(offset + 5));
        entity.setReqirementtime(cursor.getLong(offset + 6));
        entity.setReviewer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProjectid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setIsCom(cursor.getShort(offset + 10) != 0);
        entity.setTaskGroupId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DailyAffairBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that it now has a key. The returned
        // value is what AbstractDao uses as the entity's key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyAffairBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DailyAffairBean entity) {
        // Unlike getKey, this calls a method on the entity directly, so it expects a non-null
        // argument. A false result means no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue UPDATE statements for these entities by their id.
        return true;
    }
    
}
