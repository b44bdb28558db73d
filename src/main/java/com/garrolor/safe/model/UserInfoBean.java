/*
 * Four strings describing a user: username, depname, unitname and position, each null until set.
 * Unlike TrackBean it is not Serializable, so ObjectOutputStream cannot write it.
 */
package com.garrolor.safe.model;

public class UserInfoBean {
    private String username;
    private String depname;
    private String unitname;
    private String position;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
