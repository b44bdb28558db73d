/*
 * Holds one entry of a scored list: a name and an int score, plus highlight, allowClick and
 * resultId. Highlight and allowClick are ints rather than booleans, so readers compare them
 * against numbers, and every field starts at 0 or null until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class PointSortBean {

    private int highlight;
    private String name;
    private int score;
    private int allowClick;
    private int resultId;

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAllowClick() {
        return allowClick;
    }

    public void setAllowClick(int allowClick) {
        this.allowClick = allowClick;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
