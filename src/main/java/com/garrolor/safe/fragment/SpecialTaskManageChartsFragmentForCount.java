/*
 * Shows project statistics as four bar charts and two lists, each fed from the "current" and
 * "previous" arrays of a server reply. findView_AddListener reads the chart colours, binds the
 * four chart containers and the two list views, then starts the score, danger and correction-count
 * requests through the hosting MainActivity with the logged-in user's key, token and id. Each
 * success callback parses both arrays into SpecialTaskManageChartsBean lists. The score and
 * correction-count lists are drawn by initViewScore and initViewCorrectNum, which both build their
 * view through xychar and append it to a container, while the danger lists go to the two
 * ChartsAdapters. The containers and adapters are therefore bound before any request is sent.
 */
package com.garrolor.safe.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.MainActivity;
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
 * 专项任务统计图表
 *
 */

public class SpecialTaskManageChartsFragmentForCount extends YBaseFragment {


    /**
     * Shows the danger list parsed from the "previous" array through chartAdapterLast, while
     * lv_charts shows the "current" array through chartAdapter.
     */
    ListView lv_charts_last;
    ListView lv_charts;
    private ChartsAdapter chartAdapter;
    private ChartsAdapter chartAdapterLast;
    /**
     * Holds four zeros until findView_AddListener replaces it with the four resource colours.
     */
    int[] listColor = new int[4];

    /**
     * ThisWeekCurrent and LastWeekScore receive the score charts, and ThisWeekCorrectNum and
     * LastWeekCorrectNum receive the correction-count charts. The code here only appends with
     * addView, so each successful reply adds a chart after whatever the container already holds.
     */
    LinearLayout ll_LastWeekScore, ll_ThisWeekCurrent, ll_LastWeekCorrectNum, ll_ThisWeekCorrectNum;

    @Override
    protected void findView_AddListener() {

        // The colours are read before the requests start because every chart callback passes
        // listColor to xychar. Series i takes colour i % 4, so the colours repeat on a chart
        // with more than four projects.
        listColor = new int[]{getActivity().getResources().getColor(R.color.charts_pass_color),
                getActivity().getResources().getColor(R.color.charts_correct_color),
                getActivity().getResources().getColor(R.color.charts_modify_color),
                getActivity().getResources().getColor(R.color.charts_report_color)
        };


        ll_LastWeekScore = (LinearLayout) view.findViewById(R.id.ll_LastWeekScore);
        ll_ThisWeekCurrent = (LinearLayout) view.findViewById(R.id.ll_ThisWeekCurrent);
        ll_LastWeekCorrectNum = (LinearLayout) view.findViewById(R.id.ll_LastWeekCorrectNum);
        ll_ThisWeekCorrectNum = (LinearLayout) view.findViewById(R.id.ll_ThisWeekCorrectNum);

        lv_charts_last = (ListView) view.findViewById(R.id.lv_charts_last);
        lv_charts = (ListView) view.findViewById(R.id.lv_charts);
        chartAdapter = new ChartsAdapter(getActivity());
        // Each adapter is attached before the danger request starts, so its later setItems call
        // has a list to update.
        lv_charts.setAdapter(chartAdapter);
        chartAdapterLast = new ChartsAdapter(getActivity());
        lv_charts_last.setAdapter(chartAdapterLast);


        // Each callback writes only to its own containers or adapters, so none of the three
        // requests depends on another's result.
        requestNetSpecialTaskChartsScore();
        requestNetSpecialTaskChartsDanger();
        requestNetSpecialTaskChartsCorrectNum();
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // The view is inflated without being attached to container. findView_AddListener looks up
        // its children through this view field.
        view = inflater.inflate(R.layout.fragment_special_task_manage_charts, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }


    @Override
    protected void prepareData() {
    }

    //请求数据 整改数量
    private void requestNetSpecialTaskChartsCorrectNum() {
        try {
            // The host must be a MainActivity, because getBodyContent and requestNet come from it.
            // If the cast or any other step before the call throws, the outer catch ends the
            // method and no request is sent.
            MainActivity specialTaskManageActivity = (MainActivity) getActivity();
            YBaseApplication myapplication = specialTaskManageActivity.application;
            LoginBean login = myapplication.getLoginBean();
            Map<String, Object> hashMapBody = new HashMap<>();
            hashMapBody.put("hid", "s100102s");
            // The body map holds only the "hid" entry, and getBodyContent builds the request body
            // from it together with the login key.
            String bodyStr = specialTaskManageActivity.getBodyContent(hashMapBody, login.getKey());

            specialTaskManageActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKRECT, login.getToken(), login.getUserid(), bodyStr, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // A missing "current" or "previous" key reads as an empty list, so one
                        // missing key does not skip the other chart. A null or empty list leaves
                        // its container as it was.
                        JSONObject jsonObject = new JSONObject(data);

                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                            initViewCorrectNum(specialTaskManageChartsBeansCurrent, ll_ThisWeekCorrectNum);
                        }

                        String previous = jsonObject.optString("previous", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
                        if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewCorrectNum(specialTaskManageChartsBeansPrevious, ll_LastWeekCorrectNum);
                        }

                    } catch (Exception e) {
                        // Malformed JSON or an exception inside initViewCorrectNum is logged here
                        // and ends the callback. If drawing the current chart throws, the previous
                        // chart is not drawn.
                        Log.e("SpecialTaskCharts", "correct-count chart failed", e);
                    }
                }

                // A failed request is ignored, so the containers keep what they already show.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        } catch (Exception e) {

        }
    }

    //创建和初始化 整改数量
    private void initViewCorrectNum(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent, LinearLayout linearLayout) {

        // titles, value and dScoreList are filled in the same loop with one entry per bean, so
        // index i means the same project in all three. xychar relies on titles and value having
        // equal length.
        final String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        final ArrayList<double[]> value = new ArrayList<double[]>();
        List<Double> dScoreList = new ArrayList<Double>();
        double[] dScore;
        for (int i = 0, len = specialTaskManageChartsBeansCurrent.size(); i < len; i++) {
            // A null or empty project name falls back to the fixed label, so every series gets a
            // non-empty title.
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            } else {
                titles[i] = "项目";
            }
            // Each project becomes a one-element array, so xychar places its single bar at the
            // first x label, 1, as a separate series.
            dScore = new double[]{specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);

            //取最大值
            dScoreList.add(dScore[0]);

        }
        // Collections.max needs a non-empty list, which the callers' size check ensures. The floor
        // of 1 keeps the y axis open: scores that are all 0 give max = 1 and a 0..1 axis.
        double max = Math.max(1, Collections.max(dScoreList));
        // max sets both the y range and the y label count, and the count is truncated and capped
        // at 8. For example, max = 7.6 gives 7 labels over 0..7.6, and max = 0.4 gives 1 over 0..1.
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) Math.min(max, 8), new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "整改数量", true),
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    //请求数据 重大隐患
    private void requestNetSpecialTaskChartsDanger() {
        try {
            // Follows the same request pattern as the correction-count request, but the reply
            // fills the two list adapters instead of charts, and a parse error is dropped without
            // a log.
            MainActivity specialTaskManageActivity = (MainActivity) getActivity();
            YBaseApplication myapplication = specialTaskManageActivity.application;
            LoginBean login = myapplication.getLoginBean();
            Map<String, Object> hashMapBody = new HashMap<>();
            hashMapBody.put("hid", "s100103s");
            String bodyStr = specialTaskManageActivity.getBodyContent(hashMapBody, login.getKey());

            specialTaskManageActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKKEYDANGER, login.getToken(), login.getUserid(), bodyStr, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                            // A null or empty "current" list leaves lv_charts showing its earlier
                            // items rather than clearing them.
                            chartAdapter.setItems(specialTaskManageChartsBeansCurrent);

                        }

                        String previous = jsonObject.optString("previous", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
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

    //请求数据 总分排名
    private void requestNetSpecialTaskChartsScore() {
        try {
            // Follows the same pattern with the score endpoint, and initViewScore charts the
            // parsed lists.
            MainActivity specialTaskManageActivity = (MainActivity) getActivity();
            YBaseApplication myapplication = specialTaskManageActivity.application;
            LoginBean login = myapplication.getLoginBean();
            Map<String, Object> hashMapBody = new HashMap<>();
            hashMapBody.put("hid", "s100101s");
            String bodyStr = specialTaskManageActivity.getBodyContent(hashMapBody, login.getKey());

            specialTaskManageActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKSCORE, login.getToken(), login.getUserid(), bodyStr, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                            initViewScore(specialTaskManageChartsBeansCurrent, ll_ThisWeekCurrent);

                        }
                        String previous = jsonObject.optString("previous", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        //报表数据不为空
                        if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewScore(specialTaskManageChartsBeansPrevious, ll_LastWeekScore);
                        }

                    } catch (Exception e) {
                        Log.e("SpecialTaskCharts", "score chart failed", e);
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        } catch (Exception e) {

        }
    }


    //创建和初始化 总分排名
    private void initViewScore(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent, LinearLayout linearLayout) {
        // Works like initViewCorrectNum except for the chart title. For example, scores 3.5 and 12
        // give two titles, value [[3.5],[12]] and max = 12.
        final String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        final ArrayList<double[]> value = new ArrayList<double[]>();
        List<Double> dScoreList = new ArrayList<Double>();
        double[] dScore;
        for (int i = 0; i < specialTaskManageChartsBeansCurrent.size(); i++) {
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            } else {
                titles[i] = "项目";
            }
            dScore = new double[]{specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            //取最大值
            dScoreList.add(dScore[0]);

        }
        // An all-negative list such as -2 and -5 gives Collections.max = -2 and then max = 1, so
        // the y range is 0..1.
        double max = Math.max(1, Collections.max(dScoreList));

        // With max = 12.0 the y axis spans 0..12 with 8 labels, and the x axis spans 0..8.
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) Math.min(max, 8), new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "项目得分", true),
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param titles  类型的名称
     * @param value   值
     * @param colors  颜色
     * @param x       x轴标签数
     * @param y       y轴标签数
     * @param range   坐标范围
     * @param xLable  x 轴标签
     * @param xtitle  标题名称
     * @param f       是否显示数值
     * @return mChartView 返回图表视图
     */
    public GraphicalView xychar(String[] titles, ArrayList<double[]> value, int[] colors, int x, int y, double[] range, int[] xLable, String xtitle, boolean f) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // Render each series in Xychart()
        for (int i = 0; i < titles.length; i++) {
            XYSeries series = new XYSeries(titles[i]);
            double[] yLable = value.get(i);
            for (int j = 0; j < yLable.length; j++) {
                // Point j of a series sits at x = xLable[j]. With the one-element arrays the
                // callers pass, every series sits at x = 1.
                series.add(xLable[j], yLable[j]);
            }
            // add series
            dataset.addSeries(series);
            XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
            // changing color
            xyRenderer.setColor(colors[i % colors.length]);
            xyRenderer.setPointStyle(PointStyle.SQUARE);
            renderer.addSeriesRenderer(xyRenderer);
        }
        renderer.setXLabels(x);
        renderer.setYLabels(y);
        // With x = 8 the x maximum is set to 7.5 here. setRange further down receives the caller's
        // range and sets the x bounds again.
        renderer.setXAxisMax(x - 0.5);

        renderer.setAxesColor(Color.BLACK);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setShowGrid(false);
        renderer.setShowAxes(true);

        // setting space
        renderer.setBarSpacing(.2);
        renderer.setInScroll(false);
        renderer.setPanEnabled(false, false);
        renderer.setClickEnabled(false);
        renderer.setXLabelsColor(Color.RED);
        renderer.setYLabelsColor(0, Color.RED);
        // The count is taken after the series loop, so it equals titles.length and the
        // value-display loop below reaches every series renderer.
        int length = renderer.getSeriesRendererCount();
        renderer.setChartTitle(xtitle);
        renderer.setLabelsColor(Color.RED);
        renderer.setLegendTextSize(18);
        // range is read as {xMin, xMax, yMin, yMax}, and both callers pass {0, 8, 0, max}.
        renderer.setRange(range);

        // The top byte 00 is a zero alpha, so the chart margins are transparent.
        renderer.setMarginsColor(0x00888888);
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer ssr = renderer.getSeriesRendererAt(i);
            ssr.setChartValuesTextAlign(Paint.Align.RIGHT);
            ssr.setChartValuesTextSize(12);
            // f decides whether each bar shows its number, and both callers pass true.
            ssr.setDisplayChartValues(f);
        }
        // The chart view is created with the application context rather than the activity.
        GraphicalView mChartView = ChartFactory.getBarChartView(getActivity().getApplicationContext(), dataset, renderer, BarChart.Type.DEFAULT);
        return mChartView;
    }

}
