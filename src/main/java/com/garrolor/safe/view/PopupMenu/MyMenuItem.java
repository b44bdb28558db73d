package com.garrolor.safe.view.PopupMenu;

public class MyMenuItem {
    private String text;
    private String color;

    public MyMenuItem(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
