/*
 * Holds one position as an id and a display name, both strings, so even a numeric id like the one
 * in the sample is kept as text.
 */
package com.garrolor.safe.model;

public class PositionBean {

    /**
     * wbsid : 1000123751
     * wbsname : 车行隧道
     */

    private String wbsid;
    private String wbsname;

    public String getWbsid() {
        return wbsid;
    }

    public void setWbsid(String wbsid) {
        this.wbsid = wbsid;
    }

    public String getWbsname() {
        return wbsname;
    }

    public void setWbsname(String wbsname) {
        this.wbsname = wbsname;
    }
}
