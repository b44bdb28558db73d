/*
 * Plain mutable record grouping numeric type, state and audit values with several string
 * identifiers and one nested DataBean, which holds only a string id. Nothing is checked or
 * derived: each getter returns exactly what its setter last stored. Unset fields keep Java
 * defaults, 0 for ints and null for references.
 */
package com.garrolor.safe.mvp.model.bean;

public class CockpitDetailBean {

    private int type;
    private String uuid;
    /**
     * Stays null until setDataBean is called, so getDataBean().getId() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean dataBean;
    private String taskId;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from an unset state.
     */
    private int state;
    private String dangerid;
    /**
     * Kept as a String, unlike the int state field above, so the two cannot be compared without
     * converting one.
     */
    private String actionState;
    private int audit;
    private String snapshotId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDangerid() {
        return dangerid;
    }

    public void setDangerid(String dangerid) {
        this.dangerid = dangerid;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
