/*
 * Holds one decoded reply and also acts as the parser that builds it. xUtils passes the raw reply
 * text to parse, which decodes the whole text with fastjson into a new YBaseBean and fills its
 * fields through the setters. checkResponse is empty, so every reply, whatever its status, goes on
 * to parse.
 */
package com.garrolor.safe;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * Envelope of the old ".do" replies: {code, result, serverTime, count, data, msg}. result holds
 * JSON text that the caller parses again. Registered as its own xUtils response parser.
 */
@HttpResponse(parser = YBaseBean.class)
public class YBaseBean implements Serializable, ResponseParser {

    /**
     * A key missing from the reply leaves code and count at 0 and the text fields null.
     */
    private int code;
    private String result;
    private String serverTime;
    private int count;
    private String data;
    private String msg;

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        // resultType and resultClass are never read, so a request declared with any other type
        // still receives a YBaseBean. Malformed JSON text makes fastjson throw out of parse.
        return JSON.parseObject(result, YBaseBean.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "YBaseBean{code=" + code + ", result='" + result + "', serverTime='" + serverTime
                + "', count=" + count + ", data='" + data + "', msg='" + msg + "'}";
    }
}
