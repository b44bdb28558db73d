/*
 * Holds two lists: users with contact details, and user groups, each group being a name and a
 * uuid. Both lists are null until set, so readers check before iterating.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class AddressBookWorkBean {

    /**
     * User entries carry no uuid, only tel, avatar, name and personSource, all as text.
     */
    private List<UserBean> user;
    private List<UserGroupBean> userGroup;

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<UserGroupBean> getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(List<UserGroupBean> userGroup) {
        this.userGroup = userGroup;
    }

    public static class UserBean {

        private String tel;
        private String avatar;
        private String name;
        /**
         * Plain text. No values are defined or checked here.
         */
        private String personSource;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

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

        public String getPersonSource() {
            return personSource;
        }

        public void setPersonSource(String personSource) {
            this.personSource = personSource;
        }
    }

    /**
     * Group entry pairing a name with a uuid, the same shape as the named entries in
     * AddressBookNewBean.
     */
    public static class UserGroupBean {

        private String name;
        private String uuid;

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
    }
}
