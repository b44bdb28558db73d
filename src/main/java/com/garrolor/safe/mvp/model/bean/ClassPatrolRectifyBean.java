/*
 * Data holder with the same two-level shape as ClassPatrolBean, a risk detail with a list of
 * DetailVosBean rows, but with different field types. At the top level, riskDetailId and
 * rectifyPerson are ints and rectifyDate is a long, and the class adds mark and
 * bizHiddenTroubleItemName. In the rows, patrolTeamId, patrolPerson and rectifyPerson are ints,
 * patrolDate is a long, and rectifyDate, isSupplement and patrolRecordId are Strings. Accessors
 * only store and return values, with no conversion between the levels.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class ClassPatrolRectifyBean {

    /**
     * int, so an unset id reads 0 rather than null; ClassPatrolBean holds riskDetailId as a
     * String.
     */
    private int riskDetailId;
    private int operationPart;
    private String operationPartName;
    /**
     * rectifyPerson is an int id here, while rectifyPersonName carries its text separately, and
     * nothing keeps the two in agreement.
     */
    private int rectifyPerson;
    private String rectifyPersonName;
    /**
     * long at the top level, but each row's rectifyDate is a String, so copying a date between
     * levels needs a conversion this class does not provide.
     */
    private long rectifyDate;
    private String rectifyNote;
    private String bizHiddenTroubleItemName;
    /**
     * Top-level int present here but not in the nested rows, the reverse of ClassPatrolBean, which
     * keeps mark per row.
     */
    private int mark;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getBizHiddenTroubleItemName() {
        return bizHiddenTroubleItemName;
    }

    public void setBizHiddenTroubleItemName(String bizHiddenTroubleItemName) {
        this.bizHiddenTroubleItemName = bizHiddenTroubleItemName;
    }

    /**
     * Declared after some accessors; source position does not change behavior. The list is null
     * until setDetailVos is called, and the setter keeps the caller's reference.
     */
    private List<DetailVosBean> detailVos;

    public int getRiskDetailId() {
        return riskDetailId;
    }

    public void setRiskDetailId(int riskDetailId) {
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

    public int getRectifyPerson() {
        return rectifyPerson;
    }

    public void setRectifyPerson(int rectifyPerson) {
        this.rectifyPerson = rectifyPerson;
    }

    public String getRectifyPersonName() {
        return rectifyPersonName;
    }

    public void setRectifyPersonName(String rectifyPersonName) {
        this.rectifyPersonName = rectifyPersonName;
    }

    public long getRectifyDate() {
        return rectifyDate;
    }

    public void setRectifyDate(long rectifyDate) {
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
     * Static nested row type with its own rectification and operation-part fields, independent of
     * the outer ones, so setting one level never updates the other.
     */
    public static class DetailVosBean {

        private int id;
        private String uuid;
        /**
         * patrolTeamId and patrolPerson are ints here but Strings in
         * ClassPatrolBean.DetailVosBean.
         */
        private int patrolTeamId;
        private int patrolPerson;
        private String patrolPersonName;
        /**
         * long here, while the same row field in ClassPatrolBean.DetailVosBean is a String.
         */
        private long patrolDate;
        private int patrolResult;
        private String riskNote;
        private int rectifyPerson;
        private String rectifyPersonName;
        /**
         * String at row level although the outer rectifyDate is a long; the two are stored and
         * returned without conversion.
         */
        private String rectifyDate;
        private String rectifyNote;
        private int operationPart;
        private String operationPartName;
        private int bizProfessionalType;
        private String bizProfessionalTypeName;
        private int bizHiddenType;
        private String bizHiddenTypeName;
        private int bizHiddenTroubleItem;
        private String bizHiddenTroubleItemName;

        /**
         * Accessors appear before the fields they cover are all declared; Java resolves members
         * regardless of declaration order.
         */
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

        public String getBizHiddenTroubleItemName() {
            return bizHiddenTroubleItemName;
        }

        public void setBizHiddenTroubleItemName(String bizHiddenTroubleItemName) {
            this.bizHiddenTroubleItemName = bizHiddenTroubleItemName;
        }

        /**
         * Strings here but ints in ClassPatrolBean.DetailVosBean, so an unset value reads null
         * instead of 0 and callers must null-check before parsing.
         */
        private String isSupplement;
        private String patrolRecordId;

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

        public int getPatrolTeamId() {
            return patrolTeamId;
        }

        public void setPatrolTeamId(int patrolTeamId) {
            this.patrolTeamId = patrolTeamId;
        }

        public int getPatrolPerson() {
            return patrolPerson;
        }

        public void setPatrolPerson(int patrolPerson) {
            this.patrolPerson = patrolPerson;
        }

        public String getPatrolPersonName() {
            return patrolPersonName;
        }

        public void setPatrolPersonName(String patrolPersonName) {
            this.patrolPersonName = patrolPersonName;
        }

        public long getPatrolDate() {
            return patrolDate;
        }

        public void setPatrolDate(long patrolDate) {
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

        public int getRectifyPerson() {
            return rectifyPerson;
        }

        public void setRectifyPerson(int rectifyPerson) {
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

        public int getBizHiddenTroubleItem() {
            return bizHiddenTroubleItem;
        }

        public void setBizHiddenTroubleItem(int bizHiddenTroubleItem) {
            this.bizHiddenTroubleItem = bizHiddenTroubleItem;
        }

        public String getIsSupplement() {
            return isSupplement;
        }

        public void setIsSupplement(String isSupplement) {
            this.isSupplement = isSupplement;
        }

        public String getPatrolRecordId() {
            return patrolRecordId;
        }

        public void setPatrolRecordId(String patrolRecordId) {
            this.patrolRecordId = patrolRecordId;
        }
    }
}
