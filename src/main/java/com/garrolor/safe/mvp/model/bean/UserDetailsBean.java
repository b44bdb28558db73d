/*
 * Holds an enterprise name, a department name and a nested person object that carries only a name;
 * reading the person's name takes two steps, getPerson() and then getName().
 */
package com.garrolor.safe.mvp.model.bean;

/**
 * The signed-in user's details (business/v1/users/details): the unit and the person's name, shown
 * as the discloser and the disclosing unit.
 */
public class UserDetailsBean {

    private String enterpriseName;
    private String departmentName;
    /**
     * person is null until set, so getPerson().getName() throws NullPointerException when the
     * nested object is missing; enterpriseName and departmentName do not depend on it.
     */
    private PersonBean person;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public PersonBean getPerson() {
        return person;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }

    public static class PersonBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
