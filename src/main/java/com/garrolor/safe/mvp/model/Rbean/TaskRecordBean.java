/*
 * Request body for a paged, sortable record query. currentPage and pageSize pick the page,
 * orderColumn and orderSort give the sort, and whereMap holds the filters. Every field is a plain
 * property with a getter and setter, and all of them keep their defaults until set.
 */
package com.garrolor.safe.mvp.model.Rbean;

public class TaskRecordBean {

    private int currentPage;
    /**
     * Null until set. Nothing here checks the column name or the sort text against any allowed
     * values.
     */
    private String orderColumn;
    private String orderSort;
    private int pageSize;
    private TaskRecordBean.WhereMapBean whereMap;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(String orderColumn) {
        this.orderColumn = orderColumn;
    }

    public String getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public TaskRecordBean.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(TaskRecordBean.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    /**
     * Filter values. The numeric ids are 0 when not set, and startTime and endTime are free text
     * with no format checked here.
     */
    public static class WhereMapBean {

        private long operationPartId;
        private long projectId;
        private long userId;
        /**
         * Unlike the other ids, this one is an int, so values beyond the int range do not fit.
         */
        private int userOrgId;
        private String startTime;
        private String endTime;

        public long getOperationPartId() {
            return operationPartId;
        }

        public void setOperationPartId(long operationPartId) {
            this.operationPartId = operationPartId;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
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
    }
}
