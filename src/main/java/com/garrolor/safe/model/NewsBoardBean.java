package com.garrolor.safe.model;

import java.io.Serializable;

/**
 * Serializable record for one news listing row: id, title, thumbnail, a String readtime, a long
 * updatetime and three int counters or flags. Each sits behind an accessor pair that stores the
 * value unchanged.
 */
public class NewsBoardBean implements Serializable {
    private long id;
    private String title;
    private String thumbnail;
    /**
     * readtime is a String while updatetime is a long; the two are stored independently and
     * nothing converts between them.
     */
    private String readtime;
    private long updatetime;
    /**
     * like, islike and num are primitive ints that read 0 until set, so an absent value looks the
     * same as an explicit 0.
     */
    private int like;
    private int islike;
    private int num;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
