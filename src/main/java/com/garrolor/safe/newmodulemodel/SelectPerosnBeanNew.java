/*
 * Holds two parallel lists for choosing people: organisations and users.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;
import java.util.List;

public class SelectPerosnBeanNew {
    /**
     * Both lists stay null until set.
     */
    private List<OrgsBean> orgs;
    private List<UsersBean> users;

    public List<OrgsBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgsBean> orgs) {
        this.orgs = orgs;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Holds an organisation's id and name. It is not Serializable, unlike UsersBean.
     */
    public static class OrgsBean {
        /**
         * The organisation id is a long, while UsersBean's id is text.
         */
        private long id;
        private String name;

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
    }

    /**
     * Holds one user with an id, a name, an org string and headimages. It is Serializable, so a
     * chosen user can be passed in an Intent or Bundle.
     */
    public static class UsersBean implements Serializable {
        private String id;
        private String name;
        /**
         * This is the organisation as text, not a link to an OrgsBean id.
         */
        private String org;
        private String headimages;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
