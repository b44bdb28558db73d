/*
 * Pairs an AbarJsonBean payload with a type string that defaults to "pie" until the setter changes
 * it.
 */
package com.garrolor.safe.newmodulemodel;

import com.garrolor.safe.model.AbarJsonBean;

import java.io.Serializable;

public class FindHiddenJsonBean implements Serializable {

    private AbarJsonBean data;
    private String type = "pie";

    /**
     * Uses key:value formatting with the type in single quotes.
     */
    @Override
    public String toString() {
        return "FindSpchackJsonBean{" +
                "data:" + data +
                ", type:'" + type + '\'' +
                '}';
    }

    public AbarJsonBean getData() {
        return data;
    }

    public void setData(AbarJsonBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
