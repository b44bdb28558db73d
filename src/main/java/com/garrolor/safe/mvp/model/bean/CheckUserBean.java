/*
 * Holds a list of user entries, each with an integer id and an integer userOrgId; the outer class
 * only wraps the list, and the nested class only stores the two values.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class CheckUserBean {

    /**
     * Stays null until setUser is called, and getUser returns the stored list itself, so changes
     * made through it show up here.
     */
    private List<CheckUserBean.UserBean> user;

    public List<CheckUserBean.UserBean> getUser() {
        return user;
    }

    public void setUser(List<CheckUserBean.UserBean> user) {
        this.user = user;
    }

    public static class UserBean {

        private int id;
        private int userOrgId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }
    }
}
