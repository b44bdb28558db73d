/*
 * Pairs a boolean flag with a message string; the boolean getter is named getFlag rather than
 * isFlag.
 */
package com.garrolor.safe.mvp.model.bean;

public class QueryInvalidBean {

    private boolean flag;
    private String message;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
