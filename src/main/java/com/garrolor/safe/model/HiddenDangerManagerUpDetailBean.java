/*
 * A serializable detail record for one hidden-danger report: address, content, report id, images,
 * priority level, receiver id and name, sender name, send time, update time and uploaded images.
 * Every method is a plain getter or setter for one field. The priority and the two times use boxed
 * Float and Long, so each reads null until set, and unboxing one to a primitive while it is null
 * throws NullPointerException.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class HiddenDangerManagerUpDetailBean implements Serializable{
    private String address;
    private String dangercontent;
    /**
     * Kept as text rather than a number, so ids compare as strings.
     */
    private String dangerreportedid;
    /**
     * Held as a single string, separate from uploadimages; this class does no splitting or parsing
     * of it.
     */
    private String images;
    private Float prioritylevel;

    public Float getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(Float prioritylevel) {
        this.prioritylevel = prioritylevel;
    }
    private String receiveruserid;
    private String receiverusername;
    /**
     * A boxed Long that is null until set; this class fixes no time unit for it.
     */
    private Long sendtime;
    private String sendusername;

    private Long updatetime;
    private String uploadimages;

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUploadimages() {
        return uploadimages;
    }

    public void setUploadimages(String uploadimages) {
        this.uploadimages = uploadimages;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDangercontent() {
        return dangercontent;
    }

    public void setDangercontent(String dangercontent) {
        this.dangercontent = dangercontent;
    }

    public String getDangerreportedid() {
        return dangerreportedid;
    }

    public void setDangerreportedid(String dangerreportedid) {
        this.dangerreportedid = dangerreportedid;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }



    public String getReceiveruserid() {
        return receiveruserid;
    }

    public void setReceiveruserid(String receiveruserid) {
        this.receiveruserid = receiveruserid;
    }

    public String getReceiverusername() {
        return receiverusername;
    }

    public void setReceiverusername(String receiverusername) {
        this.receiverusername = receiverusername;
    }

    public Long getSendtime() {
        return sendtime;
    }

    public void setSendtime(Long sendtime) {
        this.sendtime = sendtime;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }
}
