/*
 * Holds one list of Month_integralBean.MonthBean entries behind a data field, with a plain getter
 * and setter.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class PersonalIntegeralForMonthJsonBean {

    private List<Month_integralBean.MonthBean> data;

    public List<Month_integralBean.MonthBean> getData() {
        return data;
    }

    public void setData(List<Month_integralBean.MonthBean> data) {
        this.data = data;
    }
}
