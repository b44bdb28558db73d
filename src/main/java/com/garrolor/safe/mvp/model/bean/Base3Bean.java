/*
 * Carries an int code and a single text data value. The status values listed in the class comment
 * are interpreted by callers, not checked here.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

/**
 * Description: 会议签到返回，data 为签到状态（"1"/"2" 签到成功，"3" 打开详情，"4" 已签到，"5" 未设置签名）；code 400 为会议已取消
 */
public class Base3Bean implements Serializable {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
