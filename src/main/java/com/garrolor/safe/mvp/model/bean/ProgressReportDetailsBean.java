/*
 * Data holder for one progress report: the quantity reported this time and the accumulated
 * quantity for the step, the completion rate, the step and project it belongs to, and timestamps
 * both as longs and as preformatted strings. It has no logic; every getter returns its field as
 * set.
 */
package com.garrolor.safe.mvp.model.bean;

/**
 * 功能：进度上报详情bean
 */

public class ProgressReportDetailsBean {

    /**
     * Held as a long here, whereas the rows in ProgressReportedResultBean keep actualEndTime and
     * planEndTime as Strings. Values therefore cannot be copied between the two beans without
     * converting.
     */
    private long actualEndTime;//实际结束时间
    private String operationPart;//作业环节
    private int projectId;//项目Id
    /**
     * Quantities are Strings, so sums or comparisons with finishedQuantities need parsing first.
     * The unit is kept separately in quantitiesUnit.
     */
    private String quantities;//此次上报
    private int status;
    private String image;
    private String finishedQuantities;//本工序累计工程量
    private long createTime;
    /**
     * The formatted text and createTime are separate fields, and setting one does not update the
     * other. Both must be set together to stay in agreement, and the same holds for
     * updateTimeFormat and updateTime.
     */
    private String createTimeFormat;
    private String uuid;
    private int organizationId;
    private String quantitiesUnit;
    private String description;
    /**
     * An int here, while the message detail bean keeps its id as a long.
     */
    private int id;
    private int reportedId;
    private String reportName;

    private long planEndTime;
    private long updateTime;
    private String updateTimeFormat;
    /**
     * A double with no range enforced here. Nothing derives it from quantities or
     * finishedQuantities.
     */
    private double finishedRate;

    /**
     * Numeric key paired with the operationPart text. The two are independent fields, and nothing
     * keeps them consistent.
     */
    private int operationPartId;

    public long getActualEndTime() {
        return actualEndTime;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public double getFinishedRate() {
        return finishedRate;
    }

    public void setFinishedRate(double finishedRate) {
        this.finishedRate = finishedRate;
    }

    public String getOperationPart() {
        return operationPart;
    }

    public void setOperationPart(String operationPart) {
        this.operationPart = operationPart;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getQuantities() {
        return quantities;
    }

    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQuantitiesUnit() {
        return quantitiesUnit;
    }

    public void setQuantitiesUnit(String quantitiesUnit) {
        this.quantitiesUnit = quantitiesUnit;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getUpdateTimeFormat() {
        return updateTimeFormat;
    }

    public void setUpdateTimeFormat(String updateTimeFormat) {
        this.updateTimeFormat = updateTimeFormat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFinishedQuantities() {
        return finishedQuantities;
    }

    public void setFinishedQuantities(String finishedQuantities) {
        this.finishedQuantities = finishedQuantities;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReportedId() {
        return reportedId;
    }

    public void setReportedId(int reportedId) {
        this.reportedId = reportedId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public int getOperationPartId() {
        return operationPartId;
    }

    public void setOperationPartId(int operationPartId) {
        this.operationPartId = operationPartId;
    }
}
