/*
 * Holds one site person as the gate device reports them: id, name, department and entry and exit
 * times as text. WindomSiteAdapter reads these times to decide which one to show.
 */
package com.garrolor.safe.newmodulemodel;

public class Wisdom_MemberBean {
    private int id;
    private String name;
    private String deptName;
    private String intime;
    /**
     * WindomSiteAdapter shows this instead of intime unless it is null, empty, "null" or "0".
     * Either value is formatted from epoch milliseconds when it parses as a long, and shown as is
     * otherwise.
     */
    private String outtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }
}
