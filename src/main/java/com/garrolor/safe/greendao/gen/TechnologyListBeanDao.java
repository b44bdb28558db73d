/*
 * Stores TechnologyListBean objects in a 32-column SQLite table through greenDAO's AbstractDao.
 * The key is the Long field _id, not the String field id. createTable and dropTable manage the
 * schema. AbstractDao calls the bindValues overloads to fill insert and update statements from an
 * entity, and the readEntity methods to build or refill entities from cursor rows. After an
 * insert, updateKeyAfterInsert writes the assigned row id into _id. Each field has a single
 * position used everywhere: Property ordinal n, column n, bind index n + 1 and cursor index offset
 * + n. Adding, removing or reordering a field means changing the Properties list, the CREATE TABLE
 * text, both binders and both readers together.
 */
package com.garrolor.safe.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolor.safe.mvp.model.bean.TechnologyListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TECHNOLOGY_LIST_BEAN".
*/
public class TechnologyListBeanDao extends AbstractDao<TechnologyListBean, Long> {

    /**
     * createTable and dropTable write this name out again in their SQL instead of using the
     * constant, so all three must agree.
     */
    public static final String TABLENAME = "TECHNOLOGY_LIST_BEAN";

    /**
     * Properties of entity TechnologyListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is _id: ordinal 0, Java field _id, column "_id". Id is a separate
         * nullable String stored in column "ID" and plays no part in key handling, so lookups by
         * key go through _id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Properties typed int.class, such as OrganizationId and Level, map to INTEGER NOT NULL
         * columns. They are bound with bindLong and read back with getInt.
         */
        public final static Property OrganizationId = new Property(2, int.class, "organizationId", false, "ORGANIZATION_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Level = new Property(5, int.class, "level", false, "LEVEL");
        /**
         * PlanDate and CreateTime are long values in INTEGER columns, while ActuallyDate,
         * UpdateTime and CreateAppTime are Strings in TEXT columns. Changing one of these Java
         * types means changing the column type, the bind call and the cursor getter together.
         */
        public final static Property PlanDate = new Property(6, long.class, "planDate", false, "PLAN_DATE");
        public final static Property TaskAssignerId = new Property(7, int.class, "taskAssignerId", false, "TASK_ASSIGNER_ID");
        public final static Property TaskAssignerOrganizationName = new Property(8, String.class, "taskAssignerOrganizationName", false, "TASK_ASSIGNER_ORGANIZATION_NAME");
        public final static Property TaskAssignerOrganizationId = new Property(9, int.class, "taskAssignerOrganizationId", false, "TASK_ASSIGNER_ORGANIZATION_ID");
        public final static Property TaskReceiverOrganizationName = new Property(10, String.class, "taskReceiverOrganizationName", false, "TASK_RECEIVER_ORGANIZATION_NAME");
        public final static Property TaskReceiverPositionName = new Property(11, String.class, "taskReceiverPositionName", false, "TASK_RECEIVER_POSITION_NAME");
        /**
         * TaskReceiverQuantity is an int, so it is bound at index 13 and cannot be null.
         */
        public final static Property TaskReceiverQuantity = new Property(12, int.class, "taskReceiverQuantity", false, "TASK_RECEIVER_QUANTITY");
        public final static Property TaskFile = new Property(13, String.class, "taskFile", false, "TASK_FILE");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property ActuallyDate = new Property(15, String.class, "actuallyDate", false, "ACTUALLY_DATE");
        public final static Property SignFile = new Property(16, String.class, "signFile", false, "SIGN_FILE");
        public final static Property RecordFile = new Property(17, String.class, "recordFile", false, "RECORD_FILE");
        public final static Property PhotoFile = new Property(18, String.class, "photoFile", false, "PHOTO_FILE");
        public final static Property Description = new Property(19, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionTime = new Property(20, int.class, "descriptionTime", false, "DESCRIPTION_TIME");
        /**
         * Description_text keeps its underscore in the Java name, so its accessors are
         * getDescription_text and setDescription_text. Its column is DESCRIPTION_TEXT.
         */
        public final static Property Description_text = new Property(21, String.class, "description_text", false, "DESCRIPTION_TEXT");
        public final static Property CreatorId = new Property(22, int.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreateTime = new Property(23, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(24, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(25, int.class, "status", false, "STATUS");
        public final static Property UserName = new Property(26, String.class, "userName", false, "USER_NAME");
        /**
         * The three image properties are plain strings. This DAO stores each one as a single TEXT
         * value and does not parse it.
         */
        public final static Property SelectQdbImages = new Property(27, String.class, "selectQdbImages", false, "SELECT_QDB_IMAGES");
        public final static Property SelectJlbImages = new Property(28, String.class, "selectJlbImages", false, "SELECT_JLB_IMAGES");
        public final static Property SelectXcImages = new Property(29, String.class, "selectXcImages", false, "SELECT_XC_IMAGES");
        public final static Property CreateAppTime = new Property(30, String.class, "createAppTime", false, "CREATE_APP_TIME");
        /**
         * UserId is the last property at ordinal 31, so the table has 32 columns and the highest
         * bind index is 32.
         */
        public final static Property UserId = new Property(31, int.class, "userId", false, "USER_ID");
    }


    public TechnologyListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TechnologyListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as is, even if its columns differ from
        // this list.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Eleven columns besides the key are INTEGER NOT NULL, one for each int or long field. The
        // other twenty are TEXT and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TECHNOLOGY_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"ORGANIZATION_ID\" INTEGER NOT NULL ," + // 2: organizationId
                "\"CONTENT\" TEXT," + // 3: content
                "\"TYPE\" TEXT," + // 4: type
                "\"LEVEL\" INTEGER NOT NULL ," + // 5: level
                "\"PLAN_DATE\" INTEGER NOT NULL ," + // 6: planDate
                "\"TASK_ASSIGNER_ID\" INTEGER NOT NULL ," + // 7: taskAssignerId
                "\"TASK_ASSIGNER_ORGANIZATION_NAME\" TEXT," + // 8: taskAssignerOrganizationName
                "\"TASK_ASSIGNER_ORGANIZATION_ID\" INTEGER NOT NULL ," + // 9: taskAssignerOrganizationId
                "\"TASK_RECEIVER_ORGANIZATION_NAME\" TEXT," + // 10: taskReceiverOrganizationName
                "\"TASK_RECEIVER_POSITION_NAME\" TEXT," + // 11: taskReceiverPositionName
                "\"TASK_RECEIVER_QUANTITY\" INTEGER NOT NULL ," + // 12: taskReceiverQuantity
                "\"TASK_FILE\" TEXT," + // 13: taskFile
                "\"REMARK\" TEXT," + // 14: remark
                "\"ACTUALLY_DATE\" TEXT," + // 15: actuallyDate
                "\"SIGN_FILE\" TEXT," + // 16: signFile
                "\"RECORD_FILE\" TEXT," + // 17: recordFile
                "\"PHOTO_FILE\" TEXT," + // 18: photoFile
                "\"DESCRIPTION\" TEXT," + // 19: description
                "\"DESCRIPTION_TIME\" INTEGER NOT NULL ," + // 20: descriptionTime
                "\"DESCRIPTION_TEXT\" TEXT," + // 21: description_text
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 22: creatorId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 23: createTime
                "\"UPDATE_TIME\" TEXT," + // 24: updateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 25: status
                "\"USER_NAME\" TEXT," + // 26: userName
                "\"SELECT_QDB_IMAGES\" TEXT," + // 27: selectQdbImages
                "\"SELECT_JLB_IMAGES\" TEXT," + // 28: selectJlbImages
                "\"SELECT_XC_IMAGES\" TEXT," + // 29: selectXcImages
                "\"CREATE_APP_TIME\" TEXT," + // 30: createAppTime
                "\"USER_ID\" INTEGER NOT NULL );"); // 31: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored row. When ifExists is false, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TECHNOLOGY_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TechnologyListBean entity) {
        // Null strings are skipped instead of bound. Clearing first makes them NULL rather than
        // leaving values from the previous entity on a reused statement.
        stmt.clearBindings();
 
        // A null _id leaves index 1 NULL, so SQLite assigns the AUTOINCREMENT key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // The String id goes to index 2 as text. When it is null, the ID column gets NULL, and the
        // key is not affected.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Primitive fields are bound every time, because their NOT NULL columns must receive a
        // value.
        stmt.bindLong(3, entity.getOrganizationId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Indices 6, 7 and 8 are level, planDate and taskAssignerId in ordinal order. The int
        // values widen to long for bindLong.
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getPlanDate());
        stmt.bindLong(8, entity.getTaskAssignerId());
 
        String taskAssignerOrganizationName = entity.getTaskAssignerOrganizationName();
        if (taskAssignerOrganizationName != null) {
            stmt.bindString(9, taskAssignerOrganizationName);
        }
        stmt.bindLong(10, entity.getTaskAssignerOrganizationId());
 
        String taskReceiverOrganizationName = entity.getTaskReceiverOrganizationName();
        if (taskReceiverOrganizationName != null) {
            stmt.bindString(11, taskReceiverOrganizationName);
        }
 
        String taskReceiverPositionName = entity.getTaskReceiverPositionName();
        if (taskReceiverPositionName != null) {
            stmt.bindString(12, taskReceiverPositionName);
        }
        // Index 13 corresponds to ordinal 12, taskReceiverQuantity, which is bound
        // unconditionally.
        stmt.bindLong(13, entity.getTaskReceiverQuantity());
 
        String taskFile = entity.getTaskFile();
        if (taskFile != null) {
            stmt.bindString(14, taskFile);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String actuallyDate = entity.getActuallyDate();
        if (actuallyDate != null) {
            stmt.bindString(16, actuallyDate);
        }
 
        String signFile = entity.getSignFile();
        if (signFile != null) {
            stmt.bindString(17, signFile);
        }
 
        String recordFile = entity.getRecordFile();
        if (recordFile != null) {
            stmt.bindString(18, recordFile);
        }
 
        String photoFile = entity.getPhotoFile();
        if (photoFile != null) {
            stmt.bindString(19, photoFile);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(20, description);
        }
        // descriptionTime is ordinal 20, so it goes to index 21.
        stmt.bindLong(21, entity.getDescriptionTime());
 
        String description_text = entity.getDescription_text();
        if (description_text != null) {
            stmt.bindString(22, description_text);
        }
        stmt.bindLong(23, entity.getCreatorId());
        // createTime is already a long and is bound as is at index 24.
        stmt.bindLong(24, entity.getCreateTime());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(25, updateTime);
        }
        stmt.bindLong(26, entity.getStatus());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(27, userName);
        }
 
        String selectQdbImages = entity.getSelectQdbImages();
        if (selectQdbImages != null) {
            stmt.bindString(28, selectQdbImages);
        }
 
        String selectJlbImages = entity.getSelectJlbImages();
        if (selectJlbImages != null) {
            stmt.bindString(29, selectJlbImages);
        }
 
        String selectXcImages = entity.getSelectXcImages();
        if (selectXcImages != null) {
            stmt.bindString(30, selectXcImages);
        }
 
        String createAppTime = entity.getCreateAppTime();
        if (createAppTime != null) {
            stmt.bindString(31, createAppTime);
        }
        // userId is the last binding, index 32 for ordinal 31.
        stmt.bindLong(32, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TechnologyListBean entity) {
        // Android SQLiteStatement version of the binder above. Any index change must be applied to
        // both overloads.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getOrganizationId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getPlanDate());
        stmt.bindLong(8, entity.getTaskAssignerId());
 
        String taskAssignerOrganizationName = entity.getTaskAssignerOrganizationName();
        if (taskAssignerOrganizationName != null) {
            stmt.bindString(9, taskAssignerOrganizationName);
        }
        stmt.bindLong(10, entity.getTaskAssignerOrganizationId());
 
        String taskReceiverOrganizationName = entity.getTaskReceiverOrganizationName();
        if (taskReceiverOrganizationName != null) {
            stmt.bindString(11, taskReceiverOrganizationName);
        }
 
        String taskReceiverPositionName = entity.getTaskReceiverPositionName();
        if (taskReceiverPositionName != null) {
            stmt.bindString(12, taskReceiverPositionName);
        }
        stmt.bindLong(13, entity.getTaskReceiverQuantity());
 
        String taskFile = entity.getTaskFile();
        if (taskFile != null) {
            stmt.bindString(14, taskFile);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String actuallyDate = entity.getActuallyDate();
        if (actuallyDate != null) {
            stmt.bindString(16, actuallyDate);
        }
 
        String signFile = entity.getSignFile();
        if (signFile != null) {
            stmt.bindString(17, signFile);
        }
 
        String recordFile = entity.getRecordFile();
        if (recordFile != null) {
            stmt.bindString(18, recordFile);
        }
 
        String photoFile = entity.getPhotoFile();
        if (photoFile != null) {
            stmt.bindString(19, photoFile);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(20, description);
        }
        stmt.bindLong(21, entity.getDescriptionTime());
 
        String description_text = entity.getDescription_text();
        if (description_text != null) {
            stmt.bindString(22, description_text);
        }
        stmt.bindLong(23, entity.getCreatorId());
        stmt.bindLong(24, entity.getCreateTime());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(25, updateTime);
        }
        stmt.bindLong(26, entity.getStatus());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(27, userName);
        }
 
        String selectQdbImages = entity.getSelectQdbImages();
        if (selectQdbImages != null) {
            stmt.bindString(28, selectQdbImages);
        }
 
        String selectJlbImages = entity.getSelectJlbImages();
        if (selectJlbImages != null) {
            stmt.bindString(29, selectJlbImages);
        }
 
        String selectXcImages = entity.getSelectXcImages();
        if (selectXcImages != null) {
            stmt.bindString(30, selectXcImages);
        }
 
        String createAppTime = entity.getCreateAppTime();
        if (createAppTime != null) {
            stmt.bindString(31, createAppTime);
        }
        stmt.bindLong(32, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. A NULL value gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TechnologyListBean readEntity(Cursor cursor, int offset) {
        // offset is the index of _id in the cursor row, so with offset 5 the remark (ordinal 14)
        // is read from index 19. Columns with primitive fields are NOT NULL and are read without
        // isNull checks. The 32 arguments follow column order and must match the
        // TechnologyListBean constructor's parameter order exactly.
        TechnologyListBean entity = new TechnologyListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // organizationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getInt(offset + 5), // level
            cursor.getLong(offset + 6), // planDate
            cursor.getInt(offset + 7), // taskAssignerId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskAssignerOrganizationName
            cursor.getInt(offset + 9), // taskAssignerOrganizationId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskReceiverOrganizationName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskReceiverPositionName
            cursor.getInt(offset + 12), // taskReceiverQuantity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // taskFile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // actuallyDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // signFile
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // recordFile
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // photoFile
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // description
            cursor.getInt(offset + 20), // descriptionTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // description_text
            cursor.getInt(offset + 22), // creatorId
            cursor.getLong(offset + 23), // createTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updateTime
            cursor.getInt(offset + 25), // status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // selectQdbImages
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // selectJlbImages
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // selectXcImages
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // createAppTime
            cursor.getInt(offset + 31) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TechnologyListBean entity, int offset) {
        // Refills an existing entity from the same indices that the constructor form uses.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // int fields are read with getInt and long fields with getLong, matching each field's Java
        // type.
        entity.setOrganizationId(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.getInt(offset + 5));
        entity.setPlanDate(cursor.getLong(offset + 6));
        entity.setTaskAssignerId(cursor.getInt(offset + 7));
        entity.setTaskAssignerOrganizationName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskAssignerOrganizationId(cursor.getInt(offset + 9));
        entity.setTaskReceiverOrganizationName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskReceiverPositionName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTaskReceiverQuantity(cursor.getInt(offset + 12));
        entity.setTaskFile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActuallyDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSignFile(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRecordFile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPhotoFile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDescription(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDescriptionTime(cursor.getInt(offset + 20));
        entity.setDescription_text(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreatorId(cursor.getInt(offset + 22));
        // createTime is read with getLong, since it is the one long field after planDate.
        entity.setCreateTime(cursor.getLong(offset + 23));
        entity.setUpdateTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.getInt(offset + 25));
        entity.setUserName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSelectQdbImages(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSelectJlbImages(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSelectXcImages(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCreateAppTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // userId at offset + 31 is the last column read.
        entity.setUserId(cursor.getInt(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TechnologyListBean entity, long rowId) {
        // The new row id goes into _id, the key field. The String id field is left unchanged.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TechnologyListBean entity) {
        if(entity != null) {
            // Returns _id as the key, or null when entity is null.
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TechnologyListBean entity) {
        // Tests _id and dereferences entity, so a null entity is not allowed here.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing TechnologyListBean instances in place
        // through the readEntity overload that takes an entity.
        return true;
    }
    
}
