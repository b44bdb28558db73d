/*
 * Holds per-part problem counts in four time-window lists shaped like ModifyUnitBean, but each row
 * is a PartBeanNew with a name, an int count and a wbsid. The lists are kept by reference and stay
 * null until set.
 */
package com.garrolor.safe.model;

import java.util.List;

/**
 * 汇总各部位的问题数量
 */
public class QuestionPartBean {

    private List<PartBeanNew> lastMonth;
    private List<PartBeanNew> lastWeek;
    private List<PartBeanNew> thisMonth;
    private List<PartBeanNew> thisWeek;

    public List<PartBeanNew> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<PartBeanNew> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<PartBeanNew> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<PartBeanNew> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public List<PartBeanNew> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<PartBeanNew> thisMonth) {
        this.thisMonth = thisMonth;
    }

    public List<PartBeanNew> getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(List<PartBeanNew> thisWeek) {
        this.thisWeek = thisWeek;
    }

    public static class PartBeanNew {

        private String name;
        private int num;
        /**
         * wbsid is a long here, while PositionBean and the database beans hold wbsid as a String,
         * so matching rows across them needs a conversion.
         */
        private long wbsid;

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

        public long getWbsid() {
            return wbsid;
        }

        public void setWbsid(long wbsid) {
            this.wbsid = wbsid;
        }
    }
}
