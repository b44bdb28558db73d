/*
 * Holds an upload response: an int status code and two strings that the getters return unsplit, so
 * any splitting is left to the caller. It implements Serializable for use with Java serialization.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Description: 文件上传返回，fileIds / fileUrls 为逗号分隔的文件 id 与相对地址
 */
public class ImageResponseBean implements Serializable {
    /**
     * Reads 0 when the response carries no status code.
     */
    private int statusCode;
    private String fileIds;
    private String fileUrls;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }
}
