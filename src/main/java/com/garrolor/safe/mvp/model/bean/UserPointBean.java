/*
 * Holds four String fields. Only getRank transforms its value on the way out; the other getters
 * return what was stored.
 */
package com.garrolor.safe.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserPointBean implements Serializable {
    //查询用户积分结果

    private String preMonthPoint;
    private String curMonth;
    private String rank;
    private String sumPoint;

    public String getPreMonthPoint() {
        return preMonthPoint;
    }

    public void setPreMonthPoint(String preMonthPoint) {
        this.preMonthPoint = preMonthPoint;
    }

    public String getCurMonth() {
        return curMonth;
    }

    public void setCurMonth(String curMonth) {
        this.curMonth = curMonth;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, and both return a fixed message. Any other
     * value, even " ", is appended to a fixed prefix. Feeding the result back into setRank adds
     * the prefix twice.
     */
    public String getRank() {
        return TextUtils.isEmpty(rank)?"排名暂未上榜":"上月排名第"+rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSumPoint() {
        return sumPoint;
    }

    public void setSumPoint(String sumPoint) {
        this.sumPoint = sumPoint;
    }
}
