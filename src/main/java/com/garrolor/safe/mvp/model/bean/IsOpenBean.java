/*
 * Holds one list of strings in the field yse, null until setYse is called.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class IsOpenBean {

    private List<java.lang.String> yse;

    public List<java.lang.String> getYse() {
        return yse;
    }

    public void setYse(List<java.lang.String> yse) {
        this.yse = yse;
    }
}
