/*
 * Serializable holder with three Strings: name, num and number. num and number are independent
 * fields, so setting one leaves the other untouched, and each reads null until set.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class ProblemBean implements Serializable {
    private String name;
    private String num;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
