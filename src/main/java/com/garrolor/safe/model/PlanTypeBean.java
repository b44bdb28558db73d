package com.garrolor.safe.model;

import java.util.List;

public class PlanTypeBean {
    private String typename;
    private List<SpecalPlanChildBean> records;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public List<SpecalPlanChildBean> getRecords() {
        return records;
    }

    public void setRecords(List<SpecalPlanChildBean> records) {
        this.records = records;
    }
}
