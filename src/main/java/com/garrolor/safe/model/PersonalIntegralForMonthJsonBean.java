/*
 * Wraps a list of PersonalIntegral under data; the list is kept by reference and is null until
 * setData runs.
 */
package com.garrolor.safe.model;

import java.util.List;

public class PersonalIntegralForMonthJsonBean {
    private List<PersonalIntegral> data;

    public List<PersonalIntegral> getData() {
        return data;
    }

    public void setData(List<PersonalIntegral> data) {
        this.data = data;
    }
}
