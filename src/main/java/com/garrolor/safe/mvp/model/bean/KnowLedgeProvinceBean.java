/*
 * Pairs a namecn string with a string id; both are stored and returned unchanged and stay null
 * until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class KnowLedgeProvinceBean {

    private String namecn;
    private String id;

    public String getNamecn() {
        return namecn;
    }

    public void setNamecn(String namecn) {
        this.namecn = namecn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
