/*
 * Wraps a list of RiskJCBWBean so it can be passed as a single Serializable object.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RiskListBean implements Serializable {

    /**
     * Starts as an empty list rather than null, but the setter may replace it with null.
     */
    List<RiskJCBWBean> riskJCBWBeans = new ArrayList<>();

    public List<RiskJCBWBean> getRiskJCBWBeans() {
        return riskJCBWBeans;
    }

    public void setRiskJCBWBeans(List<RiskJCBWBean> riskJCBWBeans) {
        this.riskJCBWBeans = riskJCBWBeans;
    }
}
