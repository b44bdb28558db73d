/*
 * Holds a record's identifiers (id and uuid as strings, orguuid, and an int organizationId), a
 * shortName, two boolean flags ent and pro, a list of UserOrgList entries and a single
 * CurrentUserOrgBean. The two nested types each carry a belongOrgName but are separate classes, so
 * code moving that name from one to the other must copy it by hand.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class ProjectBean {

    private String shortName;
    /**
     * id is a String while organizationId is an int, so the two cannot be compared or swapped
     * without conversion.
     */
    private String id;
    private String uuid;
    private String orguuid;
    /**
     * Null until set; getUserOrgList returns this same list, so adding or removing entries through
     * it changes the bean.
     */
    private List<UserOrgList> userOrgList;
    private int organizationId;
    /**
     * ent and pro are set separately, so nothing here prevents both being true or both being
     * false.
     */
    private boolean ent;
    private boolean pro;
    private CurrentUserOrgBean currentUserOrg;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrguuid() {
        return orguuid;
    }

    public void setOrguuid(String orguuid) {
        this.orguuid = orguuid;
    }

    public List<UserOrgList> getUserOrgList() {
        return userOrgList;
    }

    public void setUserOrgList(List<UserOrgList> userOrgList) {
        this.userOrgList = userOrgList;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public boolean isEnt() {
        return ent;
    }

    public void setEnt(boolean ent) {
        this.ent = ent;
    }

    public boolean isPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public CurrentUserOrgBean getCurrentUserOrg() {
        return currentUserOrg;
    }

    public void setCurrentUserOrg(CurrentUserOrgBean currentUserOrg) {
        this.currentUserOrg = currentUserOrg;
    }

    /**
     * Static nested, so entries are created without a ProjectBean instance.
     */
    public static class UserOrgList {

        private String uuid;
        private String belongOrgName;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getBelongOrgName() {
            return belongOrgName;
        }

        public void setBelongOrgName(String belongOrgName) {
            this.belongOrgName = belongOrgName;
        }
    }

    public static class CurrentUserOrgBean {

        private String belongOrgName;

        public String getBelongOrgName() {
            return belongOrgName;
        }

        public void setBelongOrgName(String belongOrgName) {
            this.belongOrgName = belongOrgName;
        }
    }
}
