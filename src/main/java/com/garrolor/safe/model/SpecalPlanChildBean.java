/*
 * Holds an id, a solutionname, a boxed Long updatetime and an int isread through plain accessors.
 */
package com.garrolor.safe.model;

public class SpecalPlanChildBean {
    private String id;
    private String solutionname;
    /**
     * updatetime is a Long, so it can be null, and unboxing an unset value into a long throws
     * NullPointerException.
     */
    private Long updatetime;
    private int isread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSolutionname() {
        return solutionname;
    }

    public void setSolutionname(String solutionname) {
        this.solutionname = solutionname;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
