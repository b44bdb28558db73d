/*
 * Wraps one AbarJsonBean as chart data together with a type label; toString prints both and puts
 * quotes only around the type.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class FindSpchackJsonBean implements Serializable {
    @Override
    public String toString() {
        return "FindSpchackJsonBean{" +
                "data:" + data +
                ", type:'" + type + '\'' +
                '}';
    }
   private AbarJsonBean data;
    /**
     * Every new instance starts with "pie" here until setType replaces it.
     */
    private String type="pie";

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
