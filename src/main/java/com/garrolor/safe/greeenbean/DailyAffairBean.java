/*
 * Serializable holder for one daily check task: its topic, detail, level, required time, reviewer,
 * project, time stamp, completion flag and task group. Fields are read and written only through
 * getters and setters, or set all at once through the full constructor. A no-argument constructor
 * is also provided, so instances can be created empty and filled field by field.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 每日检查实体类
 */
public class DailyAffairBean implements Serializable {

    /**
     * Boxed Long, so the id can be null, while the int, long and boolean fields default to 0 or
     * false when never set.
     */
    private Long id;
    private String userid;
    private String originalimage;
    private String task_topic;
    private String  task_detail;
    private int level;
    private long reqirementtime;
    private String reviewer;
    /**
     * Stored as a String here, while SelectMemberBean keeps its projectid as a long.
     */
    private String projectid;//工程id
    private long time;
    private boolean isCom;
    private  String taskGroupId;

    public String getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    /**
     * Reads the isCom flag through a get-prefixed name rather than the usual is-prefix for
     * booleans.
     */
    public boolean getIsCom() {
        return isCom;
    }

    public void setIsCom(boolean isCom) {
        this.isCom = isCom;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }


    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }


    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }



    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTask_detail() {
        return task_detail;
    }

    public void setTask_detail(String task_detail) {
        this.task_detail = task_detail;
    }

    public String getTask_topic() {
        return task_topic;
    }

    public void setTask_topic(String task_topic) {
        this.task_topic = task_topic;
    }

    public String getOriginalimage() {
        return originalimage;
    }

    public void setOriginalimage(String originalimage) {
        this.originalimage = originalimage;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * All twelve values are positional, in the order the fields are declared; the neighbouring
     * String arguments accept each other's values without a compile error, so a swapped call still
     * builds.
     */
    public DailyAffairBean(Long id, String userid, String originalimage, String task_topic, String task_detail, int level
            , long reqirementtime, String reviewer, String projectid, long time,boolean isCom,String taskGroupId) {
        this.id = id;
        this.userid = userid;
        this.originalimage = originalimage;
        this.task_topic = task_topic;
        this.task_detail = task_detail;
        this.level = level;
        this.reqirementtime = reqirementtime;
        this.reviewer = reviewer;
        this.projectid = projectid;
        this.time = time;
        this.isCom=isCom;
        this.taskGroupId=taskGroupId;
    }

    /**
     * Leaves id and every String field null and every primitive field at 0 or false.
     */
    public DailyAffairBean() {
    }

}
