/*
 * Holds one parsed reply: a code, a message and a data payload. The payload groups four lists:
 * projects, enterprises, departments and users. Their element types are nested in
 * SelectPersonBeanTs and UserBelongBean, so this class declares only the containers.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import java.util.List;

public class SelectPersonTransmitBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list stays null until its setter runs, so a reader must check for null before iterating
     * it.
     */
    public static class DataBean {

        private List<SelectPersonBeanTs.DataBean.ProjectBean> project;
        /**
         * Enterprise entries take their type from UserBelongBean, while the project, department
         * and user lists take theirs from SelectPersonBeanTs.DataBean.
         */
        private List<UserBelongBean.EnterpriseBean> enterprise;
        private List<SelectPersonBeanTs.DataBean.DepartmentBean> department;
        private List<SelectPersonBeanTs.DataBean.UserBean> user;

        public List<SelectPersonBeanTs.DataBean.ProjectBean> getProject() {
            return project;
        }

        public void setProject(List<SelectPersonBeanTs.DataBean.ProjectBean> project) {
            this.project = project;
        }

        public List<UserBelongBean.EnterpriseBean> getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(List<UserBelongBean.EnterpriseBean> enterprise) {
            this.enterprise = enterprise;
        }

        public List<SelectPersonBeanTs.DataBean.DepartmentBean> getDepartment() {
            return department;
        }

        public void setDepartment(List<SelectPersonBeanTs.DataBean.DepartmentBean> department) {
            this.department = department;
        }

        public List<SelectPersonBeanTs.DataBean.UserBean> getUser() {
            return user;
        }

        public void setUser(List<SelectPersonBeanTs.DataBean.UserBean> user) {
            this.user = user;
        }
    }
}
