/*
 * Data holder of one long and four strings, with a no-argument constructor for code that fills it
 * through setters and a full constructor that sets every field; no value is checked.
 */
package com.garrolor.safe.wisdom.site.bean;

public class HighFormBean {

    /**
     * A long, so an object built without arguments has number 0 while the four strings are null.
     */
    private long number;
    private String info;
    private String type;
    private String obvalue;
    private String wavalue;

    public HighFormBean() {
    }

    public HighFormBean(long number, String info, String type, String obvalue, String wavalue) {
        this.number = number;
        this.info = info;
        this.type = type;
        this.obvalue = obvalue;
        this.wavalue = wavalue;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObvalue() {
        return obvalue;
    }

    public void setObvalue(String obvalue) {
        this.obvalue = obvalue;
    }

    public String getWavalue() {
        return wavalue;
    }

    public void setWavalue(String wavalue) {
        this.wavalue = wavalue;
    }
}
