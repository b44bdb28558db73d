/*
 * Maps HiddenPhotoBean objects to rows of a 24-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. Each property's ordinal n is its column position in createTable, its bind
 * position n+1 in both bindValues overloads and its cursor column offset+n in readEntity. For
 * example, level is ordinal 6, bind position 7 and cursor column offset+6. Nullable String
 * properties are bound only when non-null and read back through an isNull check. The primitive
 * int, long and boolean properties sit in NOT NULL INTEGER columns and are bound and read with no
 * null handling. Booleans are stored as 1 or 0.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.greeenbean.HiddenPhotoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HIDDEN_PHOTO_BEAN".
*/
public class HiddenPhotoBeanDao extends AbstractDao<HiddenPhotoBean, Long> {

    /**
     * Plain table name; createTable and dropTable repeat it inside double quotes in their SQL.
     */
    public static final String TABLENAME = "HIDDEN_PHOTO_BEAN";

    /**
     * Properties of entity HiddenPhotoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is _id, and ordinal 0 makes it
         * cursor column offset+0, the one readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Originalimage = new Property(2, String.class, "originalimage", false, "ORIGINALIMAGE");
        public final static Property Wbsbean = new Property(3, String.class, "wbsbean", false, "WBSBEAN");
        public final static Property Jcdaddbean = new Property(4, String.class, "jcdaddbean", false, "JCDADDBEAN");
        public final static Property Jadbean = new Property(5, String.class, "jadbean", false, "JADBEAN");
        /**
         * An int primitive, so its column is NOT NULL and bindValues binds it unconditionally at
         * position 7.
         */
        public final static Property Level = new Property(6, int.class, "level", false, "LEVEL");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Originalabaruser = new Property(8, String.class, "originalabaruser", false, "ORIGINALABARUSER");
        /**
         * A long primitive in a NOT NULL INTEGER column, bound at position 10 with no null check.
         */
        public final static Property Reqirementtime = new Property(9, long.class, "reqirementtime", false, "REQIREMENTTIME");
        public final static Property Claim = new Property(10, String.class, "claim", false, "CLAIM");
        public final static Property Reviewer = new Property(11, String.class, "reviewer", false, "REVIEWER");
        public final static Property Copy = new Property(12, String.class, "copy", false, "COPY");
        public final static Property Projectid = new Property(13, String.class, "projectid", false, "PROJECTID");
        public final static Property Time = new Property(14, long.class, "time", false, "TIME");
        /**
         * Java boolean kept in an INTEGER column: written as 1 or 0 and read back as true for any
         * nonzero value.
         */
        public final static Property IsCom = new Property(15, boolean.class, "isCom", false, "IS_COM");
        public final static Property IsPass = new Property(16, String.class, "isPass", false, "IS_PASS");
        public final static Property HiddenList = new Property(17, String.class, "hiddenList", false, "HIDDEN_LIST");
        public final static Property HiddenListId = new Property(18, String.class, "hiddenListId", false, "HIDDEN_LIST_ID");
        public final static Property HiddenLevel = new Property(19, String.class, "hiddenLevel", false, "HIDDEN_LEVEL");
        public final static Property CheckType = new Property(20, int.class, "checkType", false, "CHECK_TYPE");
        /**
         * An int in an INTEGER column, while OriginalUserOrgId at ordinal 22 is a String in a TEXT
         * column; nothing here converts one form into the other.
         */
        public final static Property UserOrgId = new Property(21, int.class, "userOrgId", false, "USER_ORG_ID");
        public final static Property OriginalUserOrgId = new Property(22, String.class, "originalUserOrgId", false, "ORIGINAL_USER_ORG_ID");
        /**
         * Last ordinal, 23, so it is the final bind position 24 and cursor column offset+23;
         * stored as 1 or 0 like IsCom.
         */
        public final static Property IsAzh = new Property(23, boolean.class, "isAzh", false, "IS_AZH");
    }


    public HiddenPhotoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HiddenPhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, SQLite rejects the CREATE
        // statement with an error instead of skipping it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The seven NOT NULL columns are exactly the primitive properties (level, reqirementtime,
        // time, isCom, checkType, userOrgId, isAzh); every TEXT column accepts NULL, and _id is
        // AUTOINCREMENT, so a NULL id on insert gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDDEN_PHOTO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"ORIGINALIMAGE\" TEXT," + // 2: originalimage
                "\"WBSBEAN\" TEXT," + // 3: wbsbean
                "\"JCDADDBEAN\" TEXT," + // 4: jcdaddbean
                "\"JADBEAN\" TEXT," + // 5: jadbean
                "\"LEVEL\" INTEGER NOT NULL ," + // 6: level
                "\"REMARK\" TEXT," + // 7: remark
                "\"ORIGINALABARUSER\" TEXT," + // 8: originalabaruser
                "\"REQIREMENTTIME\" INTEGER NOT NULL ," + // 9: reqirementtime
                "\"CLAIM\" TEXT," + // 10: claim
                "\"REVIEWER\" TEXT," + // 11: reviewer
                "\"COPY\" TEXT," + // 12: copy
                "\"PROJECTID\" TEXT," + // 13: projectid
                "\"TIME\" INTEGER NOT NULL ," + // 14: time
                "\"IS_COM\" INTEGER NOT NULL ," + // 15: isCom
                "\"IS_PASS\" TEXT," + // 16: isPass
                "\"HIDDEN_LIST\" TEXT," + // 17: hiddenList
                "\"HIDDEN_LIST_ID\" TEXT," + // 18: hiddenListId
                "\"HIDDEN_LEVEL\" TEXT," + // 19: hiddenLevel
                "\"CHECK_TYPE\" INTEGER NOT NULL ," + // 20: checkType
                "\"USER_ORG_ID\" INTEGER NOT NULL ," + // 21: userOrgId
                "\"ORIGINAL_USER_ORG_ID\" TEXT," + // 22: originalUserOrgId
                "\"IS_AZH\" INTEGER NOT NULL );"); // 23: isAzh
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; without ifExists, SQLite reports an error when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDDEN_PHOTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HiddenPhotoBean entity) {
        // Clearing comes first because the same statement may be reused for another entity; each
        // null String is skipped below and would otherwise keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind position is ordinal plus one; a null id stays unbound, so the AUTOINCREMENT column
        // assigns the key.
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
 
        String wbsbean = entity.getWbsbean();
        if (wbsbean != null) {
            stmt.bindString(4, wbsbean);
        }
 
        String jcdaddbean = entity.getJcdaddbean();
        if (jcdaddbean != null) {
            stmt.bindString(5, jcdaddbean);
        }
 
        String jadbean = entity.getJadbean();
        if (jadbean != null) {
            stmt.bindString(6, jadbean);
        }
        // Primitive values cannot be null, so they are bound without a check, which keeps the NOT
        // NULL columns satisfied on every insert.
        stmt.bindLong(7, entity.getLevel());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        String originalabaruser = entity.getOriginalabaruser();
        if (originalabaruser != null) {
            stmt.bindString(9, originalabaruser);
        }
        // Position 10 is ordinal 9; the long is bound as is.
        stmt.bindLong(10, entity.getReqirementtime());
 
        String claim = entity.getClaim();
        if (claim != null) {
            stmt.bindString(11, claim);
        }
 
        String reviewer = entity.getReviewer();
        if (reviewer != null) {
            stmt.bindString(12, reviewer);
        }
 
        String copy = entity.getCopy();
        if (copy != null) {
            stmt.bindString(13, copy);
        }
 
        String projectid = entity.getProjectid();
        if (projectid != null) {
            stmt.bindString(14, projectid);
        }
        stmt.bindLong(15, entity.getTime());
        // Boolean to INTEGER: true becomes 1 and false becomes 0.
        stmt.bindLong(16, entity.getIsCom() ? 1L: 0L);
 
        String isPass = entity.getIsPass();
        if (isPass != null) {
            stmt.bindString(17, isPass);
        }
 
        String hiddenList = entity.getHiddenList();
        if (hiddenList != null) {
            stmt.bindString(18, hiddenList);
        }
 
        String hiddenListId = entity.getHiddenListId();
        if (hiddenListId != null) {
            stmt.bindString(19, hiddenListId);
        }
 
        String hiddenLevel = entity.getHiddenLevel();
        if (hiddenLevel != null) {
            stmt.bindString(20, hiddenLevel);
        }
        // Both int values are widened to long by bindLong, at positions 21 and 22 for ordinals 20
        // and 21.
        stmt.bindLong(21, entity.getCheckType());
        stmt.bindLong(22, entity.getUserOrgId());
 
        String originalUserOrgId = entity.getOriginalUserOrgId();
        if (originalUserOrgId != null) {
            stmt.bindString(23, originalUserOrgId);
        }
        // Final bind, position 24; true becomes 1 and false becomes 0.
        stmt.bindLong(24, entity.getIsAzh() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HiddenPhotoBean entity) {
        // Binds exactly as the DatabaseStatement overload does, position for position; the two
        // must change together.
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
 
        String wbsbean = entity.getWbsbean();
        if (wbsbean != null) {
            stmt.bindString(4, wbsbean);
        }
 
        String jcdaddbean = entity.getJcdaddbean();
        if (jcdaddbean != null) {
            stmt.bindString(5, jcdaddbean);
        }
 
        String jadbean = entity.getJadbean();
        if (jadbean != null) {
            stmt.bindString(6, jadbean);
        }
        stmt.bindLong(7, entity.getLevel());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        String originalabaruser = entity.getOriginalabaruser();
        if (originalabaruser != null) {
            stmt.bindString(9, originalabaruser);
        }
        stmt.bindLong(10, entity.getReqirementtime());
 
        String claim = entity.getClaim();
        if (claim != null) {
            stmt.bindString(11, claim);
        }
 
        String reviewer = entity.getReviewer();
        if (reviewer != null) {
            stmt.bindString(12, reviewer);
        }
 
        String copy = entity.getCopy();
        if (copy != null) {
            stmt.bindString(13, copy);
        }
 
        String projectid = entity.getProjectid();
        if (projectid != null) {
            stmt.bindString(14, projectid);
        }
        stmt.bindLong(15, entity.getTime());
        stmt.bindLong(16, entity.getIsCom() ? 1L: 0L);
 
        String isPass = entity.getIsPass();
        if (isPass != null) {
            stmt.bindString(17, isPass);
        }
 
        String hiddenList = entity.getHiddenList();
        if (hiddenList != null) {
            stmt.bindString(18, hiddenList);
        }
 
        String hiddenListId = entity.getHiddenListId();
        if (hiddenListId != null) {
            stmt.bindString(19, hiddenListId);
        }
 
        String hiddenLevel = entity.getHiddenLevel();
        if (hiddenLevel != null) {
            stmt.bindString(20, hiddenLevel);
        }
        stmt.bindLong(21, entity.getCheckType());
        stmt.bindLong(22, entity.getUserOrgId());
 
        String originalUserOrgId = entity.getOriginalUserOrgId();
        if (originalUserOrgId != null) {
            stmt.bindString(23, originalUserOrgId);
        }
        stmt.bindLong(24, entity.getIsAzh() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, e.g. with offset 10 the id is
        // column 10 and isAzh column 33; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HiddenPhotoBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, which must match the HiddenPhotoBean
        // constructor's parameter order. String columns go through isNull so NULL becomes null.
        // Primitive columns are read directly because createTable declares them NOT NULL. The two
        // booleans compare getShort with 0, so a stored 1 or any other nonzero value gives true.
        HiddenPhotoBean entity = new HiddenPhotoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalimage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wbsbean
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jcdaddbean
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jadbean
            cursor.getInt(offset + 6), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // originalabaruser
            cursor.getLong(offset + 9), // reqirementtime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // claim
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reviewer
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // copy
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // projectid
            cursor.getLong(offset + 14), // time
            cursor.getShort(offset + 15) != 0, // isCom
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isPass
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hiddenList
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hiddenListId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hiddenLevel
            cursor.getInt(offset + 20), // checkType
            cursor.getInt(offset + 21), // userOrgId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // originalUserOrgId
            cursor.getShort(offset + 23) != 0 // isAzh
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HiddenPhotoBean entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same columns and
        // offsets as the constructing overload; no field keeps its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalimage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWbsbean(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJcdaddbean(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJadbean(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalabaruser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReqirementtime(cursor.getLong(offset + 9));
        entity.setClaim(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReviewer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCopy(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProjectid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTime(cursor.getLong(offset + 14));
        // Same nonzero test as the constructing overload: 0 gives false, anything else true.
        entity.setIsCom(cursor.getShort(offset + 15) != 0);
        entity.setIsPass(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHiddenList(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHiddenListId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHiddenLevel(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCheckType(cursor.getInt(offset + 20));
        entity.setUserOrgId(cursor.getInt(offset + 21));
        entity.setOriginalUserOrgId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsAzh(cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HiddenPhotoBean entity, long rowId) {
        // Copies the row id SQLite reported into the entity so later updates and deletes address
        // that row; the returned key is the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HiddenPhotoBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HiddenPhotoBean entity) {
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
