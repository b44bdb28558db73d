/*
 * Holds one item as three strings (itemid, name, username), two longs (rectificationperiod, time)
 * and two int codes (level, status). Each getter and setter passes its value straight through with
 * no checks. The class does not implement Serializable, so it cannot be written by
 * ObjectOutputStream or passed where java.io.Serializable is required.
 */
package com.garrolor.safe.model;

public class SpecialTaskCorrectBean {
    private String itemid;
    private String name;
    private String username;
    /**
     * A primitive long reads as 0 until it is set, and time does the same. Nothing here fixes the
     * unit of either value.
     */
    private long rectificationperiod;
    private long time;
    private int level;
    private int status;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getRectificationperiod() {
        return rectificationperiod;
    }

    public void setRectificationperiod(long rectificationperiod) {
        this.rectificationperiod = rectificationperiod;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
