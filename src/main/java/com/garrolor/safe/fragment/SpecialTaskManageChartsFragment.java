/*
 * Shows statistics for a special-task screen: once the views are found, three network requests
 * start, and each JSON reply holds a "current" and a "previous" array that are parsed into
 * SpecialTaskManageChartsBean lists. Score and correction-count replies become bar charts built by
 * xychar and appended to four layouts, while danger replies fill two list adapters.
 * findView_AddListener reads from the inflated view, so loadViewLayout must have run first. The
 * shared listColor array must be filled before any chart is built.
 */
package com.garrolor.safe.fragment;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.SpecialTaskManageActivity;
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
 * Each reply block is handled on its own, so a period with no data leaves its layout or list as it
 * was.
 */
public class SpecialTaskManageChartsFragment extends YBaseFragment {
    /**
     * lv_charts lists the current-period danger items and lv_charts_last the previous-period ones,
     * through chartAdapter and chartAdapterLast.
     */
    ListView lv_charts;
    ListView lv_charts_last;
    private ChartsAdapter chartAdapter;
    private ChartsAdapter chartAdapterLast;
    /**
     * These four layouts host the charts. Scores go to ll_ThisWeekCurrent (current) and
     * ll_LastWeekScore (previous), and correction counts go to ll_ThisWeekCorrectNum and
     * ll_LastWeekCorrectNum.
     */
    LinearLayout ll_LastWeekScore, ll_ThisWeekCurrent
    ,ll_LastWeekCorrectNum,ll_ThisWeekCorrectNum;

    /**
     * Four fixed colors, taken in series order and repeated when a chart shows more than four
     * projects.
     */
    int[] listColor = new int[4];

    @Override
    protected void findView_AddListener() {
        // The colors are filled before the requests start, so a chart built in any of their
        // callbacks gets the resource colors rather than the initial zeros.
        listColor = new int[]{getActivity().getResources().getColor(R.color.charts_pass_color),
                getActivity().getResources().getColor(R.color.charts_correct_color),
                getActivity().getResources().getColor(R.color.charts_modify_color),
                getActivity().getResources().getColor(R.color.charts_report_color)};
        ll_LastWeekScore = (LinearLayout) view.findViewById(R.id.ll_LastWeekScore);
        ll_ThisWeekCurrent = (LinearLayout) view.findViewById(R.id.ll_ThisWeekCurrent);
        ll_LastWeekCorrectNum = (LinearLayout) view.findViewById(R.id.ll_LastWeekCorrectNum);
        ll_ThisWeekCorrectNum = (LinearLayout) view.findViewById(R.id.ll_ThisWeekCorrectNum);
        lv_charts_last = (ListView) view.findViewById(R.id.lv_charts_last);
        lv_charts = (ListView) view.findViewById(R.id.lv_charts);
        chartAdapter = new ChartsAdapter(getActivity());
        lv_charts.setAdapter(chartAdapter);
        chartAdapterLast = new ChartsAdapter(getActivity());
        lv_charts_last.setAdapter(chartAdapterLast);
        // The three requests are sent one after another without waiting, so their replies may be
        // drawn in any order.
        requestNetSpecialTaskChartsScore();
        requestNetSpecialTaskChartsDanger();
        requestNetSpecialTaskChartsCorrectNum();
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater=inflater;
        // The inflated view is kept in the inherited field so findView_AddListener can look up its
        // children.
        view = inflater.inflate(R.layout.fragment_special_task_manage_charts, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void prepareData() {

    }

    /**从服务器获取专项任务统计质量整改数量数据
     */
    private void requestNetSpecialTaskChartsCorrectNum() {
        try {
            // The host must be a SpecialTaskManageActivity; a failed cast or a missing login bean
            // throws into the outer catch, and then no request is sent.
            SpecialTaskManageActivity tempActivity = (SpecialTaskManageActivity) getActivity();
            LoginBean loginBean = tempActivity.application.getLoginBean();
            final Map<String, Object> map = new HashMap<String, Object>();
            //数据接口代码
            map.put("hid", "s100102s");
            // The body is built from the single "hid" entry and the login key. Each of the three
            // requests sends a different fixed "hid" value and endpoint.
            final String bodyContent = tempActivity.getBodyContent(map, loginBean.getKey());
            // The callback gets the reply as a string. Only onSuccess acts, so a failure shows
            // nothing.
            tempActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKRECT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // An absent "current" or "previous" reads as an empty list, so one
                        // missing key does not skip the other block.
                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        // A null or empty list is skipped because initViewCorrectNum needs at
                        // least one bean for Collections.max.
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                            initViewCorrectNum(specialTaskManageChartsBeansCurrent,ll_ThisWeekCorrectNum);
                        }
                        // Any exception from the current block ends the callback, so a malformed
                        // "current" array also leaves "previous" undrawn.
                        String previous = jsonObject.optString("previous", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewCorrectNum(specialTaskManageChartsBeansPrevious,ll_LastWeekCorrectNum);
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


    /**整改数量
     */
    private void initViewCorrectNum(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent,LinearLayout linearLayout) {
        // There is one chart series per bean, named by the project name or by the R.string.project
        // text when that name is empty.
        String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        ArrayList<double[]> value = new ArrayList<double[]>();
        // This raw list only collects the values for Collections.max, which would throw on an
        // empty list; the caller's size check prevents that.
        ArrayList testValue = new ArrayList();
        for (int i = 0; i < specialTaskManageChartsBeansCurrent.size(); i++) {
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            } else {
                titles[i] = getString(R.string.project);
            }
            // The bean's score is the single y value of its series, here used as the correction
            // count.
            double[] dScore = {(double) specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            testValue.add(dScore[0]);
        }
        // Example: values 3, 12.5 and 7 give max 12.5. The y range becomes 0..12.5 and (int) 12.5
        // = 12, capped at 8, is used as the y label count. If every value is 0, the y range is 0..1.
        double max = Math.max(1, (double) Collections.max(testValue));
        // Each series has one value, so xychar plots every bar at Xlabel[0] = 1 on an x range of
        // 0..8. Each call appends a new chart without clearing the layout.
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) Math.min(max, 8), new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "整改数量", true)
                , new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 从服务器获取专项任务统计要害危险数数据
     */
    private void requestNetSpecialTaskChartsDanger() {
        try {
            SpecialTaskManageActivity tempActivity = (SpecialTaskManageActivity) getActivity();
            LoginBean loginBean = tempActivity.application.getLoginBean();
            final Map<String, Object> map = new HashMap<String, Object>();
            //数据接口代码
            map.put("hid", "s100103s");
            final String bodyContent = tempActivity.getBodyContent(map, loginBean.getKey());
            // This request follows the same steps as the other two, but its lists go to the
            // adapters instead of charts.
            tempActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKKEYDANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                            // An empty or missing array skips setItems, so the adapter keeps
                            // whatever it held before.
                            chartAdapter.setItems(specialTaskManageChartsBeansCurrent);
                        }
                        String previous = jsonObject.optString("previous", "[]");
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
     * 从服务器获取专项任务统计得分数据
     */
    private void requestNetSpecialTaskChartsScore() {
        try {
            SpecialTaskManageActivity tempActivity = (SpecialTaskManageActivity) getActivity();
            LoginBean loginBean = tempActivity.application.getLoginBean();
            final Map<String, Object> map = new HashMap<String, Object>();
            //数据接口代码
            map.put("hid", "s100101s");
            final String bodyContent = tempActivity.getBodyContent(map, loginBean.getKey());
            tempActivity.requestNet(RequestURI.SPCHECKSTATISTICS_SPCHECKSCORE, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String current = jsonObject.optString("current", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent = JSON.parseArray(current, SpecialTaskManageChartsBean.class);
                        if (specialTaskManageChartsBeansCurrent != null && specialTaskManageChartsBeansCurrent.size() > 0) {
                              // The current scores go to ll_ThisWeekCurrent and the previous
                              // scores to ll_LastWeekScore.
                              initViewScore(specialTaskManageChartsBeansCurrent,ll_ThisWeekCurrent);
                        }
                        String previous = jsonObject.optString("previous", "[]");
                        List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansPrevious = JSON.parseArray(previous, SpecialTaskManageChartsBean.class);
                        if (specialTaskManageChartsBeansPrevious != null && specialTaskManageChartsBeansPrevious.size() > 0) {
                            initViewScore(specialTaskManageChartsBeansPrevious,ll_LastWeekScore);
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

    /**分数
     */
    private void initViewScore(List<SpecialTaskManageChartsBean> specialTaskManageChartsBeansCurrent,LinearLayout linearLayout) {
        String[] titles = new String[specialTaskManageChartsBeansCurrent.size()];
        ArrayList<double[]> value = new ArrayList<double[]>();
        ArrayList testValue = new ArrayList();
        for (int i = 0; i < specialTaskManageChartsBeansCurrent.size(); i++) {
            if (!TextUtils.isEmpty(specialTaskManageChartsBeansCurrent.get(i).getProjectname())) {
                titles[i] = specialTaskManageChartsBeansCurrent.get(i).getProjectname();
            } else {
                // Unlike initViewCorrectNum, the fallback title here is a literal string, not a
                // string resource.
                titles[i] = "项目";
            }
            double[] dScore = {(double) specialTaskManageChartsBeansCurrent.get(i).getScore()};
            value.add(dScore);
            testValue.add(dScore[0]);
        }
        // The max is taken the same way as in initViewCorrectNum. For example, scores 90 and 75
        // give a y range of 0..90 and min(90, 8) = 8 y labels.
        double max = Math.max(1, (double) Collections.max(testValue));
        linearLayout.addView(xychar(titles, value, listColor, 8, (int) Math.min(max, 8), new double[]{0, 8, 0, max}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, "项目得分", true)
                , new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Builds a bar chart with one series per Title entry. Value.get(i) gives the y values of
     * series i, placed at the x positions in Xlabel. Rules: colors is not empty,
     * Value.size() >= Title.length, and Xlabel at least as long as each value array. range is
     * {xMin, xMax, yMin, yMax}, x and y are label counts, and f turns value labels on.
     */
    public GraphicalView xychar(String[] Title, ArrayList<double[]> Value, int[] colors, int x, int y, double[] range, int[] Xlabel, String xtitle, boolean f) {
        XYMultipleSeriesRenderer mXYMultipleSeriesRenderer = new XYMultipleSeriesRenderer();// 多重渲染器
        XYMultipleSeriesDataset mXYMultipleSeriesDataset = new XYMultipleSeriesDataset();// 数据集

        // Series i takes its name from Title[i] and its values from Value.get(i), so Value needs
        // at least Title.length entries.
        for (int i = 0; i < Title.length; i++) {
            XYSeries series = new XYSeries(Title[i]);// 数据系列
            double[] yValue = Value.get(i);
            for (int j = 0; j < yValue.length; j++) {
                // The j-th value sits at x = Xlabel[j]. An array longer than Xlabel throws
                // ArrayIndexOutOfBoundsException.
                series.add(Xlabel[j], yValue[j]);// 将需要显示的数据填入series数组
            }

            mXYMultipleSeriesDataset.addSeries(series);
            XYSeriesRenderer mXYSeriesRenderer = new XYSeriesRenderer();
            // The color index wraps around. With four colors, series 4 reuses colors[0] and series
            // 5 reuses colors[1].
            mXYSeriesRenderer.setColor(colors[i % colors.length]);// 内部区域颜色
            mXYSeriesRenderer.setPointStyle(PointStyle.SQUARE);// 样式

            mXYMultipleSeriesRenderer.addSeriesRenderer(mXYSeriesRenderer);// 添加柱
        }

        mXYMultipleSeriesRenderer.setXLabels(x);// x轴条数
        mXYMultipleSeriesRenderer.setYLabels(y);// y轴条数
        // setRange below sets all four bounds again, so this x maximum is replaced by range[1].
        // With the callers' values, 7.5 becomes 8.
        mXYMultipleSeriesRenderer.setXAxisMax(x - 0.5);// x轴最大刻度
        mXYMultipleSeriesRenderer.setAxesColor(Color.BLACK);// 坐标轴
        mXYMultipleSeriesRenderer.setXLabelsAlign(Align.CENTER);// x轴标签居中
        mXYMultipleSeriesRenderer.setYLabelsAlign(Align.RIGHT);// y轴标签在左
        mXYMultipleSeriesRenderer.setShowGrid(false);// 不显示网格
        mXYMultipleSeriesRenderer.setShowAxes(true);// 显示坐标轴
        mXYMultipleSeriesRenderer.setBarSpacing(0.2);// 条间距
        mXYMultipleSeriesRenderer.setInScroll(false);// 滚动
        mXYMultipleSeriesRenderer.setPanEnabled(false, false);// 不允许拖动，false，false
        mXYMultipleSeriesRenderer.setClickEnabled(false);// 不允许点击
        mXYMultipleSeriesRenderer.setXLabelsColor(Color.RED);// x标签颜色
        mXYMultipleSeriesRenderer.setYLabelsColor(0, Color.RED);// y标签颜色
        // One renderer was added per title, so length equals Title.length.
        int length = mXYMultipleSeriesRenderer.getSeriesRendererCount();// 返回这个渲染器内的运用的渲染器的数
        mXYMultipleSeriesRenderer.setChartTitle(xtitle);// 设置标题
        mXYMultipleSeriesRenderer.setLabelsColor(Color.RED);// 设置标签颜色
        mXYMultipleSeriesRenderer.setLegendTextSize(18);// 设置说明文字大小

        // The range is applied after setXAxisMax, so range decides the final axis bounds.
        mXYMultipleSeriesRenderer.setRange(range);// 设置范围
        mXYMultipleSeriesRenderer.setMarginsColor(0x00888888);// 外边颜色

        // These settings have to be made after the loop above, because the per-series renderers
        // only exist once all series have been added. f switches the value text over each bar on
        // or off for every series.
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer mSimpleSeriesRenderer = mXYMultipleSeriesRenderer.getSeriesRendererAt(i);
            mSimpleSeriesRenderer.setChartValuesTextAlign(Align.RIGHT);
            mSimpleSeriesRenderer.setChartValuesTextSize((float) 12.0);
            mSimpleSeriesRenderer.setDisplayChartValues(f);
        }

        // The view is created with the application context instead of the activity. DEFAULT bar
        // type places the bars of series that share an x value side by side.
        GraphicalView mGraphicalView = ChartFactory.getBarChartView(getActivity().getApplicationContext(),// 返回bar画图
                mXYMultipleSeriesDataset, mXYMultipleSeriesRenderer,
                BarChart.Type.DEFAULT);

        return mGraphicalView;
    }
}
