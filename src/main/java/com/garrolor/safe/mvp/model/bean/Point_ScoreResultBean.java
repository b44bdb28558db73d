/*
 * Wraps a list of PointSortBean entries under resultObject; the getter returns the stored list
 * itself, not a copy.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class Point_ScoreResultBean {

    private List<PointSortBean> resultObject;

    public List<PointSortBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<PointSortBean> resultObject) {
        this.resultObject = resultObject;
    }
}
