/*
 * Holds a type string and a creatStart/creatEnd pair, all kept as unparsed Strings; the class does
 * not check that either bound is set or that the start comes before the end.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventHazareBean {

    private String creatEnd;
    private String creatStart;
    private String type;

    public String getCreatEnd() {
        return creatEnd;
    }

    public void setCreatEnd(String creatEnd) {
        this.creatEnd = creatEnd;
    }

    public String getCreatStart() {
        return creatStart;
    }

    public void setCreatStart(String creatStart) {
        this.creatStart = creatStart;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
