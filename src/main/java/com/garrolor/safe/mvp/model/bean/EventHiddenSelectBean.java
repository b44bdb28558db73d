/*
 * Holds a set of optional filter values as Strings: three start/end pairs (checkTime, zgTime and
 * dqTime) plus degree, state and level. Every field stays null until set. The class never parses
 * the times or checks that a start precedes its end.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventHiddenSelectBean {

    /**
     * Each pair is independent: setting only the start leaves the end null, and nothing here fills
     * in a missing bound.
     */
    private String checkTimeStart;
    private String checkTimeEnd;
    private String zgTimeStart;
    private String zgTimeEnd;
    private String dqTimeStart;
    private String dqTimeEnd;
    /**
     * degree, state and level are Strings, while Daily_affairsBean stores level and
     * CockpitDetailBean stores state as ints, so comparing them with those values needs a
     * conversion first.
     */
    private String degree;
    private String state;
    private String level;

    public String getCheckTimeStart() {
        return checkTimeStart;
    }

    public void setCheckTimeStart(String checkTimeStart) {
        this.checkTimeStart = checkTimeStart;
    }

    public String getCheckTimeEnd() {
        return checkTimeEnd;
    }

    public void setCheckTimeEnd(String checkTimeEnd) {
        this.checkTimeEnd = checkTimeEnd;
    }

    public String getZgTimeStart() {
        return zgTimeStart;
    }

    public void setZgTimeStart(String zgTimeStart) {
        this.zgTimeStart = zgTimeStart;
    }

    public String getZgTimeEnd() {
        return zgTimeEnd;
    }

    public void setZgTimeEnd(String zgTimeEnd) {
        this.zgTimeEnd = zgTimeEnd;
    }

    public String getDqTimeStart() {
        return dqTimeStart;
    }

    public void setDqTimeStart(String dqTimeStart) {
        this.dqTimeStart = dqTimeStart;
    }

    public String getDqTimeEnd() {
        return dqTimeEnd;
    }

    public void setDqTimeEnd(String dqTimeEnd) {
        this.dqTimeEnd = dqTimeEnd;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
