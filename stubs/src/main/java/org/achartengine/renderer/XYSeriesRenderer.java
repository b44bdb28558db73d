// Stand-in for achartengine (org.achartengine): how one XY series is drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private PointStyle pointStyle;

    /** Kept; bars draw no point markers. */
    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }
}
