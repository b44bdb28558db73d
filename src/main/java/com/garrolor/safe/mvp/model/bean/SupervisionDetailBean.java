/*
 * Holds the detail of one record as ten String fields plus a list of image id strings. Every
 * accessor is a direct read or write, so the object keeps whatever it was given, including nulls
 * and empty strings.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class SupervisionDetailBean {

    /**
     * operationOrg, code and projectName are independent strings; none is trimmed, checked or
     * derived from another.
     */
    private String operationOrg;
    private String code;
    private String projectName;
    private String endTime;
    private String beginTime;
    private String operationPartName;
    private String operationProcedure;
    private String detailAddress;
    /**
     * workState and supervisionState are free text, not enums or numeric codes, so the allowed
     * values are not enforced here.
     */
    private String workState;
    private String supervisionState;
    /**
     * The list is stored and returned by reference. It is null until set, and a caller that edits
     * the returned list edits the list held by the bean.
     */
    private List<String> imageIdList;

    public String getOperationOrg() {
        return operationOrg;
    }

    public void setOperationOrg(String operationOrg) {
        this.operationOrg = operationOrg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public String getOperationProcedure() {
        return operationProcedure;
    }

    public void setOperationProcedure(String operationProcedure) {
        this.operationProcedure = operationProcedure;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String getSupervisionState() {
        return supervisionState;
    }

    public void setSupervisionState(String supervisionState) {
        this.supervisionState = supervisionState;
    }

    public List<String> getImageIdList() {
        return imageIdList;
    }

    public void setImageIdList(List<String> imageIdList) {
        this.imageIdList = imageIdList;
    }
}
