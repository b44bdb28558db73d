// Stand-in for achartengine (org.achartengine): builds chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        // Unlike achartengine, which throws IllegalArgumentException when the dataset or renderer
        // is null or their series counts differ, this stub checks nothing before building the
        // view.
        return new GraphicalView(context, new BarChart(dataset, renderer, type));
    }
}
