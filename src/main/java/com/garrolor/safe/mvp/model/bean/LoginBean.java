/*
 * Holds a user's token, id, name and uuid, the organisation token, uuid and id, the isXiongan
 * flag, and a nested CurrentUserOrg with project and enterprise details. Both classes implement
 * Serializable and neither declares serialVersionUID, so the runtime computes one from the class
 * shape. As a result, changing the fields can stop older serialized copies from being read back.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * {
     *     "currentUserOrg": {
     *         "belongOrgName": "string",
     *         "enterpriseId": 0,
     *         "projectId": 0,
     *         "rootEnterpriseId": 0
     *     },
     *     "token": "string",
     *     "userId": 0,
     *     "userName": "string"
     * }
     */

    private CurrentUserOrg currentUserOrg;
    private String token;
    private int userId;
    private String userName;
    /**
     * Read and written by two accessor pairs, getUuid/setUuid and getUUID/setUUID. Both pairs
     * touch this one field, so a value set through either is seen by both.
     */
    private String uuid;
    private String userOrgToken;
    private String userOrgUuid;
    private int userOrgId;

    /**
     * 	是否雄安体系  1需要  0不需要（默认）
     */
    private int isXiongan;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns 0 when the flag was never set, which matches the default described on the field.
     */
    public int getIsXiongan() {
        return isXiongan;
    }

    public void setIsXiongan(int isXiongan) {
        this.isXiongan = isXiongan;
    }

    public CurrentUserOrg getCurrentUserOrg() {
        return currentUserOrg;
    }

    public void setCurrentUserOrg(CurrentUserOrg currentUserOrg) {
        this.currentUserOrg = currentUserOrg;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserOrgToken() {
        return userOrgToken;
    }

    public void setUserOrgToken(String userOrgToken) {
        this.userOrgToken = userOrgToken;
    }

    public String getUserOrgUuid() {
        return userOrgUuid;
    }

    public void setUserOrgUuid(String userOrgUuid) {
        this.userOrgUuid = userOrgUuid;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }

    /**
     * Shows only userName, token and userId; uuid, the organisation fields, isXiongan and
     * currentUserOrg are left out.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", userId=" + userId +
                '}';
    }

    public static class CurrentUserOrg implements Serializable {
        /**
         * projectId is a String here, whereas the sample above shows a number and DeviceInfoBean
         * holds its project id as an int. The enterprise ids stay ints and read 0 when unset.
         */
        private String projectId;
        private int enterpriseId;
        private int rootEnterpriseId;
        private String belongOrgName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getRootEnterpriseId() {
            return rootEnterpriseId;
        }

        public void setRootEnterpriseId(int rootEnterpriseId) {
            this.rootEnterpriseId = rootEnterpriseId;
        }

        public String getBelongOrgName() {
            return belongOrgName;
        }

        public void setBelongOrgName(String belongOrgName) {
            this.belongOrgName = belongOrgName;
        }
    }
}
