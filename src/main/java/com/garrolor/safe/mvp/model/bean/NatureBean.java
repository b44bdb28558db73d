/*
 * Pairs a name string with a boolean check flag; a new instance starts with a null name and check
 * false.
 */
package com.garrolor.safe.mvp.model.bean;

public class NatureBean {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
