/*
 * Holds one row of chart figures: three int counts, a float score and four String identifiers and
 * names, each exposed through a getter and setter that assign directly. Unlike the audit and
 * verify detail beans, it is not Serializable.
 */
package com.garrolor.safe.model;

public class SpecialTaskManageChartsBean {
    /**
     * pass, rectification and num are primitive ints that read 0 until set. No relation among them
     * is checked; each is assigned independently.
     */
    private int pass;
    private int rectification;
    private int num;
    private String spchecktypeid;
    private String spchecktypename;
    private String projectid;
    private String projectname;
    /**
     * Primitive float, so an unset score reads 0.0f rather than null.
     */
    private float score;

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getRectification() {
        return rectification;
    }

    public void setRectification(int rectification) {
        this.rectification = rectification;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSpchecktypeid() {
        return spchecktypeid;
    }

    public void setSpchecktypeid(String spchecktypeid) {
        this.spchecktypeid = spchecktypeid;
    }

    public String getSpchecktypename() {
        return spchecktypename;
    }

    public void setSpchecktypename(String spchecktypename) {
        this.spchecktypename = spchecktypename;
    }

    /**
     * Returns the stored id unchanged. Nothing ties it to projectname; the two are set separately.
     */
    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public float getScore() {
        return score;
    }

    /**
     * Stores any float, including negative values or NaN, with no range check.
     */
    public void setScore(float score) {
        this.score = score;
    }
}
