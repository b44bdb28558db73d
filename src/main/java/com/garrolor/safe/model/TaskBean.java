/*
 * Serializable group made of two strings (plane, unit) and a list of CheckTodayPointBean in value.
 * The list is stored and returned as given, so a change through either reference shows in both,
 * and serializing succeeds only if the list and its elements are serializable.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable {
    private String plane;
    private String unit;
    private List<CheckTodayPointBean> value;

    public String getPlane() {
        return plane;
    }

    public void setPlane(String plane) {
        this.plane = plane;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<CheckTodayPointBean> getValue() {
        return value;
    }

    public void setValue(List<CheckTodayPointBean> value) {
        this.value = value;
    }
}
