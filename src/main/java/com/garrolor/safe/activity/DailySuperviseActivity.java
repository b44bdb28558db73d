/*
 * Shows supervision statistics for the signed-in user by sending three requests and turning each
 * reply into pie charts or rows of count-and-label text. prepareData sets the title, then fires
 * request1, request2 and request3 one after another. Each request builds a parameter map, turns it
 * into a body with the login key, and posts it with the login token and user id. request1 inflates
 * a chart layout into ll_pie_chart and passes each week's four counts to show_data1 or show_data2.
 * request2 and request3 each parse a previous-week list and a current-week list and fill up to
 * four number/label pairs per week. The three callbacks write to separate widgets, so their
 * replies never overwrite one another.
 */
package com.garrolor.safe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ResultCurrentWeekBean;
import com.garrolor.safe.model.ResultRreBean;
import com.garrolor.safe.model.ResutltCountBean;
import com.garrolor.safe.view.charts.PieChart;
import com.garrolor.safe.view.charts.TitleValueColorEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日常监管
 */
public class DailySuperviseActivity extends YBaseActivity {

    /**
     * Leaving the screen only finishes the activity; nothing else is released here.
     */
    @Override
    protected void back() {
        finish();
    }

    /**
     * Has no body here; this screen sets its title and fetches everything from prepareData
     * instead.
     */
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    /**
     * The three requests share no data, so their call order only decides which one goes out first,
     * not what each one shows.
     */
    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Inspection_and_supervision));

        request1();
        request2();
        request3();
    }

    /**
     * Filled from request2's previous-week list. Slot N of num and type shows the count and name
     * of item N-1, and a slot with no matching item is set to GONE.
     */
    private RelativeLayout rl_1 ;
    private TextView rl_1_tv_result_num1;
    private TextView rl_1_tv_result_num2;
    private TextView rl_1_tv_result_num3;
    private TextView rl_1_tv_result_num4;
    private TextView rl_1_tv_result_type1;
    private TextView rl_1_tv_result_type2;
    private TextView rl_1_tv_result_type3;
    private TextView rl_1_tv_result_type4;

    /**
     * Same four-slot layout as the rl_1 group, filled from request2's current-week list.
     */
    private RelativeLayout rl_2;
    private TextView rl_2_tv_result_num1;
    private TextView rl_2_tv_result_num2;
    private TextView rl_2_tv_result_num3;
    private TextView rl_2_tv_result_num4;
    private TextView rl_2_tv_result_type1;
    private TextView rl_2_tv_result_type2;
    private TextView rl_2_tv_result_type3;
    private TextView rl_2_tv_result_type4;

    /**
     * Four slots for request3's previous-week list; the type slots show each item's project name
     * rather than its name.
     */
    private RelativeLayout rl_3 ;
    private TextView rl_3_tv_result_num1;
    private TextView rl_3_tv_result_num2;
    private TextView rl_3_tv_result_num3;
    private TextView rl_3_tv_result_num4;
    private TextView rl_3_tv_result_type1;
    private TextView rl_3_tv_result_type2;
    private TextView rl_3_tv_result_type3;
    private TextView rl_3_tv_result_type4;

    /**
     * Four slots for request3's current-week list, filled by the same size rules as the rl_3
     * group.
     */
    private RelativeLayout rl_4;
    private TextView rl_4_tv_result_num1;
    private TextView rl_4_tv_result_num2;
    private TextView rl_4_tv_result_num3;
    private TextView rl_4_tv_result_num4;
    private TextView rl_4_tv_result_type1;
    private TextView rl_4_tv_result_type2;
    private TextView rl_4_tv_result_type3;
    private TextView rl_4_tv_result_type4;

    /**
     * Fetches per-project counts for both weeks and writes them into the rl_3 and rl_4 slots. The
     * reply's prevweek and currentweek fields are JSON array strings; each is parsed into
     * ResultRreBean items and shown by position, at most four per week.
     */
    private void request3() {
        try {

            // The login bean supplies the key, token and user id. If it is null, getKey throws
            // before requestNet is reached, the empty catch swallows the error, and no request
            // goes out.
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // hid and stattype are sent exactly as written; stattype is "3" here, the same as in
            // request1 and different from request2's "2".
            map.put("hid", "s100099s");
            map.put("stattype", "3");
            // The map becomes the request body through the login key; the token and user id from
            // the same bean are passed beside it to requestNet.
            String content = getBodyContent(map, loginBean.getKey());
            // Only onSuccess does any work. A failed request reaches the empty onFailure, and
            // every rl_3 and rl_4 view keeps its state.
            requestNet(RequestURI.SUPERVISETOTAL_T100003, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String pageData, String timestamp, int count) {
                    // prevweek and currentweek come out of this first parse as strings and are
                    // parsed a second time below, because each one holds its own JSON array text.
                    ResutltCountBean bean =  JSONObject.parseObject(pageData, ResutltCountBean.class);
                    // parseArray can return null, for example when the week string is null. That
                    // is why null is handled apart from an empty list, although both end by hiding
                    // all eight views of that week.
                    List<ResultRreBean> prelist = JSONArray.parseArray(bean.getPrevweek(),ResultRreBean.class);
                    List<ResultRreBean> curlist = JSONArray.parseArray(bean.getCurrentweek(),ResultRreBean.class);
                    // Each size from 0 to 4 has its own branch. With two items, num1/type1 come
                    // from item 0 and num2/type2 from item 1, while num3, num4, type3 and type4
                    // are hidden. A list of five or more matches no branch and leaves these eight
                    // views untouched.
                    if(prelist!=null){

                        if(prelist.size()==0){
                            rl_3_tv_result_num1.setVisibility(View.GONE);
                            rl_3_tv_result_num2.setVisibility(View.GONE);
                            rl_3_tv_result_num3.setVisibility(View.GONE);
                            rl_3_tv_result_num4.setVisibility(View.GONE);

                            rl_3_tv_result_type1.setVisibility(View.GONE);
                            rl_3_tv_result_type2.setVisibility(View.GONE);
                            rl_3_tv_result_type3.setVisibility(View.GONE);
                            rl_3_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==1){
                            // Item 0 fills the first pair, and the other three pairs are hidden.
                            rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_3_tv_result_num2.setVisibility(View.GONE);
                            rl_3_tv_result_num3.setVisibility(View.GONE);
                            rl_3_tv_result_num4.setVisibility(View.GONE);

                            rl_3_tv_result_type1.setText(prelist.get(0).getProjectname());
                            rl_3_tv_result_type2.setVisibility(View.GONE);
                            rl_3_tv_result_type3.setVisibility(View.GONE);
                            rl_3_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==2){
                            rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_3_tv_result_num3.setVisibility(View.GONE);
                            rl_3_tv_result_num4.setVisibility(View.GONE);

                            rl_3_tv_result_type1.setText(prelist.get(0).getProjectname());
                            rl_3_tv_result_type2.setText(prelist.get(1).getProjectname());
                            rl_3_tv_result_type3.setVisibility(View.GONE);
                            rl_3_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==3){
                            rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_3_tv_result_num3.setText(prelist.get(2).getAbarnum());
                            rl_3_tv_result_num4.setVisibility(View.GONE);

                            rl_3_tv_result_type1.setText(prelist.get(0).getProjectname());
                            rl_3_tv_result_type2.setText(prelist.get(1).getProjectname());
                            rl_3_tv_result_type3.setText(prelist.get(2).getProjectname());
                            rl_3_tv_result_type4.setVisibility(View.GONE);
                        }else if(prelist.size()==4){
                            // With exactly four items every pair is filled and none is hidden.
                            rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_3_tv_result_num3.setText(prelist.get(2).getAbarnum());
                            rl_3_tv_result_num4.setText(prelist.get(3).getAbarnum());

                            rl_3_tv_result_type1.setText(prelist.get(0).getProjectname());
                            rl_3_tv_result_type2.setText(prelist.get(1).getProjectname());
                            rl_3_tv_result_type3.setText(prelist.get(2).getProjectname());
                            rl_3_tv_result_type4.setText(prelist.get(3).getProjectname());
                        }
                    }else{
                        // A null list is treated like an empty one: all four number views and all
                        // four label views of the week disappear.
                        rl_3_tv_result_num1.setVisibility(View.GONE);
                        rl_3_tv_result_num2.setVisibility(View.GONE);
                        rl_3_tv_result_num3.setVisibility(View.GONE);
                        rl_3_tv_result_num4.setVisibility(View.GONE);

                        rl_3_tv_result_type1.setVisibility(View.GONE);
                        rl_3_tv_result_type2.setVisibility(View.GONE);
                        rl_3_tv_result_type3.setVisibility(View.GONE);
                        rl_3_tv_result_type4.setVisibility(View.GONE);
                    }

                    // The current-week list drives the rl_4 slots by the same size rules used for
                    // the previous week above.
                    if(curlist!=null){
                        if(curlist.size()==0){
                            rl_4_tv_result_num1.setVisibility(View.GONE);
                            rl_4_tv_result_num2.setVisibility(View.GONE);
                            rl_4_tv_result_num3.setVisibility(View.GONE);
                            rl_4_tv_result_num4.setVisibility(View.GONE);

                            rl_4_tv_result_type1.setVisibility(View.GONE);
                            rl_4_tv_result_type2.setVisibility(View.GONE);
                            rl_4_tv_result_type3.setVisibility(View.GONE);
                            rl_4_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==1){
                            rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_4_tv_result_num2.setVisibility(View.GONE);
                            rl_4_tv_result_num3.setVisibility(View.GONE);
                            rl_4_tv_result_num4.setVisibility(View.GONE);

                            rl_4_tv_result_type1.setText(curlist.get(0).getProjectname());
                            rl_4_tv_result_type2.setVisibility(View.GONE);
                            rl_4_tv_result_type3.setVisibility(View.GONE);
                            rl_4_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==2){
                            rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_4_tv_result_num3.setVisibility(View.GONE);
                            rl_4_tv_result_num4.setVisibility(View.GONE);

                            rl_4_tv_result_type1.setText(curlist.get(0).getProjectname());
                            rl_4_tv_result_type2.setText(curlist.get(1).getProjectname());
                            rl_4_tv_result_type3.setVisibility(View.GONE);
                            rl_4_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==3){
                            rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_4_tv_result_num3.setText(curlist.get(2).getAbarnum());
                            rl_4_tv_result_num4.setVisibility(View.GONE);

                            rl_4_tv_result_type1.setText(curlist.get(0).getProjectname());
                            rl_4_tv_result_type2.setText(curlist.get(1).getProjectname());
                            rl_4_tv_result_type3.setText(curlist.get(2).getProjectname());
                            rl_4_tv_result_type4.setVisibility(View.GONE);
                        }else if(curlist.size()==4){
                            rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_4_tv_result_num3.setText(curlist.get(2).getAbarnum());
                            rl_4_tv_result_num4.setText(curlist.get(3).getAbarnum());

                            rl_4_tv_result_type1.setText(curlist.get(0).getProjectname());
                            rl_4_tv_result_type2.setText(curlist.get(1).getProjectname());
                            rl_4_tv_result_type3.setText(curlist.get(2).getProjectname());
                            rl_4_tv_result_type4.setText(curlist.get(3).getProjectname());
                        }
                    }else{
                        // A null current-week list hides the whole rl_4 group, matching the
                        // empty-list case.
                        rl_4_tv_result_num1.setVisibility(View.GONE);
                        rl_4_tv_result_num2.setVisibility(View.GONE);
                        rl_4_tv_result_num3.setVisibility(View.GONE);
                        rl_4_tv_result_num4.setVisibility(View.GONE);

                        rl_4_tv_result_type1.setVisibility(View.GONE);
                        rl_4_tv_result_type2.setVisibility(View.GONE);
                        rl_4_tv_result_type3.setVisibility(View.GONE);
                        rl_4_tv_result_type4.setVisibility(View.GONE);
                    }
                }

                // Errors are ignored: the code and message are not shown, and nothing on screen
                // changes.
                @Override
                public void onFailure(String errorCode, String msg) {

                }
            });

        }catch (Exception e){

        }
    }
    /**
     * Both chart fields are assigned only inside request1's success callback, after the chart
     * layout is inflated; show_data1 and show_data2 write to them, so they must run after that
     * assignment.
     */
    public PieChart piechartThisWeek, piechartLastWeek;
    /**
     * Receives the inflated chart layout; each successful request1 reply appends one more layout
     * to it.
     */
    private LinearLayout ll_pie_chart;


    /**
     * Turns four counts into this week's chart entries in a fixed order: x pass colour, y modify
     * colour, z correct colour, w report colour. For example, counts 5, 2, 1, 0 give the entries
     * (5, pass), (2, modify), (1, correct), (0, report), each with an empty title.
     */
    private void show_data1(int x, int y, int z, int w) {

        List<TitleValueColorEntity> data = new ArrayList<TitleValueColorEntity>();

        data.add(new TitleValueColorEntity("", x, getResources().getColor(R.color.charts_pass_color)));
        data.add(new TitleValueColorEntity("", y, getResources().getColor(R.color.charts_modify_color)));
        data.add(new TitleValueColorEntity("", z, getResources().getColor(R.color.charts_correct_color)));
        data.add(new TitleValueColorEntity("", w, getResources().getColor(R.color.charts_report_color)));

        // piechartThisWeek must already be set; request1 assigns it from piechartThisWeekStatus
        // just before calling this.
        piechartThisWeek.setData(data);

    }
    /**
     * Same entry order and colours as show_data1, but fed with the previous week's counts.
     */
    private void show_data2(int x, int y, int z, int w) {

        List<TitleValueColorEntity> data = new ArrayList<TitleValueColorEntity>();

        data.add(new TitleValueColorEntity("", x, getResources().getColor(R.color.charts_pass_color)));
        data.add(new TitleValueColorEntity("", y, getResources().getColor(R.color.charts_modify_color)));
        data.add(new TitleValueColorEntity("", z, getResources().getColor(R.color.charts_correct_color)));
        data.add(new TitleValueColorEntity("", w, getResources().getColor(R.color.charts_report_color)));

        // Writes to piechartLastWeek, which request1 assigns from piechartLastWeekStatus just
        // before calling this.
        piechartLastWeek.setData(data);

    }

    /**
     * Fetches one set of four status counts per week and draws them as two pie charts. Unlike in
     * request2 and request3, each week field here holds a single JSON object rather than an array.
     */
    private void request1() {
        // The empty catch swallows any exception from reading the login data or building the body;
        // the screen then shows no charts and no message.
        try {

            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100110s");
            map.put("stattype", "3");
            String content = getBodyContent(map, loginBean.getKey());
            // On failure the empty onFailure runs, so no chart layout is inflated and ll_pie_chart
            // stays as it was.
            requestNet(RequestURI.SUPERVISETOTAL_T100001, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String pageData, String timestamp, int count) { LinearLayout pieChartLayout = (LinearLayout) DailySuperviseActivity.this.getLayoutInflater().inflate(R.layout.include_piechart, null);
                    ll_pie_chart.addView(pieChartLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // Both chart fields are looked up in the layout just added, before any data is
                    // set, because show_data1 and show_data2 use these fields directly.
                    piechartLastWeek = (PieChart) pieChartLayout.findViewById(R.id.piechartLastWeekStatus);
                    piechartThisWeek = (PieChart) pieChartLayout.findViewById(R.id.piechartThisWeekStatus);
                    // The outer reply has the same shape as in request2 and request3; only the
                    // inner week strings differ.
                    ResutltCountBean bean =  JSONObject.parseObject(pageData, ResutltCountBean.class);

                    // Here each week is a single JSON object of counts rather than a list. A
                    // missing week yields no bean, and that week's chart is then left without data.
                    ResultCurrentWeekBean cur_bean = JSONObject.parseObject(bean.getCurrentweek(),ResultCurrentWeekBean.class);
                    ResultCurrentWeekBean pre_bean = JSONObject.parseObject(bean.getPrevweek(),ResultCurrentWeekBean.class);
                    // Arguments go in the order pass, rectification, correct, reported, which
                    // becomes the slice order and colours in show_data1.
                    if (cur_bean != null) {
                        show_data1(cur_bean.getPass(),cur_bean.getRectification(),cur_bean.getCorrect(),cur_bean.getReported());
                    }
                    // Each week is checked on its own, so one chart can receive data while the
                    // other stays empty.
                    if (pre_bean != null) {
                        show_data2(pre_bean.getPass(),pre_bean.getRectification(),pre_bean.getCorrect(),pre_bean.getReported());
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {

                }
            });

        }catch (Exception e){

        }
    }


    /**
     * Fetches named counts for both weeks, filling the rl_1 slots from the previous week and rl_2
     * from the current week. It follows request3 but sends stattype "2" and labels each slot with
     * getName instead of getProjectname.
     */
    private void request2() {
        try {

            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100111s");
            map.put("stattype", "2");
            String content = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SUPERVISETOTAL_T100002, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String pageData, String timestamp, int count) {
                    ResutltCountBean bean =  JSONObject.parseObject(pageData, ResutltCountBean.class);
                    // Both week strings are parsed as ResultRreBean arrays, just as in request3.
                    List<ResultRreBean> prelist = JSONArray.parseArray(bean.getPrevweek(),ResultRreBean.class);
                    List<ResultRreBean> curlist = JSONArray.parseArray(bean.getCurrentweek(),ResultRreBean.class);
                    // Sizes 0 to 4 each have a branch. For example, three items fill pairs 1 to 3
                    // and hide num4 and type4, while five or more items change nothing.
                    if(prelist!=null){

                        if(prelist.size()==0){
                            rl_1_tv_result_num1.setVisibility(View.GONE);
                            rl_1_tv_result_num2.setVisibility(View.GONE);
                            rl_1_tv_result_num3.setVisibility(View.GONE);
                            rl_1_tv_result_num4.setVisibility(View.GONE);

                            rl_1_tv_result_type1.setVisibility(View.GONE);
                            rl_1_tv_result_type2.setVisibility(View.GONE);
                            rl_1_tv_result_type3.setVisibility(View.GONE);
                            rl_1_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==1){
                            rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_1_tv_result_num2.setVisibility(View.GONE);
                            rl_1_tv_result_num3.setVisibility(View.GONE);
                            rl_1_tv_result_num4.setVisibility(View.GONE);

                            // The label comes from getName; request3 uses getProjectname for the
                            // same slot.
                            rl_1_tv_result_type1.setText(prelist.get(0).getName());
                            rl_1_tv_result_type2.setVisibility(View.GONE);
                            rl_1_tv_result_type3.setVisibility(View.GONE);
                            rl_1_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==2){
                            rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_1_tv_result_num3.setVisibility(View.GONE);
                            rl_1_tv_result_num4.setVisibility(View.GONE);

                            rl_1_tv_result_type1.setText(prelist.get(0).getName());
                            rl_1_tv_result_type2.setText(prelist.get(1).getName());
                            rl_1_tv_result_type3.setVisibility(View.GONE);
                            rl_1_tv_result_type4.setVisibility(View.GONE);

                        }else if(prelist.size()==3){
                            rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_1_tv_result_num3.setText(prelist.get(2).getAbarnum());
                            rl_1_tv_result_num4.setVisibility(View.GONE);

                            rl_1_tv_result_type1.setText(prelist.get(0).getName());
                            rl_1_tv_result_type2.setText(prelist.get(1).getName());
                            rl_1_tv_result_type3.setText(prelist.get(2).getName());
                            rl_1_tv_result_type4.setVisibility(View.GONE);
                        }else if(prelist.size()==4){
                            rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
                            rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
                            rl_1_tv_result_num3.setText(prelist.get(2).getAbarnum());
                            rl_1_tv_result_num4.setText(prelist.get(3).getAbarnum());

                            rl_1_tv_result_type1.setText(prelist.get(0).getName());
                            rl_1_tv_result_type2.setText(prelist.get(1).getName());
                            rl_1_tv_result_type3.setText(prelist.get(2).getName());
                            rl_1_tv_result_type4.setText(prelist.get(3).getName());
                        }
                    }else{
                        rl_1_tv_result_num1.setVisibility(View.GONE);
                        rl_1_tv_result_num2.setVisibility(View.GONE);
                        rl_1_tv_result_num3.setVisibility(View.GONE);
                        rl_1_tv_result_num4.setVisibility(View.GONE);

                        rl_1_tv_result_type1.setVisibility(View.GONE);
                        rl_1_tv_result_type2.setVisibility(View.GONE);
                        rl_1_tv_result_type3.setVisibility(View.GONE);
                        rl_1_tv_result_type4.setVisibility(View.GONE);
                    }

                    // The current week fills the rl_2 group by the same size rules. There is no
                    // else branch here, so a null current-week list leaves every rl_2 view as it
                    // was, unlike the rl_4 group in request3.
                    if(curlist!=null){
                        if(curlist.size()==0){
                            rl_2_tv_result_num1.setVisibility(View.GONE);
                            rl_2_tv_result_num2.setVisibility(View.GONE);
                            rl_2_tv_result_num3.setVisibility(View.GONE);
                            rl_2_tv_result_num4.setVisibility(View.GONE);

                            rl_2_tv_result_type1.setVisibility(View.GONE);
                            rl_2_tv_result_type2.setVisibility(View.GONE);
                            rl_2_tv_result_type3.setVisibility(View.GONE);
                            rl_2_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==1){
                            rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_2_tv_result_num2.setVisibility(View.GONE);
                            rl_2_tv_result_num3.setVisibility(View.GONE);
                            rl_2_tv_result_num4.setVisibility(View.GONE);

                            rl_2_tv_result_type1.setText(curlist.get(0).getName());
                            rl_2_tv_result_type2.setVisibility(View.GONE);
                            rl_2_tv_result_type3.setVisibility(View.GONE);
                            rl_2_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==2){
                            rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_2_tv_result_num3.setVisibility(View.GONE);
                            rl_2_tv_result_num4.setVisibility(View.GONE);

                            rl_2_tv_result_type1.setText(curlist.get(0).getName());
                            rl_2_tv_result_type2.setText(curlist.get(1).getName());
                            rl_2_tv_result_type3.setVisibility(View.GONE);
                            rl_2_tv_result_type4.setVisibility(View.GONE);

                        }else if(curlist.size()==3){
                            rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_2_tv_result_num3.setText(curlist.get(2).getAbarnum());
                            rl_2_tv_result_num4.setVisibility(View.GONE);

                            rl_2_tv_result_type1.setText(curlist.get(0).getName());
                            rl_2_tv_result_type2.setText(curlist.get(1).getName());
                            rl_2_tv_result_type3.setText(curlist.get(2).getName());
                            rl_2_tv_result_type4.setVisibility(View.GONE);
                        }else if(curlist.size()==4){
                            rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
                            rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
                            rl_2_tv_result_num3.setText(curlist.get(2).getAbarnum());
                            rl_2_tv_result_num4.setText(curlist.get(3).getAbarnum());

                            rl_2_tv_result_type1.setText(curlist.get(0).getName());
                            rl_2_tv_result_type2.setText(curlist.get(1).getName());
                            rl_2_tv_result_type3.setText(curlist.get(2).getName());
                            rl_2_tv_result_type4.setText(curlist.get(3).getName());
                        }
                    }
                }

                // A failed reply leaves the rl_1 and rl_2 views as they were, with no message
                // shown.
                @Override
                public void onFailure(String errorCode, String msg) {

                }
            });

        }catch (Exception e){

        }
    }

}
