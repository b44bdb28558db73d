/*
 * Maps one row of the xUtils table specialQuickTakePhotoDBBean: @Table names the table and each
 * @Column binds a field to the named column. Its columns repeat those of QuickTakePhotoDBBean,
 * except that position is absent and planid, projectid and projectname are added. The different
 * @Table names keep the two classes in separate tables. The accessors only read and write fields
 * and check nothing.
 */
package com.garrolor.safe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "specialQuickTakePhotoDBBean")
public class SpecialQuickTakePhotoDBBean {
    /**
     * isId = true makes id the key column of this table, separate from the key of
     * quickTakePhotoDBBean.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "planid")
    private String planid;
    /**
     * projectid is a String column here, while PlanGroupBean holds projectid as a long, so values
     * copied in need converting to text.
     */
    @Column(name = "projectid")
    private String projectid;
    @Column(name = "projectname")
    private String projectname;
    @Column(name = "content")
    private String content;
    /**
     * The column names keep the field spellings selectItemCategary and reqirementtime; editing an
     * annotation name points the field at a different column than existing rows use.
     */
    @Column(name = "selectItemCategary")
    private String selectItemCategary;
    @Column(name = "selectItemCategaryName")
    private String selectItemCategaryName;
    @Column(name = "claim")
    private String claim;
    @Column(name = "reqirementtime")
    private long reqirementtime;
    @Column(name = "level")
    private int level;
    @Column(name = "remark")
    private String remark;
    @Column(name = "images")
    private String images;
    /**
     * time and reqirementtime are long columns that read 0 when unset.
     */
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelectItemCategary() {
        return selectItemCategary;
    }

    public void setSelectItemCategary(String selectItemCategary) {
        this.selectItemCategary = selectItemCategary;
    }

    public String getSelectItemCategaryName() {
        return selectItemCategaryName;
    }

    public void setSelectItemCategaryName(String selectItemCategaryName) {
        this.selectItemCategaryName = selectItemCategaryName;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
