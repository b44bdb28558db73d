/*
 * Carries one record as a flat set of text, number and date fields. It is filled either all at
 * once by the 32-argument constructor or one field at a time through setters after the no-argument
 * constructor. No method computes or checks anything: each getter returns the field as stored and
 * each setter replaces it. There are two id fields, a nullable Long _id and a String id, kept
 * independently. Timestamps are mixed, some long and some String.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java computes the id from the class shape. Any field
 * change stops instances written earlier from being read back. Every field is a String, a
 * primitive or a Long, so default serialization can write each one.
 */
public class TechnologyListBean implements Serializable {
    /**
     * _id is a boxed Long so that it can be null, and the no-argument constructor leaves it null.
     * id is a separate String, and setting one never touches the other.
     */
    private Long _id;
    private String id;
    /**
     * The three image fields, like signFile, recordFile, photoFile and taskFile, are plain
     * Strings. Nothing here splits, parses or checks them, so whatever format the caller uses is
     * kept as given.
     */
    private String selectXcImages;
    private String selectJlbImages;
    private String selectQdbImages;
    private String userName;
    private int status;
    /**
     * updateTime is a String while createTime and planDate are long. Comparing or sorting these
     * dates needs one form converted first.
     */
    private String updateTime;      //更新日期
    private long createTime;        //创建时间
    private int creatorId;          //创建人
    private int taskAssignerOrganizationId;
    private String taskReceiverPositionName;
    private String taskReceiverOrganizationName;
    private String taskAssignerOrganizationName;
    private String actuallyDate;
    private String signFile;
    private String recordFile;
    private String photoFile;
    private String description;
    /**
     * description and description_text are independent, and setting one does not fill in the
     * other.
     */
    private String description_text;
    private String createAppTime;
    private String content;
    private String remark;
    private String taskFile;
    private String type;
    /**
     * descriptionTime is an int, unlike the long timestamps, so it cannot hold a value above
     * 2147483647.
     */
    private int descriptionTime;

    private int organizationId;
    private int taskAssignerId; //交待人id
    /**
     * taskReceiverQuantity is a stored count. It is not derived from any list of receivers in this
     * class.
     */
    private int taskReceiverQuantity;
    private int level;
    /**
     * planDate is a long and actuallyDate is a String. Neither is compared with or derived from
     * the other here.
     */
    private long planDate;
    private int userId;

    public String getSelectXcImages() {
        return selectXcImages;
    }

    public void setSelectXcImages(String selectXcImages) {
        this.selectXcImages = selectXcImages;
    }

    public String getSelectJlbImages() {
        return selectJlbImages;
    }

    public void setSelectJlbImages(String selectJlbImages) {
        this.selectJlbImages = selectJlbImages;
    }

    public String getSelectQdbImages() {
        return selectQdbImages;
    }

    public void setSelectQdbImages(String selectQdbImages) {
        this.selectQdbImages = selectQdbImages;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public String getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }

    public String getSignFile() {
        return signFile;
    }

    public void setSignFile(String signFile) {
        this.signFile = signFile;
    }

    public String getActuallyDate() {
        return actuallyDate;
    }

    public void setActuallyDate(String actuallyDate) {
        this.actuallyDate = actuallyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskFile() {
        return taskFile;
    }

    public void setTaskFile(String taskFile) {
        this.taskFile = taskFile;
    }

    public int getTaskReceiverQuantity() {
        return taskReceiverQuantity;
    }

    public void setTaskReceiverQuantity(int taskReceiverQuantity) {
        this.taskReceiverQuantity = taskReceiverQuantity;
    }

    public String getTaskReceiverPositionName() {
        return taskReceiverPositionName;
    }

    public void setTaskReceiverPositionName(String taskReceiverPositionName) {
        this.taskReceiverPositionName = taskReceiverPositionName;
    }

    public String getTaskReceiverOrganizationName() {
        return taskReceiverOrganizationName;
    }

    public void setTaskReceiverOrganizationName(String taskReceiverOrganizationName) {
        this.taskReceiverOrganizationName = taskReceiverOrganizationName;
    }

    public int getTaskAssignerOrganizationId() {
        return taskAssignerOrganizationId;
    }

    public void setTaskAssignerOrganizationId(int taskAssignerOrganizationId) {
        this.taskAssignerOrganizationId = taskAssignerOrganizationId;
    }

    public String getTaskAssignerOrganizationName() {
        return taskAssignerOrganizationName;
    }

    public void setTaskAssignerOrganizationName(String taskAssignerOrganizationName) {
        this.taskAssignerOrganizationName = taskAssignerOrganizationName;
    }

    public int getTaskAssignerId() {
        return taskAssignerId;
    }

    public void setTaskAssignerId(int taskAssignerId) {
        this.taskAssignerId = taskAssignerId;
    }

    public long getPlanDate() {
        return planDate;
    }

    public void setPlanDate(long planDate) {
        this.planDate = planDate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription_text() {
        return description_text;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public String getCreateAppTime() {
        return createAppTime;
    }

    public void setCreateAppTime(String createAppTime) {
        this.createAppTime = createAppTime;
    }

    /**
     * Returns the boxed value, so unboxing it into a long while it is null throws
     * NullPointerException.
     */
    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getDescriptionTime() {
        return descriptionTime;
    }

    public void setDescriptionTime(int descriptionTime) {
        this.descriptionTime = descriptionTime;
    }

    /**
     * userId is kept apart from creatorId and taskAssignerId, and no method links the three.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Assigns every one of the 32 fields from its parameter, in an order that differs from the
     * field declarations. Many neighbouring parameters share a type; for example, signFile,
     * recordFile, photoFile and description are all String. A call that swaps two of them still
     * compiles and silently stores values in the wrong fields. A new field is not set here unless
     * it is added to this signature and to each call.
     */
    public TechnologyListBean(Long _id, String id, int organizationId, String content, String type, int level, long planDate, int taskAssignerId, String taskAssignerOrganizationName, int taskAssignerOrganizationId, String taskReceiverOrganizationName, String taskReceiverPositionName, int taskReceiverQuantity, String taskFile, String remark, String actuallyDate, String signFile, String recordFile, String photoFile, String description, int descriptionTime, String description_text, int creatorId, long createTime, String updateTime, int status, String userName, String selectQdbImages, String selectJlbImages, String selectXcImages, String createAppTime, int userId) {
        this._id = _id;
        this.id = id;
        this.organizationId = organizationId;
        this.content = content;
        this.type = type;
        this.level = level;
        this.planDate = planDate;
        this.taskAssignerId = taskAssignerId;
        this.taskAssignerOrganizationName = taskAssignerOrganizationName;
        this.taskAssignerOrganizationId = taskAssignerOrganizationId;
        this.taskReceiverOrganizationName = taskReceiverOrganizationName;
        this.taskReceiverPositionName = taskReceiverPositionName;
        this.taskReceiverQuantity = taskReceiverQuantity;
        this.taskFile = taskFile;
        this.remark = remark;
        this.actuallyDate = actuallyDate;
        this.signFile = signFile;
        this.recordFile = recordFile;
        this.photoFile = photoFile;
        this.description = description;
        this.descriptionTime = descriptionTime;
        this.description_text = description_text;
        this.creatorId = creatorId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.userName = userName;
        this.selectQdbImages = selectQdbImages;
        this.selectJlbImages = selectJlbImages;
        this.selectXcImages = selectXcImages;
        this.createAppTime = createAppTime;
        this.userId = userId;

    }

    /**
     * Leaves every String and _id null and every number 0. Until setters run, the getters return
     * those defaults.
     */
    public TechnologyListBean() {
    }
}
