/*
 * Keeps every value as text, coordinates, status and rights included, so callers convert what they
 * need. Being Serializable with only String fields, a whole VideoBean can be passed as an Intent
 * or Bundle extra.
 */
package com.garrolor.safe.wisdom.site.video.bean;

import java.io.Serializable;

/**
 * One camera of the site video server. XmlUtils.parse fills the fields by name from the
 * server's <item> elements, so every element name needs a field here.
 */
public class VideoBean implements Serializable {

    /**
     * With no explicit constructor, every field is null until set.
     */
    private String id;
    private String serverId;
    private String encoderId;
    private String parentId;
    private String name;
    private String type;
    private String status;
    private String userRight;
    /**
     * Longitude and latitude stay as received; an empty or non-numeric value matters only where a
     * caller parses it.
     */
    private String longitude;
    private String latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getEncoderId() {
        return encoderId;
    }

    public void setEncoderId(String encoderId) {
        this.encoderId = encoderId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserRight() {
        return userRight;
    }

    public void setUserRight(String userRight) {
        this.userRight = userRight;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
