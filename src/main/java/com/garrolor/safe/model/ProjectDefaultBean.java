/*
 * Plain id/name pair whose long id reads 0 and whose name reads null until set.
 */
package com.garrolor.safe.model;

public class ProjectDefaultBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
