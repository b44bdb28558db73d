/*
 * Maps one locally saved inspection problem record to an xUtils table, keeping the project, two
 * structure levels, part-type ids and names, problem text, rectification requirement, importance
 * level, location, times, and the chosen receiver and verifier. Most fields are plain column
 * values. images is a JSON string that setImages(List) writes with Gson and getImages(String)
 * reads back into a list. partBean and pointBean carry no @Column annotation, so they live only on
 * the in-memory object and are not among the mapped columns.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 其他问题表，是现在合并了的表
 */
@Table(name = "quickTakePhotoDBBeanNew")
public class QuickTakePhotoDBBeanNew {//巡井的某个信息，都是由这一个bean表整合的

    /**
     * userid is a String column, unlike pid below, which is a long and reads as 0 when it is never
     * set.
     */
    @Column(name = "userid")
    private String userid;

    @Column(name = "pid")
    private long pid; //所属项目id

    /**
     * Each structure level is kept as an id column and a name column; nothing here checks that a
     * name matches its id.
     */
    @Column(name = "wbsone")
    private String wbsone; /*wbsone 一级*/
    @Column(name = "wbsonename")
    private String wbsonename;

    /**
     * Queries must use the column name wbstowname exactly as it is written.
     */
    @Column(name = "wbstowname")
    private String wbstowname; /*  二级*/
    @Column(name = "wbstwo")
    private String wbstwo;

    /**
     * Part-type ids are stored as text, each with its own name column.
     */
    @Column(name = "pointtypeone")
    private String pointtypeone; /* 二级部位id*/
    @Column(name = "pointtypeonename")
    private String pointtypeonename; /*  二级部位名称*/
    @Column(name = "pointtypeid")
    private String pointtypeid; /*三级部位id*/
    @Column(name = "pointtypename")
    private String pointtypename; /*三级部位名称*/

    @Column(name = "claim")
    private String claim; /*整改要求*/
    @Column(name = "content")
    private String content; /*问题内容*/

    /**
     * Marked isId, so xUtils treats this column as the row key.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Holds JSON text rather than a list; use the list overloads to convert.
     */
    @Column(name = "images")
    private String images; //用户拍摄照片的集合路径
    /**
     * An int column, so an unset level reads as 0.
     */
    @Column(name = "level")
    private int level; //重要程度
    @Column(name = "position") //获得定位自己的位置
    private String position;
    @Column(name = "remark")
    private String remark; //备注

    /**
     * Both times are longs kept exactly as the caller supplies them; the class neither sets nor
     * converts them.
     */
    @Column(name = "reqirementtime")
    private long reqirementtime; //时间戳
    @Column(name = "time") //时间
    private long time;
    /**
     * wbsid is a String here, while QuestionPartBean.PartBeanNew keeps wbsid as a long.
     */
    @Column(name = "wbsid")
    private String wbsid; //模块化的结构id
    private SearchPartBean partBean; //模块化的结构

    /**
     * Stored as a String next to chargeuser; the two are set separately, and nothing keeps them in
     * step.
     */
    @Column(name = "selectItemResponseName")
    private String selectItemResponseName;//接收人员名字下标
    @Column(name = "chargeuser")
    private String chargeuser;  //接收人员id

    /**
     * Set independently of verifyuser below, so the name string and the id can disagree if only
     * one of them is updated.
     */
    @Column(name = "selectItemVerifyName")
    private String selectItemVerifyName;//核查人员名字下标
    @Column(name = "verifyuser")
    private String verifyuser; //验证人员id

    private MysearchOhtehrPointBean pointBean;


    //******将图片集合全部当做路径的字符串来存储
    public void setImages(List<String> images) {
        // Gson writes a null list as the text null and an empty list as [], and getImages(String)
        // turns these back into null and an empty list.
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
        // Writes the parsed list to the Android log at error level under the tag asd each time it
        // is called.
        Log.e("asd", "巡检快拍本地数据库表获得的数据:" + lists);
        return lists;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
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

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw JSON text; the overload that takes a String returns the parsed list.
     */
    public String getImages() {
        return images;
    }

    /**
     * Stores the text as given without checking it, so getImages(String) throws on text that is
     * not a JSON string array.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getReqirementtime() {
        return reqirementtime;
    }

    public void setReqirementtime(long reqirementtime) {
        this.reqirementtime = reqirementtime;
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

    public String getChargeuser() {
        return chargeuser;
    }

    public void setChargeuser(String chargeuser) {
        this.chargeuser = chargeuser;
    }

    public String getSelectItemResponseName() {
        return selectItemResponseName;
    }

    public void setSelectItemResponseName(String selectItemResponseName) {
        this.selectItemResponseName = selectItemResponseName;
    }

    public String getSelectItemVerifyName() {
        return selectItemVerifyName;
    }

    public void setSelectItemVerifyName(String selectItemVerifyName) {
        this.selectItemVerifyName = selectItemVerifyName;
    }

    public String getVerifyuser() {
        return verifyuser;
    }

    public void setVerifyuser(String verifyuser) {
        this.verifyuser = verifyuser;
    }


    /**
     * String concatenation turns unset fields and objects into the text null, so this method does
     * not throw on null fields.
     */
    @Override
    public String toString() {
        return "QuickTakePhotoDBBeanNew数据库数据：" +
                "id=" + id +
                ", userid=" + userid +
                ", content='" + content + '\'' +
                ", wbsid='" + wbsid + '\'' +
                ", position='" + position + '\'' +
                ", claim='" + claim + '\'' +
                ", reqirementtime=" + reqirementtime +
                ", level=" + level +
                ", remark='" + remark + '\'' +
                ", images='" + images + '\'' +

                ", chargeuser='" + chargeuser + '\'' +
                ", verifyuser='" + verifyuser + '\'' +
                ", selectItemResponseName='" + selectItemResponseName + '\'' +
                ", selectItemVerifyName='" + selectItemVerifyName + '\'' +

                ", wbsone='" + wbsone + '\'' +
                ", wbsonename='" + wbsonename + '\'' +
                ", wbstowname='" + wbstowname + '\'' +
                ", wbstwo='" + wbstwo + '\'' +
                ", pid=" + pid +

                ", pointtypeonename='" + pointtypeonename + '\'' +
                ", pointtypeid='" + pointtypeid + '\'' +
                ", pointtypename='" + pointtypename + '\'' +
                ", time=" + time +
                ", pointtypeone='" + pointtypeone + '\'' +

                ", pointBean=" + pointBean +
                ", partBean=" + partBean +
                '}';
    }
}
