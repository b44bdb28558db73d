/*
 * Holds one list entry: string ids, content and user name, a long time, and two int codes,
 * prioritylevel and channel. Serializable, so it can be placed in an Intent or Bundle; the int and
 * long fields read 0 when never set.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class HiddenDangerManagerBean implements Serializable {
    private String id;
    /**
     * dangerreportedid is a separate string from id; this class does not link the two.
     */
    private String dangerreportedid;
    private String dangercontent;
    private String username;
    private long time;
    private int prioritylevel;
    private int channel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDangerreportedid() {
        return dangerreportedid;
    }

    public void setDangerreportedid(String dangerreportedid) {
        this.dangerreportedid = dangerreportedid;
    }

    public String getDangercontent() {
        return dangercontent;
    }

    public void setDangercontent(String dangercontent) {
        this.dangercontent = dangercontent;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(int prioritylevel) {
        this.prioritylevel = prioritylevel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
