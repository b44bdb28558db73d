/*
 * Maps one locally drafted daily task to the xUtils table buildDailyTaskDBBean. Each annotated
 * field becomes the column named in its annotation, and id is the primary key. The image selection
 * is the only field with a conversion. A list of paths is turned into JSON array text with Gson
 * before storage, and getImages(String) turns the stored text back into a list. The other
 * accessors pass values through unchanged.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "buildDailyTaskDBBean")
public class BuildDailyTaskDBBean {
    /**
     * isId = true makes this column the table's primary key, so two rows must not share an id.
     */
    @Column(name = "id", isId = true)
    private int id;//任务id
    @Column(name = "userid")
    private String userid;//获取用户id
    @Column(name = "time")
    private long time;//生成任务时间
    @Column(name = "remark")
    private String remark;//说明
    @Column(name = "selectItemPersonId")
    private String  selectItemPersonId;//选择人
    @Column(name = "selectItemPersonName")
    private String  selectItemPersonName;//选择人姓名
    /**
     * Holds JSON array text such as ["a.jpg","b.jpg"] when filled through the List overload of
     * setImages, or whatever raw text the String overload was given.
     */
    @Column(name = "images")
    private String images;// 选取的图片
    @Column(name = "content")
    private String content;// 任务内容
    @Column(name = "reqirementtime")
    private long reqirementtime;//要求整改期限
    @Column(name = "level")
    private int level;//风险等级
    /**
     * This explicit no-argument constructor lets code that builds instances reflectively, such as
     * the table mapping when it reads rows, create an empty bean before filling its fields.
     */
    public BuildDailyTaskDBBean(){

    }
    /**
     * Serializes the list with Gson and stores the text. For example, a list holding "a.jpg" and
     * "b.jpg" becomes ["a.jpg","b.jpg"], and a null list is stored as the text null.
     */
    public void setImages(List<String> images) {
        Gson gson = new Gson();
        gson.toJson(images);
        this.images = gson.toJson(images);
    }

    /**
     * Parses the stored images field, not the argument, into a List of strings and logs the result
     * at error level under the tag "asd". A null field gives a null list, and text that is not a
     * JSON array of strings makes Gson throw.
     */
    public List<String> getImages(String images) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise drop, so Gson yields strings rather than untyped values.
        List<String> list = gson.fromJson(this.images, new TypeToken<List<String>>() {
        }.getType());
        Log.e("asd","新建任务本地数据库表获得的数据:"+list);
        return list;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSelectItemPersonName() {
        return selectItemPersonName;
    }

    public void setSelectItemPersonName(String selectItemPersonName) {
        this.selectItemPersonName = selectItemPersonName;
    }

    public String getSelectItemPersonId() {
        return selectItemPersonId;
    }

    public void setSelectItemPersonId(String selectItemPersonId) {
        this.selectItemPersonId = selectItemPersonId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
    }

    /**
     * Returns the raw stored text, not a list, which is the form the column holds.
     */
    public String getImages() {
        return images;
    }

    /**
     * Stores the text unchanged. It must already be JSON array text if getImages(String) is to
     * parse it later.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BuildDailyTaskDBBean新建任务:{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", time=" + time +
                ", remark='" + remark + '\'' +
                ", selectItemPersonId='" + selectItemPersonId + '\'' +
                ", selectItemPersonName='" + selectItemPersonName + '\'' +
                ", images='" + images + '\'' +
                ", content='" + content + '\'' +
                ", reqirementtime=" + reqirementtime +
                ", level=" + level +
                '}';
    }
}
