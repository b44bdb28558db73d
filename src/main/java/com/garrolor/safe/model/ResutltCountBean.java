/*
 * Mutable holder for two text values, currentweek and prevweek; each getter returns what its
 * setter stored, and both start null.
 */
package com.garrolor.safe.model;

public class ResutltCountBean {

    private String currentweek;
    private String prevweek;

    public String getCurrentweek() {
        return currentweek;
    }

    public void setCurrentweek(String currentweek) {
        this.currentweek = currentweek;
    }

    public String getPrevweek() {
        return prevweek;
    }

    public void setPrevweek(String prevweek) {
        this.prevweek = prevweek;
    }
}
