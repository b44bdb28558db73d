/*
 * Holds one class record as four plain fields with no checks. It is Serializable, with an empty
 * constructor that leaves every field null and a full one that sets id, userid, classId and name
 * in that order; since the last three are all Strings, swapped arguments still compile.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 教育课程记录 (a training class the user has opened).
 */
public class EducationClassBean implements Serializable {

    private Long id;
    private String userid;
    private String classId;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EducationClassBean(Long id, String userid, String classId, String name) {
        this.id = id;
        this.userid = userid;
        this.classId = classId;
        this.name = name;
    }

    public EducationClassBean() {
    }
}
