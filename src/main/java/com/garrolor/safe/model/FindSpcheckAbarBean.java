/*
 * Groups four AbarJsonBean results behind plain getters and setters, one each for last month, last
 * week, this month and this week.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class FindSpcheckAbarBean implements Serializable {
    /**
     * Each period field starts null until its setter runs, and nothing in this class fills in a
     * missing period.
     */
    private AbarJsonBean lastMonth;
    private AbarJsonBean lastWeek;
    private AbarJsonBean thisMonth;
    private AbarJsonBean thisWeek;

    /**
     * Builds the text from each AbarJsonBean's own toString and prints null for any period that
     * was never set.
     */
    @Override
    public String toString() {
        return "FindSpcheckAbarBean{" +
                "lastMonth=" + lastMonth +
                ", lastWeek=" + lastWeek +
                ", thisMonth=" + thisMonth +
                ", thisWeek=" + thisWeek +
                '}';
    }

    public AbarJsonBean getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(AbarJsonBean lastMonth) {
        this.lastMonth = lastMonth;
    }

    public AbarJsonBean getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(AbarJsonBean lastWeek) {
        this.lastWeek = lastWeek;
    }

    public AbarJsonBean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(AbarJsonBean thisMonth) {
        this.thisMonth = thisMonth;
    }

    public AbarJsonBean getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(AbarJsonBean thisWeek) {
        this.thisWeek = thisWeek;
    }
}
