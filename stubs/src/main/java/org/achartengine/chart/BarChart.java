// Stand-in for achartengine (org.achartengine): draws a bar chart (series side by side at each x)
// with title, axes, labels, values and legend, from the dataset and the renderer settings.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart {
    public enum Type {
        DEFAULT
    }

    /**
     * Title and label text sizes are fixed here, whereas achartengine reads them from the
     * renderer.
     */
    private static final float LABELS_TEXT_SIZE = 10, TITLE_TEXT_SIZE = 15;
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(x, y, x + width, y + height, paint);

        float legendSize = renderer.getLegendTextSize();
        // The plot margins are fixed offsets here, whereas achartengine takes them from the
        // renderer's margins setting.
        float left = x + 40, right = x + width - 20;
        float top = y + TITLE_TEXT_SIZE + 20;
        float bottom = y + height - legendSize - LABELS_TEXT_SIZE - 30;
        if (right <= left || bottom <= top) return;

        paint.setColor(renderer.getLabelsColor());
        paint.setTextSize(TITLE_TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), x + width / 2f, y + TITLE_TEXT_SIZE + 5, paint);

        double[] range = renderer.getRange();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];
        double xSpan = xMax > xMin ? xMax - xMin : 1, ySpan = yMax > yMin ? yMax - yMin : 1;
        float xScale = (float) ((right - left) / xSpan), yScale = (float) ((bottom - top) / ySpan);

        // Y labels (and grid) at yLabels even steps.
        paint.setTextSize(LABELS_TEXT_SIZE);
        paint.setTextAlign(renderer.getYLabelsAlign());
        int yLabels = Math.max(1, renderer.getYLabels());
        for (int i = 0; i <= yLabels; i++) {
            double value = yMin + ySpan * i / yLabels;
            float py = bottom - (float) (value - yMin) * yScale;
            paint.setColor(renderer.getYLabelsColor());
            canvas.drawText(format(value), left - 4, py + LABELS_TEXT_SIZE / 3, paint);
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getAxesColor());
                canvas.drawLine(left, py, right, py, paint);
            }
        }
        // X labels at whole numbers, about xLabels of them.
        paint.setTextAlign(renderer.getXLabelsAlign());
        paint.setColor(renderer.getXLabelsColor());
        double step = Math.max(1, Math.round(xSpan / Math.max(1, renderer.getXLabels())));
        for (double value = Math.ceil(xMin); value <= xMax; value += step) {
            canvas.drawText(format(value), left + (float) (value - xMin) * xScale, bottom + LABELS_TEXT_SIZE + 4, paint);
        }
        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getAxesColor());
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }

        // Bars: the series of one x share a group one unit wide less the spacing.
        int seriesCount = dataset.getSeriesCount();
        float groupWidth = (float) (xScale / (1 + renderer.getBarSpacing()));
        float barWidth = seriesCount == 0 ? 0 : groupWidth / seriesCount;
        float legendX = left;
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s % renderer.getSeriesRendererCount());
            for (int i = 0; i < series.getItemCount(); i++) {
                float barLeft = left + (float) (series.getX(i) - xMin) * xScale - groupWidth / 2 + s * barWidth;
                float barTop = bottom - (float) (Math.min(series.getY(i), yMax) - yMin) * yScale;
                paint.setColor(seriesRenderer.getColor());
                canvas.drawRect(barLeft, Math.min(barTop, bottom), barLeft + barWidth, bottom, paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    paint.setTextSize(seriesRenderer.getChartValuesTextSize());
                    paint.setTextAlign(seriesRenderer.getChartValuesTextAlign());
                    canvas.drawText(format(series.getY(i)), barLeft + barWidth / 2, barTop - 4, paint);
                }
            }
            // Legend entry: a colour square and the series title.
            paint.setColor(seriesRenderer.getColor());
            float legendY = y + height - 10;
            canvas.drawRect(legendX, legendY - legendSize, legendX + legendSize, legendY, paint);
            paint.setColor(renderer.getLabelsColor());
            paint.setTextSize(legendSize);
            paint.setTextAlign(Paint.Align.LEFT);
            String title = series.getTitle() == null ? "" : series.getTitle();
            canvas.drawText(title, legendX + legendSize + 4, legendY, paint);
            legendX += legendSize + 12 + paint.measureText(title);
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
