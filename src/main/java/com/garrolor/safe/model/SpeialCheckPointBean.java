/*
 * Serializable holder for one check point: a long id, a name and three int codes (checkscore,
 * level, markingway). No serialVersionUID is declared, so the JVM derives one from the class's
 * shape, and any field change makes copies serialized earlier unreadable.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class SpeialCheckPointBean implements Serializable {
    private long id;
    private String name;
    private int checkscore;
    private int level;
    private int markingway;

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

    public int getCheckscore() {
        return checkscore;
    }

    public void setCheckscore(int checkscore) {
        this.checkscore = checkscore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMarkingway() {
        return markingway;
    }

    public void setMarkingway(int markingway) {
        this.markingway = markingway;
    }
}
