package com.garrolor.safe.mvp.model.bean;

public class SpecialTaskFirstBean {

    private String resultObject;

    public String getResultObject() {
        return resultObject;
    }

    public void setResultObject(String resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {
    }
}
