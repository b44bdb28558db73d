package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class SpecialTaskFirstBean {

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {
    }
}
