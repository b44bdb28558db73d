/*
 * Event that carries one number string, set once at construction and then only read.
 */
package com.garrolor.safe.hjt.mvp.event;

public class PeopleNumberEvent {
    public String getNumber() {
        return number;
    }

    private String number;
    public PeopleNumberEvent(String number){
        this.number=number;
    }
}
