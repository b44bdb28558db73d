/*
 * Pairs an int request value with one RiskJCBWBean, both reached through plain getters and
 * setters; the class is Serializable, and request reads 0 until it is set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;

public class EventRiskBean implements Serializable {

    private int request;
    private RiskJCBWBean riskJCBWBean;

    public int getRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public RiskJCBWBean getRiskJCBWBean() {
        return riskJCBWBean;
    }

    public void setRiskJCBWBean(RiskJCBWBean riskJCBWBean) {
        this.riskJCBWBean = riskJCBWBean;
    }
}
