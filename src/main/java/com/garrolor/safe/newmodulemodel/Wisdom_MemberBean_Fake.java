/*
 * Holds a personnel record made of an id, a name, a department and an entry time stored as text.
 * The three-argument constructor fills in department, name and intime but leaves PersonnelID at 0,
 * so setPersonnelID must be called if an id is needed. The no-argument constructor leaves every
 * String null.
 */
package com.garrolor.safe.newmodulemodel;

public class Wisdom_MemberBean_Fake {
    private int PersonnelID;
    private String intime;
    private String PName;
    private String DeptName;

    public Wisdom_MemberBean_Fake() {
    }

    /**
     * The parameters come in the order department, name, time. Because the first two are both
     * String, swapping them still compiles but stores the name as the department.
     */
    public Wisdom_MemberBean_Fake(String deptName, String PName, String intime) {
        this.intime = intime;
        this.PName = PName;
        // No "this." is needed here because the parameter deptName differs in case from the field
        // DeptName.
        DeptName = deptName;
    }

    public int getPersonnelID() {
        return PersonnelID;
    }

    public void setPersonnelID(int personnelID) {
        PersonnelID = personnelID;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }
}
