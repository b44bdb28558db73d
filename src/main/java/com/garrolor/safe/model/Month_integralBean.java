/*
 * Holds four string lists, month0 through month3, as plain Serializable data; each list is kept by
 * reference and is null until set.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class Month_integralBean implements Serializable {
    private List<String> month1;
    private List<String> month2;
    private List<String> month3;
    /**
     * Declared last, yet it pairs with its accessors by name like the other three.
     */
    private List<String> month0;

    public List<String> getMonth1() {
        return month1;
    }

    public void setMonth1(List<String> month1) {
        this.month1 = month1;
    }

    public List<String> getMonth2() {
        return month2;
    }

    public void setMonth2(List<String> month2) {
        this.month2 = month2;
    }

    public List<String> getMonth3() {
        return month3;
    }

    public void setMonth3(List<String> month3) {
        this.month3 = month3;
    }

    public List<String> getMonth0() {
        return month0;
    }

    public void setMonth0(List<String> month0) {
        this.month0 = month0;
    }
}
