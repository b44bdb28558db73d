// Stand-in for MPAndroidChart (com.github.mikephil.charting): one pie slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
