/*
 * Wraps a list of ProblemBean as chart data, with a type label that defaults to "bar2".
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class FindSpcheckProblemJsonBean implements Serializable {
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type="bar2";
    private List<ProblemBean> data;
    public List<ProblemBean> getData() {
        return data;
    }

    public void setData(List<ProblemBean> data) {
        this.data = data;
        // Copies each item's getNum value into its number field as the list arrives. A null list
        // throws NullPointerException here, after data has already been assigned.
        for (ProblemBean problemBean : data) {
            problemBean.setNumber(problemBean.getNum());
        }
    }
    @Override
    public String toString() {
        return "FindSpcheckProblemJsonBean{" +
                "data=" + data +
                ", type='" + type + '\'' +
                '}';
    }



}
