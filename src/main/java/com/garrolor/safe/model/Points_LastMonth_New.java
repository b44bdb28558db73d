/*
 * Holds one monthly points entry with a numeric num and string fields for month, last month,
 * ranking and three averages. Unlike Points_LastMonth, it stores num as a double and does not
 * implement Serializable.
 */
package com.garrolor.safe.model;

public class Points_LastMonth_New {
    private String Month;
    private String lastMonth;
    /**
     * A double, so an unset num reads as 0.0; the three averages below stay strings and are not
     * derived from it.
     */
    private double num;
    private String ranking;
    private String lastMonthAverage;
    private String monthAverage;
    private String numAverage;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        // The capitalized field Month differs from the parameter month, so the plain assignment
        // sets the field.
        Month = month;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getLastMonthAverage() {
        return lastMonthAverage;
    }

    public void setLastMonthAverage(String lastMonthAverage) {
        this.lastMonthAverage = lastMonthAverage;
    }

    public String getMonthAverage() {
        return monthAverage;
    }

    public void setMonthAverage(String monthAverage) {
        this.monthAverage = monthAverage;
    }

    public String getNumAverage() {
        return numAverage;
    }

    public void setNumAverage(String numAverage) {
        this.numAverage = numAverage;
    }
}
