/*
 * Pairs a String flag with an untyped Object payload; readers must cast getCommonBean() to its
 * concrete type, and a wrong cast throws ClassCastException.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventBean {

    private String flag;
    private Object commonBean;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Object getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(Object commonBean) {
        this.commonBean = commonBean;
    }
}
