/*
 * Holds one selectable member with a numeric id, a uuid, a user-org id, a name, an org and
 * headimages. It is Serializable, so a selection can be passed between screens.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class SelectorMemberBean implements Serializable {
    /**
     * It carries three identifiers of different types: id is a long, uuid is text and userOrgId is
     * an int. Nothing here relates them.
     */
    private long id;
    private String uuid;
    private int userOrgId;
    private String name;
    private String org;
    /**
     * This is kept as one string as received.
     */
    private String headimages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }
}
