/*
 * Holds a work position with a long id, a name and an int isleaf flag.
 */
package com.garrolor.safe.newmodulemodel;

public class WorkPositionBean {
    private long id;
    private String name;
    /**
     * This is an int, not a boolean. No values are checked or mapped here.
     */
    private int isleaf;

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

    public int getIsleaf() {
        return isleaf;
    }

    public void setIsleaf(int isleaf) {
        this.isleaf = isleaf;
    }
}
