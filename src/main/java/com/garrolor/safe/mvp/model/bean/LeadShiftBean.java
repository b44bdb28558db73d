/*
 * Holds one shift record tied to a project and an operation party, with a creation time, a
 * work-condition text, a list of danger ids and a list of nested DangerDetailsBean entries. The
 * outer and nested classes are plain mutable holders: every getter returns its field and every
 * setter replaces it, with no validation. The two lists are stored by reference and start as null,
 * so readers must check for null before iterating.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class LeadShiftBean {

    /**
     * Ids are ints and read 0 when unset. projectId and projectUuid identify the project in two
     * forms that are set independently, so nothing keeps them matched.
     */
    private int id;
    private int projectId;
    private String projectName;
    private int operationPartId;
    private String operationPartName;
    private int type;
    private String projectUuid;
    private int userId;
    /**
     * createTime here is a long of its own; each nested entry has a separate createtime field, and
     * neither value is copied from the other.
     */
    private long createTime;
    private String workCondition;
    /**
     * dangerIds holds strings, while each DangerDetailsBean keeps dangerid as a long, so comparing
     * the two lists needs a conversion; the bean does not link them or check that their counts
     * match.
     */
    private List<String> dangerIds;
    private List<DangerDetailsBean> dangerDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getOperationPartId() {
        return operationPartId;
    }

    public void setOperationPartId(int operationPartId) {
        this.operationPartId = operationPartId;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWorkCondition() {
        return workCondition;
    }

    public void setWorkCondition(String workCondition) {
        this.workCondition = workCondition;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean's
     * state.
     */
    public List<String> getDangerIds() {
        return dangerIds;
    }

    public void setDangerIds(List<String> dangerIds) {
        this.dangerIds = dangerIds;
    }

    public List<DangerDetailsBean> getDangerDetails() {
        return dangerDetails;
    }

    public void setDangerDetails(List<DangerDetailsBean> dangerDetails) {
        this.dangerDetails = dangerDetails;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    /**
     * Plain holder for one danger entry: the time fields are longs, level, supervise and state are
     * ints that read 0 when unset, and the remaining fields are strings that stay null until set.
     */
    public static class DangerDetailsBean {

        private long createtime;
        private int level;
        private String checkpointname;
        private String actionState;
        private int supervise;
        /**
         * hiddenLevel is a String kept apart from the int level; neither is derived from the
         * other.
         */
        private String hiddenLevel;
        private String wbsname;
        private int state;
        private long dangerid;
        /**
         * A long like createtime; both read 0 until set.
         */
        private long reqirementtime;
        private String baselaw;
        private String wbstwoname;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCheckpointname() {
            return checkpointname;
        }

        public void setCheckpointname(String checkpointname) {
            this.checkpointname = checkpointname;
        }

        public String getActionState() {
            return actionState;
        }

        public void setActionState(String actionState) {
            this.actionState = actionState;
        }

        public int getSupervise() {
            return supervise;
        }

        public void setSupervise(int supervise) {
            this.supervise = supervise;
        }

        public String getHiddenLevel() {
            return hiddenLevel;
        }

        public void setHiddenLevel(String hiddenLevel) {
            this.hiddenLevel = hiddenLevel;
        }

        public String getWbsname() {
            return wbsname;
        }

        public void setWbsname(String wbsname) {
            this.wbsname = wbsname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getDangerid() {
            return dangerid;
        }

        public void setDangerid(long dangerid) {
            this.dangerid = dangerid;
        }

        public long getReqirementtime() {
            return reqirementtime;
        }

        public void setReqirementtime(long reqirementtime) {
            this.reqirementtime = reqirementtime;
        }

        public String getBaselaw() {
            return baselaw;
        }

        public void setBaselaw(String baselaw) {
            this.baselaw = baselaw;
        }

        public String getWbstwoname() {
            return wbstwoname;
        }

        public void setWbstwoname(String wbstwoname) {
            this.wbstwoname = wbstwoname;
        }
    }
}
