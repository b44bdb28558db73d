/*
 * Holds one contact entry: post name, head image, phone, user name, department name and group
 * name. Every accessor stores or returns its field unchanged. The class implements Serializable so
 * an instance can go through Java serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ContactsChildBean implements Serializable {
    private String postname;
    private String headimages;
    private String phone;
    private String username;

    /**
     * Reads groupname, which is declared further down. A method body may use a field declared
     * later in the class.
     */
    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * The department and group names are plain strings with no link to each other, so each must be
     * set on its own.
     */
    private String departmentname;
    private String groupname;
    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }




    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
