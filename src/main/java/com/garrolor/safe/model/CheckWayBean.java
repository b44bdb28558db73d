/*
 * Carries check-activity figures for four periods: last month, last week, this month and this
 * week. Each period has its own nested static class. The four classes declare the same five fields
 * with the same types: checktoday, optnum and kuaipai as int, and report and issued as String.
 * They are separate types, so a value of one cannot be assigned to a field typed as another, and
 * code that handles every period must name each class. A field added or changed in one class has
 * to be repeated in the other three to keep the periods alike.
 */
package com.garrolor.safe.model;

public class CheckWayBean {
    /**
     * checktoday : 0
     * report : string
     * optnum : 0
     * issued : string
     * kuaipai : 0
     */
    private LastMonthBean lastMonth;
    private LastWeekBean lastWeek;
    private ThisMonthBean thisMonth;
    private ThisWeekBean thisWeek;


    public LastMonthBean getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(LastMonthBean lastMonth) {
        this.lastMonth = lastMonth;
    }

    public LastWeekBean getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(LastWeekBean lastWeek) {
        this.lastWeek = lastWeek;
    }

    public ThisMonthBean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(ThisMonthBean thisMonth) {
        this.thisMonth = thisMonth;
    }

    public ThisWeekBean getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(ThisWeekBean thisWeek) {
        this.thisWeek = thisWeek;
    }

    /**
     * Figures for last month. Its ints default to 0 and its strings to null when never set.
     */
    public static class LastMonthBean {

        /**
         * checktoday : 0
         * report : string
         * optnum : 0
         * issued : string
         * kuaipai : 0
         */

        private int checktoday;
        /**
         * report and issued are strings while the other counts are ints. Adding them to optnum or
         * kuaipai needs Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String report;
        private int optnum;
        private String issued;
        private int kuaipai;

        public int getChecktoday() {
            return checktoday;
        }

        public void setChecktoday(int checktoday) {
            this.checktoday = checktoday;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public int getOptnum() {
            return optnum;
        }

        public void setOptnum(int optnum) {
            this.optnum = optnum;
        }

        public String getIssued() {
            return issued;
        }

        public void setIssued(String issued) {
            this.issued = issued;
        }

        public int getKuaipai() {
            return kuaipai;
        }

        public void setKuaipai(int kuaipai) {
            this.kuaipai = kuaipai;
        }
    }

    /**
     * Figures for last week. It is built the same way as LastMonthBean, with the same five fields
     * and types, so a change to one should be made to both.
     */
    public static class LastWeekBean {

        /**
         * checktoday : 0
         * report : string
         * optnum : 0
         * issued : string
         * kuaipai : 0
         */

        private int checktoday;
        /**
         * Text like the other periods' report field, so it must be parsed before it can be summed
         * with the int counts.
         */
        private String report;
        private int optnum;
        private String issued;
        private int kuaipai;

        public int getChecktoday() {
            return checktoday;
        }

        public void setChecktoday(int checktoday) {
            this.checktoday = checktoday;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public int getOptnum() {
            return optnum;
        }

        public void setOptnum(int optnum) {
            this.optnum = optnum;
        }

        public String getIssued() {
            return issued;
        }

        public void setIssued(String issued) {
            this.issued = issued;
        }

        public int getKuaipai() {
            return kuaipai;
        }

        public void setKuaipai(int kuaipai) {
            this.kuaipai = kuaipai;
        }
    }

    /**
     * Figures for this month. It repeats the same five fields as the other period classes, and
     * each of its getters returns its field as stored.
     */
    public static class ThisMonthBean {

        /**
         * checktoday : 0
         * report : string
         * optnum : 0
         * issued : string
         * kuaipai : 0
         */

        private int checktoday;
        private String report;
        private int optnum;
        /**
         * issued is text while optnum beside it is an int. For example, "35" must be parsed to 35
         * before it can be compared with optnum.
         */
        private String issued;
        private int kuaipai;

        public int getChecktoday() {
            return checktoday;
        }

        public void setChecktoday(int checktoday) {
            this.checktoday = checktoday;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public int getOptnum() {
            return optnum;
        }

        public void setOptnum(int optnum) {
            this.optnum = optnum;
        }

        public String getIssued() {
            return issued;
        }

        public void setIssued(String issued) {
            this.issued = issued;
        }

        public int getKuaipai() {
            return kuaipai;
        }

        public void setKuaipai(int kuaipai) {
            this.kuaipai = kuaipai;
        }
    }

    /**
     * Figures for this week. It is the fourth copy of the same field set, so a caller that needs
     * all four periods reads each class in turn.
     */
    public static class ThisWeekBean {

        /**
         * checktoday : 0
         * report : string
         * optnum : 0
         * issued : string
         * kuaipai : 0
         */

        private int checktoday;
        /**
         * report stays a string here too, so null means never set rather than zero.
         */
        private String report;
        private int optnum;
        private String issued;
        private int kuaipai;

        public int getChecktoday() {
            return checktoday;
        }

        public void setChecktoday(int checktoday) {
            this.checktoday = checktoday;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public int getOptnum() {
            return optnum;
        }

        public void setOptnum(int optnum) {
            this.optnum = optnum;
        }

        public String getIssued() {
            return issued;
        }

        public void setIssued(String issued) {
            this.issued = issued;
        }

        public int getKuaipai() {
            return kuaipai;
        }

        public void setKuaipai(int kuaipai) {
            this.kuaipai = kuaipai;
        }
    }
}
