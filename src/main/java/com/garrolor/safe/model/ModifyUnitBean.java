/*
 * Groups per-unit tallies into four time windows, last month, last week, this month and this week,
 * each a separate list of the nested UnitBean entries. The lists are stored and handed back by
 * reference, and each stays null until its setter is called.
 */
package com.garrolor.safe.model;

import java.util.List;

public class ModifyUnitBean {

    private List<UnitBean> lastMonth;
    private List<UnitBean> lastWeek;
    private List<UnitBean> thisMonth;
    private List<UnitBean> thisWeek;

    /**
     * Returns the same list object that was set, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<UnitBean> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<UnitBean> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<UnitBean> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<UnitBean> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public List<UnitBean> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<UnitBean> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<UnitBean> getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(List<UnitBean> thisWeek) {
        this.thisWeek = thisWeek;
    }

    /**
     * One tally row: the three ids are kept as long and num is an int count, so any field left
     * unset reads as 0.
     */
    public static class UnitBean {
        /**
         * groupid : 1000012834
         * name : 涉及安全
         * num : 2
         * pointtypeid : 1000012834
         * projectid : 1000012831
         */

        private long groupid;
        private String name;
        private int num;
        private long pointtypeid;
        private long projectid;

        public long getGroupid() {
            return groupid;
        }

        public void setGroupid(long groupid) {
            this.groupid = groupid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getPointtypeid() {
            return pointtypeid;
        }

        public void setPointtypeid(long pointtypeid) {
            this.pointtypeid = pointtypeid;
        }

        public long getProjectid() {
            return projectid;
        }

        public void setProjectid(long projectid) {
            this.projectid = projectid;
        }
    }
}
