/*
 * Holds an int type and two strings, name and uuid. All three are stored unchanged, with type
 * defaulting to 0 and the strings to null.
 */
package com.garrolor.safe.mvp.model.bean;

public class DeviceDismantlingBean {

    private int type;
    private String name;
    private String uuid;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
