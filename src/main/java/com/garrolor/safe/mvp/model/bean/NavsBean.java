/*
 * Holds one entry with an int type, a name and a string id; type defaults to 0 and the strings to
 * null, and the setters store values unchanged.
 */
package com.garrolor.safe.mvp.model.bean;

public class NavsBean {

    private int type;
    private String name;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
