/*
 * Pairs a String type with one DangerIndexNumBean.WeekBean payload; the class stores both as given
 * and never relates the type string to the data.
 */
package com.garrolor.safe.mvp.model.bean;

public class DangerIndexNumJsonBean {

    private String type;
    private DangerIndexNumBean.WeekBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DangerIndexNumBean.WeekBean getData() {
        return data;
    }

    public void setData(DangerIndexNumBean.WeekBean data) {
        this.data = data;
    }
}
