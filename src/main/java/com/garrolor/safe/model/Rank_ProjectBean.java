/*
 * Holds a Rank_Post value with last-month and this-month lists of Point_Rank entries; Java
 * serialization of this object works only if Rank_Post and Point_Rank are serializable too.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class Rank_ProjectBean implements Serializable {
    private Rank_Post post;
    private List<Point_Rank> lastMonth;
    private List<Point_Rank> thisMonth;

    public Rank_Post getPost() {
        return post;
    }

    public void setPost(Rank_Post post) {
        this.post = post;
    }

    public List<Point_Rank> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<Point_Rank> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<Point_Rank> getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(List<Point_Rank> thisMonth) {
        this.thisMonth = thisMonth;
    }
}
