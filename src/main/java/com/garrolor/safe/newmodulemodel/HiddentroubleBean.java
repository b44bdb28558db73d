/*
 * Holds one record as mutable state: audio and reportedimage Strings, a createtime long,
 * createtusername, describe, a proType String, the ints datasource, ifanonymous and state, a wbsid
 * and a wbslist of Strings. Every accessor stores or returns its field unchanged, and the fields
 * declared below the accessors behave exactly like those above, since the order of instance field
 * declarations does not affect them.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;
import java.util.List;

public class HiddentroubleBean implements Serializable {

    private String audio;
    private long createtime;
    private String createtusername;
    private String describe;
    private String reportedimage;
    private String proType; //类型

    public int getDatasource() {
        return datasource;
    }

    public void setDatasource(int datasource) {
        this.datasource = datasource;
    }

    private int datasource;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    public String getReportedimage() {
        return reportedimage;
    }

    public void setReportedimage(String reportedimage) {
        this.reportedimage = reportedimage;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * ifanonymous and state are ints kept as given with no range check; 0 when unset.
     */
    private int ifanonymous;
    private int state;
    /**
     * Stored and returned by reference, so edits made through the list a caller passed in or got
     * back show up here; null until set.
     */
    private List<String> wbslist;
    private String wbsid;

    public List<String> getWbslist() {
        return wbslist;
    }

    public void setWbslist(List<String> wbslist) {
        this.wbslist = wbslist;
    }

    public String getWbsid() {
        return wbsid;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }
}
