/*
 * Holds a name and a viewPath for one entry; both are plain strings, stored and returned as set
 * and null by default.
 */
package com.garrolor.safe.mvp.model.bean;

public class HazardAnalysisBean {

    private String name;
    private String viewPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getViewPath() {
        return viewPath;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }
}
