/*
 * The activity fetches three sets of special-check statistics and shows each in two panes, one for
 * the "current" array and one for the "previous" array of the JSON reply. Project scores and
 * correction counts become bar charts: xychar builds each chart and it is appended to a linear
 * layout. Key-danger lists are handed to two ChartsAdapter instances behind list views.
 * findView_AddListener binds the views and fills listColor before it starts the requests, because
 * every success callback writes into those fields. The failure callbacks do nothing, so a failed
 * request leaves its panes empty.
 */
package com.garrolor.safe.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ChartsAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskManageChartsBean;
import com.garrolor.safe.view.charts.PieChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONObject;

public class SpecialTaskJianGuanActivity extends YBaseActivity {
    PieChart piechartLastWeekStatus, piechartThisWeekStatus;
    /**
     * lv_charts shows the "current" key-danger list and lv_charts_last shows the "previous" one,
     * each through its own adapter.
     */
    ListView lv_charts, lv_charts_last;
    private ChartsAdapter chartAdapter, chartAdapterLast;
    /**
     * These are the chart containers. Charts are appended with addView and never removed, so every
     * successful reply adds a further chart to its container.
     */
    LinearLayout ll_LastWeekScore, ll_ThisWeekCorrectNum, ll_ThisWeekCurrent, ll_LastWeekCorrectNum;
    /**
     * Replaced in findView_AddListener. xychar reads one color per series and reuses the four
     * colors in order when a chart has more than four series.
     */
    int[] listColor = new int[4];

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_jian_guan);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // Every container and list must be bound before the requests below start, since their
        // callbacks use these fields directly.
        ll_LastWeekScore = (LinearLayout) findViewById(R.id.ll_LastWeekScore);
        ll_ThisWeekCurrent = (LinearLayout) findViewById(R.id.ll_ThisWeekCurrent);
        // Color order: pass, correct, modify, report. Series i gets listColor[i % listColor.length].
        listColor = new int[]{getResources().getColor(R.color.charts_pass_color), getResources().getColor(R.color.charts_correct_color), getResources().getColor(R.color.charts_modify_color),
                getResources().getColor(R.color.charts_report_color)};
        lv_charts_last = (ListView) findViewById(R.id.lv_charts_last);
        lv_charts = (ListView) findViewById(R.id.lv_charts);
        // Both adapters start empty and are attached at once. The key-danger request fills them
        // later through setItems.
        chartAdapter = new ChartsAdapter(this);
        lv_charts.setAdapter(chartAdapter);
        chartAdapterLast = new ChartsAdapter(this);
        lv_charts_last.setAdapter(chartAdapterLast);
        ll_LastWeekCorrectNum = (LinearLayout) findViewById(R.id.ll_LastWeekCorrectNum);
        ll_ThisWeekCorrectNum = (LinearLayout) findViewById(R.id.ll_ThisWeekCorrectNum);
        // Each of the three requests writes only to its own views, so no reply depends on another.
        requestNetSpecialTaskChartsScore();
        requestNetSpecialTaskChartsDanger();
        requestNetSpecialTaskChartsCorrectNum();
    }

    @Override
    protected void prepareData() {

    }

    //请求专检整改信息，整改数量
    private void requestNetSpecialTaskChartsCorrectNum() {
        // Builds a body holding one "hid" entry, encoded with the login key, and sends it with the
        // user's token and id. A successful reply draws up to two correction-count charts.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100102s");
            String value = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKRECT, loginBean.getToken(), loginBean.getUserid(), value, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String deviceId, String servertime, int count) {
                    try {
                        // The first callback argument carries the reply text. It must be a JSON
                        // object whose "current" and "previous" values are JSON array strings.
                        JSONObject jsonObject = new JSONObject(deviceId);
                        // A missing "current" or a failing chart is caught on its own, so
                        // "previous" is still drawn.
                        try {
                            String current = jsonObject.getString("current");
                            List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                            // A null or empty list draws nothing. This matters because
                            // initViewCorrectNum calls Collections.max, which throws on an empty
                            // list.
                            if (null != specialTaskManageChartsBeansCurrent && specialTaskManageChartsBeansCurrent.size() > 0) {
                                initViewCorrectNum(specialTaskManageChartsBeansCurrent, ll_ThisWeekCorrectNum);
                            }
                        } catch (Exception e) {
                            Log.e("SpecialTaskJianGuan", "correction count charts not drawn", e);
                        }
                        // If "previous" is missing, a JSONException reaches the outer catch and is
                        // logged. Any this-week chart drawn above stays in place.
                        String previous = jsonObject.getString("previous");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        if (null != specialTaskManageChartsBeansPrevious && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewCorrectNum(specialTaskManageChartsBeansPrevious, ll_LastWeekCorrectNum);
                        }
                    } catch (Exception e) {
                        Log.e("SpecialTaskJianGuan", "correction count charts not drawn", e);

                    }
                }

                // Errors are ignored here, so both correction-count panes stay empty.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    //初始化整改数量情况
    private void initViewCorrectNum(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent, LinearLayout linearLayout) {
        // 柱状图上要显示的标题的集合
        String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        // 每个种类的数值
        ArrayList<double[]> value = new ArrayList<double[]>();
        // Turns each bean into a one-value series titled with its project name and valued with its
        // score. values gathers the same scores so the y-axis maximum can be found. The caller
        // guarantees the list is not empty.
        List<Double> values = new ArrayList<Double>();
        int len = specialTaskManageChartsBeansCurrent.size();
        for (int i = 0; i < len; i++) {
            titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            double[] dScore = {specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            values.add(dScore[0]);
        }
        // For example, scores 3, 7 and 5 give max 7, so the chart gets y range 0 to 7 and asks for
        // 7 y labels.
        double max = Collections.max(values);
        // Every value array has length one, so each series gets a single point at x = xLable[0] =
        // 1, and only its color sets it apart. The cast truncates: a max of 7.9 asks for 7 y
        // labels.
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) max, new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "整改数量", true), new RelativeLayout
                .LayoutParams
                (RelativeLayout
                        .LayoutParams
                        .FILL_PARENT,
                        RelativeLayout
                                .LayoutParams.FILL_PARENT));
    }

    /**
     * 柱状图
     *
     * @param titles     标题
     * @param value      对应的值
     * @param colors     颜色
     * @param x          X轴的标签数
     * @param y          Y轴的标签数
     * @param range      xy轴的取值范围
     * @param xLable     X轴的刻度值
     * @param xtitle     图表标题
     * @param f          是否显示数值
     * @return 图表视图
     */
    public GraphicalView xychar(String[] titles, ArrayList<double[]> value,
                                int[] colors, int x, int y, double[] range,
                                int[] xLable, String xtitle, boolean f) {
        // Builds one series per title from value.get(i). titles and value need at least
        // titles.length entries, colors must not be empty, and xLable must be as long as the
        // longest value array.
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(); // 设置图表中曲线本身的样式，包括颜色、点的大小以及线的粗细等
        // The dataset holds the series and the renderer holds one series renderer per series,
        // added in the same loop step. ChartFactory rejects a dataset and renderer whose series
        // counts differ.
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        int len = titles.length;
        for (int i = 0; i < len; i++) {// 循环声明将要描绘的图形
            XYSeries series = new XYSeries(titles[i]);
            double[] yLable = value.get(i);
            int lenyable = yLable.length;
            for (int j = 0; j < lenyable; j++) {

                // Point j of a series uses xLable[j] as its x position and the j-th value as its
                // height.
                series.add(xLable[j], yLable[j]);
            }
            dataset.addSeries(series);
            XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
            // The modulo wraps the color list. With four colors, the fifth series (i = 4) gets
            // colors[0].
            xyRenderer.setColor(colors[i % colors.length]);
            xyRenderer.setPointStyle(PointStyle.SQUARE);
            renderer.addSeriesRenderer(xyRenderer);
        }
        // 设置x轴显示多个值
        renderer.setXLabels(x);
        // 设置y轴显示多个值
        renderer.setYLabels(y);
        // 设置x轴最大值
        renderer.setXAxisMax(x - 0.5);
        // The axis, label and title settings below apply to the whole chart. The per-series text
        // settings come after, in their own loop.
        renderer.setAxesColor(Color.BLACK);

        // 将x标签栏目设置为居中对齐
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        // 将y标签的栏目设置为右对齐
        renderer.setYLabelsAlign(Paint.Align.RIGHT);

        renderer.setShowGrid(false);
        renderer.setShowAxes(true);
        // 设置条形图之间的间距
        renderer.setBarSpacing(0.2);

        renderer.setInScroll(false);
        renderer.setPanEnabled(false, false);
        renderer.setClickEnabled(false);
        renderer.setXLabelsColor(Color.RED);
        renderer.setYLabelsColor(0, Color.RED);
        // This count is read after the loop, so it equals titles.length.
        int length = renderer.getSeriesRendererCount();
        renderer.setChartTitle(xtitle);
        renderer.setLabelsColor(Color.RED);
        renderer.setLegendTextSize(18);
        // setRange sets the x minimum, x maximum, y minimum and y maximum together. Because it
        // runs after setXAxisMax, the x maximum ends up as range[1].
        renderer.setRange(range);
        // The top byte of this literal is zero, so the margin color has an alpha of zero.
        renderer.setMarginsColor(0x888888);
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer ssr = renderer.getSeriesRendererAt(i);
            ssr.setChartValuesTextAlign(Paint.Align.RIGHT);
            ssr.setChartValuesTextSize(12);
            // f decides whether each bar shows its value as text. Both callers pass true.
            ssr.setDisplayChartValues(f);

        }
        GraphicalView mChartView = null;
        mChartView = ChartFactory.getBarChartView(getApplicationContext(),
                dataset, renderer, BarChart.Type.DEFAULT);
        return mChartView;
    }

    /**
     * Sends a body with its own "hid" entry, built the same way as the other requests. The reply's
     * two arrays go into the list adapters instead of into charts. One try block covers both
     * arrays, so a missing "current" also skips "previous", and the exception is swallowed.
     */
    private void requestNetSpecialTaskChartsDanger() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100103s");
            String value = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKKEYDANGER, loginBean.getToken(), loginBean.getUserid(), value, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String deviceId, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(deviceId);
                        String current = jsonObject.getString("current");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        if (null != specialTaskManageChartsBeansCurrent && specialTaskManageChartsBeansCurrent.size() > 0) {
                            // Only a non-empty list reaches the adapter. A null or empty reply
                            // leaves whatever the adapter already holds.
                            chartAdapter.setItems(specialTaskManageChartsBeansCurrent);
                        }
                        String previous = jsonObject.getString("previous");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        if (null != specialTaskManageChartsBeansPrevious && specialTaskManageChartsBeansPrevious.size() > 0) {
                            chartAdapterLast.setItems(specialTaskManageChartsBeansPrevious);
                        }
                    } catch (Exception e) {

                    }
                }

                // Errors are ignored, so both key-danger lists keep their earlier contents.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    //请求项目得分信息
    private void requestNetSpecialTaskChartsScore() {
        // Follows the same request pattern with the score endpoint and draws score charts into the
        // this-week and last-week containers. Unlike the correction-count request, one try block
        // covers both arrays, so a failure while reading "current" also skips "previous".
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100101s");
            String value = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKSCORE, loginBean.getToken(), loginBean.getUserid(), value, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String deviceId, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(deviceId);
                        String current = jsonObject.getString("current");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        // An empty list is skipped, because initViewScore calls Collections.max,
                        // which throws on an empty list.
                        if (null != specialTaskManageChartsBeansCurrent && specialTaskManageChartsBeansCurrent.size() > 0) {
                            initViewScore(specialTaskManageChartsBeansCurrent, ll_ThisWeekCurrent);
                        }
                        String previous = jsonObject.getString("previous");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        if (null != specialTaskManageChartsBeansPrevious && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewScore(specialTaskManageChartsBeansPrevious, ll_LastWeekScore);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    //初始化项目得分情况
    private void initViewScore(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent, LinearLayout linearLayout) {
        // 柱状图上要显示的标题的集合
        String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        // 每个种类的数值
        ArrayList<double[]> value = new ArrayList<double[]>();
        // Works like initViewCorrectNum, except that a null or empty project name gets a fixed
        // fallback title. This way every series has a readable legend entry.
        List<Double> values = new ArrayList<Double>();
        int len = specialTaskManageChartsBeansCurrent.size();
        for (int i = 0; i < len; i++) {
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();

            } else {
                titles[i] = "项目";
            }
            double[] dScore = {specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            values.add(dScore[0]);
        }
        // For example, scores 92.5 and 80 give max 92.5. The y range then tops out at 92.5, while
        // the (int) cast below asks for 92 y labels.
        double max = Collections.max(values);
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) max, new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "项目得分", true), new RelativeLayout
                .LayoutParams
                (RelativeLayout
                        .LayoutParams
                        .FILL_PARENT,
                        RelativeLayout.LayoutParams
                                .FILL_PARENT));
    }
}
