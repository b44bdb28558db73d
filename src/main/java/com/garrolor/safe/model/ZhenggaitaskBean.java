/*
 * Serializable task row with string itemid, name and time, and int level, status, markingway and
 * score. All four ints default to 0, so an unset score cannot be told apart from a score of zero.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ZhenggaitaskBean implements Serializable {
    private String itemid;
    private String name;
    /**
     * time is a String here, while SpecialTaskCorrectBean keeps its time as a long, so copying
     * between the two needs a conversion.
     */
    private String time;
    private int level;
    private int status;
    private int markingway;
    private int score;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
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

    public int getMarkingway() {
        return markingway;
    }

    public void setMarkingway(int markingway) {
        this.markingway = markingway;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
