/*
 * Groups people under a parent pid and pname, holding them as a list of nested ChildPerson entries
 * that carry pid, pname, org, headimages, uuid and an int userOrgId. Only ChildPerson implements
 * Serializable; the outer SelectPersonBean does not, so a ChildPerson can be serialized on its own
 * but the whole group cannot.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class SelectPersonBean {
    private String pid;
    private String pname;
    /**
     * setChildPersons stores the given list by reference, and the list is null until set, so
     * callers iterating getChildPersons must handle null.
     */
    private List<ChildPerson> childPersons;

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<ChildPerson> getChildPersons() {
        return childPersons;
    }

    public void setChildPersons(List<ChildPerson> childPersons) {
        this.childPersons = childPersons;
    }

    public static class ChildPerson implements Serializable {
        private String pid;
        private String pname;
        private String org;
        private String headimages;
        private String uuid;
        /**
         * userOrgId is an int here that reads 0 when unset, while pid and uuid are Strings that
         * read null.
         */
        private int userOrgId;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getHeadimages() {
            return headimages;
        }

        public void setHeadimages(String headimages) {
            this.headimages = headimages;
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
    }
}
