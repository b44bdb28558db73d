/*
 * Five strings for one saved album entry. AlbumAdapter reads DATA as a file path, DISPLAY_NAME as
 * the label and state against "0"; DATE_ADDED and _ID are only stored here.
 */
package com.garrolor.safe.wisdom.site.video.bean;

public class AlbumBean {

    private String DATE_ADDED;
    private String state;
    private String DATA;
    private String _ID;
    private String DISPLAY_NAME;

    public String getDATE_ADDED() {
        return DATE_ADDED;
    }

    public void setDATE_ADDED(String DATE_ADDED) {
        this.DATE_ADDED = DATE_ADDED;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public void setDISPLAY_NAME(String DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }
}
