/*
 * Serializable holder pairing a long id with a name and a String readtime; setters store values as
 * given, with no parsing or validation of readtime.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class NewsTypeBean implements Serializable {
    private long id;
    private String name;
    private String readtime;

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

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }
}
