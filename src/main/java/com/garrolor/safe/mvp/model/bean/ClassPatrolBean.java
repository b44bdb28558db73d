/*
 * Plain data holder for one risk detail: top-level rectification fields plus a list of
 * DetailVosBean rows, each repeating the operation-part and rectification fields alongside patrol
 * and classification data. Identifiers and dates here are Strings, while code-like fields such as
 * operationPart, patrolResult, mark, isSupplement and the biz types are ints paired with a
 * matching Name string. No method validates or converts anything: every getter returns the stored
 * value, so an unset String or list reads null and an unset int reads 0.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class ClassPatrolBean {

    /**
     * Kept as a String, whereas ClassPatrolRectifyBean holds riskDetailId as an int, so code
     * moving values between the two classes must convert explicitly.
     */
    private String riskDetailId;
    /**
     * Numeric code whose display text lives separately in operationPartName; the two are set
     * independently, so nothing here keeps them in agreement.
     */
    private int operationPart;
    private String operationPartName;
    /**
     * rectifyPerson is a String here but an int in ClassPatrolRectifyBean.
     */
    private String rectifyPerson;
    private String rectifyPersonName;
    /**
     * Date kept as text in whatever form the setter receives, with no parsing;
     * ClassPatrolRectifyBean holds the same top-level field as a long.
     */
    private String rectifyDate;
    private String rectifyNote;
    /**
     * Null until setDetailVos is called, so callers must check before iterating. The setter stores
     * the caller's list reference, so later changes to that list show through getDetailVos.
     */
    private List<DetailVosBean> detailVos;

    public String getRiskDetailId() {
        return riskDetailId;
    }

    public void setRiskDetailId(String riskDetailId) {
        this.riskDetailId = riskDetailId;
    }

    public int getOperationPart() {
        return operationPart;
    }

    public void setOperationPart(int operationPart) {
        this.operationPart = operationPart;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public String getRectifyPerson() {
        return rectifyPerson;
    }

    public void setRectifyPerson(String rectifyPerson) {
        this.rectifyPerson = rectifyPerson;
    }

    public String getRectifyPersonName() {
        return rectifyPersonName;
    }

    public void setRectifyPersonName(String rectifyPersonName) {
        this.rectifyPersonName = rectifyPersonName;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public void setRectifyDate(String rectifyDate) {
        this.rectifyDate = rectifyDate;
    }

    public String getRectifyNote() {
        return rectifyNote;
    }

    public void setRectifyNote(String rectifyNote) {
        this.rectifyNote = rectifyNote;
    }

    public List<DetailVosBean> getDetailVos() {
        return detailVos;
    }

    public void setDetailVos(List<DetailVosBean> detailVos) {
        this.detailVos = detailVos;
    }

    /**
     * Static nested row type, so it can be created without an outer ClassPatrolBean. It has its
     * own rectifyPerson, rectifyDate, rectifyNote and operationPart fields, separate from the
     * outer ones, and setting one level leaves the other unchanged.
     */
    public static class DetailVosBean {

        /**
         * id is an int and uuid a separate String; neither is checked for uniqueness or presence
         * here.
         */
        private int id;
        /**
         * Per-row int; ClassPatrolRectifyBean carries mark only at its top level, not in its rows.
         */
        private int mark;
        private String uuid;
        /**
         * patrolTeamId and patrolPerson are Strings here but ints in
         * ClassPatrolRectifyBean.DetailVosBean, so copying between the two needs parsing.
         */
        private String patrolTeamId;
        private String patrolPerson;
        private String patrolPersonName;
        /**
         * patrolDate is text here, while ClassPatrolRectifyBean.DetailVosBean holds it as a long.
         */
        private String patrolDate;
        /**
         * This class gives no meaning to the int code. An unset field also reads 0, so a value of
         * 0 alone cannot show whether the field was set.
         */
        private int patrolResult;
        private String riskNote;
        private String rectifyPerson;
        private String rectifyPersonName;
        private String rectifyDate;
        private String rectifyNote;
        private int operationPart;
        private String operationPartName;
        /**
         * bizProfessionalType, bizHiddenType and bizHiddenTroubleItem each pair an int code with a
         * Name string that is set separately. bizInspectionStandardName has a name but no code
         * field.
         */
        private int bizProfessionalType;
        private String bizProfessionalTypeName;
        private int bizHiddenType;
        private String bizHiddenTypeName;
        private int bizHiddenTroubleItem;
        private String bizHiddenTroubleItemName;
        /**
         * isSupplement and patrolRecordId are ints here but Strings in
         * ClassPatrolRectifyBean.DetailVosBean, so an unset value reads 0 here and null there.
         */
        private int isSupplement;
        private int patrolRecordId;
        private String bizInspectionStandardName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPatrolTeamId() {
            return patrolTeamId;
        }

        public void setPatrolTeamId(String patrolTeamId) {
            this.patrolTeamId = patrolTeamId;
        }

        public String getPatrolPerson() {
            return patrolPerson;
        }

        public void setPatrolPerson(String patrolPerson) {
            this.patrolPerson = patrolPerson;
        }

        public String getPatrolPersonName() {
            return patrolPersonName;
        }

        public void setPatrolPersonName(String patrolPersonName) {
            this.patrolPersonName = patrolPersonName;
        }

        public String getPatrolDate() {
            return patrolDate;
        }

        public void setPatrolDate(String patrolDate) {
            this.patrolDate = patrolDate;
        }

        public int getPatrolResult() {
            return patrolResult;
        }

        public void setPatrolResult(int patrolResult) {
            this.patrolResult = patrolResult;
        }

        public String getRiskNote() {
            return riskNote;
        }

        public void setRiskNote(String riskNote) {
            this.riskNote = riskNote;
        }

        public String getRectifyPerson() {
            return rectifyPerson;
        }

        public void setRectifyPerson(String rectifyPerson) {
            this.rectifyPerson = rectifyPerson;
        }

        public String getRectifyPersonName() {
            return rectifyPersonName;
        }

        public void setRectifyPersonName(String rectifyPersonName) {
            this.rectifyPersonName = rectifyPersonName;
        }

        public String getRectifyDate() {
            return rectifyDate;
        }

        public void setRectifyDate(String rectifyDate) {
            this.rectifyDate = rectifyDate;
        }

        public String getRectifyNote() {
            return rectifyNote;
        }

        public void setRectifyNote(String rectifyNote) {
            this.rectifyNote = rectifyNote;
        }

        public int getOperationPart() {
            return operationPart;
        }

        public void setOperationPart(int operationPart) {
            this.operationPart = operationPart;
        }

        public String getOperationPartName() {
            return operationPartName;
        }

        public void setOperationPartName(String operationPartName) {
            this.operationPartName = operationPartName;
        }

        public int getBizProfessionalType() {
            return bizProfessionalType;
        }

        public void setBizProfessionalType(int bizProfessionalType) {
            this.bizProfessionalType = bizProfessionalType;
        }

        public String getBizProfessionalTypeName() {
            return bizProfessionalTypeName;
        }

        public void setBizProfessionalTypeName(String bizProfessionalTypeName) {
            this.bizProfessionalTypeName = bizProfessionalTypeName;
        }

        public int getBizHiddenType() {
            return bizHiddenType;
        }

        public void setBizHiddenType(int bizHiddenType) {
            this.bizHiddenType = bizHiddenType;
        }

        public String getBizHiddenTypeName() {
            return bizHiddenTypeName;
        }

        public void setBizHiddenTypeName(String bizHiddenTypeName) {
            this.bizHiddenTypeName = bizHiddenTypeName;
        }

        public int getBizHiddenTroubleItem() {
            return bizHiddenTroubleItem;
        }

        public void setBizHiddenTroubleItem(int bizHiddenTroubleItem) {
            this.bizHiddenTroubleItem = bizHiddenTroubleItem;
        }

        public String getBizHiddenTroubleItemName() {
            return bizHiddenTroubleItemName;
        }

        public void setBizHiddenTroubleItemName(String bizHiddenTroubleItemName) {
            this.bizHiddenTroubleItemName = bizHiddenTroubleItemName;
        }

        public int getIsSupplement() {
            return isSupplement;
        }

        public void setIsSupplement(int isSupplement) {
            this.isSupplement = isSupplement;
        }

        public int getPatrolRecordId() {
            return patrolRecordId;
        }

        public void setPatrolRecordId(int patrolRecordId) {
            this.patrolRecordId = patrolRecordId;
        }

        public String getBizInspectionStandardName() {
            return bizInspectionStandardName;
        }

        public void setBizInspectionStandardName(String bizInspectionStandardName) {
            this.bizInspectionStandardName = bizInspectionStandardName;
        }
    }
}
