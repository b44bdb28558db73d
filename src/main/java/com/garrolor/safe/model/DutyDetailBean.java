/*
 * Holds one cited regulation: the quoted provision text, the regulation id and the regulation
 * name, each passed through unchanged.
 */
package com.garrolor.safe.model;

public class DutyDetailBean {
    private String citedprovisions;//引用法规内容
    /**
     * The id is kept as text, so compare it with equals, not ==.
     */
    private String referenceid;//法规ID
    private String referencesname;//法规名称

    public String getCitedprovisions() {
        return citedprovisions;
    }

    public void setCitedprovisions(String citedprovisions) {
        this.citedprovisions = citedprovisions;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public String getReferencesname() {
        return referencesname;
    }

    public void setReferencesname(String referencesname) {
        this.referencesname = referencesname;
    }
}
