/*
 * Holds two lists, users and user groups. Each user entry carries identity, role and profile text
 * plus a checked flag, and each group carries only a uuid and a name. The two lists are
 * independent, and no field links a user to a group.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class WorkGroupListBean {

    /**
     * Both lists are null until set, and each is stored and returned as the same reference, so
     * edits made through a getter change the bean's data.
     */
    private List<WorkGroupListBean.UserBean> user;
    private List<WorkGroupListBean.UserGroupBean> userGroup;

    public List<WorkGroupListBean.UserBean> getUser() {
        return user;
    }

    public void setUser(List<WorkGroupListBean.UserBean> user) {
        this.user = user;
    }

    public List<WorkGroupListBean.UserGroupBean> getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(List<WorkGroupListBean.UserGroupBean> userGroup) {
        this.userGroup = userGroup;
    }

    public static class UserBean {

        /**
         * checked starts false and is the only field here that is not profile data; changing it on
         * one entry touches no other entry and not the group list.
         */
        private boolean checked;
        /**
         * userOrgId is an int while id is a long, so putting an id into an int variable narrows
         * it.
         */
        private int userOrgId;
        private String personSource;
        private String uuid;
        private String roleName;
        private long id;
        private String name;
        private String avatar;
        private String gender;
        /**
         * isOpen is text rather than a boolean, so a test on it compares strings and must handle
         * null before calling equals on it.
         */
        private String isOpen;
        /**
         * password and idcard are ordinary String fields with public getters and setters, the same
         * as name; nothing here masks or clears them.
         */
        private String password;
        private String idcard;
        private String userName;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }

        public String getPersonSource() {
            return personSource;
        }

        public void setPersonSource(String personSource) {
            this.personSource = personSource;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A group entry holds only a uuid and a name; its members are not listed here.
     */
    public static class UserGroupBean {

        private String uuid;
        private String name;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
