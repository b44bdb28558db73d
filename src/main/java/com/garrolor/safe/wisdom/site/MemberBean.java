/*
 * Holds four strings given to the constructor, each with a getter and setter; none is checked or
 * converted, so nulls pass straight through to whatever shows them.
 */
package com.garrolor.safe.wisdom.site;

/**
 * One row of the demo people and vehicle lists: name, number, state and time, shown as given.
 */
public class MemberBean {

    private String name;
    private String number;
    private String state;
    private String time;

    /**
     * No no-argument constructor exists, so code creating a row must pass all four values.
     */
    public MemberBean(String name, String number, String state, String time) {
        this.name = name;
        this.number = number;
        this.state = state;
        this.time = time;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
