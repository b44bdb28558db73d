/*
 * Holds one level of the address book: lists of departments, enterprises, projects and persons, a
 * top-level uuid and the root enterprise's short name. Department, enterprise and project entries
 * each pair a name with a uuid, while person entries carry contact details and no uuid. Three int
 * flags sit beside the lists; nothing here ties a flag to a list, and each is 0 until set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class AddressBookNewBean {

    /**
     * Each list is null until set, not empty, so readers must check for null before iterating.
     */
    private List<AddressBookNewBean.DepartmentsBean> departments;
    private List<AddressBookNewBean.EnterprisesBean> enterprises;
    private List<AddressBookNewBean.ProjectsBean> projects;
    private List<AddressBookNewBean.PersonsBean> persons;
    /**
     * Top-level uuid, kept separate from the uuids inside the entries.
     */
    private String uuid;
    private AddressBookNewBean.RootEnterpriseBean rootEnterprise;
    /**
     * Stored as ints rather than booleans. This class gives their values no meaning and only
     * stores them.
     */
    private int isDep;
    private int isPro;
    private int isEnt;

    public List<AddressBookNewBean.DepartmentsBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<AddressBookNewBean.DepartmentsBean> departments) {
        this.departments = departments;
    }

    public List<AddressBookNewBean.EnterprisesBean> getEnterprises() {
        return enterprises;
    }

    public void setEnterprises(List<AddressBookNewBean.EnterprisesBean> enterprises) {
        this.enterprises = enterprises;
    }

    public List<AddressBookNewBean.ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<AddressBookNewBean.ProjectsBean> projects) {
        this.projects = projects;
    }

    public List<AddressBookNewBean.PersonsBean> getPersons() {
        return persons;
    }

    public void setPersons(List<AddressBookNewBean.PersonsBean> persons) {
        this.persons = persons;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AddressBookNewBean.RootEnterpriseBean getRootEnterprise() {
        return rootEnterprise;
    }

    public void setRootEnterprise(AddressBookNewBean.RootEnterpriseBean rootEnterprise) {
        this.rootEnterprise = rootEnterprise;
    }

    public int getIsDep() {
        return isDep;
    }

    public void setIsDep(int isDep) {
        this.isDep = isDep;
    }

    public int getIsPro() {
        return isPro;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public int getIsEnt() {
        return isEnt;
    }

    public void setIsEnt(int isEnt) {
        this.isEnt = isEnt;
    }

    /**
     * Same shape as EnterprisesBean and ProjectsBean. The types stay separate so each list keeps
     * its own element type.
     */
    public static class DepartmentsBean {

        private String name;
        private String uuid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class EnterprisesBean {

        private String name;
        private String uuid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * A person has no uuid. name, postname, avatar and tel are all plain text, tel included.
     */
    public static class PersonsBean {

        private String name;
        private String postname;
        private String avatar;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    public static class ProjectsBean {

        private String name;
        private String uuid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Only the root enterprise's short name is kept.
     */
    public static class RootEnterpriseBean {

        private String shortName;

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
