/*
 * Name/number pair where number is stored as a String, so numeric use requires parsing; unset
 * fields return null.
 */
package com.garrolor.safe.model;

public class PersonalIntegral {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
