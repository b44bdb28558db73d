/*
 * Carries one entry with an id, title, phone, location, images string and a numeric updatetime,
 * through getter/setter pairs that store values unchanged. Unlike most neighbouring model classes
 * it does not implement Serializable, so putting it through Java serialization throws
 * NotSerializableException.
 */
package com.garrolor.safe.model;

public class NearServiceBean {
    private String id;
    private String title;
    private String phone;
    private String location;
    private String images;
    /**
     * updatetime is a long, so an unset value reads as 0 rather than null.
     */
    private long updatetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
