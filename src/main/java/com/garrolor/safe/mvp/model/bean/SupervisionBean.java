/*
 * Flat holder of seven String fields: a begin and end time, project, creator, organization,
 * operation part and a uuid. Each is read and written through its own getter and setter with no
 * checks, and each is null until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class SupervisionBean {

    /**
     * Both times are plain text, so comparing them as strings orders them by characters, not by
     * date.
     */
    private String beginTime;
    private String endTime;
    private String projectName;
    private String creatorName;
    private String belongOrg;
    private String operationPartName;
    /**
     * No field is required, so a consumer reading uuid must handle null.
     */
    private String uuid;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getBelongOrg() {
        return belongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
