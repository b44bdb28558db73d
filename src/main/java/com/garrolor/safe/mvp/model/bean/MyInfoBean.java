/*
 * Holds a profile: enterprise and department names plus two nested objects, PersonBean with name,
 * postname, sex and phone, and UserBean with msgStatus and avatar. The outer class and both nested
 * classes implement Serializable, which Java serialization needs for each object it reaches, so
 * the whole profile serializes as one object. The getters hand back the nested objects themselves,
 * so changes made through them show in this bean.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {

    private String enterpriseName;
    private PersonBean person;
    private String departmentName;
    /**
     * Null until set; callers check user before reading avatar or msgStatus, and person before
     * reading its fields.
     */
    private UserBean user;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public PersonBean getPerson() {
        return person;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {

        /**
         * A string, not a boolean or an int, so callers compare its text.
         */
        private String msgStatus;
        private String avatar;

        public String getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class PersonBean implements Serializable {

        private String name;
        private String postname;
        /**
         * Kept as free text; no fixed set of values is enforced here.
         */
        private String sex;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
