/*
 * Holds one page of results as a nested tree. The outer object carries paging and sorting settings
 * and a filter, and its list holds groups, each with its own list of checkpoint records. Data goes
 * in only through setters and comes out through getters. No method computes, checks or links any
 * value, so nothing keeps the page counts, the filter and the listed records consistent with each
 * other. The same kind of value, such as a task id or a type name, appears at several levels as
 * separate copies, and setting one leaves the others unchanged.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts at 0 or null until it is set. A bean built with the default constructor
 * therefore reports zero pages and a null result list, not an empty one.
 */
public class SpecialTaskSecondBean {

    /**
     * The paging counters are stored independently. Setting totalRecord to 45 with pageSize 10
     * does not change totalPages, which stays at its last set value (0 by default) unless the
     * caller also sets it to 5.
     */
    private int totalRecord;
    private String groupColumns;
    /**
     * No method derives startRecord from currentPage and pageSize. A caller that changes either
     * one must also update startRecord if the three are to agree.
     */
    private int startRecord;
    private int totalPages;
    private int pageSize;
    /**
     * orderColumn and orderSort are kept as free text. No value is checked against a set of
     * columns or directions, and null is accepted.
     */
    private String orderColumn;
    private int currentPage;
    private String orderSort;
    /**
     * The list of groups is null until set, which is distinct from an empty list, so readers must
     * handle both cases.
     */
    private List<ResultObjectBean> resultObject;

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

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's contents.
     */
    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    /**
     * Stores the caller's list without copying it, so the caller and this bean share the same list
     * afterwards.
     */
    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The filter is null until setWhereMap is called, so calling getWhereMap().getTaskId() on a
     * fresh bean throws NullPointerException.
     */
    private WhereMapBean whereMap;

    public WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its two ids default to 0 when
     * unset, which cannot be told apart from a real id of 0.
     */
    public static class WhereMapBean {
        private int taskId;
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }


    /**
     * One group of checkpoints. Being static nested, instances exist independently of any outer
     * page bean.
     */
    public static class ResultObjectBean {

        /**
         * These ids and names describe the group. Each CheckpointListBean in checkpointList keeps
         * its own copies of the same names and ids, so changing them here does not update the
         * records.
         */
        private int specialInspectionTypeId;
        private String specialInspectionTypeName;
        private String specialInspectionTypeParentName;
        private int taskId;
        /**
         * The inner record list is null until set. Its getter and setter share it by reference, in
         * the same way as resultObject.
         */
        private List<CheckpointListBean> checkpointList;

        public int getSpecialInspectionTypeId() {
            return specialInspectionTypeId;
        }

        public void setSpecialInspectionTypeId(int specialInspectionTypeId) {
            this.specialInspectionTypeId = specialInspectionTypeId;
        }

        public String getSpecialInspectionTypeName() {
            return specialInspectionTypeName;
        }

        public void setSpecialInspectionTypeName(String specialInspectionTypeName) {
            this.specialInspectionTypeName = specialInspectionTypeName;
        }

        public String getSpecialInspectionTypeParentName() {
            return specialInspectionTypeParentName;
        }

        public void setSpecialInspectionTypeParentName(String specialInspectionTypeParentName) {
            this.specialInspectionTypeParentName = specialInspectionTypeParentName;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public List<CheckpointListBean> getCheckpointList() {
            return checkpointList;
        }

        public void setCheckpointList(List<CheckpointListBean> checkpointList) {
            this.checkpointList = checkpointList;
        }

        /**
         * Serializable with no serialVersionUID declared, so Java derives the id from the class
         * shape. Adding, removing or retyping a field changes that id, and records serialized
         * earlier can then no longer be read. All fields are primitives or String, so default
         * serialization writes each one.
         */
        public static class CheckpointListBean implements Serializable {
            /**
             * updateTime and createTime are long values, while startTime and endTime below are
             * String. The two pairs cannot be compared or sorted together until one form is
             * converted.
             */
            private long updateTime;
            private long createTime;
            private int projectId;
            private int userId;
            private String uuid;
            private int childTaskId;
            /**
             * severityLevel, scoreMethod, status, hiddenTroubleType, isReset and completionStatus
             * are plain ints with no range check. Any integer, including a negative one, is stored
             * as given.
             */
            private int severityLevel;
            private int scoreMethod;
            /**
             * searchNum and searchNumTotal are set separately, and nothing keeps searchNum at or
             * below searchNumTotal. A record with 7 and 5 is accepted unchanged.
             */
            private int searchNumTotal;
            private int searchNum;
            private int status;
            private String userName;
            private int hiddenTroubleType;
            private int isReset;
            private String specialInspectionTypeName;
            private String specialInspectionTypeParentName;
            private int specialInspectionId;
            private int specialInspectionTypeId;
            private String specialInspectionName;
            private int specialInspectionTypeParentId;
            private int completionStatus;
            /**
             * checkScore is a double, so fractional scores such as 2.5 are kept. It defaults to
             * 0.0 when never set.
             */
            private double checkScore;
            private String inspectionStandard;
            private String startTime;
            private String endTime;
            /**
             * id, taskId and childTaskId are three separate ints and none is derived from another.
             * This taskId is a copy distinct from the taskId on the owning group and on the outer
             * filter.
             */
            private int id;
            private int taskId;
            private int institutionId;

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getChildTaskId() {
                return childTaskId;
            }

            public void setChildTaskId(int childTaskId) {
                this.childTaskId = childTaskId;
            }

            public int getSeverityLevel() {
                return severityLevel;
            }

            public void setSeverityLevel(int severityLevel) {
                this.severityLevel = severityLevel;
            }

            public int getScoreMethod() {
                return scoreMethod;
            }

            public void setScoreMethod(int scoreMethod) {
                this.scoreMethod = scoreMethod;
            }

            public int getSearchNumTotal() {
                return searchNumTotal;
            }

            public void setSearchNumTotal(int searchNumTotal) {
                this.searchNumTotal = searchNumTotal;
            }

            public int getSearchNum() {
                return searchNum;
            }

            public void setSearchNum(int searchNum) {
                this.searchNum = searchNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSpecialInspectionName() {
                return specialInspectionName;
            }

            public void setSpecialInspectionName(String specialInspectionName) {
                this.specialInspectionName = specialInspectionName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getInstitutionId() {
                return institutionId;
            }

            public void setInstitutionId(int institutionId) {
                this.institutionId = institutionId;
            }

            public String getSpecialInspectionTypeParentName() {
                return specialInspectionTypeParentName;
            }

            public void setSpecialInspectionTypeParentName(String specialInspectionTypeParentName) {
                this.specialInspectionTypeParentName = specialInspectionTypeParentName;
            }

            public int getCompletionStatus() {
                return completionStatus;
            }

            public void setCompletionStatus(int completionStatus) {
                this.completionStatus = completionStatus;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getSpecialInspectionId() {
                return specialInspectionId;
            }

            public void setSpecialInspectionId(int specialInspectionId) {
                this.specialInspectionId = specialInspectionId;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getHiddenTroubleType() {
                return hiddenTroubleType;
            }

            public void setHiddenTroubleType(int hiddenTroubleType) {
                this.hiddenTroubleType = hiddenTroubleType;
            }

            public int getSpecialInspectionTypeId() {
                return specialInspectionTypeId;
            }

            public void setSpecialInspectionTypeId(int specialInspectionTypeId) {
                this.specialInspectionTypeId = specialInspectionTypeId;
            }

            public int getIsReset() {
                return isReset;
            }

            public void setIsReset(int isReset) {
                this.isReset = isReset;
            }

            public String getSpecialInspectionTypeName() {
                return specialInspectionTypeName;
            }

            public void setSpecialInspectionTypeName(String specialInspectionTypeName) {
                this.specialInspectionTypeName = specialInspectionTypeName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public int getSpecialInspectionTypeParentId() {
                return specialInspectionTypeParentId;
            }

            public void setSpecialInspectionTypeParentId(int specialInspectionTypeParentId) {
                this.specialInspectionTypeParentId = specialInspectionTypeParentId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getInspectionStandard() {
                return inspectionStandard;
            }

            public void setInspectionStandard(String inspectionStandard) {
                this.inspectionStandard = inspectionStandard;
            }

            /**
             * Returns the stored double without rounding. A score set as 0.1 + 0.2 comes back as
             * 0.30000000000000004.
             */
            public double getCheckScore() {
                return checkScore;
            }

            public void setCheckScore(double checkScore) {
                this.checkScore = checkScore;
            }
        }
    }
}
