/*
 * Holds three parallel sets of rank, rank count and score, one each for the person, pro and org
 * levels. Every value is a string, with plain getters and setters and no logic.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class ScoreAndRank implements Serializable {
    /**
     * Because every value is a String rather than a number, the reader must parse scores before
     * comparing or adding them. An unset value is null, not 0.
     */
    private String personRank;
    /**
     * Each rank count sits beside its rank, so a display such as rank 3 of 40 needs both fields of
     * the same level. The class does not check that the rank falls within the count.
     */
    private String personRankCount;
    private String personScore;

    private String proRank;
    private String proRankCount;
    private String proScore;

    private String orgRank;
    private String orgRankCount;
    private String orgScore;

    public String getPersonRank() {
        return personRank;
    }

    public void setPersonRank(String personRank) {
        this.personRank = personRank;
    }

    public String getPersonRankCount() {
        return personRankCount;
    }

    public void setPersonRankCount(String personRankCount) {
        this.personRankCount = personRankCount;
    }

    public String getPersonScore() {
        return personScore;
    }

    public void setPersonScore(String personScore) {
        this.personScore = personScore;
    }

    public String getProRank() {
        return proRank;
    }

    public void setProRank(String proRank) {
        this.proRank = proRank;
    }

    public String getProRankCount() {
        return proRankCount;
    }

    public void setProRankCount(String proRankCount) {
        this.proRankCount = proRankCount;
    }

    public String getProScore() {
        return proScore;
    }

    public void setProScore(String proScore) {
        this.proScore = proScore;
    }

    public String getOrgRank() {
        return orgRank;
    }

    public void setOrgRank(String orgRank) {
        this.orgRank = orgRank;
    }

    public String getOrgRankCount() {
        return orgRankCount;
    }

    public void setOrgRankCount(String orgRankCount) {
        this.orgRankCount = orgRankCount;
    }

    public String getOrgScore() {
        return orgScore;
    }

    public void setOrgScore(String orgScore) {
        this.orgScore = orgScore;
    }
}
