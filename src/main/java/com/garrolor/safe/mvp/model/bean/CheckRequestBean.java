/*
 * Request body with two long ids, parentId and projectId. Both are 0 until set, and nothing here
 * checks them.
 */
package com.garrolor.safe.mvp.model.bean;

public class CheckRequestBean {

    private long parentId;
    private long projectId;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
