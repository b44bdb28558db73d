/*
 * Holds mutable state for one picture: several paths, flags and EXIF text. Every field has a
 * getter, and all fields but lastUpdateAt and type have a setter. Those two are set only by the
 * three-argument constructor and otherwise stay 0. Nothing here checks that a path exists or that
 * the flags agree with each other, such as isWebImage with an imageId or isCompressed with a
 * compressPath.
 */
package com.garrolor.safe.photos;

import java.io.Serializable;

/**
 * One picture of a form: where it is on the device (path), its compressed copy that gets
 * uploaded (compressPath), the drawn-on copy (graffitiPath) and the original kept aside
 * (hidePath), or, for a picture already on the server, its file id (imageId, webImage). Album
 * pictures carry their EXIF position and time. Serializable, as screens pass lists of them.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String graffitiPath;
    private String hidePath;
    private String imageId;
    /**
     * These two have no setters, so they are fixed by the three-argument constructor.
     */
    private long lastUpdateAt;
    private int type;
    private int position;
    /**
     * The boolean fields are named isX, but their setters drop the prefix (setCompressed,
     * setWebImage and so on) and their getters keep it.
     */
    private boolean isCompressed;
    private boolean isWebImage;
    private boolean isPhotoAlbum;
    private boolean isHide;
    private boolean isChecked;
    private String dateTime;
    /**
     * Latitude and longitude are kept as text, as read. The R pair is held separately and nothing
     * here converts between them.
     */
    private String sLat;
    private String sLon;
    private String sLatR;
    private String sLonR;

    /**
     * Every path stays null, every flag false and every number 0 until set.
     */
    public LocalMedia() {
    }

    /**
     * Only the path is set, so lastUpdateAt and type stay 0 for good.
     */
    public LocalMedia(String path) {
        this.path = path;
    }

    public LocalMedia(String path, long lastUpdateAt, int type) {
        this.path = path;
        this.lastUpdateAt = lastUpdateAt;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getGraffitiPath() {
        return graffitiPath;
    }

    public void setGraffitiPath(String graffitiPath) {
        this.graffitiPath = graffitiPath;
    }

    public String getHidePath() {
        return hidePath;
    }

    public void setHidePath(String hidePath) {
        this.hidePath = hidePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public long getLastUpdateAt() {
        return lastUpdateAt;
    }

    public int getType() {
        return type;
    }

    /** Index of the picture in its form's list, set when a drawn-on copy comes back. */
    public int getPosition() {
        return position;
    }

    /**
     * The position is not checked against any list size. A stale value after items are removed
     * would point at the wrong picture.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }

    public boolean isWebImage() {
        return isWebImage;
    }

    public void setWebImage(boolean webImage) {
        isWebImage = webImage;
    }

    public boolean isPhotoAlbum() {
        return isPhotoAlbum;
    }

    public void setPhotoAlbum(boolean photoAlbum) {
        isPhotoAlbum = photoAlbum;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getsLat() {
        return sLat;
    }

    public void setsLat(String sLat) {
        this.sLat = sLat;
    }

    public String getsLon() {
        return sLon;
    }

    public void setsLon(String sLon) {
        this.sLon = sLon;
    }

    public String getsLatR() {
        return sLatR;
    }

    public void setsLatR(String sLatR) {
        this.sLatR = sLatR;
    }

    public String getsLonR() {
        return sLonR;
    }

    public void setsLonR(String sLonR) {
        this.sLonR = sLonR;
    }

    @Override
    public String toString() {
        // Only the five paths and ids and two flags are printed. Position, type, the album, hide
        // and checked flags, the time and the EXIF fields are left out, so two objects can print
        // the same and still differ.
        return "LocalMedia{path='" + path + "', compressPath='" + compressPath + "', graffitiPath='" + graffitiPath
                + "', hidePath='" + hidePath + "', imageId='" + imageId + "', isCompressed=" + isCompressed
                + ", isWebImage=" + isWebImage + "}";
    }
}
