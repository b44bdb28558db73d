/*
 * Holds the same personnel record as Wisdom_MemberBean_Fake, but stores the entry time as a long
 * and adds an exit time. The three-argument constructor sets only department, name and entry time,
 * so PersonnelID and outtime stay 0 until their setters run. An outtime that was never set cannot
 * be told apart from a real 0.
 */
package com.garrolor.safe.newmodulemodel;

public class Wisdom_MemberBean_JZ {
    private int PersonnelID;
    /**
     * No unit is fixed here; the value is stored and returned exactly as it was passed in.
     */
    private long intime;
    private long outtime;
    private String PName;
    private String DeptName;

    public long getOuttime() {
        return outtime;
    }

    public void setOuttime(long outtime) {
        this.outtime = outtime;
    }

    public Wisdom_MemberBean_JZ() {
    }

    /**
     * The argument order is department, name, entry time. Both leading parameters are String, so
     * swapping them compiles and silently stores the name as the department.
     */
    public Wisdom_MemberBean_JZ(String deptName, String PName, long intime) {
        this.intime = intime;
        this.PName = PName;
        DeptName = deptName;
    }

    public int getPersonnelID() {
        return PersonnelID;
    }

    public void setPersonnelID(int personnelID) {
        PersonnelID = personnelID;
    }

    public long getIntime() {
        return intime;
    }

    public void setIntime(long intime) {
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
