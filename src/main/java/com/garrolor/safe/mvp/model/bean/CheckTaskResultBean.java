/*
 * The outer class has no fields of its own. The data sits in DataBean, whose resultObject list
 * holds one ResultObjectBean per check item. Each item gives an inspection standard, a part type
 * and a check point, numeric grade, type and ids, a search count beside a total, start and end
 * times as text, and a source code. All three classes are Serializable, so an item can be passed
 * whole in an Intent or Bundle.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CheckTaskResultBean implements Serializable {

    /**
     * Must stay Serializable together with ResultObjectBean, because serializing a DataBean also
     * serializes every element of its list.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until set, so callers check before iterating.
         */
        private List<CheckTaskResultBean.DataBean.ResultObjectBean> resultObject;

        public List<CheckTaskResultBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<CheckTaskResultBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public static class ResultObjectBean implements Serializable {

            private String inspectionStandard;
            private String operationPartType;
            private String checkPoint;
            /**
             * Grade, check type and professional id are int codes whose meanings are not defined
             * here.
             */
            private int severityGrade;
            private int checkType;
            private int professionalId;
            private int id;
            /**
             * Two separate ints. Nothing here ties searchNum to searchNumTotal or keeps it at or
             * below the total.
             */
            private int searchNum;
            private int searchNumTotal;
            /**
             * Times stay as text, so ordering or comparing them needs parsing first.
             */
            private String startTime;
            private String endTime;
            /**
             * An int code, 0 until set.
             */
            private int source;

            public String getInspectionStandard() {
                return inspectionStandard;
            }

            public void setInspectionStandard(String inspectionStandard) {
                this.inspectionStandard = inspectionStandard;
            }

            public String getOperationPartType() {
                return operationPartType;
            }

            public void setOperationPartType(String operationPartType) {
                this.operationPartType = operationPartType;
            }

            public String getCheckPoint() {
                return checkPoint;
            }

            public void setCheckPoint(String checkPoint) {
                this.checkPoint = checkPoint;
            }

            public int getSeverityGrade() {
                return severityGrade;
            }

            public void setSeverityGrade(int severityGrade) {
                this.severityGrade = severityGrade;
            }

            public int getCheckType() {
                return checkType;
            }

            public void setCheckType(int checkType) {
                this.checkType = checkType;
            }

            public int getProfessionalId() {
                return professionalId;
            }

            public void setProfessionalId(int professionalId) {
                this.professionalId = professionalId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSearchNum() {
                return searchNum;
            }

            public void setSearchNum(int searchNum) {
                this.searchNum = searchNum;
            }

            public int getSearchNumTotal() {
                return searchNumTotal;
            }

            public void setSearchNumTotal(int searchNumTotal) {
                this.searchNumTotal = searchNumTotal;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }
        }
    }
}
