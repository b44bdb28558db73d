/*
 * Holds a single ids string, read and written unchanged through its getter and setter.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventIdsBean {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
