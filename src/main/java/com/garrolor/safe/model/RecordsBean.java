/*
 * Holds one Serializable check-record row: two item ids, a float level, an int rectification
 * period, a packet id, an int score, an int marking way and a name, each with a plain getter and
 * setter.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class RecordsBean implements Serializable{
    /**
     * itemid : 1000123578
     * markingway : 1
     * name : 视频视频视频
     * score : 5
     */

    private long spcheckitemid;
    /**
     * level is a float, so fractional levels are kept, while score below is an int.
     */
    private float level;

    public long getSpcheckitemid() {
        return spcheckitemid;
    }

    public void setSpcheckitemid(long spcheckitemid) {
        this.spcheckitemid = spcheckitemid;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }


    /**
     * These accessors come before the rectificationperiod field they use; Java allows a field to
     * be declared after the methods that use it.
     */
    public int getRectificationperiod() {
        return rectificationperiod;
    }

    public void setRectificationperiod(int rectificationperiod) {
        this.rectificationperiod = rectificationperiod;
    }

    private int rectificationperiod;
    private String packetid;
    /**
     * itemid is a String here while spcheckitemid above is a long, so the two ids are not
     * interchangeable without conversion.
     */
    private String itemid;
    private int score;
    private int markingway;
    private String name;

    public String getPacketid() {
        return packetid;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMarkingway() {
        return markingway;
    }

    public void setMarkingway(int markingway) {
        this.markingway = markingway;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
