/*
 * Holds a person search response: an int code and a data payload whose type depends on that code.
 * setData turns a fastjson JSONArray into a list of DataBean records and stores any other value
 * untouched, so a list payload reads back as List of DataBean and a message keeps its own type.
 * getData casts the payload to whatever type the caller asks for, so callers check code before
 * choosing that type.
 */
package com.garrolor.safe.mvp.model.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

/**
 * Description: 选人搜索返回（code 为数字，data 为人员列表；出错时 data 里是提示）
 */
public class PersonUserBean implements Serializable {
    private int code;
    /** code 200: the persons found; any other code: the server's message. */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The cast is unchecked and erased, so a wrong T fails with ClassCastException at the caller
     * rather than here, for example when a List of DataBean is expected but data holds a message.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setData(Object data) {
        // Conversion happens on the way in: a JSONArray of two person objects becomes a List of
        // two DataBean, while a String or a JSONObject is kept as given; null stays null because
        // instanceof is false for it.
        this.data = data instanceof JSONArray ? ((JSONArray) data).toJavaList(DataBean.class) : data;
    }

    /**
     * One person from the search plus the checked flag; int fields read 0 when absent.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String uuid;
        private String name;
        private String userName;
        private String avatar;
        private String gender;
        private String idcard;
        /**
         * isOpen is text, not a boolean, so callers compare the string value.
         */
        private String isOpen;
        private String personSource;
        private String roleName;
        private int userOrgId;
        private String password;
        /** 列表里是否勾选，只在本地使用 */
        private boolean checked;

        public int getId() {
            return id;
        }

        /** The picker also fills it from a recent pick's long id. */
        public void setId(long id) {
            // Narrowing keeps the low 32 bits, so any value from Integer.MIN_VALUE to
            // Integer.MAX_VALUE passes unchanged while 4294967301 becomes 5; int arguments reach
            // this method by widening, as there is no int overload.
            this.id = (int) id;
        }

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getPersonSource() {
            return personSource;
        }

        public void setPersonSource(String personSource) {
            this.personSource = personSource;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
