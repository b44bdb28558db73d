/*
 * Holds one meeting's data as plain fields with direct getters and setters; no method computes or
 * checks anything. It does not implement Serializable, so it cannot be used where a Serializable
 * value is required.
 */
package com.garrolor.safe.mvp.model.bean;

public class SafeMeetingBean {
    private int id;
    private String uuid;
    private String meetingTopic;
    /**
     * settingType, meetingType and status are raw ints that default to 0, and the class defines no
     * constants for their allowed values.
     */
    private int settingType;
    private int meetingType;
    private int status;
    /**
     * openTime is a string kept as given, with no parsing.
     */
    private String openTime;
    private String qcCode;
    /**
     * recorderFlag is an int, not a boolean, so its meaning depends on the values callers store.
     * recordPeopleIds holds the ids in a single string, and nothing here splits it.
     */
    private int recorderFlag;
    private String recordPeopleIds;

    private int meetingAttribute;//会议属性
    /**
     * This string is separate from the int meetingType; setting one does not update the other.
     */
    private String meetingTypeName;//会议性质

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getQcCode() {
        return qcCode;
    }

    public void setQcCode(String qcCode) {
        this.qcCode = qcCode;
    }

    public int getRecorderFlag() {
        return recorderFlag;
    }

    public void setRecorderFlag(int recorderFlag) {
        this.recorderFlag = recorderFlag;
    }

    public String getRecordPeopleIds() {
        return recordPeopleIds;
    }

    public void setRecordPeopleIds(String recordPeopleIds) {
        this.recordPeopleIds = recordPeopleIds;
    }

    public int getMeetingAttribute() {
        return meetingAttribute;
    }

    public void setMeetingAttribute(int meetingAttribute) {
        this.meetingAttribute = meetingAttribute;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }
}
