/*
 * Groups four period summaries for this month, this week, the previous month and the previous
 * week. Each is a FindHiddenBean that stays null until it is set.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class FindHiddenHandleBean implements Serializable {
    private FindHiddenBean thismonth;
    private FindHiddenBean thisweek;
    private FindHiddenBean upmonth;
    private FindHiddenBean upweek;

    /**
     * Labels upmonth as lastMonth and upweek as lastWeek in the output, and prints null for any
     * period not set.
     */
    @Override
    public String toString() {
        return "FindSpcheckAbarBean{" +
                "lastMonth=" + upmonth +
                ", lastWeek=" + upweek +
                ", thisMonth=" + thismonth +
                ", thisWeek=" + thisweek +
                '}';
    }

    public FindHiddenBean getThismonth() {
        return thismonth;
    }

    public void setThismonth(FindHiddenBean thismonth) {
        this.thismonth = thismonth;
    }

    public FindHiddenBean getThisweek() {
        return thisweek;
    }

    public void setThisweek(FindHiddenBean thisweek) {
        this.thisweek = thisweek;
    }

    public FindHiddenBean getUpmonth() {
        return upmonth;
    }

    public void setUpmonth(FindHiddenBean upmonth) {
        this.upmonth = upmonth;
    }

    public FindHiddenBean getUpweek() {
        return upweek;
    }

    public void setUpweek(FindHiddenBean upweek) {
        this.upweek = upweek;
    }
}
