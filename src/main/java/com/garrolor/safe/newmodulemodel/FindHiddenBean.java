/*
 * Serializable holder for one period's figures. It pairs three String fields with int counts and
 * adds a separate danger count, and stores each value as given. Nothing ties a string to its
 * count, so the setters can leave them inconsistent.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class FindHiddenBean implements Serializable{
    /**
     * Defaults to null, while each count defaults to 0.
     */
    private String correction;
    private int correctioncount;
    /**
     * The only count with no matching String field.
     */
    private int dangercount;
    private String finish;
    private int finishcount;
    /**
     * Spelled as it stands; the getter and setter names follow this spelling.
     */
    private String overdu;
    private int overduecount;

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public int getCorrectioncount() {
        return correctioncount;
    }

    public void setCorrectioncount(int correctioncount) {
        this.correctioncount = correctioncount;
    }

    public int getDangercount() {
        return dangercount;
    }

    public void setDangercount(int dangercount) {
        this.dangercount = dangercount;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public int getFinishcount() {
        return finishcount;
    }

    public void setFinishcount(int finishcount) {
        this.finishcount = finishcount;
    }

    public String getOverdu() {
        return overdu;
    }

    public void setOverdu(String overdu) {
        this.overdu = overdu;
    }

    public int getOverduecount() {
        return overduecount;
    }

    public void setOverduecount(int overduecount) {
        this.overduecount = overduecount;
    }
}
