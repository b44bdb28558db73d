/*
 * Holds one reported record as mutable state: an audio string with an int duration, two names, a
 * createtime long, a description, the ints ifanonymous and state, and three long ids, reportedid,
 * upid and dangerid. Every accessor stores or returns its field unchanged, with no checks. Unlike
 * HiddenDetailsBean and HiddenListBean, it does not implement Serializable, so Java serialization
 * rejects it, both on its own and as a field of a serializable object.
 */
package com.garrolor.safe.newmodulemodel;

/**
 * 隐患上报
 */
public class ReportBean {

    /**
     * audio : 语音资料
     * claimusername : 责任人
     * createtime : 创建时间
     * createtusername : 创建人名称
     * describe : 问题描述
     * duration : 语音资料时间
     * ifanonymous : 是否匿名
     * reportedid : 隐患ID
     * state : 状态值
     * upid : 上报记录ID
     */

    private String audio;//语音地址
    private int duration;
    private String claimusername;
    private long createtime;
    private String createtusername;
    private String describe;//问题描述
    /**
     * ifanonymous and state keep whatever int the setter receives; 0 when unset.
     */
    private int ifanonymous;
    /**
     * reportedid and dangerid are separate fields with no code linking them; setting one leaves
     * the other unchanged, at 0 if never set.
     */
    private long reportedid;//隐患ID
    private int state;
    private long upid;
    private long dangerid;//隐患ID

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getClaimusername() {
        return claimusername;
    }

    public void setClaimusername(String claimusername) {
        this.claimusername = claimusername;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getCreatetusername() {
        return createtusername;
    }

    public void setCreatetusername(String createtusername) {
        this.createtusername = createtusername;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getIfanonymous() {
        return ifanonymous;
    }

    public void setIfanonymous(int ifanonymous) {
        this.ifanonymous = ifanonymous;
    }

    public long getReportedid() {
        return reportedid;
    }

    public void setReportedid(long reportedid) {
        this.reportedid = reportedid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUpid() {
        return upid;
    }

    public void setUpid(long upid) {
        this.upid = upid;
    }

    public long getDangerid() {
        return dangerid;
    }
    public void setDangerid(long dangerid){
        this.dangerid = dangerid;
    }
}
