/*
 * Plain data holder for one result row carrying four text values: projectname, abarnum, name and
 * outsideid. Each getter returns exactly what its setter last stored, and every field is null
 * until set.
 */
package com.garrolor.safe.model;

public class ResultRreBean {
    private String projectname;
    private String abarnum;
    private String name;
    private String outsideid;

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getAbarnum() {
        return abarnum;
    }

    public void setAbarnum(String abarnum) {
        this.abarnum = abarnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutsideid() {
        return outsideid;
    }

    public void setOutsideid(String outsideid) {
        this.outsideid = outsideid;
    }
}
