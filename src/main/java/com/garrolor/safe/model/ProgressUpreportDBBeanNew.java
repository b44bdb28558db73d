/*
 * Maps one local progress-report record to an xUtils table, with each annotated field as a column.
 * The image list is kept in a single text column: setImages(List) turns it into a JSON string with
 * Gson, and getImages(String) parses that string back into a list. The plain String setter and
 * getter move the raw JSON text, so the list form can only be read back from text in that JSON
 * array shape.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 进度上报新的数据库表（实际）
 */
@Table(name = "progressUpreportDBBeanNew")
public class ProgressUpreportDBBeanNew {
    /**
     * Marked isId, so xUtils uses this column as the row key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "userid")
    private String userid;
    @Column(name = "title")
    private String title;
    @Column(name = "wbsid")
    private String wbsid;
    @Column(name = "position")
    private String position;
    @Column(name = "progressupdesc")
    private String progressupdesc;
    @Column(name = "images")
    private String images;
    /**
     * Stored as a long; the class keeps whatever value the caller supplies and does not fill it in
     * itself.
     */
    @Column(name = "time")
    private long time;


    /**
     * Gson writes a null list as the text null and an empty list as [], and both come back through
     * getImages(String) as null and an empty list.
     */
    public void setImages(List<String> images) {
        Gson gson = new Gson();
        String s = gson.toJson(images);
        this.images = gson.toJson(images);
    }

    /**
     * Parses the stored images JSON with a TypeToken, so the elements come back typed as Strings;
     * if images is null, Gson returns null rather than throwing.
     */
    public List<String> getImages(String str) {
        Gson gson = new Gson();

        List<String> lists = gson.fromJson(images, new TypeToken<List<String>>() {
        }.getType());
        // Logs the parsed list at error level under the tag asd on every call.
        Log.e("asd", "进度上报本地数据库表获得的数据:" + lists);
        return lists;
    }

    @Override
    public String toString() {
        return "ProgressUpreportDBBeanNew进度上报:{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", title='" + title + '\'' +
                ", wbsid='" + wbsid + '\'' +
                ", position='" + position + '\'' +
                ", progressupdesc='" + progressupdesc + '\'' +
                ", images='" + images + '\'' +
                ", time=" + time +
                '}';
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWbsid() {
        return wbsid;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProgressupdesc() {
        return progressupdesc;
    }

    public void setProgressupdesc(String progressupdesc) {
        this.progressupdesc = progressupdesc;
    }

    public String getImages() {
        return images;
    }

    /**
     * Stores the text as given without checking it, so getImages(String) throws if the text is not
     * a JSON string array.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
