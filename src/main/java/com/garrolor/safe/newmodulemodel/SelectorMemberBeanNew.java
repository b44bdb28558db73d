/*
 * Holds a member keyed by pid and pname with an org and headimages. Unlike SelectorMemberBean, it
 * is not Serializable.
 */
package com.garrolor.safe.newmodulemodel;

public class SelectorMemberBeanNew {
    /**
     * This id is a long named pid, and its name field is pname.
     */
    private long pid;
    private String pname;
    private String org;
    private String headimages;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }
}
