/*
 * Holds one selectable row: ptid and ptname, pid and pname, project and user ids with their names,
 * check type and plan ids, a phone and a checked flag. Every field but checked is a String;
 * checked is a primitive boolean that reads false until setChecked runs, so a fresh row starts
 * unselected.
 */
package com.garrolor.safe.model;

public class Hidden_Change_Categary {
    private String ptid;
    private String ptname;
    /**
     * name stands alone, with no id field paired to it.
     */
    private String name;
    /**
     * spchecktypeid and spcheckplanid are separate strings; this class keeps no link between them.
     */
    private String spchecktypeid;
    private String spcheckplanid;
    private String projectid;
    private String projectname;
    private String userid;
    private String username;
    private String pid;
    private String pname;
    private String phone;
    /**
     * checked follows the JavaBean rule for booleans, so its getter is isChecked rather than
     * getChecked, and tools that map properties by name see it as checked.
     */
    private boolean checked;

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getPtname() {
        return ptname;
    }

    public void setPtname(String ptname) {
        this.ptname = ptname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpchecktypeid() {
        return spchecktypeid;
    }

    public void setSpchecktypeid(String spchecktypeid) {
        this.spchecktypeid = spchecktypeid;
    }

    public String getSpcheckplanid() {
        return spcheckplanid;
    }

    public void setSpcheckplanid(String spcheckplanid) {
        this.spcheckplanid = spcheckplanid;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
