/*
 * Carries person and car entry and exit counts plus three strings, and also serves as its own
 * xUtils response parser. The @HttpResponse annotation names this class as the parser, so for this
 * result type xUtils calls parse. parse turns the response text into a new instance through
 * fastjson. The bean implements Serializable, which lets DeviceBean, itself Serializable, hold it
 * as a field.
 */
package com.garrolor.safe.wisdom.site.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.xutils.common.util.LogUtil;
import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * parse returns a new object built by fastjson, never the instance it is called on, so the parser
 * instance's own fields stay at their defaults.
 */
@HttpResponse(parser = CardRecordCountBean.class)
public class CardRecordCountBean implements Serializable, ResponseParser {

    /**
     * All counts are ints, so any count that is never set stays 0 rather than null.
     */
    private int usertoal;
    private int cartoal;
    private int findNowInUserNum;
    private int findNowOutUserNum;
    private int currentInCount;
    private int currentOutCount;
    private int findCurrentCarNum;
    private int findNowOutCarNum;
    private int findNowInCarNum;
    private int AllInCount;
    private int AllOutCount;

    private String datasource;
    private String carnos;
    /**
     * pins, carnos and datasource are each kept as a single string. Nothing in this class splits
     * or checks them.
     */
    private String pins;

    public int getFindNowInUserNum() {
        return findNowInUserNum;
    }

    public void setFindNowInUserNum(int findNowInUserNum) {
        this.findNowInUserNum = findNowInUserNum;
    }

    public int getFindNowOutUserNum() {
        return findNowOutUserNum;
    }

    public void setFindNowOutUserNum(int findNowOutUserNum) {
        this.findNowOutUserNum = findNowOutUserNum;
    }

    public String getPins() {
        return pins;
    }

    public void setPins(String pins) {
        this.pins = pins;
    }

    public int getUsertoal() {
        return usertoal;
    }

    public void setUsertoal(int usertoal) {
        this.usertoal = usertoal;
    }

    public String getCarnos() {
        return carnos;
    }

    public void setCarnos(String carnos) {
        this.carnos = carnos;
    }

    public int getCartoal() {
        return cartoal;
    }

    public void setCartoal(int cartoal) {
        this.cartoal = cartoal;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public int getCurrentInCount() {
        return currentInCount;
    }

    public void setCurrentInCount(int currentInCount) {
        this.currentInCount = currentInCount;
    }

    public int getCurrentOutCount() {
        return currentOutCount;
    }

    public void setCurrentOutCount(int currentOutCount) {
        this.currentOutCount = currentOutCount;
    }

    public int getAllInCount() {
        return AllInCount;
    }

    public void setAllInCount(int AllInCount) {
        this.AllInCount = AllInCount;
    }

    public int getAllOutCount() {
        return AllOutCount;
    }

    public void setAllOutCount(int AllOutCount) {
        this.AllOutCount = AllOutCount;
    }

    /**
     * Lists only the in and out counts and the three car counts. The totals, the user numbers and
     * the three strings are left out, so logs of this object do not show them.
     */
    @Override
    public String toString() {
        return "CardRecordCountBean{" +
                "currentInCount=" + currentInCount +
                ", currentOutCount=" + currentOutCount +
                ", AllInCount=" + AllInCount +
                ", AllOutCount=" + AllOutCount +
                ", findCurrentCarNum=" + findCurrentCarNum + // 车辆在场数量
                ", findNowOutCarNum=" + findNowOutCarNum + //  车辆离开数量
                ", findNowInCarNum=" + findNowInCarNum + // 车辆进入数量
                '}';
    }

    /**
     * Left empty, so this parser raises no error from checkResponse for any request.
     */
    @Override
    public void checkResponse(UriRequest uriRequest) throws Throwable {

    }

    /**
     * Returns the response text parsed into this bean. A log line is written only when the result
     * class is this one.
     */
    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        if (resultClass == CardRecordCountBean.class) {
            LogUtil.e("asd");
        }
        // resultType and resultClass do not change the outcome: the text is always parsed as
        // CardRecordCountBean. Any fastjson parsing error reaches the caller through the throws
        // clause.
        return JSON.parseObject(result, CardRecordCountBean.class);
    }

    public int getFindCurrentCarNum() {
        return findCurrentCarNum;
    }

    public void setFindCurrentCarNum(int findCurrentCarNum) {
        this.findCurrentCarNum = findCurrentCarNum;
    }

    public int getFindNowOutCarNum() {
        return findNowOutCarNum;
    }

    public void setFindNowOutCarNum(int findNowOutCarNum) {
        this.findNowOutCarNum = findNowOutCarNum;
    }

    public int getFindNowInCarNum() {
        return findNowInCarNum;
    }

    public void setFindNowInCarNum(int findNowInCarNum) {
        this.findNowInCarNum = findNowInCarNum;
    }
}
