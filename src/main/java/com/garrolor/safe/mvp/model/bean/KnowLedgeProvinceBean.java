package com.garrolor.safe.mvp.model.bean;

public class KnowLedgeProvinceBean {

    private String namecn;

    public String getNamecn() {
        return namecn;
    }

    public void setNamecn(String namecn) {
        this.namecn = namecn;
    }
}
