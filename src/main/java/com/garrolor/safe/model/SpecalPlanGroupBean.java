/*
 * Groups one plan category, named by its first and last type names, with its solution text and a
 * list of SpecalPlanChildBean children; every field is a plain get and set.
 */
package com.garrolor.safe.model;

import java.util.List;

public class SpecalPlanGroupBean {
    /**
     * int defaults to 0, so a freshly built bean counts as unread until setIsread(1) is called.
     */
    private int isread;//0未阅读，1已阅读
    private String firsttypename;
    private String lasttypename;
    private String spsolution;
    /**
     * Null until set, and returned by reference from the getter; callers iterating childlist must
     * handle the null case.
     */
    private List<SpecalPlanChildBean> childlist;

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getFirsttypename() {
        return firsttypename;
    }

    public void setFirsttypename(String firsttypename) {
        this.firsttypename = firsttypename;
    }

    public String getLasttypename() {
        return lasttypename;
    }

    public void setLasttypename(String lasttypename) {
        this.lasttypename = lasttypename;
    }

    public String getSpsolution() {
        return spsolution;
    }

    public void setSpsolution(String spsolution) {
        this.spsolution = spsolution;
    }

    public List<SpecalPlanChildBean> getChildlist() {
        return childlist;
    }

    public void setChildlist(List<SpecalPlanChildBean> childlist) {
        this.childlist = childlist;
    }
}
