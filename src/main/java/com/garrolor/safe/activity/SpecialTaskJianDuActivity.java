/*
 * Shows special-check statistics for this week and last week. findView_AddListener binds the
 * views, fills listColor and then fires two requests. The score request builds one achartengine
 * bar chart per week into ll_ThisWeekCurrent and ll_LastWeekScore through initViewScore and
 * xychar. The high-risk request fills the two ChartsAdapter lists. Each reply carries a "current"
 * and a "previous" array, parsed into SpecialTaskManageChartsBean lists; an empty week leaves its
 * view as it was, and failures are swallowed without any message.
 */
package com.garrolor.safe.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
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

/**
 * 专检查统计界面
 */

public class SpecialTaskJianDuActivity extends YBaseActivity {

    /**
     * The four containers pair up by week: ll_ThisWeekCurrent and lv_charts take "current", while
     * ll_LastWeekScore and lv_charts_last take "previous".
     */
    LinearLayout ll_LastWeekScore;
    LinearLayout ll_ThisWeekCurrent;
    ListView lv_charts_last;
    ListView lv_charts;
    /**
     * Each week has its own adapter, so each week's list is replaced independently of the other.
     */
    private ChartsAdapter chartAdapter;
    private ChartsAdapter chartAdapterLast;
    /**
     * Four colours, one per chart series. xychar reads the colours in turn for each series, so
     * they repeat when a score list holds more than four projects.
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
        setContentView(R.layout.activity_special_task_jian_du);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        ll_LastWeekScore = (LinearLayout) findViewById(R.id.ll_LastWeekScore);//上周专检查项目评分统计柱状图
        ll_ThisWeekCurrent = (LinearLayout) findViewById(R.id.ll_ThisWeekCurrent);//本周专检查项目评分统计柱状图

        // Filled before the two requests below are sent, because initViewScore passes listColor to
        // xychar when the score reply arrives.
        listColor = new int[]{getResources().getColor(R.color.charts_pass_color), getResources().getColor(R.color.charts_correct_color),
                getResources().getColor(R.color.charts_modify_color), getResources().getColor(R.color.charts_report_color)};

        lv_charts_last = (ListView) findViewById(R.id.lv_charts_last);//上周高等风险统计
        lv_charts = (ListView) findViewById(R.id.lv_charts);//本周高等风险统计
        // Both adapters are bound before the requests go out, so the high-risk reply can call
        // setItems on them.
        chartAdapter = new ChartsAdapter(this);
        lv_charts.setAdapter(chartAdapter);
        chartAdapterLast = new ChartsAdapter(this);
        lv_charts_last.setAdapter(chartAdapterLast);

        //专检查项目评分
        requestNetSpecialTaskChartsScore();
        //高等风险项目
        requestNetSpecialTaskChartsDanger();
    }

    @Override
    protected void prepareData() {
        setTitle("专检监督");
    }

    /**
     * 取得专检查高等风险项目
     */
    private void requestNetSpecialTaskChartsDanger() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // The body holds only "hid"; the user id and token travel as separate requestNet
            // arguments.
            map.put("hid", "s100103s");
            String cortent = getBodyContent(map, loginBean.getKey());
            this.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKKEYDANGER, loginBean.getToken(), loginBean.getUserid(), cortent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // The response holds a "current" (this week) and a "previous"
                                // (last week) array. A missing key or bad array in "current" is
                                // caught on its own, so "previous" is still read.
                                JSONObject jsonObject = new JSONObject(data);
                                try {
                                    String current = jsonObject.getString("current");//本周
                                    List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                                    // A null or empty week keeps whatever the adapter showed
                                    // before, instead of clearing it.
                                    if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                                        chartAdapter.setItems(specialTaskManageChartsBeansCurrent);
                                    }
                                } catch (Exception e) {
                                }

                                // Unlike "current", a missing or bad "previous" lands in the outer
                                // catch. By then this week's list has already been set.
                                String previous = jsonObject.getString("previous");//上周
                                List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                                if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
                                    chartAdapterLast.setItems(specialTaskManageChartsBeansPrevious);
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

    /**
     * 取得专检查项目评分
     */
    private void requestNetSpecialTaskChartsScore() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100101s");
            String cortent = getBodyContent(map, loginBean.getKey());
            this.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKSCORE, loginBean.getToken(), loginBean.getUserid(), cortent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Here both weeks share one try, so a missing or unparsable
                                // "current" also skips "previous".
                                String current = jsonObject.getString("current");//本周专检查项目评分
                                List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                                // The size check also protects initViewScore, whose
                                // Collections.max throws on an empty list.
                                if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                                    initViewScore(specialTaskManageChartsBeansCurrent, ll_ThisWeekCurrent);
                                }

                                String previous = jsonObject.getString("previous");//上周专检查项目评分
                                List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                                if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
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


    private void initViewScore(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent, LinearLayout linearLayout) {
        // Each project becomes its own series holding one score, so titles, value and value2 grow
        // in step. A blank project name gets the fixed label "项目".
        String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        ArrayList<double[]> value = new ArrayList<>();
        ArrayList<Double> value2 = new ArrayList<>();
        for (int i = 0; i < specialTaskManageChartsBeansCurrent.size(); i++) {
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            } else {
                titles[i] = "项目";
            }
            // This is a one-element array, so xychar plots the single score at xLable[0]. Every
            // project's bar therefore sits at x = 1, and the bars are told apart by series colour.
            double[] dScore = new double[]{specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            value2.add(dScore[0]);
        }
        // Example: project A with 80 and an unnamed one with 65.5 give titles {A, 项目} and max 80.
        // That means 80 y labels and range {0, 8, 0, 80}, with A drawn in listColor[0] and the
        // other project in listColor[1]. (int) truncates a fractional max, and a max of 0 gives
        // zero y labels and a y range of 0 to 0. Each call appends one more chart view to
        // linearLayout without removing an earlier one.
        double max = Collections.max(value2);

        //1.项目评分图表

        linearLayout.addView(xychar(titles, value, listColor, 8, (int) max, new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "项目得分", true),
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds a bar chart with one series per title: series i plots value.get(i)[j] at x =
     * xLable[j] in colors[i % colors.length]. titles and value must cover the same indices, and no value
     * array may be longer than xLable. x is the x label count, y the y label count, range is
     * {xMin, xMax, yMin, yMax}, and f controls whether bar values are printed.
     */
    public GraphicalView xychar(String[] titles, ArrayList<double[]> value, int[] colors, int x, int y, double[] range, int[] xLable, String xtitle, boolean f) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // value.get(i) is read for every title, so value needs at least titles.length entries.
        for (int i = 0, len = titles.length; i < len; i++) {
            XYSeries series = new XYSeries(titles[i]);
            double[] yLable = value.get(i);
            for (int j = 0, lenyLable = yLable.length; j < lenyLable; j++) {
                // With initViewScore's one-score arrays, only xLable[0] is ever used here.
                series.add(xLable[j], yLable[j]);
            }
            dataset.addSeries(series);

            XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
            xyRenderer.setColor(colors[i % colors.length]);
            xyRenderer.setPointStyle(PointStyle.SQUARE);
            renderer.addSeriesRenderer(xyRenderer);
        }
        renderer.setXLabels(x);
        renderer.setYLabels(y);//(y方向上)显示格数
        // setRange, applied further down, sets the x maximum again from range[1]. For
        // initViewScore the x axis therefore ends at 8, not 7.5.
        renderer.setXAxisMax(x - 0.5);
        renderer.setAxesColor(Color.BLACK);//x轴颜色
        renderer.setXLabelsAlign(Paint.Align.CENTER);//x轴
        renderer.setYLabelsAlign(Paint.Align.RIGHT);//y轴
        renderer.setShowGrid(false);//不显示网格
        renderer.setShowAxes(true);//显示坐标轴
        renderer.setBarSpacing(0.2);//设置柱间距
        // Scrolling, panning and clicks are turned off, so the chart stays a fixed picture inside
        // the screen's layout.
        renderer.setInScroll(false);
        renderer.setPanEnabled(false, false);
        renderer.setClickEnabled(false);
        renderer.setXLabelsColor(Color.RED);//X轴刻度颜色
        renderer.setYLabelsColor(0, Color.RED);//Y轴刻度颜色
        // Equals titles.length, because one series renderer was added per title above.
        int length = renderer.getSeriesRendererCount();
        renderer.setChartTitle(xtitle);//图表标题
        renderer.setLabelsColor(Color.RED);//标签颜色
        renderer.setLegendTextSize(18);//图例文字大小
        renderer.setRange(range);//{ X轴最小值, X轴最大值, Y轴最小值, Y轴最大值 }
        renderer.setMarginsColor(0x0088_8888);//4个边缘
        // f is applied after all series renderers exist, so the value-label switch covers every
        // bar.
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer ssr = renderer.getSeriesRendererAt(i);
            ssr.setChartValuesTextAlign(Paint.Align.RIGHT);
            ssr.setChartValuesTextSize(12);
            ssr.setDisplayChartValues(f);
        }
        // The chart is built on the application context, and the returned view is what callers add
        // to their layout.
        GraphicalView mChartView = ChartFactory.getBarChartView(getApplicationContext(), dataset, renderer, BarChart.Type.DEFAULT);
        return mChartView;
    }
}
