/*
 * Base for response objects, holding the common code, message, data and result fields plus server
 * time, hid, msg and a count. Every String getter passes its field through TextUtils.isEmpty, so
 * both null and "" come back as "", while count is a plain int that reads 0 until set. Setters
 * store whatever they receive. The class is Serializable, and toString reads the raw fields, so it
 * can show null where a getter would return "".
 */
package com.garrolor.safe.mvp.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description: 返回的所有bean的基类
 */
public class BaseBean implements Serializable {
    private String code;
    private String message;
    private String data;
    private String result;

    private String serverTime;
    private String hid;
    private String msg;
    private int count;

    /**
     * Same null-to-empty rule as nullToEmpty, written inline.
     */
    public String getResult() {
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getServerTime() {
        return nullToEmpty(serverTime);
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getHid() {
        return nullToEmpty(hid);
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getMsg() {
        return nullToEmpty(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCode() {
        return nullToEmpty(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return nullToEmpty(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return nullToEmpty(data);
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // null here, e.g. code='null', even though getCode returns "".
        return "BaseBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                ", result='" + result + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", hid='" + hid + '\'' +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                '}';
    }

    /**
     * Maps null and "" to "" and returns anything else unchanged, including whitespace-only text
     * such as " ", because TextUtils.isEmpty checks only for null or zero length.
     */
    private String nullToEmpty(String result) {
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
