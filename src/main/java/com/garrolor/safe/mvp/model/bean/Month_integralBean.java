package com.garrolor.safe.mvp.model.bean;

import java.util.HashMap;
import java.util.List;

public class Month_integralBean {

    private List<Month_integralBean.MonthBean> month1;
    private List<Month_integralBean.MonthBean> month2;
    private List<Month_integralBean.MonthBean> month3;
    private List<Month_integralBean.MonthBean> month4;

    public List<Month_integralBean.MonthBean> getMonth1() {
        return month1;
    }

    public void setMonth1(List<Month_integralBean.MonthBean> month1) {
        this.month1 = month1;
    }

    public List<Month_integralBean.MonthBean> getMonth2() {
        return month2;
    }

    public void setMonth2(List<Month_integralBean.MonthBean> month2) {
        this.month2 = month2;
    }

    public List<Month_integralBean.MonthBean> getMonth3() {
        return month3;
    }

    public void setMonth3(List<Month_integralBean.MonthBean> month3) {
        this.month3 = month3;
    }

    public List<Month_integralBean.MonthBean> getMonth4() {
        return month4;
    }

    public void setMonth4(List<Month_integralBean.MonthBean> month4) {
        this.month4 = month4;
    }

    /**
     * One point of a month series. The app only hands the series on to the chart page, so each point
     * keeps every key the server sent.
     */
    public static class MonthBean extends HashMap<String, Object> {
    }
}
