/*
 * Persists ProjectRecentBean objects in a six-column SQLite table through greenDAO's AbstractDao,
 * with a Long row id as the key. createTable and dropTable handle the schema. During inserts,
 * updates and queries, AbstractDao calls bindValues to fill statements from an entity and
 * readEntity to build or refill entities from cursor rows. After an insert, updateKeyAfterInsert
 * copies the assigned row id into the entity. Every field sits at the same position throughout:
 * ordinal n, column n, bind index n + 1, cursor index offset + n.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.ProjectRecentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT_RECENT_BEAN".
*/
public class ProjectRecentBeanDao extends AbstractDao<ProjectRecentBean, Long> {

    /**
     * The table name also appears literally in createTable and dropTable, so those strings must
     * match this constant.
     */
    public static final String TABLENAME = "PROJECT_RECENT_BEAN";

    /**
     * Properties of entity ProjectRecentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals fix each column's position. For example, Uuid is ordinal 3, bound at index
         * 4 and read from offset + 3. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(2, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Uuid = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property Useid = new Property(4, long.class, "useid", false, "USEID");
        public final static Property LastSelectTime = new Property(5, long.class, "lastSelectTime", false, "LAST_SELECT_TIME");
    }


    public ProjectRecentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectRecentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left unchanged, whatever its
        // columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_RECENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"PROJECT_NAME\" TEXT," + // 2: projectName
                "\"UUID\" TEXT," + // 3: uuid
                "\"USEID\" INTEGER NOT NULL ," + // 4: useid
                "\"LAST_SELECT_TIME\" INTEGER NOT NULL );"); // 5: lastSelectTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table along with all stored rows. A missing table is an error unless ifExists
        // is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_RECENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectRecentBean entity) {
        // String fields that are null are not bound. Clearing all bindings first makes those
        // positions NULL rather than values left from an earlier entity.
        stmt.clearBindings();
 
        // When the id is null, index 1 stays NULL and SQLite assigns the AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // projectId, useid and lastSelectTime are primitives bound every time, so their NOT NULL
        // columns are never left empty.
        stmt.bindLong(2, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getUseid());
        stmt.bindLong(6, entity.getLastSelectTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectRecentBean entity) {
        // Matches the DatabaseStatement overload for Android's SQLiteStatement. A change to one
        // overload must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getUseid());
        stmt.bindLong(6, entity.getLastSelectTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column; otherwise returns its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectRecentBean readEntity(Cursor cursor, int offset) {
        // offset shifts every read, so with offset 4 the uuid comes from index 7. The three
        // primitive columns are NOT NULL and are read without an isNull check. Argument order must
        // match the ProjectRecentBean constructor.
        ProjectRecentBean entity = new ProjectRecentBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.getLong(offset + 4), // useid
            cursor.getLong(offset + 5) // lastSelectTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectRecentBean entity, int offset) {
        // Writes the same columns into an existing entity instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setProjectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUseid(cursor.getLong(offset + 4));
        entity.setLastSelectTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProjectRecentBean entity, long rowId) {
        // Puts the row id from the insert into the entity, so later calls through the key address
        // the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectRecentBean entity) {
        // Null entities give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProjectRecentBean entity) {
        // entity is dereferenced here, so it must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing entity objects in place, as the
        // readEntity overload that takes an entity does.
        return true;
    }
    
}
