/*
 * Serializable holder for one task entry: four String fields and an int status, each with a plain
 * getter and setter.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization. Because no
 * serialVersionUID is declared, the runtime derives one from the class shape, so adding or
 * removing a field changes it.
 */
public class TaskIssueBean implements Serializable {

    private String publishOrgName;
    private String name;
    private String date;
    /**
     * status reads 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int status;
    private String taskId;

    public String getPublishOrgName() {
        return publishOrgName;
    }

    public void setPublishOrgName(String publishOrgName) {
        this.publishOrgName = publishOrgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
