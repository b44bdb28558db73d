/*
 * Groups a String user id, an int organization id and a list of HiddenListBean items. Accessors
 * read and write the fields directly, so data stays null and userOrgId stays 0 until set.
 */
package com.garrolor.safe.mvp.model.bean;

import com.garrolor.safe.newmodulemodel.HiddenListBean;

import java.util.List;

public class BatchaddBean {
    private String userid;
    private List<HiddenListBean> data;
    private int userOrgId;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<HiddenListBean> getData() {
        return data;
    }

    public void setData(List<HiddenListBean> data) {
        this.data = data;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public void setUserOrgId(int userOrgId) {
        this.userOrgId = userOrgId;
    }
}
