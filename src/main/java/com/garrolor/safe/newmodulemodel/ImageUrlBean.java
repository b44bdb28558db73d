/*
 * Stores two Strings, urls and ids, returned unchanged by their accessors; both stay null until
 * set.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class ImageUrlBean implements Serializable {
    private String urls;
    private String ids;
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }



    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
