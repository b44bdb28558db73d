/*
 * Holds four lists of ProblemBean, one per period: last month, last week, this month and this
 * week. Each setter stores the list reference itself, so later changes to that list show through
 * the matching getter.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class FindSpcheckProblemBean implements Serializable {
    /**
     * Null until set, so an unset period and an empty list are two different states.
     */
    private List<ProblemBean> lastMonth;
    private List<ProblemBean> lastWeek;
    private List<ProblemBean> thisMonth;
    private List<ProblemBean> thisWeek;
    public List<ProblemBean> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<ProblemBean> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<ProblemBean> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<ProblemBean> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public List<ProblemBean> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<ProblemBean> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<ProblemBean> getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(List<ProblemBean> thisWeek) {
        this.thisWeek = thisWeek;
    }

    /**
     * Prints each list in List's own bracketed form, or null for any period that is unset.
     */
    @Override
    public String toString() {
        return "FindSpcheckProblemBean{" +
                "lastMonth=" + lastMonth +
                ", lastWeek=" + lastWeek +
                ", thisMonth=" + thisMonth +
                ", thisWeek=" + thisWeek +
                '}';
    }
}
