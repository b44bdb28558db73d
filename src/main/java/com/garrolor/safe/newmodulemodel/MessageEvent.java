/*
 * Holds an immutable pair of strings, a message and a show value, both fixed at construction.
 */
package com.garrolor.safe.newmodulemodel;

public class MessageEvent {
    private String message;
    private String show;

    public MessageEvent(String message, String show) {
        this.message = message;
        this.show = show;
    }

    public String getMessage() {
        return message;
    }

    public String getShow() {
        return show;
    }
}
