/*
 * Holds a single result string.
 */
package com.garrolor.safe.newmodulemodel;

public class EngeinnerWgBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
