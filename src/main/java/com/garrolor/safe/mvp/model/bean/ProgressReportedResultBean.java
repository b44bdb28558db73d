/*
 * Holds one page of progress reports: paging and sort fields, a WhereMapBean holding a reportedId,
 * and the page's rows as ResultObjectBean entries. Nothing is computed. totalPages, totalRecord,
 * startRecord and the rest are kept exactly as set, with no check that they agree with each other
 * or with the size of resultObject. Unlike ProgressReportDetailsBean, which uses longs for
 * actualEndTime and planEndTime, the rows carry those times as Strings.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class ProgressReportedResultBean {

    /**
     * The paging numbers are plain ints with no derivation. For example, startRecord is not
     * recomputed from currentPage and pageSize, so a row offset must be read as set rather than
     * assumed.
     */
    private int startRecord;
    private int currentPage;
    /**
     * Stored independently of totalRecord and pageSize, and nothing here keeps it equal to the
     * rounded-up quotient. For example, 45 records at 20 per page come out as 3 pages only if the
     * setter was given 3.
     */
    private int totalPages;
    /**
     * Grouping and ordering are Strings whose format is not checked here.
     */
    private String groupColumns;
    private String orderColumn;
    private int totalRecord;
    private String orderSort;
    private int pageSize;
    private WhereMapBean whereMap;
    /**
     * Null until set. The getter returns the same list, not a copy.
     */
    private List<ResultObjectBean> resultObject;

    public WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getGroupColumns() {
        return groupColumns;
    }

    public void setGroupColumns(String groupColumns) {
        this.groupColumns = groupColumns;
    }

    public int getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(String orderColumn) {
        this.orderColumn = orderColumn;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Wraps a single reportedId. The rows in resultObject also carry their own reportedId, and
     * nothing here requires the two to match.
     */
    public static class WhereMapBean {

        private int reportedId;

        public int getReportedId() {
            return reportedId;
        }

        public void setReportedId(int reportedId) {
            this.reportedId = reportedId;
        }
    }

    /**
     * One reported progress entry. It mirrors most of ProgressReportDetailsBean but adds code,
     * planStartTime and actualStartTime, and it stores actualEndTime and planEndTime as Strings
     * rather than longs.
     */
    public static class ResultObjectBean {

        private String operationPart;
        private int projectId;
        /**
         * Quantities are text, as in ProgressReportDetailsBean, so totals need parsing before any
         * arithmetic.
         */
        private String quantities;
        private int organizationId;
        private String quantitiesUnit;
        private int status;
        private String finishedQuantities;
        private String code;
        private String reportName;
        /**
         * createTime and updateTime are longs, while the plan and actual start and end times are
         * Strings. Ordering rows by plan dates therefore needs string parsing, not a numeric
         * compare.
         */
        private long createTime;
        private String actualEndTime;
        private String planEndTime;
        private String description;
        private String image;
        private String uuid;
        private String planStartTime;
        /**
         * The formatted copies are separate fields. setCreateTime does not refresh
         * createTimeFormat, and setUpdateTime does not refresh updateTimeFormat.
         */
        private String createTimeFormat;
        private String updateTimeFormat;
        private int id;
        private int reportedId;

        private long updateTime;
        private int operationPartId;

        /**
         * A double with no range kept here. It is not derived from quantities or
         * finishedQuantities.
         */
        private double finishedRate;

        /**
         * Declared after the others but part of the same row. Like actualEndTime, it is a String.
         */
        private String actualStartTime;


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

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getReportedId() {
            return reportedId;
        }

        public void setReportedId(int reportedId) {
            this.reportedId = reportedId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getActualEndTime() {
            return actualEndTime;
        }

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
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

        public String getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }
    }
}
