/*
 * Pairs an objectId with an objectValue string and applies no checks to either.
 */
package com.garrolor.safe.mvp.model.bean;

public class DepartListBean {

    /**
     * A boxed Integer, so it can be null; unboxing a null getObjectId() result into an int throws
     * NullPointerException.
     */
    private Integer objectId;
    private String objectValue;

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(String objectValue) {
        this.objectValue = objectValue;
    }
}
