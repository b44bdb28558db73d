/*
 * Holds one news item: a long id, an image string and two ints, like and islike. Serializable, so
 * it fits in an Intent extra.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class FirstNewsBean implements Serializable {
    private long id;
    private String image;
    private int like;
    /**
     * islike is an int, not a boolean; this class gives its values no meaning.
     */
    private int islike;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
