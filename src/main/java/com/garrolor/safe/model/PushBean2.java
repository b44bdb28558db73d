/*
 * Serializable record for one pushed item, carrying identifiers, type, name and state, content,
 * links to related records, like values and a meeting marker. Every field sits behind a
 * getter/setter pair that stores its argument unchanged, so the object holds exactly what it was
 * given and checks nothing. Its fields mix Strings, ints and one long, and that type decides
 * whether an unset value reads null or 0.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class PushBean2 implements Serializable {
    private String id;
    private String uuid;
    private String type;
    private String name;
    private String state;
    /**
     * channel is a primitive int, so it reads 0 until set and cannot express a missing value.
     */
    private int channel;
    private String content;
    /**
     * createTime is a String, while validityDate further down is a long; the two times are kept in
     * different forms and nothing here converts either.
     */
    private String createTime;
    private String dangerid;
    private String datasource;
    private String actionState;
    private String inspectionId;
    /**
     * like and islike are Strings here, whereas NewsBoardBean holds its like and islike as ints,
     * so values moved between the two classes need converting.
     */
    private String like;
    private String islike;
    /**
     * meetingRecorderFlag is an int rather than a boolean, so any int value can be stored, and an
     * unset flag reads 0.
     */
    private int meetingRecorderFlag;
    private String meetingUuid;
    /**
     * userOrgId is a String here but an int in SelectPersonBean.ChildPerson, so copying it across
     * requires parsing.
     */
    private String userOrgId;
    private long validityDate;
    private String viewPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDangerid() {
        return dangerid;
    }

    public void setDangerid(String dangerid) {
        this.dangerid = dangerid;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public int getMeetingRecorderFlag() {
        return meetingRecorderFlag;
    }

    public void setMeetingRecorderFlag(int meetingRecorderFlag) {
        this.meetingRecorderFlag = meetingRecorderFlag;
    }

    public String getMeetingUuid() {
        return meetingUuid;
    }

    public void setMeetingUuid(String meetingUuid) {
        this.meetingUuid = meetingUuid;
    }

    public String getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }
}
