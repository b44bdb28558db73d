/*
 * Holds four integer lists for this week, last week, this month and last month. Each list is null
 * until its setter runs, and the getters return the stored list itself, so changes made through it
 * change this bean.
 */
package com.garrolor.safe.model;

import java.util.List;

public class CheckResultBean {
    private List<Integer> thisWeek;
    private List<Integer> lastWeek;
    private List<Integer> thisMonth;
    private List<Integer> lastMonth;

    public List<Integer> getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(List<Integer> thisWeek) {
        this.thisWeek = thisWeek;
    }

    public List<Integer> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<Integer> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public List<Integer> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<Integer> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<Integer> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<Integer> lastMonth) {
        this.lastMonth = lastMonth;
    }
}
