/*
 * Pairs a typename with a list of RecordsBean. setRecords keeps the caller's list by reference
 * rather than copying it, and getRecords returns null until it is set.
 */
package com.garrolor.safe.model;

import java.util.List;

public class PlanTypeBean {
    private String typename;
    private List<RecordsBean> records;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
}
