/*
 * A named group with a user string and a list of ContactsChildBean entries; the list is null until
 * set, and the getter returns it without copying.
 */
package com.garrolor.safe.model;

import java.util.List;

public class ContactsGroupBean {
    private String name;
    private String user;
    private List<ContactsChildBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List<ContactsChildBean> getList() {
        return list;
    }

    public void setList(List<ContactsChildBean> list) {
        this.list = list;
    }
}
