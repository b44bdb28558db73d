/*
 * A mutable holder for one chart slice: a title, a value and a colour. PieChart reads the value
 * and colour each time it draws.
 */
package com.garrolor.safe.view.charts;

public class TitleValueColorEntity implements IHasColor {
    private String title;
    private float value;
    private int color;

    public TitleValueColorEntity(String title, float value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getValue() {
        return value;
    }

    /**
     * The setters do not redraw any chart that uses this entity.
     */
    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
