/*
 * Wraps a list of PointSortBean entries under resultObject, the same shape as
 * Point_ScoreResultBean but a separate type.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class ProjectScoreReBean {

    private List<PointSortBean> resultObject;

    public List<PointSortBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<PointSortBean> resultObject) {
        this.resultObject = resultObject;
    }
}
