/*
 * Has the same shape as ToJsBean, less colortype.
 */
package com.garrolor.safe.model;

import java.util.List;

public class ToJsBeanNew {
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate class from ToJsBean.DataBean even though the fields match, so Java will not
     * accept one of the two types where the other is expected.
     */
    public static class DataBean {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
