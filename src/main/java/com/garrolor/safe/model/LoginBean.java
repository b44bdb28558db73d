/*
 * Maps one row of the xUtils table loginBean to fields: each @Column name is the stored column,
 * and the field beneath it holds that column's value. All twelve columns are strings, the rule
 * arrays included, so this class parses nothing and hands back exactly the text that was stored.
 */
package com.garrolor.safe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The signed-in user of the old ".do" login (user/login.do), kept in the xUtils database. key is
 * the signing key of later requests; apprules2..7 are JSON arrays of AppRulesBean (home grid,
 * my page, points, statistics, tab bar).
 */
@Table(name = "loginBean")
public class LoginBean {
    /**
     * The user id is the primary key, so saveOrUpdate keeps one row per user.
     */
    @Column(name = "userid", isId = true, autoGen = false)
    private String userid;
    @Column(name = "token")
    private String token;
    @Column(name = "key")
    private String key;
    @Column(name = "username")
    private String username;
    @Column(name = "headimages")
    private String headimages;
    @Column(name = "postname")
    private String postname;
    /**
     * apprules2 through apprules7 each hold their JSON array as plain text in its own column, and
     * read null until set.
     */
    @Column(name = "apprules2")
    private String apprules2;
    @Column(name = "apprules3")
    private String apprules3;
    @Column(name = "apprules4")
    private String apprules4;
    @Column(name = "apprules5")
    private String apprules5;
    @Column(name = "apprules6")
    private String apprules6;
    @Column(name = "apprules7")
    private String apprules7;

    /**
     * getUserid returns the primary key; with autoGen false the database never generates it, so it
     * must be set before saving.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getApprules2() {
        return apprules2;
    }

    public void setApprules2(String apprules2) {
        this.apprules2 = apprules2;
    }

    public String getApprules3() {
        return apprules3;
    }

    public void setApprules3(String apprules3) {
        this.apprules3 = apprules3;
    }

    public String getApprules4() {
        return apprules4;
    }

    public void setApprules4(String apprules4) {
        this.apprules4 = apprules4;
    }

    public String getApprules5() {
        return apprules5;
    }

    public void setApprules5(String apprules5) {
        this.apprules5 = apprules5;
    }

    public String getApprules6() {
        return apprules6;
    }

    public void setApprules6(String apprules6) {
        this.apprules6 = apprules6;
    }

    public String getApprules7() {
        return apprules7;
    }

    public void setApprules7(String apprules7) {
        this.apprules7 = apprules7;
    }
}
