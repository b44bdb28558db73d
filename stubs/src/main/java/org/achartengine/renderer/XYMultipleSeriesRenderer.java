// Stand-in for achartengine (org.achartengine): the chart-wide settings and the series renderers.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    /** {xMin, xMax, yMin, yMax}. */
    private final double[] range = {0, 1, 0, 1};
    private String chartTitle = "";
    private int xLabels = 5, yLabels = 5;
    private int axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY, marginsColor = Color.TRANSPARENT;
    private int xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.CENTER;
    private boolean showGrid, showAxes = true;
    private double barSpacing;
    private float legendTextSize = 12;
    // Kept as set; this chart never scrolls, pans or takes clicks.
    private boolean inScroll, panEnabled, clickEnabled;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    /**
     * The range starts at 0 to 1 on both axes and is never fitted to the data, whereas
     * achartengine works out any bound that is not set from the series themselves.
     */
    public double[] getRange() {
        return range;
    }

    public void setRange(double[] range) {
        System.arraycopy(range, 0, this.range, 0, 4);
    }

    public void setXAxisMax(double max) {
        range[1] = max;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public int getYLabelsColor() {
        return yLabelsColor;
    }

    /** One Y scale only, so the scale index is not used. */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    /** Gap between bar groups as a share of a bar group's width. */
    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setLegendTextSize(float textSize) {
        legendTextSize = textSize;
    }

    public void setInScroll(boolean inScroll) {
        this.inScroll = inScroll;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        panEnabled = enabledX || enabledY;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }
}
