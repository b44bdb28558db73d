/*
 * Holds one news item as a mutable, serializable record of ids, title, content, a creation time
 * and three image strings. Each value sits behind a plain getter/setter pair with no checks, so a
 * getter returns exactly what was last set. Unset String fields read null and the two long ids
 * read 0.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class LookBoardNewsBean implements Serializable {
    private long nid;
    private long cid;
    private String title;
    private String content;
    /**
     * createtime is kept as a String, so callers that need ordering or arithmetic must parse it
     * themselves; nothing here checks its format.
     */
    private String createtime;
    private String image;
    private String images;
    private String bigimage;

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getBigimage() {
        return bigimage;
    }

    public void setBigimage(String bigimage) {
        this.bigimage = bigimage;
    }
}
