/*
 * Shows a two-tab list of people for one site device: tab 0 lists people currently inside and tab
 * 1 lists people who have left, each with a time column whose header in tvTime changes to match
 * the tab. prepareData reads an optional DeviceBean from the intent, installs a list adapter and
 * loads tab 0 through inilis0; from then on the tab listener calls inilis0 or inilis1 on each
 * selection. With a DeviceBean, each loader fetches the list over HTTP from one of two endpoint
 * styles, chosen by the device's interface URL. The response replaces the list adapter only if its
 * tab is still selected. Without a DeviceBean, each loader builds a fixed 39-entry list of
 * Wisdom_MemberBean_Fake rows stamped with today's date, and failed loads go through loadFailed.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.codbking.calendar.CalendarUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseBean;
import com.garrolor.safe.newmodule.adapter.WindomSiteAdapter;
import com.garrolor.safe.newmodule.adapter.WindomSiteAdapter_Fake;
import com.garrolor.safe.newmodulemodel.Wisdom_MemberBean;
import com.garrolor.safe.newmodulemodel.Wisdom_MemberBean_Fake;
import com.garrolor.safe.newmodulemodel.Wisdom_MemberBean_JZ;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each load builds a new adapter and sets it on the one shared ListView, so whichever tab last
 * finished loading while selected decides what the list shows.
 */
public class WisdomSite_ShowListActivity extends YBaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in loadViewLayout and stay null until then.
     */
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    @BindView(R.id.list_member)
    ListView listMember;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The order of the two titles matters: index 0 and 1 are the positions the tab listener maps
     * to inilis0 and inilis1.
     */
    private String[] mTitles = {"场内人员", "离场人员"};

    private View mDecorView;
    /**
     * The list fields are replaced, not refilled, on each load, so an adapter built earlier keeps
     * pointing at its own older list.
     */
    private List<Wisdom_MemberBean> memberInList;
    private List<Wisdom_MemberBean_Fake> memberInListfake;
    private List<Wisdom_MemberBean> memberOutList;
    private List<Wisdom_MemberBean_Fake> memberOutListfake;

    /**
     * myadapter serves server data in Wisdom_MemberBean form and myFakeadapter serves the built-in
     * Wisdom_MemberBean_Fake rows; which one is in use depends on whether bean is null.
     */
    private WindomSiteAdapter myadapter;
    private WindomSiteAdapter_Fake myFakeadapter;
    /**
     * Stays null when the intent carries no "DeviceBean" extra, and that null is what sends both
     * loaders to their built-in lists.
     */
    private DeviceBean bean;   //从上层传过来的智慧工地数据
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wisdom_site_show_list);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        // The toolbar's navigation button goes through back(), which just finishes the activity.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        back();
                    }
                });
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        // The extra is read twice, once for the null test and once for the cast, so a missing
        // extra leaves bean at its default of null.
        if (getIntent().getSerializableExtra("DeviceBean")!=null){
            bean= (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        }
        // The tab titles must be set before the listener below is attached and before the first
        // load reads getCurrentTab.
        tl1.setTabData(mTitles);
        mDecorView = getWindow().getDecorView();
        memberInList = new ArrayList<>();
        memberInListfake = new ArrayList<>();
        memberOutList = new ArrayList<>();
        memberOutListfake = new ArrayList<>();
        // This first adapter starts over an empty list; with a bean it shows nothing until the tab
        // 0 response arrives and replaces it.
        if (bean != null) {
            myadapter = new WindomSiteAdapter(memberInList, this);
            listMember.setAdapter(myadapter);
        } else {
            myFakeadapter = new WindomSiteAdapter_Fake(memberInListfake, this);
            listMember.setAdapter(myFakeadapter);
        }
        // Tab 0 loads right away without waiting for a tab event, so the screen opens on the list
        // of people inside.
        inilis0(bean);

        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 falls through and loads nothing.
                switch (position) {
                    case 0:
                        inilis0(bean);
                        break;
                    case 1:
                        inilis1(bean);
                        break;
                }
            }

            // Selecting the tab that is already shown does not reload it.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Loads the list of people who have left for tab 1. Its structure mirrors inilis0, which
     * differs in the state value, the GET path, the header and the tab index checked in the
     * callbacks, so a change to one usually belongs in the other too.
     */
    private void inilis1(DeviceBean debean) {
        /*传有数据*/
        if (debean != null) {
            // The POST endpoint is chosen when the interface URL contains "qhse" or a particular
            // fixed host; any other URL uses the GET record endpoint.
            if (bean.getInterfaceurl().contains("qhse")
                    || bean.getInterfaceurl().contains("http://192.168.0.187:8085")) {
                RequestParams requestParams = new RequestParams(debean.getInterfaceurl() + "/Danger/guard/user/findNewAllGuardUser");
                Map<String, Object> map = new HashMap<>();
                // State "1" asks this endpoint for people who have left; inilis0 sends "0" for
                // people inside.
                map.put("state", "1");
                // A null pins value is sent as an empty string, so the "pins" key is always
                // present in the request map.
                if (bean.getCardRecordCountBean().getPins()!=null){
                    map.put("pins", bean.getCardRecordCountBean().getPins());
                }else {
                    map.put("pins", "");
                }
                map.put("datasource", bean.getCardRecordCountBean().getDatasource());
                RequestUtils.initParams(this, requestParams);
                // The map is turned into the request body together with the logged-in user's key,
                // so this request needs a login bean to be present in YBaseApplication.
                requestParams.setBodyContent(RequestUtils.getBodyContent_(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                    @Override
                    public void onSuccess(YBaseBean result) {
                        LogUtil.e(result.toString());
                        // The request runs while the user may switch tabs, so a late answer for a
                        // tab no longer selected is dropped rather than drawn over the other tab's
                        // list.
                        if (tl1.getCurrentTab() != 1) {
                            return;
                        }
                        memberOutList = new ArrayList<>();
                        // The server's payload is the JSON array carried in the result field of
                        // YBaseBean, and it is parsed straight into Wisdom_MemberBean objects.
                        memberOutList = JSON.parseArray(result.getResult(), Wisdom_MemberBean.class);
                        tvTime.setText("出场时间");
                        // A new adapter is built around the freshly parsed list instead of
                        // updating the old one, because the list field was just replaced by a new
                        // object.
                        myadapter = new WindomSiteAdapter(memberOutList, WisdomSite_ShowListActivity.this);
                        listMember.setAdapter(myadapter);
                        myadapter.notifyDataSetChanged();
                    }

                    // A failed load empties the list under this tab's header and tells the user;
                    // cancel and finish do nothing.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        loadFailed(1, "出场时间");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            } else {
                // This endpoint returns a bare JSON array as the response string, not one wrapped
                // in YBaseBean, so the callback is typed to String.
                x.http().get(new org.xutils.http.RequestParams(debean.getInterfaceurl() + "/entranceGuard/allOutRecord"), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The same stale-tab guard as the POST path: a response is used only while
                        // tab 1 is still selected.
                        if (tl1.getCurrentTab() != 1) {
                            return;
                        }
                        List<Wisdom_MemberBean> list = new ArrayList<>();
                        memberOutList = new ArrayList<>();
                        // Records arrive in Wisdom_MemberBean_JZ form and are copied field by
                        // field into Wisdom_MemberBean, so one adapter can show both endpoint
                        // styles.
                        List<Wisdom_MemberBean_JZ> memberOutListJZ=JSON.parseArray(result,Wisdom_MemberBean_JZ.class);
                        for (int i=0;i<memberOutListJZ.size();i++){
                            Wisdom_MemberBean_JZ beanJz=memberOutListJZ.get(i);
                            Wisdom_MemberBean beanNor=new Wisdom_MemberBean();
                            beanNor.setId(beanJz.getPersonnelID());
                            beanNor.setDeptName(beanJz.getDeptName());
                            // Concatenating with an empty string turns each time into text; if the
                            // getter returns null, the row shows the text "null".
                            beanNor.setIntime(""+beanJz.getIntime());
                            beanNor.setOuttime(""+beanJz.getOuttime());
                            beanNor.setName(beanJz.getPName());
                            memberOutList.add(beanNor);
                        }
                        tvTime.setText("出场时间");
                        myadapter = new WindomSiteAdapter(memberOutList, WisdomSite_ShowListActivity.this);
                        listMember.setAdapter(myadapter);
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The index and header passed here must match this tab, or loadFailed
                        // would either skip the update or show the wrong header.
                        loadFailed(1, "出场时间");
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        } else {
            // The date prefix is built from the second and third elements of the
            // CalendarUtil.getYMD array: for example 3 and 7 give "03/07", 3 and 15 give "03/15",
            // and 11 and 20 give "11/20".
            int[] data = CalendarUtil.getYMD(new Date());
            String s="";
            if (data[2] < 10 && data[1] < 10) {
                s = "0" + data[1] + "/0" + data[2];
            }else if (data[1] < 10) {
                s = "0" + data[1] + "/" + data[2];
            } else {
                s = data[1] + "/" + data[2];
            }

            // Each row here takes a department, a name and a time range made of the date prefix
            // followed by fixed start and end times, such as prefix plus " 17:20- 18:25".
            Wisdom_MemberBean_Fake bean1 = new Wisdom_MemberBean_Fake("安质部", " 周明远", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean2 = new Wisdom_MemberBean_Fake("工程部", "孙立言", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean3 = new Wisdom_MemberBean_Fake("安质部", "何文博", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean4 = new Wisdom_MemberBean_Fake("安质部", "许之强", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean5 = new Wisdom_MemberBean_Fake("安质部", "沈航 ", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean6 = new Wisdom_MemberBean_Fake("安质部", "罗一鸣", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean7 = new Wisdom_MemberBean_Fake("工程部", "黄子轩", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean8 = new Wisdom_MemberBean_Fake("安质部", "高书彦", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean9 = new Wisdom_MemberBean_Fake("安质部", "林晨光", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean10 = new Wisdom_MemberBean_Fake("安质部", "郑浩然", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean11 = new Wisdom_MemberBean_Fake("安质部 ", "谢宁", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean12 = new Wisdom_MemberBean_Fake("工程部", "唐嘉树", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean13 = new Wisdom_MemberBean_Fake("安质部", "冯思源", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean14 = new Wisdom_MemberBean_Fake("安质部", "邓扬", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean15 = new Wisdom_MemberBean_Fake("安质部", "曹宇辰", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean16 = new Wisdom_MemberBean_Fake("安质部", "彭振东", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean17 = new Wisdom_MemberBean_Fake("工程部", "蒋林森", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean18 = new Wisdom_MemberBean_Fake("安质部", "蔡承恩", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean19 = new Wisdom_MemberBean_Fake("安质部", "潘墨白", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean20 = new Wisdom_MemberBean_Fake("安质部", "袁夏川", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean21 = new Wisdom_MemberBean_Fake("安质部", "钱朗", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean22 = new Wisdom_MemberBean_Fake("工程部", "陆安 ", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean23 = new Wisdom_MemberBean_Fake("安质部", "孔令仪", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean24 = new Wisdom_MemberBean_Fake("安质部", "姚静怡", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean25 = new Wisdom_MemberBean_Fake("安质部", "方舟 ", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean26 = new Wisdom_MemberBean_Fake("安质部", "任国栋", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean27 = new Wisdom_MemberBean_Fake("工程部", "石磊", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean28 = new Wisdom_MemberBean_Fake("安质部", "汪清和", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean29 = new Wisdom_MemberBean_Fake("安质部", "贺德仁", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean30 = new Wisdom_MemberBean_Fake("安质部", "严松 ", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean31 = new Wisdom_MemberBean_Fake("安质部", "夏雨晴    ", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean32 = new Wisdom_MemberBean_Fake("工程部", "韦琦 ", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean33 = new Wisdom_MemberBean_Fake("安质部", "魏澄 ", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean34 = new Wisdom_MemberBean_Fake("安质部", "白露 ", s+" 17:20- 18:28");
            Wisdom_MemberBean_Fake bean35 = new Wisdom_MemberBean_Fake("安质部", "邹鸿飞", s+" 17:20- 18:29");
            Wisdom_MemberBean_Fake bean36 = new Wisdom_MemberBean_Fake("安质部", "苏沐阳", s+" 17:20- 18:25");
            Wisdom_MemberBean_Fake bean37 = new Wisdom_MemberBean_Fake("工程部", "叶帆 ", s+" 16:10- 17:17");
            Wisdom_MemberBean_Fake bean38 = new Wisdom_MemberBean_Fake("安质部", "尹岚 ", s+" 15:40- 16:30");
            Wisdom_MemberBean_Fake bean39 = new Wisdom_MemberBean_Fake("安质部", "谭启元", s+" 17:20- 18:28");


            // A new list object is created on each call, so switching tabs repeatedly does not
            // append duplicate rows.
            memberOutListfake = new ArrayList<>();
            memberOutListfake.add(bean1);
            memberOutListfake.add(bean2);
            memberOutListfake.add(bean3);
            memberOutListfake.add(bean4);
            memberOutListfake.add(bean5);
            memberOutListfake.add(bean6);
            memberOutListfake.add(bean7);
            memberOutListfake.add(bean8);
            memberOutListfake.add(bean9);
            memberOutListfake.add(bean10);
            memberOutListfake.add(bean11);
            memberOutListfake.add(bean12);
            memberOutListfake.add(bean13);
            memberOutListfake.add(bean14);
            memberOutListfake.add(bean15);
            memberOutListfake.add(bean16);
            memberOutListfake.add(bean17);
            memberOutListfake.add(bean18);
            memberOutListfake.add(bean19);
            memberOutListfake.add(bean20);
            memberOutListfake.add(bean21);
            memberOutListfake.add(bean22);
            memberOutListfake.add(bean23);
            memberOutListfake.add(bean24);
            memberOutListfake.add(bean25);
            memberOutListfake.add(bean26);
            memberOutListfake.add(bean27);
            memberOutListfake.add(bean28);
            memberOutListfake.add(bean29);
            memberOutListfake.add(bean30);
            memberOutListfake.add(bean31);
            memberOutListfake.add(bean32);
            memberOutListfake.add(bean33);
            memberOutListfake.add(bean34);
            memberOutListfake.add(bean35);
            memberOutListfake.add(bean36);
            memberOutListfake.add(bean37);
            memberOutListfake.add(bean38);
            memberOutListfake.add(bean39);

            // Without a bean the rows are built on the spot with no request, so there is no
            // stale-tab check here, and the header and adapter are set straight away.
            tvTime.setText("出场时间");
            // The built-in rows need myFakeadapter because they are Wisdom_MemberBean_Fake
            // objects, not the Wisdom_MemberBean objects that myadapter takes.
            myFakeadapter=new WindomSiteAdapter_Fake(memberOutListfake,this);
            listMember.setAdapter(myFakeadapter);
            myFakeadapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the list of people currently inside for tab 0, with the same two server paths and the
     * same built-in fallback as inilis1, but with the entry-time header.
     */
    private void inilis0(DeviceBean debean) {

        if (debean != null) {
            if (bean.getInterfaceurl().contains("qhse")
                    || bean.getInterfaceurl().contains("http://192.168.0.187:8085")) {
                RequestParams requestParams = new RequestParams(debean.getInterfaceurl() + "/Danger/guard/user/findNewAllGuardUser");
                Map<String, Object> map = new HashMap<>();
                // State "0" asks the shared POST endpoint for people inside; this value is the
                // only difference in the request body from inilis1.
                map.put("state", "0");
                if (bean.getCardRecordCountBean().getPins()!=null){
                    map.put("pins", bean.getCardRecordCountBean().getPins());
                }else {
                    map.put("pins", "");
                }
                map.put("datasource", bean.getCardRecordCountBean().getDatasource());
                RequestUtils.initParams(this, requestParams);
                requestParams.setBodyContent(RequestUtils.getBodyContent_(map, YBaseApplication.getInstance().getLoginBean().getKey()));
                x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                    @Override
                    public void onSuccess(YBaseBean result) {
                        LogUtil.e(result.toString());
                        // The guard checks tab 0 here, which matters most on first open, since a
                        // slow answer could otherwise arrive after the user has moved to tab 1.
                        if (tl1.getCurrentTab() != 0) {
                            return;
                        }
                        memberInList = new ArrayList<>();
                        memberInList = JSON.parseArray(result.getResult(), Wisdom_MemberBean.class);
                        tvTime.setText("入场时间");
                        myadapter = new WindomSiteAdapter(memberInList, WisdomSite_ShowListActivity.this);
                        listMember.setAdapter(myadapter);
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On failure, the empty list and the entry-time header appear only if tab
                        // 0 is still selected.
                        loadFailed(0, "入场时间");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            } else {
                // The GET path for people inside is currentInRecord, where inilis1 uses
                // allOutRecord; parsing and mapping are otherwise the same.
                x.http().get(new org.xutils.http.RequestParams(debean.getInterfaceurl() + "/entranceGuard/currentInRecord"), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (tl1.getCurrentTab() != 0) {
                            return;
                        }
                        List<Wisdom_MemberBean> list = new ArrayList<>();
                        memberInList = new ArrayList<>();
                        // The variable name here holds records of people inside, parsed from the
                        // currentInRecord response.
                        List<Wisdom_MemberBean_JZ> memberOutListJZ=JSON.parseArray(result,Wisdom_MemberBean_JZ.class);
                        for (int i=0;i<memberOutListJZ.size();i++){
                            Wisdom_MemberBean_JZ beanJz=memberOutListJZ.get(i);
                            Wisdom_MemberBean beanNor=new Wisdom_MemberBean();
                            beanNor.setId(beanJz.getPersonnelID());
                            beanNor.setDeptName(beanJz.getDeptName());
                            // Both entry and exit times are copied even on this tab, although the
                            // header names only the entry time.
                            beanNor.setIntime(beanJz.getIntime()+"");
                            beanNor.setOuttime(beanJz.getOuttime()+"");
                            beanNor.setName(beanJz.getPName());
                            memberInList.add(beanNor);
                        }
                        tvTime.setText("入场时间");
                        myadapter = new WindomSiteAdapter(memberInList, WisdomSite_ShowListActivity.this);
                        listMember.setAdapter(myadapter);
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        loadFailed(0, "入场时间");
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        } else {
            // The same date prefix rule as in inilis1; for example 5 and 9 give "05/09".
            int[] data = CalendarUtil.getYMD(new Date());
            String s = "";
            if (data[2] < 10 && data[1] < 10) {
                s = "0" + data[1] + "/0" + data[2];
            } else if (data[1] < 10) {
                s = "0" + data[1] + "/" + data[2];
            } else {
                s = data[1] + "/" + data[2];
            }
            // Each row here has one timestamp, made of the prefix and a minute stepping from 17:20
            // to 17:58 across the 39 rows.
            Wisdom_MemberBean_Fake bean1 = new Wisdom_MemberBean_Fake(" 项目部", "周明远", s + " 17:20");
            Wisdom_MemberBean_Fake bean2 = new Wisdom_MemberBean_Fake(" 项目部", "孙立言", s + " 17:21");
            Wisdom_MemberBean_Fake bean3 = new Wisdom_MemberBean_Fake(" 项目部", "何文博", s + " 17:22");
            Wisdom_MemberBean_Fake bean4 = new Wisdom_MemberBean_Fake(" 项目部", "许之强", s + " 17:23");
            Wisdom_MemberBean_Fake bean5 = new Wisdom_MemberBean_Fake(" 项目部", "沈航  ", s + " 17:24");
            Wisdom_MemberBean_Fake bean6 = new Wisdom_MemberBean_Fake(" 项目部", "罗一鸣", s + " 17:25");
            Wisdom_MemberBean_Fake bean7 = new Wisdom_MemberBean_Fake(" 项目部", "黄子轩", s + " 17:26");
            Wisdom_MemberBean_Fake bean8 = new Wisdom_MemberBean_Fake(" 项目部", "高书彦 ", s + " 17:27");
            Wisdom_MemberBean_Fake bean9 = new Wisdom_MemberBean_Fake(" 项目部", "林晨光 ", s + " 17:28");
            Wisdom_MemberBean_Fake bean10 = new Wisdom_MemberBean_Fake("项目部", "郑浩然 ", s + " 17:29");
            Wisdom_MemberBean_Fake bean11 = new Wisdom_MemberBean_Fake("项目部", "谢宁  ", s + " 17:30");
            Wisdom_MemberBean_Fake bean12 = new Wisdom_MemberBean_Fake("工区 ", "唐嘉树", s + " 17:31");
            Wisdom_MemberBean_Fake bean13 = new Wisdom_MemberBean_Fake("工区 ", "冯思源", s + " 17:32");
            Wisdom_MemberBean_Fake bean14 = new Wisdom_MemberBean_Fake("工区 ", "邓扬 ", s + " 17:33");
            Wisdom_MemberBean_Fake bean15 = new Wisdom_MemberBean_Fake("工区 ", "曹宇辰", s + " 17:34");
            Wisdom_MemberBean_Fake bean16 = new Wisdom_MemberBean_Fake("工区 ", "彭振东", s + " 17:35");
            Wisdom_MemberBean_Fake bean17 = new Wisdom_MemberBean_Fake("工区 ", "蒋林森", s + " 17:36");
            Wisdom_MemberBean_Fake bean18 = new Wisdom_MemberBean_Fake("工区 ", "蔡承恩", s + " 17:37");
            Wisdom_MemberBean_Fake bean19 = new Wisdom_MemberBean_Fake("工区 ", "潘墨白", s + " 17:38");
            Wisdom_MemberBean_Fake bean20 = new Wisdom_MemberBean_Fake("工区 ", "袁夏川", s + " 17:39");
            Wisdom_MemberBean_Fake bean21 = new Wisdom_MemberBean_Fake("协作队伍   ", "钱朗 ", s + " 17:40");
            Wisdom_MemberBean_Fake bean22 = new Wisdom_MemberBean_Fake("协作队伍   ", "陆安 ", s + " 17:41");
            Wisdom_MemberBean_Fake bean23 = new Wisdom_MemberBean_Fake("协作队伍   ", "孔令仪", s + " 17:42");
            Wisdom_MemberBean_Fake bean24 = new Wisdom_MemberBean_Fake("协作队伍   ", "姚静怡", s + " 17:43");
            Wisdom_MemberBean_Fake bean25 = new Wisdom_MemberBean_Fake("协作队伍   ", "方舟 ", s + " 17:44");
            Wisdom_MemberBean_Fake bean26 = new Wisdom_MemberBean_Fake("协作队伍   ", "任国栋    ", s + " 17:45");
            Wisdom_MemberBean_Fake bean27 = new Wisdom_MemberBean_Fake("协作队伍   ", "石磊    ", s + " 17:46");
            Wisdom_MemberBean_Fake bean28 = new Wisdom_MemberBean_Fake("协作队伍   ", "汪清和    ", s + " 17:47");
            Wisdom_MemberBean_Fake bean29 = new Wisdom_MemberBean_Fake("协作队伍   ", "贺德仁    ", s + " 17:48");
            Wisdom_MemberBean_Fake bean30 = new Wisdom_MemberBean_Fake("协作队伍   ", "严松 ", s + " 17:49");
            Wisdom_MemberBean_Fake bean31 = new Wisdom_MemberBean_Fake("协作队伍   ", "夏雨晴    ", s + " 17:50");
            Wisdom_MemberBean_Fake bean32 = new Wisdom_MemberBean_Fake("协作队伍   ", "韦琦 ", s + " 17:51");
            Wisdom_MemberBean_Fake bean33 = new Wisdom_MemberBean_Fake("协作队伍   ", "魏澄 ", s + " 17:52");
            Wisdom_MemberBean_Fake bean34 = new Wisdom_MemberBean_Fake("外来检查   ", "白露 ", s + " 17:53");
            Wisdom_MemberBean_Fake bean35 = new Wisdom_MemberBean_Fake("外来检查   ", "邹鸿飞", s + " 17:54");
            Wisdom_MemberBean_Fake bean36 = new Wisdom_MemberBean_Fake("外来检查   ", "苏沐阳", s + " 17:55");
            Wisdom_MemberBean_Fake bean37 = new Wisdom_MemberBean_Fake("外来检查   ", "叶帆 ", s + " 17:56");
            Wisdom_MemberBean_Fake bean38 = new Wisdom_MemberBean_Fake("外来检查   ", "尹岚 ", s + " 17:57");
            Wisdom_MemberBean_Fake bean39 = new Wisdom_MemberBean_Fake("外来检查   ", "谭启元", s + " 17:58");

            // The field is pointed at a new list, and the adapter below is built around that list,
            // so myFakeadapter's old list is simply left behind.
            memberInListfake = new ArrayList<>();
            memberInListfake.add(bean1);
            memberInListfake.add(bean2);
            memberInListfake.add(bean3);
            memberInListfake.add(bean4);
            memberInListfake.add(bean5);
            memberInListfake.add(bean6);
            memberInListfake.add(bean7);
            memberInListfake.add(bean8);
            memberInListfake.add(bean9);
            memberInListfake.add(bean10);
            memberInListfake.add(bean11);
            memberInListfake.add(bean12);
            memberInListfake.add(bean13);
            memberInListfake.add(bean14);
            memberInListfake.add(bean15);
            memberInListfake.add(bean16);
            memberInListfake.add(bean17);
            memberInListfake.add(bean18);
            memberInListfake.add(bean19);
            memberInListfake.add(bean20);
            memberInListfake.add(bean21);
            memberInListfake.add(bean22);
            memberInListfake.add(bean23);
            memberInListfake.add(bean24);
            memberInListfake.add(bean25);
            memberInListfake.add(bean26);
            memberInListfake.add(bean27);
            memberInListfake.add(bean28);
            memberInListfake.add(bean29);
            memberInListfake.add(bean30);
            memberInListfake.add(bean31);
            memberInListfake.add(bean32);
            memberInListfake.add(bean33);
            memberInListfake.add(bean34);
            memberInListfake.add(bean35);
            memberInListfake.add(bean36);
            memberInListfake.add(bean37);
            memberInListfake.add(bean38);
            memberInListfake.add(bean39);

            // The header is set together with the adapter so that the column title always matches
            // the rows of the tab shown.
            tvTime.setText("入场时间");
            myFakeadapter = new WindomSiteAdapter_Fake(memberInListfake, this);
            listMember.setAdapter(myFakeadapter);
            myFakeadapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed load of the tab still selected shows that tab's header over an empty list and tells
     * the user, so no rows of the other tab stay on screen.
     */
    private void loadFailed(int tab, String header) {
        // Errors for a tab the user has left are ignored, for the same reason as the
        // stale-response guard in the success callbacks.
        if (tl1.getCurrentTab() != tab) {
            return;
        }
        tvTime.setText(header);
        // The empty adapter is always a WindomSiteAdapter, even if the list was last showing
        // myFakeadapter rows.
        myadapter = new WindomSiteAdapter(new ArrayList<Wisdom_MemberBean>(), this);
        listMember.setAdapter(myadapter);
        // The toast appears only when the failed tab is still selected, because the return above
        // skips it otherwise.
        Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
    }
}
