/*
 * Pairs a type string with a param string; both start null and the setters store whatever they are
 * given unchanged.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventParamBean {

    private String type;
    private String param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
