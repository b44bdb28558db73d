/*
 * Holds resultObject, a list of entries that each pair a string id with a name, and returns that
 * list as stored. The list is null until set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class JobResListBean {

    private List<JobResListBean.ResultObjectBean> resultObject;

    public List<JobResListBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<JobResListBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String id;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
