/*
 * Holds the detail of one reported daily management item. It covers the place, reporter id,
 * content, the name of the person responsible for safety, images, report time, risk level, remark
 * and suggested rectification. Each accessor passes its field through unchanged, and no field is
 * derived from another. The class implements Serializable so an instance can go through Java
 * serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class DailyManageUpDetailBean implements Serializable {
    /**
     * position and updatesites carry the same label, and so do detail and updatecontent. Each pair
     * is stored separately, so setting one field leaves the other untouched.
     */
    private String position; //上报地点
    /**
     * A long here but a String in DailyManageBean. Moving an id from there needs Long.parseLong,
     * which throws on null or non-numeric text.
     */
    private long reportedid;// 上报人
    private String detail;//上报信息内容
    private String checkusername;//安全负责人名称
    private String images;// 上报图片
    /**
     * A boxed Long, so it may be null. Unbox it only after a null check.
     */
    private Long updatetime;// 上报时间
    /**
     * A primitive float, so it reads 0.0 when never set. That cannot be told apart from a real
     * level of 0.
     */
    private float prioritylevel;//风险等级
    private String remark;// 备注
    private String updatecontent;// 上报信息内容
    private String updaterequires;//整改建议
    private String updatesites;//上报地点

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getReportedid() {
        return reportedid;
    }

    public void setReportedid(long reportedid) {
        this.reportedid = reportedid;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public float getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(float prioritylevel) {
        this.prioritylevel = prioritylevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public String getUpdaterequires() {
        return updaterequires;
    }

    public void setUpdaterequires(String updaterequires) {
        this.updaterequires = updaterequires;
    }

    public String getUpdatesites() {
        return updatesites;
    }

    public void setUpdatesites(String updatesites) {
        this.updatesites = updatesites;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }
}
