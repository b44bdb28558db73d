/*
 * Pairs a shortName string with a punishOrgId string; both are stored unchecked and stay null
 * until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class CompanyListBean {

    private String shortName;
    private String punishOrgId;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPunishOrgId() {
        return punishOrgId;
    }

    public void setPunishOrgId(String punishOrgId) {
        this.punishOrgId = punishOrgId;
    }
}
