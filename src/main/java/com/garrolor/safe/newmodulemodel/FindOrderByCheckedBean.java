/*
 * Holds a name, a score and a sort value.
 */
package com.garrolor.safe.newmodulemodel;

public class FindOrderByCheckedBean {
    private String name;
    /**
     * The score is held as text, not a number, while sort is an int.
     */
    private String score;
    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
