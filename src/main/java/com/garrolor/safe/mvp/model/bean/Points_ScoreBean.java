/*
 * Describes one named item with an int id and two int markers, mainPlan and isCurrent; the markers
 * are plain ints, so callers test them against numeric values rather than true or false.
 */
package com.garrolor.safe.mvp.model.bean;

public class Points_ScoreBean {

    private int id;
    private int mainPlan;
    private int isCurrent;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMainPlan() {
        return mainPlan;
    }

    public void setMainPlan(int mainPlan) {
        this.mainPlan = mainPlan;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
