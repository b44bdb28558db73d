/*
 * Holds a flat set of integer counters for pending items, report totals and task tallies, and the
 * field comments give what each one counts. Each field has a plain getter and setter pair, and no
 * method reads or changes any field but its own, so the counters are independent and can be set in
 * any order.
 */
package com.garrolor.safe.model;

/**
 * Every field is a primitive int, so a counter that is never set reads as 0 rather than null, and
 * a caller cannot tell an unset count from a real zero.
 */
public class MainBeancountBean {
    /**
     * 当前人员待反馈到隐患条数
     */
    private int checkreportednum;
    /**
     * 隐患巡检计划今日待巡检条数
     */
    private int checktodaycount;
    /**
     * 隐患上报总次数
     */
    private int dangercount;
    /**
     * 巡检发现到隐患数量
     */
    private int dangernum;
    /**
     * 当前人员到上报到隐患条数
     */
    private int dangerreportednum;
    /**
     * 安全巡检到巡检审核功能待办数量
     */
    private int spcheckauditnum;
    /**
     * 安全巡检开始到巡检功能到待办数量
     */
    private int spcheckchecknum;
    /**
     * 安全巡检待接受功能到待办数量
     */
    private int spcheckondutynum;
    /**
     * 安全巡检待核查功能到待办数量
     */
    private int spcheckverifythenum;
    /**
     * 安全检查任务条数
     */
    private int taskcount;
    /**
     * 隐患复查条数
     */
    private int toauditnum;
    /**
     * 隐患反馈条数
     */
    private int toondutynum;
    /**
     * 隐患核查条数
     */
    private int toverifythenum;

    /**
     * Getters return the stored value as it is; nothing here clamps negatives or checks that
     * related counters agree with each other.
     */
    public int getCheckreportednum() {
        return checkreportednum;
    }

    /**
     * Setters accept any int, including negatives, and overwrite the previous value without
     * keeping it.
     */
    public void setCheckreportednum(int checkreportednum) {
        this.checkreportednum = checkreportednum;
    }

    public int getChecktodaycount() {
        return checktodaycount;
    }

    public void setChecktodaycount(int checktodaycount) {
        this.checktodaycount = checktodaycount;
    }

    public int getDangercount() {
        return dangercount;
    }

    public void setDangercount(int dangercount) {
        this.dangercount = dangercount;
    }

    public int getDangernum() {
        return dangernum;
    }

    public void setDangernum(int dangernum) {
        this.dangernum = dangernum;
    }

    public int getDangerreportednum() {
        return dangerreportednum;
    }

    public void setDangerreportednum(int dangerreportednum) {
        this.dangerreportednum = dangerreportednum;
    }

    public int getSpcheckauditnum() {
        return spcheckauditnum;
    }

    public void setSpcheckauditnum(int spcheckauditnum) {
        this.spcheckauditnum = spcheckauditnum;
    }

    public int getSpcheckchecknum() {
        return spcheckchecknum;
    }

    public void setSpcheckchecknum(int spcheckchecknum) {
        this.spcheckchecknum = spcheckchecknum;
    }

    public int getSpcheckondutynum() {
        return spcheckondutynum;
    }

    public void setSpcheckondutynum(int spcheckondutynum) {
        this.spcheckondutynum = spcheckondutynum;
    }

    public int getSpcheckverifythenum() {
        return spcheckverifythenum;
    }

    public void setSpcheckverifythenum(int spcheckverifythenum) {
        this.spcheckverifythenum = spcheckverifythenum;
    }

    /**
     * taskcount and the to-prefixed counters below follow the same plain pattern; the class keeps
     * no derived total, so any sum over these counters is left to the caller.
     */
    public int getTaskcount() {
        return taskcount;
    }

    public void setTaskcount(int taskcount) {
        this.taskcount = taskcount;
    }

    public int getToauditnum() {
        return toauditnum;
    }

    public void setToauditnum(int toauditnum) {
        this.toauditnum = toauditnum;
    }

    public int getToondutynum() {
        return toondutynum;
    }

    public void setToondutynum(int toondutynum) {
        this.toondutynum = toondutynum;
    }

    public int getToverifythenum() {
        return toverifythenum;
    }

    public void setToverifythenum(int toverifythenum) {
        this.toverifythenum = toverifythenum;
    }
}
