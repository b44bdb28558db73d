/*
 * Serializable holder of four string values for a monthly points entry, including num and ranking,
 * which are stored as text rather than as numbers.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class Points_LastMonth implements Serializable {
    private String Month;
    private String lastMonth;
    private String num;
    private String ranking;

    public String getMonth() {
        return Month;
    }

    /**
     * The field is named Month with a capital letter, so assigning it without this. does not clash
     * with the lowercase parameter month.
     */
    public void setMonth(String month) {
        Month = month;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
