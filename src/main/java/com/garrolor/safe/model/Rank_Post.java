/*
 * Serializable pair of Strings, postflag and postname, stored independently through plain
 * accessors; both read null until set.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class Rank_Post implements Serializable {
    private String postflag;
    private String postname;

    public String getPostflag() {
        return postflag;
    }

    public void setPostflag(String postflag) {
        this.postflag = postflag;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }
}
