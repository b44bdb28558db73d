package com.garrolor.safe.mvp.model.bean;

public class SpecialAuditTitleBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
