/*
 * Groups daily check counts by period: last month, last week, this month and this week. Each
 * period is a list of DailyCheckBean entries. Each entry pairs a count with a project id and a
 * statistic time kept as text. A list stays null until it is set, so readers must check for null
 * before they iterate.
 */
package com.garrolor.safe.model;

import java.util.List;

public class CheckConpletedBean {
    /**
     * stattime : string
     * num : 0
     * projectid : 0
     */

    private List<DailyCheckBean> lastMonth;
    private List<DailyCheckBean> lastWeek;
    private List<DailyCheckBean> thisMonth;
    private List<DailyCheckBean> thisWeek;


    public List<DailyCheckBean> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<DailyCheckBean> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<DailyCheckBean> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<DailyCheckBean> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public List<DailyCheckBean> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<DailyCheckBean> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<DailyCheckBean> getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(List<DailyCheckBean> thisWeek) {
        this.thisWeek = thisWeek;
    }

    /**
     * Static nested class, so an entry can be created without an enclosing CheckConpletedBean
     * instance. One entry carries one count for one project.
     */
    public static class DailyCheckBean {

        /**
         * stattime : string
         * num : 0
         * projectid : 0
         */

        private int num;
        private long projectid;
        /**
         * The statistic time stays a string. Any parsing into a date or number is left to the code
         * that reads it.
         */
        private String stattime;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getProjectid() {
            return projectid;
        }

        public void setProjectid(long projectid) {
            this.projectid = projectid;
        }

        public String getStattime() {
            return stattime;
        }

        public void setStattime(String stattime) {
            this.stattime = stattime;
        }
    }
}
