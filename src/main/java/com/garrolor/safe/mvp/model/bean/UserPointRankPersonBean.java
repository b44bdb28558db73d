/*
 * Holds one person as three Strings: an avatar, a name and curMonth. curMonth is text, so any
 * numeric use must parse it first.
 */
package com.garrolor.safe.mvp.model.bean;

public class UserPointRankPersonBean {

    private String avatar;
    private String name;
    private String curMonth;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurMonth() {
        return curMonth;
    }

    public void setCurMonth(String curMonth) {
        this.curMonth = curMonth;
    }
}
