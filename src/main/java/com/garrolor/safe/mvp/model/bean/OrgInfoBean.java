/*
 * Holds three values: a string uuid, an int id and a string token, each stored as given. The int
 * id reads 0 until set, while the two strings read null.
 */
package com.garrolor.safe.mvp.model.bean;

public class OrgInfoBean {

    private String userOrgUuid;
    private int userOrgId;
    private String userOrgToken;

    public String getUserOrgUuid() {
        return userOrgUuid;
    }

    public void setUserOrgUuid(String userOrgUuid) {
        this.userOrgUuid = userOrgUuid;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    public String getUserOrgToken() {
        return userOrgToken;
    }

    public void setUserOrgToken(String userOrgToken) {
        this.userOrgToken = userOrgToken;
    }
}
