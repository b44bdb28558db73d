/*
 * Pairs a signatureId with a status, both kept as strings, so callers compare status by string
 * value rather than by number.
 */
package com.garrolor.safe.mvp.model.bean;

public class SignBean {

    private String signatureId;
    private String status;

    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
