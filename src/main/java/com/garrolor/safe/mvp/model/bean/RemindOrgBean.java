/*
 * Carries two nested records under one wrapper: one describes a user, and the other carries two
 * flags plus user and project identifiers. The outer class only holds references to the nested
 * objects, which start null and are attached through their setters. All three classes implement
 * Serializable, so the whole object graph can be written to a stream or passed where Serializable
 * is required. That works only because each nested type implements it too.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared in any of these classes, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field makes older serialized forms unreadable.
 */
public class RemindOrgBean implements Serializable {

    /**
     * Both references are null until set, so callers must check the results of
     * getRemindOrgResultDto() and getCurrentUser() before dereferencing them.
     */
    private RemindOrgBean.RemindOrgResultDtoBean remindOrgResultDto;
    private RemindOrgBean.CurrentUserBean currentUser;

    public RemindOrgResultDtoBean getRemindOrgResultDto() {
        return remindOrgResultDto;
    }

    public void setRemindOrgResultDto(RemindOrgResultDtoBean remindOrgResultDto) {
        this.remindOrgResultDto = remindOrgResultDto;
    }

    public CurrentUserBean getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUserBean currentUser) {
        this.currentUser = currentUser;
    }


    /**
     * Has plain string fields only; each getter returns whatever was last set, or null.
     */
    public static class CurrentUserBean implements Serializable {

        /**
         * userOrgId and userOrgUuid also exist in RemindOrgResultDtoBean, and nothing here keeps
         * the two copies equal.
         */
        private String userOrgId;
        private String defaultAppType;
        private String defaultPcType;
        private String tel;
        private String name;
        private String orgName;
        private String userOrgUuid;
        private String roleName;

        public String getDefaultPcType() {
            return defaultPcType;
        }

        public void setDefaultPcType(String defaultPcType) {
            this.defaultPcType = defaultPcType;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUserOrgUuid() {
            return userOrgUuid;
        }

        public void setUserOrgUuid(String userOrgUuid) {
            this.userOrgUuid = userOrgUuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDefaultAppType() {
            return defaultAppType;
        }

        public void setDefaultAppType(String defaultAppType) {
            this.defaultAppType = defaultAppType;
        }

        public String getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(String userOrgId) {
            this.userOrgId = userOrgId;
        }
    }

    public static class RemindOrgResultDtoBean implements Serializable {

        /**
         * The two flags are boxed Boolean, so they can be null as well as true or false. Using one
         * of these getters directly in an if condition unboxes the value and throws
         * NullPointerException when it was never set.
         */
        private Boolean needChangeUser;
        private Boolean needChangeProject;
        private String userOrgToken;
        private String userOrgId;
        private String userOrgUuid;
        /**
         * projectId is a primitive int and reads as 0 when unset, while the project uuid and name
         * read as null.
         */
        private int projectId;
        private String projectUuid;
        private String projectName;

        public Boolean getNeedChangeUser() {
            return needChangeUser;
        }

        public void setNeedChangeUser(Boolean needChangeUser) {
            this.needChangeUser = needChangeUser;
        }

        public Boolean getNeedChangeProject() {
            return needChangeProject;
        }

        public void setNeedChangeProject(Boolean needChangeProject) {
            this.needChangeProject = needChangeProject;
        }

        public String getUserOrgToken() {
            return userOrgToken;
        }

        public void setUserOrgToken(String userOrgToken) {
            this.userOrgToken = userOrgToken;
        }

        public String getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(String userOrgId) {
            this.userOrgId = userOrgId;
        }

        public String getUserOrgUuid() {
            return userOrgUuid;
        }

        public void setUserOrgUuid(String userOrgUuid) {
            this.userOrgUuid = userOrgUuid;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
