/*
 * Pairs a type string with a list of HiddenContetBean.DataBean entries; the list is null until
 * set, and the getter returns it without copying.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class EventHiddenListBean {

    private String type;
    private List<HiddenContetBean.DataBean> dataBeans;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HiddenContetBean.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<HiddenContetBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
