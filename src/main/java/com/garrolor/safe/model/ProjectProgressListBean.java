/*
 * Serializable record for one progress entry, holding a title, username, images and remark as
 * Strings. Each setter stores its argument as given, and nothing here splits or checks the images
 * string, so callers handle whatever form it holds.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ProjectProgressListBean implements Serializable {
    private String title;
    private String username;
    private String images;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
