/*
 * Groups four parts of a user's context: the user, a project, a top department and an enterprise,
 * each as its own small nested object. Every nested class also implements Serializable. Java
 * serialization writes each non-transient field, and a field holding a non-serializable object
 * would make writing fail with NotSerializableException.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class UserBelongBean implements Serializable {

    /**
     * Each of the four parts is null until set, so a chain such as getProject().getId() throws
     * NullPointerException if the project was never filled in.
     */
    private UserBean user;
    private ProjectBean project;
    private TopDepartmentBean topDepartment;
    private EnterpriseBean enterprise;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public TopDepartmentBean getTopDepartment() {
        return topDepartment;
    }

    public void setTopDepartment(TopDepartmentBean topDepartment) {
        this.topDepartment = topDepartment;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    /**
     * Carries only a short name and a uuid for the enterprise, both null until set.
     */
    public static class EnterpriseBean implements Serializable {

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

    /**
     * Holds only the name, so a user object whose name was never set returns null from getName.
     */
    public static class UserBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProjectBean implements Serializable {

        /**
         * The project id is an int that reads 0 when unset, so 0 also serves as the missing value.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class TopDepartmentBean implements Serializable {

        private String manageRoleName;
        private String name;

        public String getManageRoleName() {
            return manageRoleName;
        }

        public void setManageRoleName(String manageRoleName) {
            this.manageRoleName = manageRoleName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
