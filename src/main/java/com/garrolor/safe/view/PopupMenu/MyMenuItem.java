/*
 * Holds the text, colour string and optional icon resource of one drop-down menu row. The
 * two-argument constructor leaves icon at 0, which RightTopMenu reads as no icon.
 */
package com.garrolor.safe.view.PopupMenu;

public class MyMenuItem {
    private int icon;
    private String text;
    private String color;

    public MyMenuItem(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public MyMenuItem(int icon, String text, String color) {
        this.icon = icon;
        this.text = text;
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
