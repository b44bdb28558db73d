/*
 * Groups four WeekBean snapshots covering different day ranges: two seven-day windows and two
 * longer ones. Each snapshot holds four int counts and two double rates. The class computes
 * nothing: every value, rates included, is whatever the setters received, and an unset snapshot
 * reads null. Both classes are Serializable, so the nested WeekBean values can be serialized along
 * with the outer object.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class DangerIndexNumBean implements Serializable {

    private WeekBean thisWeek;//最近7天
    private WeekBean lastWeek;//7-14天
    private WeekBean thisMonth;//最近30天
    private WeekBean lastMonth;//30-60天

    public WeekBean getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(WeekBean thisWeek) {
        this.thisWeek = thisWeek;
    }

    public WeekBean getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(WeekBean lastMonth) {
        this.lastMonth = lastMonth;
    }

    public WeekBean getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(WeekBean thisMonth) {
        this.thisMonth = thisMonth;
    }

    public WeekBean getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(WeekBean lastWeek) {
        this.lastWeek = lastWeek;
    }

    /**
     * Despite the name, the same type also serves the thisMonth and lastMonth ranges.
     */
    public static class WeekBean implements Serializable{

        private int sum;//隐患总数
        private int finish;//闭合完成(后台用的矫正已验证)
        private int todo;//闭合处理中（未完成）
        private int overdue;//闭合逾期（超时完成）
        private double wcl;//闭合完成率(保留小数点后两位前端处理)
        private double yql;//闭合逾期率(保留小数点后两位前端处理)

        @Override
        public String toString() {
            // Prints the rates at full double precision, e.g. 0.6666666666666666, because no
            // rounding happens in this class.
            return "WeekBean{" +
                    "sum=" + sum +
                    ", finish=" + finish +
                    ", todo=" + todo +
                    ", overdue=" + overdue +
                    ", wcl=" + wcl +
                    ", yql=" + yql +
                    '}';
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public int getTodo() {
            return todo;
        }

        public void setTodo(int todo) {
            this.todo = todo;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        /**
         * Returns the stored rate unrounded, so a value set as 0.6666 comes back as 0.6666 and any
         * formatting must happen where it is shown.
         */
        public double getWcl() {
            return wcl;
        }

        public void setWcl(double wcl) {
            this.wcl = wcl;
        }

        public double getYql() {
            return yql;
        }

        public void setYql(double yql) {
            this.yql = yql;
        }
    }
}
