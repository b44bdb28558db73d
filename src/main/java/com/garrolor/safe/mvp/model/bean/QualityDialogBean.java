/*
 * Holds one inspection record as plain fields with getters and setters and no logic of its own.
 * Each accessor reads or writes its field directly, so nothing is validated, converted or
 * defaulted. Whatever builds an instance fills it field by field, and readers get the values back
 * unchanged.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class QualityDialogBean {

    private String id;
    private String uuid;
    /**
     * createTime, updateTime and inspectionTime are kept as raw strings. No parsing or formatting
     * happens here, so any date handling belongs to the code that reads them.
     */
    private String createTime;
    private String updateTime;
    private String creatorUserOrgId;
    private String operatorUserOrgId;
    private String status;
    private String inspectionDesc;
    /**
     * images is one string, while imageIdList below holds a list. The class keeps no link between
     * them, so setting one leaves the other unchanged.
     */
    private String images;
    /**
     * The two int fields read as 0 when never set, unlike the String fields, which stay null.
     */
    private int  qualificationInspectId;
    private int type;
    private String inspectionTime;
    private String approverName;
    private String belongOrg;
    private List<String> imageIdList;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreatorUserOrgId() {
        return creatorUserOrgId;
    }

    public void setCreatorUserOrgId(String creatorUserOrgId) {
        this.creatorUserOrgId = creatorUserOrgId;
    }

    public String getOperatorUserOrgId() {
        return operatorUserOrgId;
    }

    public void setOperatorUserOrgId(String operatorUserOrgId) {
        this.operatorUserOrgId = operatorUserOrgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInspectionDesc() {
        return inspectionDesc;
    }

    public void setInspectionDesc(String inspectionDesc) {
        this.inspectionDesc = inspectionDesc;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getQualificationInspectId() {
        return qualificationInspectId;
    }

    public void setQualificationInspectId(int qualificationInspectId) {
        this.qualificationInspectId = qualificationInspectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getBelongOrg() {
        return belongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this bean's state. It is null until setImageIdList is called.
     */
    public List<String> getImageIdList() {
        return imageIdList;
    }

    public void setImageIdList(List<String> imageIdList) {
        this.imageIdList = imageIdList;
    }
}
