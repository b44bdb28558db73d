/*
 * Wraps a list of ListBean rows, each carrying a userOrgId int and a userOrgUuid string along with
 * a name, roleName, orgName, tel and an int defaultAppType. The outer list is null until set and
 * is returned without copying, so edits by callers change the bean itself.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class RoleChangeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Both an int id and a string uuid are kept for the same row; nothing here ties one to the
         * other, so code matching rows must pick one key and use it consistently.
         */
        private int userOrgId;
        private String userOrgUuid;
        private String name;
        private String roleName;
        private String orgName;
        private String tel;
        private int defaultAppType;

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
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

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getDefaultAppType() {
            return defaultAppType;
        }

        public void setDefaultAppType(int defaultAppType) {
            this.defaultAppType = defaultAppType;
        }
    }
}
