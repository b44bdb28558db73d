/*
 * Declares a readable and writable integer color property for implementers.
 */
package com.garrolor.safe.view.charts;

public interface IHasColor {

    public int getColor();

    public void setColor(final int color);

}
