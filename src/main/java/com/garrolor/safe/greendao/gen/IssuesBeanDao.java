/*
 * Maps IssuesBean objects to rows of a ten-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. A property's ordinal n is its column position in createTable, its bind
 * position n+1 in both bindValues overloads and its cursor column offset+n in readEntity. Two long
 * primitives, useId and lastModifyedTime, live in NOT NULL columns and are always bound. The seven
 * String properties are bound only when non-null and read back through an isNull check. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.IssuesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ISSUES_BEAN".
*/
public class IssuesBeanDao extends AbstractDao<IssuesBean, Long> {

    /**
     * Plain table name; createTable and dropTable repeat it inside double quotes in their SQL.
     */
    public static final String TABLENAME = "ISSUES_BEAN";

    /**
     * Properties of entity IssuesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is _id, and ordinal 0 makes it
         * cursor column offset+0, the one readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A long primitive, unlike the nullable Long id, so its column is NOT NULL and bindValues
         * binds it unconditionally at position 2.
         */
        public final static Property UseId = new Property(1, long.class, "useId", false, "USE_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * A String in a TEXT column, whereas LastModifyedTime is a long in an INTEGER column;
         * nothing here converts between the two forms.
         */
        public final static Property CteateDate = new Property(3, String.class, "cteateDate", false, "CTEATE_DATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property ImagePath = new Property(7, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property RecordPath = new Property(8, String.class, "recordPath", false, "RECORD_PATH");
        public final static Property LastModifyedTime = new Property(9, long.class, "lastModifyedTime", false, "LAST_MODIFYED_TIME");
    }


    public IssuesBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IssuesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, SQLite rejects the CREATE
        // statement with an error instead of skipping it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USE_ID and LAST_MODIFYED_TIME are the only NOT NULL columns, matching the two long
        // primitives; _id is AUTOINCREMENT, so a NULL id on insert gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUES_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USE_ID\" INTEGER NOT NULL ," + // 1: useId
                "\"TYPE\" TEXT," + // 2: type
                "\"CTEATE_DATE\" TEXT," + // 3: cteateDate
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT," + // 5: content
                "\"ADDRESS\" TEXT," + // 6: address
                "\"IMAGE_PATH\" TEXT," + // 7: imagePath
                "\"RECORD_PATH\" TEXT," + // 8: recordPath
                "\"LAST_MODIFYED_TIME\" INTEGER NOT NULL );"); // 9: lastModifyedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUES_BEAN\"";
        // Removes the table with all its rows; without ifExists, SQLite reports an error when the
        // table is absent.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssuesBean entity) {
        // Clearing comes first because the same statement may be reused for another entity; a null
        // String skipped below would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound so the AUTOINCREMENT column assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check because a primitive long always has a value, e.g. 0 when never
        // set.
        stmt.bindLong(2, entity.getUseId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String cteateDate = entity.getCteateDate();
        if (cteateDate != null) {
            stmt.bindString(4, cteateDate);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(8, imagePath);
        }
 
        String recordPath = entity.getRecordPath();
        if (recordPath != null) {
            stmt.bindString(9, recordPath);
        }
        // Last bind, position 10 for ordinal 9; like useId it is bound unconditionally.
        stmt.bindLong(10, entity.getLastModifyedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssuesBean entity) {
        // Binds exactly as the DatabaseStatement overload does, position for position; the two
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUseId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String cteateDate = entity.getCteateDate();
        if (cteateDate != null) {
            stmt.bindString(4, cteateDate);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(8, imagePath);
        }
 
        String recordPath = entity.getRecordPath();
        if (recordPath != null) {
            stmt.bindString(9, recordPath);
        }
        stmt.bindLong(10, entity.getLastModifyedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, e.g. with offset 3 the id is
        // column 3 and lastModifyedTime column 12; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IssuesBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, which must match the IssuesBean constructor's
        // parameter order. The two long columns are read directly because they are NOT NULL; each
        // String column goes through isNull so NULL becomes null.
        IssuesBean entity = new IssuesBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // useId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cteateDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imagePath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recordPath
            cursor.getLong(offset + 9) // lastModifyedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IssuesBean entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same columns and
        // offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUseId(cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCteateDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImagePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecordPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyedTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IssuesBean entity, long rowId) {
        // Copies the row id SQLite reported into the entity so later updates and deletes address
        // that row; the returned key is the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IssuesBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IssuesBean entity) {
        // Unlike getKey this dereferences entity, so a null argument throws NullPointerException;
        // the result is true only once an id is set.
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
