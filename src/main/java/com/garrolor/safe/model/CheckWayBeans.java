/*
 * Holds the same four-period check figures as CheckWayBean, but one WayBean type serves every
 * period. The sample in the class comment shows the expected JSON shape. In it, report and issued
 * arrive as quoted text such as "29", while checktoday, optnum and kuaipai are plain numbers. Any
 * period never set stays null.
 */
package com.garrolor.safe.model;

public class CheckWayBeans {
    /**
     * lastMonth : {"checktoday":0,"report":"29","optnum":86,"issued":"77","kuaipai":64}
     * lastWeek : {"checktoday":0,"report":"3","optnum":6,"issued":"5","kuaipai":4}
     * thisMonth : {"checktoday":0,"report":"25","optnum":43,"issued":"35","kuaipai":44}
     * thisWeek : {"checktoday":0,"report":"5","optnum":17,"issued":"22","kuaipai":12}
     */

    private WayBean lastMonth;
    private WayBean lastWeek;
    private WayBean thisMonth;
    private WayBean thisWeek;

    public WayBean getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(WayBean lastMonth) {
        this.lastMonth = lastMonth;
    }

    public WayBean getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(WayBean lastWeek) {
        this.lastWeek = lastWeek;
    }

    public WayBean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(WayBean thisMonth) {
        this.thisMonth = thisMonth;
    }

    public WayBean getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(WayBean thisWeek) {
        this.thisWeek = thisWeek;
    }

    /**
     * An inner, non-static class, so creating one directly needs an enclosing instance, as in
     * outer.new WayBean(), and each WayBean holds a reference to that outer object.
     */
    public class WayBean {
        /**
         * checktoday : 0
         * report : 29
         * optnum : 86
         * issued : 77
         * kuaipai : 64
         */

        private int checktoday;
        /**
         * Kept as text to match the sample, where report is "29". Adding it to optnum, for example
         * 29 + 86 = 115, needs Integer.parseInt first, which throws NumberFormatException on null
         * or non-numeric text.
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
