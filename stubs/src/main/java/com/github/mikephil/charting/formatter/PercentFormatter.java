// Stand-in for MPAndroidChart (com.github.mikephil.charting): shows a slice value as a percentage.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
