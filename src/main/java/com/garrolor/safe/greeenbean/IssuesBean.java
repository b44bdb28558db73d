/*
 * Stores one note with its text, place, attached file paths and timestamps as plain fields, read
 * and written only through accessors with no checks. It is Serializable, with an empty constructor
 * and one that sets all ten fields in declaration order.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 记事本的问题记录 (note of an issue): cteateDate is the day it belongs to (yyyy-MM-dd), type "1" open, "2" done.
 */
public class IssuesBean implements Serializable {

    /**
     * A Long, so it can be null, unlike the primitive useId, which defaults to 0.
     */
    private Long id;
    private long useId;
    /**
     * Compare with equals against "1" or "2"; the value is a String, so == between separately
     * built strings fails.
     */
    private String type;
    /**
     * The field name and its accessors keep the spelling cteateDate. Zero-padded yyyy-MM-dd
     * strings sort by day under plain String comparison.
     */
    private String cteateDate;
    private String title;
    private String content;
    private String address;
    private String imagePath;
    private String recordPath;
    private long lastModifyedTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUseId() {
        return useId;
    }

    public void setUseId(long useId) {
        this.useId = useId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCteateDate() {
        return cteateDate;
    }

    public void setCteateDate(String cteateDate) {
        this.cteateDate = cteateDate;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getLastModifyedTime() {
        return lastModifyedTime;
    }

    public void setLastModifyedTime(long lastModifyedTime) {
        this.lastModifyedTime = lastModifyedTime;
    }

    /**
     * Six String parameters sit in a row from type to recordPath, so swapping two of them still
     * compiles.
     */
    public IssuesBean(Long id, long useId, String type, String cteateDate, String title, String content, String address, String imagePath, String recordPath, long lastModifyedTime) {
        this.id = id;
        this.useId = useId;
        this.type = type;
        this.cteateDate = cteateDate;
        this.title = title;
        this.content = content;
        this.address = address;
        this.imagePath = imagePath;
        this.recordPath = recordPath;
        this.lastModifyedTime = lastModifyedTime;
    }

    public IssuesBean() {
    }
}
