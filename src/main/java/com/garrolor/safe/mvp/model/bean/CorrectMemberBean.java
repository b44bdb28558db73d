/*
 * Holds one member's avatar, name, uuid, numeric id, personSource and userOrgId as independent
 * fields with plain getters and setters; no field is checked or derived from another.
 */
package com.garrolor.safe.mvp.model.bean;

public class CorrectMemberBean {

    private String avatar;
    private String name;
    private String uuid;
    /**
     * Stored as a long while userOrgId below is an int, so casting an id above 2147483647 into an
     * int truncates it.
     */
    private long id;
    private String personSource;
    private int userOrgId;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPersonSource() {
        return personSource;
    }

    public void setPersonSource(String personSource) {
        this.personSource = personSource;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }
}
