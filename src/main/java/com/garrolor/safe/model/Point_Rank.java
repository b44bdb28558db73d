/*
 * Serializable row for a ranking list, holding username, headimages, score and ranking, all as
 * Strings with plain accessors.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class Point_Rank implements Serializable {
    private String username;
    private String headimages;
    /**
     * score and ranking are Strings, so sorting them directly compares text: "10" sorts before "9"
     * unless callers parse them to numbers first.
     */
    private String score;
    private String ranking;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
