/*
 * Pairs a type string with a list of integers; the list is null until set and returned uncopied.
 */
package com.garrolor.safe.model;

import java.util.List;

public class DataBeanComplete {
    private String type;
    private List<Integer> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
