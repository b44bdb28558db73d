/*
 * Serves only as an enclosing name for ResultObjectBean, one record with a task name, an operation
 * part, a hidden trouble type, a check point, a user name, a showTime, a completion status, an
 * isLast value and a numeric id. The outer class declares no fields, so records are built and
 * filled as ResultObjectBean directly.
 */
package com.garrolor.safe.mvp.model.bean;

public class InspectionRecordBean {

    public static class ResultObjectBean {

        private String taskName;
        private String operationPart;
        private String hiddenTroubleType;
        private String checkPoint;
        private String userName;
        /**
         * Kept as a string, so no date parsing or time zone handling happens in this class.
         */
        private String showTime;
        /**
         * An int with no range check; a missing value reads as 0.
         */
        private int completionStatus;
        /**
         * A string rather than a boolean, so callers compare its text; a missing value reads as
         * null.
         */
        private String isLast;
        /**
         * Numeric id that reads 0 when absent.
         */
        private int id;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getOperationPart() {
            return operationPart;
        }

        public void setOperationPart(String operationPart) {
            this.operationPart = operationPart;
        }

        public String getHiddenTroubleType() {
            return hiddenTroubleType;
        }

        public void setHiddenTroubleType(String hiddenTroubleType) {
            this.hiddenTroubleType = hiddenTroubleType;
        }

        public String getCheckPoint() {
            return checkPoint;
        }

        public void setCheckPoint(String checkPoint) {
            this.checkPoint = checkPoint;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getCompletionStatus() {
            return completionStatus;
        }

        public void setCompletionStatus(int completionStatus) {
            this.completionStatus = completionStatus;
        }

        public String getIsLast() {
            return isLast;
        }

        public void setIsLast(String isLast) {
            this.isLast = isLast;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
