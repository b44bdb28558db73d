/*
 * Groups two independent lists: departments of AddressBookDepartmentBean, and persons of the
 * nested PersonsBean. Each person carries tel, name, departmentName and avatar as Strings.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class DeptAndPersonBean {

    /**
     * Both lists stay null until set, and the getters return the stored lists themselves rather
     * than copies.
     */
    private List<AddressBookDepartmentBean> departments;
    private List<PersonsBean> persons;

    public List<AddressBookDepartmentBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<AddressBookDepartmentBean> departments) {
        this.departments = departments;
    }

    public List<PersonsBean> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonsBean> persons) {
        this.persons = persons;
    }

    public static class PersonsBean {

        private String tel;
        private String name;
        /**
         * A person refers to a department only by this name string; nothing links it to an entry
         * in the departments list, so a renamed department leaves stale names here.
         */
        private String departmentName;
        private String avatar;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
