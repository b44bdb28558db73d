/*
 * Maps one locally stored hidden-danger assignment onto the xUtils table
 * hiddenDangerIssuedXiaDaDBBeanNew, with id as the primary key. A row holds the user, description,
 * WBS id, location, score, images, remark, the chosen hazard point name and id, two WBS levels,
 * pid, a point type and a time. Images live in one text column: setImages(List) writes a JSON
 * string array and getImages(String) parses it back, while getImages() and setImages(String) pass
 * the raw text. pointBean and partBean carry no @Column annotation, so they are not among the
 * table's declared columns.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 隐患下达数据库存储表
 */
@Table(name = "hiddenDangerIssuedXiaDaDBBeanNew")
public class HiddenDangerIssuedXiaDaDBBeanNew {
    /**
     * Stores the list as JSON array text. For example, a list holding p1.jpg becomes ["p1.jpg"],
     * and a null list becomes the text null. Because setImages(String) also exists, a bare
     * setImages(null) call is ambiguous and does not compile; cast the null to choose one
     * overload.
     */
    public void setImages(List<String> images) {
        Gson gson=new Gson();
        gson.toJson(images);
        this.images = gson.toJson(images);
    }

    /**
     * Parses the stored images field, not the argument. The parameter shadows the field, so
     * this.images is what makes the parse read the column text. A null field or one holding the
     * text null yields null, malformed text makes Gson throw, and each call logs the parsed list.
     */
    public List<String> getImages(String images) {
        Gson gson=new Gson();
        List<String> list = gson.fromJson(this.images, new TypeToken<List<String>>() {}.getType());
        Log.e("asd", "隐患下达本地数据库表获得的数据:" + list);
        return list;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWbsone() {
        return wbsone;
    }

    public void setWbsone(String wbsone) {
        this.wbsone = wbsone;
    }

    public String getWbsonename() {
        return wbsonename;
    }

    public void setWbsonename(String wbsonename) {
        this.wbsonename = wbsonename;
    }

    public String getWbstowname() {
        return wbstowname;
    }

    public void setWbstowname(String wbstowname) {
        this.wbstowname = wbstowname;
    }

    public String getWbstwo() {
        return wbstwo;
    }

    public void setWbstwo(String wbstwo) {
        this.wbstwo = wbstwo;
    }

    /**
     * pid is an int in both the field and its accessors, so a value above Integer.MAX_VALUE cannot
     * be held.
     */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPointtypeone() {
        return pointtypeone;
    }

    public void setPointtypeone(String pointtypeone) {
        this.pointtypeone = pointtypeone;
    }

    public String getPointtypeonename() {
        return pointtypeonename;
    }

    public void setPointtypeonename(String pointtypeonename) {
        this.pointtypeonename = pointtypeonename;
    }

    public String getPointtypeid() {
        return pointtypeid;
    }

    public void setPointtypeid(String pointtypeid) {
        this.pointtypeid = pointtypeid;
    }

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    public String getSelectItemResponse() {
        return selectItemResponse;
    }

    public void setSelectItemResponse(String selectItemResponse) {
        this.selectItemResponse = selectItemResponse;
    }

    public String getSelectItemResponseName() {
        return selectItemResponseName;
    }

    public void setSelectItemResponseName(String selectItemResponseName) {
        this.selectItemResponseName = selectItemResponseName;
    }

    /**
     * The primary key; isId tells xUtils to use this column as the row identifier.
     */
    @Column(name = "id", isId = true)
    private int id;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Includes pointBean and partBean through their own toString, and prints images as the raw
     * JSON text.
     */
    @Override
    public String toString() {
        return "HiddenDangerIssuedXiaDaDBBeanNew隐患下达数据库：" +
                "{id=" + id +
                ", userid='" + userid + '\'' +
                ", detail='" + detail + '\'' +
                ", wbsid='" + wbsid + '\'' +
                ", position='" + position + '\'' +
                ", score=" + score +
                ", images='" + images + '\'' +
                ", remark='" + remark + '\'' +
                ", selectItemResponseName='" + selectItemResponseName + '\'' +
                ", selectItemResponse='" + selectItemResponse + '\'' +
                ", wbsone='" + wbsone + '\'' +
                ", wbsonename='" + wbsonename + '\'' +
                ", wbstowname='" + wbstowname + '\'' +
                ", wbstwo='" + wbstwo + '\'' +
                ", pid=" + pid +
                ", pointtypeone='" + pointtypeone + '\'' +
                ", pointtypeonename='" + pointtypeonename + '\'' +
                ", pointtypeid='" + pointtypeid + '\'' +
                ", pointtypename='" + pointtypename + '\'' +
                ", pointBean=" + pointBean +
                ", partBean=" + partBean +
                ", time=" + time +
                '}';
    }

    @Column(name = "userid")
    private String userid;
    @Column(name = "detail")//隐患描述
    private String detail;
    @Column(name = "wbsid")//wbsid
    private String wbsid;
    @Column(name = "position")//地点
    private String position;
    @Column(name = "score")
    private int score; //检查分值
    @Column(name = "images")//图片
    private String images;
    @Column(name = "remark")//备注
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Column(name = "selectItemResponseName")//隐患点
    private String selectItemResponseName;
    @Column(name = "selectItemResponse")//隐患点id
    private String selectItemResponse;
    @Column(name = "wbsone")
    private String wbsone;
    @Column(name = "wbsonename")
    private String wbsonename;
    @Column(name = "wbstowname")
    private String wbstowname;
    @Column(name = "wbstwo")
    private String wbstwo;
    @Column(name = "pid")
    private int pid;
    @Column(name = "pointtypeone")
    private String pointtypeone;
    @Column(name = "pointtypeonename")
    private String pointtypeonename;
    @Column(name = "pointtypeid")
    private String pointtypeid;
    @Column(name = "pointtypename")
    private String pointtypename;
    private MysearchOhtehrPointBean pointBean;
    private SearchPartBean partBean;
    /**
     * A long number. Nothing in this class sets it automatically, so a row keeps 0 until setTime
     * runs.
     */
    @Column(name = "time")
    private long time;
    public SearchPartBean getPartBean() {
        return partBean;
    }

    public void setPartBean(SearchPartBean partBean) {
        this.partBean = partBean;
    }

    public MysearchOhtehrPointBean getPointBean() {
        return pointBean;
    }

    public void setPointBean(MysearchOhtehrPointBean pointBean) {
        this.pointBean = pointBean;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    /**
     * Writes raw text into the same column that setImages(List) fills. getImages(String) can read
     * it back only if the text is a JSON string array.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWbsid() {
        return wbsid;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

}
