/*
 * Plain serializable data holders: DataBean carries a short name, two int values and a uuid, and
 * nests three static holder classes for a department, a project and a user. Every field is private
 * with a matching getter and setter and no further logic, so values are set only through setters
 * or restored by Java serialization.
 */
package com.garrolor.safe.mvp.model.entity;

import java.io.Serializable;

/**
 * The outer class holds no fields of its own; only its nested DataBean carries data.
 */
public class SelectPersonBeanTs implements Serializable {

    /**
     * Static nested, so DataBean can be created without an outer instance. It implements
     * Serializable itself because serializing it does not involve the enclosing class.
     */
    public static class DataBean implements Serializable {

        private String shortName;
        /**
         * isEnt and isPro are int, not boolean, so their getters are getIsEnt and getIsPro, and an
         * unset value reads 0.
         */
        private int isEnt;
        private int isPro;
        private String uuid;

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public int getIsEnt() {
            return isEnt;
        }

        public void setIsEnt(int isEnt) {
            this.isEnt = isEnt;
        }

        public int getIsPro() {
            return isPro;
        }

        public void setIsPro(int isPro) {
            this.isPro = isPro;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Each nested holder keys its record by a String uuid next to its display text: name here,
         * and shortName in ProjectBean.
         */
        public static class DepartmentBean implements Serializable {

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

        public static class ProjectBean implements Serializable {

            private String shortName;
            private String uuid;

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }

        public static class UserBean implements Serializable {

            private String avatar;
            private String name;
            private String personSource;
            /**
             * id is a long and userOrgId an int, both 0 when never set; uuid is a separate String
             * key.
             */
            private long id;
            private String uuid;
            private int userOrgId;
            /**
             * checked is a boolean, false by default, and is read through isChecked rather than
             * getChecked, following the bean naming rule for booleans.
             */
            private boolean checked;
            private String roleName;
            private String gender;
            /**
             * isOpen is a String, unlike the int values in DataBean, so its value is kept as text.
             */
            private String isOpen;
            private String password;
            private String idcard;
            private String userName;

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

            /**
             * Returns the primitive, so an id that was never set cannot be told apart from 0.
             */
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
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
    }
}
