package com.garrolor.safe.hjt.mvp.model.bean;

/**
 * Target type for getFileUrl: fastjson fills url from the reply's data object.
 */
public class FileUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
