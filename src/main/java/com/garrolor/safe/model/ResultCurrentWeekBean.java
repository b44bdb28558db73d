/*
 * Holds four int counts (pass, correct, rectification and reported), each behind a plain accessor
 * pair with no range checks. Because they are primitives, unset counts read 0, and nothing here
 * keeps them consistent with one another or computes a total.
 */
package com.garrolor.safe.model;

public class ResultCurrentWeekBean {
    private int pass;
    private int correct;
    private int rectification;
    private int reported;

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getRectification() {
        return rectification;
    }

    public void setRectification(int rectification) {
        this.rectification = rectification;
    }

    public int getReported() {
        return reported;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }
}
