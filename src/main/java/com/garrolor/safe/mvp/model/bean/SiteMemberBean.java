/*
 * Holds three counts, existsNum, inNum and outNum, as strings rather than numbers, so any
 * arithmetic between them needs parsing first, and Integer.parseInt throws on null or non-numeric
 * text.
 */
package com.garrolor.safe.mvp.model.bean;

public class SiteMemberBean {

    private String existsNum;
    private String inNum;
    private String outNum;

    public String getExistsNum() {
        return existsNum;
    }

    public void setExistsNum(String existsNum) {
        this.existsNum = existsNum;
    }

    public String getInNum() {
        return inNum;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }
}
