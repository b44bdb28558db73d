/*
 * Maps one locally saved hidden-danger report onto the xUtils table hiddenDangerIssuedDBBeanNew:
 * each @Column field is a column and id is the primary key. A row carries the reporting user,
 * description, WBS id, location, score and time, two WBS levels with their names, pid, and a point
 * type with its name. Image paths pass through Gson: setImages_list(List) writes them as JSON text
 * into images, and getImages_list(String) parses that text back; both log the JSON. The
 * images_list column is reached only through its plain String getter and setter.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 隐患提报本地数据库表
 */
@Table(name = "hiddenDangerIssuedDBBeanNew")
public class HiddenDangerIssuedDBBeanNew {
    /**
     * Lists every field for logging; images and images_list are printed as their raw stored text,
     * not as parsed lists.
     */
    @Override
    public String toString() {
        return "隐患提报本地数据库表____{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", detail='" + detail + '\'' +
                ", wbsid='" + wbsid + '\'' +
                ", position='" + position + '\'' +
                ", score=" + score +
                ", images='" + images + '\'' +
                ", time=" + time +
                ", wbsone='" + wbsone + '\'' +
                ", wbsonename='" + wbsonename + '\'' +
                ", wbstowname='" + wbstowname + '\'' +
                ", wbstwo='" + wbstwo + '\'' +
                ", pid=" + pid +
                ", pointtypeone='" + pointtypeone + '\'' +
                ", pointtypeonename='" + pointtypeonename + '\'' +
                ", pointtypeid='" + pointtypeid + '\'' +
                ", pointtypename='" + pointtypename + '\'' +
                ", images_list='" + images_list + '\'' +
                '}';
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

    public  long getPid() {
        return pid;
    }

    public void setPid( long pid) {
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

    /**
     * The primary key column; isId marks it for xUtils as the row identifier.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "userid")
    private String userid;
    @Column(name = "detail")
    private String detail;
    @Column(name = "wbsid")
    private String wbsid;
    @Column(name = "position")
    private String position;
    @Column(name = "score")
    private int score;

    /**
     * Holds JSON array text written by setImages_list(List), or raw text written by
     * setImages(String); getImages_list(String) parses this field.
     */
    @Column(name = "images")
    private String images;
    /**
     * Stored as a long number; its accessors do no unit conversion.
     */
    @Column(name = "time")
    private long time;
    @Column(name = "wbsone")
    private String wbsone;
    @Column(name = "wbsonename")
    private String wbsonename;
    @Column(name = "wbstowname")
    private String wbstowname;
    @Column(name = "wbstwo")
    private String wbstwo;
    @Column(name = "pid")
    private long pid;
    @Column(name = "pointtypeone")
    private String pointtypeone;
    @Column(name = "pointtypeonename")
    private String pointtypeonename;

    /**
     * The argument is not read. The result comes from parsing the images field with Gson as a list
     * of strings, so if images is null or holds the text null, the result is null and must be
     * checked before iterating. Every call writes the parsed list to the error log.
     */
    public List<String> getImages_list(String images_list) {
        Gson gson=new Gson();
        List<String> list = gson.fromJson(images, new TypeToken<List<String>>() {}.getType());
        Log.e("asd", "隐患提报本地数据库表获得的数据:" + list);
        return list;
    }

    public String getImages_list() {
        return images_list;
    }

    /**
     * Sets only the images_list column as raw text and does not update images.
     */
    public void setImages_list(String images_list) {
        this.images_list = images_list;
    }

    /**
     * Serializes the list to JSON and stores it in images, leaving images_list untouched. For
     * example, a list of a.jpg and b.jpg becomes the text ["a.jpg","b.jpg"], and a null list is
     * stored as the text null.
     */
    public void setImages_list(List<String> images_list) {
        Gson gson=new Gson();
        Log.e("asd", "隐患提报本地数据库表放入的数据：" +gson.toJson(images_list));
        this.images = gson.toJson(images_list);
}
    @Column(name = "images_list")
    private String images_list;

    public String getPointtypeid() {
        return pointtypeid;
    }

    public void setPointtypeid(String pointtypeid) {
        this.pointtypeid = pointtypeid;
    }

    @Column(name = "pointtypeid")
    private String pointtypeid;

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    @Column(name = "pointtypename")
    private String pointtypename;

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
     * Replaces images with raw text. For getImages_list(String) to read it back, the text must be
     * a JSON string array; otherwise Gson throws a JsonSyntaxException.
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
