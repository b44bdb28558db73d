/*
 * Local table row for one special-inspection quick-photo draft, mapped by xUtils annotations so
 * each @Column field becomes a column of specialQuickTakePhotoDBBeanNew. Images go in through
 * setImages(List), which stores them as Gson JSON array text, and come back through
 * getImages(String), which parses that text into a List. Fields without @Column live only on the
 * object and are not written to the table, so a row read back carries only the annotated values.
 */
package com.garrolor.safe.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 发送专检快拍去问题时，这是在本地存储的数据库表
 */
@Table(name = "specialQuickTakePhotoDBBeanNew")
public class SpecialQuickTakePhotoDBBeanNew {
    /**
     * Primary key column marked with isId = true; the table layer tells rows apart by this int
     * value.
     */
    @Column(name = "id", isId = true)
    private int id;// id，当做Table表的id值
    @Column(name = "userid")
    private String userid;//userid
    @Column(name = "content")
    private String content;//content
    @Column(name = "wbsid")
    private String wbsid;//wbsid
    @Column(name = "position")
    private String position;
    @Column(name = "claim")
    private String claim;// claim
    /**
     * Stored as a long column; reads 0 when never set.
     */
    @Column(name = "reqirementtime")
    private long reqirementtime;//   reqirementtime
    @Column(name = "level")
    private int level;// level
    @Column(name = "remark")
    private String remark;// remark
    /**
     * Holds the JSON array text written by setImages(List); setImages(String) skips that
     * conversion and stores whatever text it is given.
     */
    @Column(name = "images")
    private String images;//images 图片的字符串
    @Column(name = "chargeuser")
    private String chargeuser;//指定的接收人
    @Column(name = "verifyuser")
    private String verifyuser;
    /**
     * Display names kept beside chargeuser and verifyuser; the class does not check that a name
     * matches its stored user.
     */
    @Column(name = "selectItemResponseName")
    private String selectItemResponseName;//专检快拍，接收人
    @Column(name = "selectItemVerifyName")
    private String selectItemVerifyName;//专检快拍 ，验证人
    /**
     * These four share names with the values SearchPartBean derives from its pid and name, but
     * this class stores them as given and never fills them from partBean.
     */
    @Column(name = "wbsone")
    private String wbsone;// wbsone
    @Column(name = "wbsonename")
    private String wbsonename;// wbsonename
    @Column(name = "wbstowname")
    private String wbstowname;// wbstowname
    @Column(name = "wbstwo")
    private String wbstwo;// wbstwo
    /**
     * Kept as a long column; getSpcheckitemid turns it into text when no check item id is held.
     */
    @Column(name = "pid")
    private long pid;// pid
    @Column(name = "projectname")
    private String projectname;// projectname
    @Column(name = "projectId")
    private String projectId;// projectId

    /**
     * Saved as a column, unlike spcheckitemid declared just below it.
     */
    @Column(name = "spchecktypeid")
    private String spchecktypeid;// 专检分类id
    private String spcheckitemid;// 专检分类项id

    @Column(name = "pointtypeone")
    private String pointtypeone;// 一级标签id
    @Column(name = "pointtypeonename")
    private String pointtypeonename;// 一级标签名

    @Column(name = "pointtypeid")
    private String pointtypeid;// 二级分类id
    @Column(name = "pointtypename")
    private String pointtypename;// 二级分类实际执行的
    private MysearchOhtehrPointBean pointBean;//专检快拍的标签这里也是一样的集合
    private SearchPartBean partBean;//专检快拍的part集合
    @Column(name = "time")
    private long time;// 时间毫秒值

    /**
     * Serializes the list with Gson into JSON array text, for example ["a.jpg","b.jpg"], and
     * stores that; an empty list gives "[]" and a null list gives "null".
     */
    public void setImages(List<String> imagelist) {
        Gson gson = new Gson();
        String json = gson.toJson(imagelist);
        this.images = gson.toJson(imagelist);
    }

    /**
     * The argument is not read; the result comes from the stored images text, parsed once for an
     * error-level log under tag "asd" and again for the return value, and a null column yields
     * null.
     */
    public List<String> getImages(String json) {
        Gson gson = new Gson();
        Log.e("asd", "专检快拍本地数据库表获得的数据:" + gson.fromJson(this.images, new TypeToken<List<String>>() {
        }.getType()));
        return gson.fromJson(this.images, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Public no-argument constructor so the table layer can create instances when reading rows.
     */
    public SpecialQuickTakePhotoDBBeanNew() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * With spcheckitemid unset and pid 57 this returns "57"; with pid never set it returns "0", so
     * it never returns null.
     */
    public String getSpcheckitemid() {
        // Not a column: a draft loaded back from the table takes it from pid, saved with it.
        return spcheckitemid != null ? spcheckitemid : pid + "";
    }

    public void setSpcheckitemid(String spcheckitemid) {
        this.spcheckitemid = spcheckitemid;
    }

    public String getSpchecktypeid() {
        return spchecktypeid;
    }

    public void setSpchecktypeid(String spchecktypeid) {
        this.spchecktypeid = spchecktypeid;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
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
     * Raw JSON text of the images column; use getImages(String) for the parsed list.
     */
    public String getImages() {
        return images;
    }

    /**
     * Stores the text as is, without Gson; it must already be a JSON array of strings for
     * getImages(String) to parse it.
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

    @Override
    public String toString() {
        return "SpecialQuickTakePhotoDBBeanNew" +
                "专检快拍:{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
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
                ", projectname='" + projectname + '\'' +
                ", projectId='" + projectId + '\'' +
                ", spchecktypeid='" + spchecktypeid + '\'' +
                ", spcheckitemid='" + spcheckitemid + '\'' +
                ", pointtypeone='" + pointtypeone + '\'' +
                ", pointtypeonename='" + pointtypeonename + '\'' +
                ", pointtypeid='" + pointtypeid + '\'' +
                ", pointtypename='" + pointtypename + '\'' +
                ", pointBean=" + pointBean +
                ", partBean=" + partBean +
                ", time=" + time +
                '}';
    }
}
