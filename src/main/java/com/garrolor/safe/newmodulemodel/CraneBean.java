/*
 * Holds one crane entry as a state, name, content and location. It is Serializable.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class CraneBean implements Serializable {
    private int state;
    private String name;
    private String content;
    private String location;

    /**
     * There are no setters, so these four values are fixed at construction.
     */
    public CraneBean(int state, String name, String content, String location) {
        this.state = state;
        this.name = name;
        this.content = content;
        this.location = location;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }
}
