/*
 * Holds one list entry as plain fields with direct getters and setters: project name, checkpoint
 * name, an id, two times, state, level and checker name.
 */
package com.garrolor.safe.mvp.model.bean;

public class SpecialCorrectBean {
    private String name;//项目名称
    private String checkpointname;//安全专项检查点位
    /**
     * dangerid and the two time fields are longs. The class does no conversion, so the times are
     * in whatever unit the producer used.
     */
    private long dangerid;
    private long createtime;//填单时间
    /**
     * state, supervise and level are ints that read as 0 when unset, and no allowed values are
     * defined here.
     */
    private int state;//状态
    private long reqirementtime;//要求时间
    private int supervise;//是否监理确认
    private int level;//风险等级
    /**
     * checkusername is one of only three String fields, along with name and checkpointname, and so
     * one of the only fields that can be null.
     */
    private String checkusername;//检查人

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckpointname() {
        return checkpointname;
    }

    public void setCheckpointname(String checkpointname) {
        this.checkpointname = checkpointname;
    }

    public long getDangerid() {
        return dangerid;
    }

    public void setDangerid(long dangerid) {
        this.dangerid = dangerid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    public int getSupervise() {
        return supervise;
    }

    public void setSupervise(int supervise) {
        this.supervise = supervise;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }
}
