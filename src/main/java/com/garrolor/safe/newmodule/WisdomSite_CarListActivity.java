/*
 * Shows a site's vehicles in two tabs: those still inside and those that have left. When the
 * starting intent carries a DeviceBean, each tab posts to that device's interface URL with a state
 * flag and binds the parsed CarBean list to the ListView. Without one, each tab builds eight rows
 * locally, stamped with today's month and day. Every tab switch builds new lists and a new adapter
 * rather than updating the old one. Callbacks check the selected tab, so a reply that arrives
 * after a switch is dropped.
 */
package com.garrolor.safe.newmodule;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.garrolor.safe.newmodule.adapter.WindomSiteCarAdapter_Fake;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.wisdom.site.bean.CarBean;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * 车辆列表
 */
public class WisdomSite_CarListActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.list_member)
    ListView listMember;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    /**
     * Index order matters: position 0 loads vehicles inside and 1 loads departed ones, matching
     * the switch in onTabSelect and the getCurrentTab checks in the callbacks.
     */
    private String[] mTitles = {"场内车辆", "离场车辆"};
    /**
     * Holds rows parsed from the server for the inside tab; the two lists named fake hold the
     * locally built rows instead.
     */
    private List<CarBean> memberInList;
    private List<CarBean> memberInListfake;
    private List<CarBean> memberOutListfake;
    private WindomSiteCarAdapter_Fake myadapter;
    private WindomSiteCarAdapter_Fake myFakeadapter;
    /**
     * Stays null when the intent has no DeviceBean extra, and that null sends every later load
     * down the local-rows branch.
     */
    private DeviceBean bean;
    private List<CarBean> memberOutList;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wisdom_site_car_list);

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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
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

        // The extra is read twice; if it is absent, bean keeps its null default.
        if (getIntent().getSerializableExtra("DeviceBean") != null) {
            bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        }
        tl1.setTabData(mTitles);
        memberInList = new ArrayList<>();
        memberInListfake = new ArrayList<>();
        memberOutList = new ArrayList<>();
        memberOutListfake = new ArrayList<>();
        // The adapter bound here wraps a still-empty list; inilis0 replaces it straight away,
        // either on reply or with the local rows.
        if (bean != null) {
            myadapter = new WindomSiteCarAdapter_Fake(memberInList, WisdomSite_CarListActivity.this);
            listMember.setAdapter(myadapter);
        } else {
            myFakeadapter = new WindomSiteCarAdapter_Fake(memberInListfake, WisdomSite_CarListActivity.this);
            listMember.setAdapter(myFakeadapter);
        }

        // Loads the inside tab first, so the list has content before any tab is tapped.
        inilis0(bean);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:

                        inilis0(bean);

                        break;
                    case 1:
                        inilis1(bean);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * 离场车辆
     *
     * @param debean
     */
    private void inilis1(DeviceBean debean) {
        // Fresh lists on every call, so an adapter built earlier keeps its own old list object.
        memberOutList = new ArrayList<>();
        memberOutListfake = new ArrayList<>();
        if (debean != null) {
            // Same endpoint as inilis0; only the body differs, with state as the string "1" here
            // against the integer 0 there.
            RequestParams requestParams = new RequestParams(debean.getInterfaceurl() + "/Danger/guard/car/findNewAllGuardCar");
            Map<String, Object> map = new HashMap<>();
            map.put("state", "1");
            // Reads the field bean rather than the parameter; they are the same object because
            // every caller passes bean. A null carnos is sent as an empty string.
            if (bean.getCardRecordCountBean().getCarnos()!=null){
                map.put("carnos", bean.getCardRecordCountBean().getCarnos());
            }else{
                map.put("carnos","");
            }
            map.put("datasource", bean.getCardRecordCountBean().getDatasource());
            RequestUtils.initParams(this, requestParams);
            // The map is serialized together with the logged-in user's key into the request body.
            requestParams.setBodyContent(RequestUtils.getBodyContent_(map, YBaseApplication.getInstance().getLoginBean().getKey()));

            x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(YBaseBean result) {
                    LogUtil.e(result.toString());
                    // Drops a reply if the user has since switched to the inside tab, so slow
                    // departed data cannot overwrite the inside list.
                    if (tl1.getCurrentTab() != 1) {
                        return;
                    }
                    // Replaces the list with the parsed array, then binds a new adapter over it.
                    memberOutList = JSON.parseArray(result.getResult(), CarBean.class);
                    tvTime.setText("出场时间");
                    myadapter = new WindomSiteCarAdapter_Fake(memberOutList, WisdomSite_CarListActivity.this);
                    listMember.setAdapter(myadapter);
                    myadapter.notifyDataSetChanged();
                }

                // On failure the departed header is shown with an empty list, so rows from the
                // other tab do not stay on screen.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (tl1.getCurrentTab() != 1) {
                        return;
                    }
                    tvTime.setText("出场时间");
                    myadapter = new WindomSiteCarAdapter_Fake(memberOutList, WisdomSite_CarListActivity.this);
                    listMember.setAdapter(myadapter);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });


        } else {

            // getYMD gives an int array whose index 1 is read as month and index 2 as day; they
            // become the "MM-dd" part parsed by datetoLong.
            int[] data = CalendarUtil.getYMD(new Date());
            String s;

            // Month 3 and day 7 give "03-07"; month 3 and day 15 give "03-15"; month 11 and day 7
            // give "11-7".
            if (data[2] < 10 && data[1] < 10) {
                s = "0" + data[1] + "-0" + data[2];
            } else if (data[1] < 10) {
                s = "0" + data[1] + "-" + data[2];
            } else {
                s = data[1] + "-" + data[2];
            }

            // Both times go through datetoLong, so they reach CarBean as millisecond strings; the
            // last argument is 1 here and 0 in the inside list, mirroring the state sent to the
            // server.
            CarBean bean1 = new CarBean("赵一鸣 ", "京A10001	", datetoLong(s + " 09:10"), datetoLong(s + " 18:12"), 1);
            CarBean bean2 = new CarBean("钱二平 ", "京A10002	", datetoLong(s + " 08:59"), datetoLong(s + " 17:55"), 1);
            CarBean bean3 = new CarBean("孙三立", "津A10003	", datetoLong(s + " 08:52"), datetoLong(s + " 17:52"), 1);
            CarBean bean4 = new CarBean("李四海", "京A10004	", datetoLong(s + " 08:40"), datetoLong(s + " 17:44"), 1);
            CarBean bean5 = new CarBean("郑五华", "津A10005	", datetoLong(s + " 09:14"), datetoLong(s + " 17:11"), 1);
            CarBean bean6 = new CarBean("冯六安", "京A10006	", datetoLong(s + " 09:15"), datetoLong(s + " 18:16"), 1);
            CarBean bean7 = new CarBean("陈七山", "京A10007	", datetoLong(s + " 08:44"), datetoLong(s + " 17:55"), 1);
            CarBean bean8 = new CarBean("褚八方", "冀A10008	", datetoLong(s + " 09:17"), datetoLong(s + " 18:35"), 1);
            memberOutListfake.add(bean1);
            memberOutListfake.add(bean2);
            memberOutListfake.add(bean3);
            memberOutListfake.add(bean4);
            memberOutListfake.add(bean5);
            memberOutListfake.add(bean6);
            memberOutListfake.add(bean7);
            memberOutListfake.add(bean8);
            // The header column label switches to departure time to match the rows.
            tvTime.setText("出场时间");
            myFakeadapter = new WindomSiteCarAdapter_Fake(memberOutListfake, WisdomSite_CarListActivity.this);
            listMember.setAdapter(myFakeadapter);
            myFakeadapter.notifyDataSetChanged();

        }

    }

    /**
     * 场内车辆
     *
     * @param debean
     */
    private void inilis0(DeviceBean debean) {
        memberInList = new ArrayList<>();
        memberInListfake = new ArrayList<>();
        if (debean != null) {
            RequestParams requestParams = new RequestParams(debean.getInterfaceurl() + "/Danger/guard/car/findNewAllGuardCar");
            Map<String, Object> map = new HashMap<>();
            // Unlike inilis1, no carnos or datasource is sent for the inside list.
            map.put("state", 0);
            RequestUtils.initParams(this, requestParams);
            requestParams.setBodyContent(RequestUtils.getBodyContent_(map, YBaseApplication.getInstance().getLoginBean().getKey()));

            x.http().post(requestParams, new Callback.CommonCallback<YBaseBean>() {
                @Override
                public void onSuccess(YBaseBean result) {
                    LogUtil.e(result.toString());
                    // Drops a reply if the user has since switched to the departed tab.
                    if (tl1.getCurrentTab() != 0) {
                        return;
                    }
                    memberInList = JSON.parseArray(result.getResult(), CarBean.class);
                    tvTime.setText("入场时间");
                    myadapter = new WindomSiteCarAdapter_Fake(memberInList, WisdomSite_CarListActivity.this);
                    listMember.setAdapter(myadapter);
                    myadapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null to the logger.
                    Log.e("Throwable", String.valueOf(ex.getMessage()));
                    if (tl1.getCurrentTab() != 0) {
                        return;
                    }
                    tvTime.setText("入场时间");
                    // memberInList is still the empty list created at the top of this call, so a
                    // failure leaves the tab showing no rows under the entry-time header.
                    myadapter = new WindomSiteCarAdapter_Fake(memberInList, WisdomSite_CarListActivity.this);
                    listMember.setAdapter(myadapter);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Log.e("CancelledException", String.valueOf(cex.getMessage()));
                }

                @Override
                public void onFinished() {

                }
            });


        } else {

            int[] data = CalendarUtil.getYMD(new Date());
            String s;

            if (data[2] < 10 && data[1] < 10) {
                s = "0" + data[1] + "-0" + data[2];
            } else if (data[1] < 10) {
                s = "0" + data[1] + "-" + data[2];
            } else {
                s = data[1] + "-" + data[2];
            }

            // Vehicles still inside get the string "0" in place of an exit time.
            CarBean bean1 = new CarBean("赵一鸣 ", "京A10001", datetoLong(s + " 09:10"), "0", 0);
            CarBean bean2 = new CarBean("钱二平 ", "京A10002", datetoLong(s + " 08:59"), "0", 0);
            CarBean bean3 = new CarBean("孙三立	", "津A10003	", datetoLong(s + " 08:52"), "0", 0);
            CarBean bean4 = new CarBean("李四海	", "京A10004	", datetoLong(s + " 08:40"), "0", 0);
            CarBean bean5 = new CarBean("郑五华	", "津A10005	", datetoLong(s + " 09:14"), "0", 0);
            CarBean bean6 = new CarBean("冯六安	", "京A10006	", datetoLong(s + " 09:15"), "0", 0);
            CarBean bean7 = new CarBean("陈七山 ", "京A10007", datetoLong(s + " 08:44"), "0", 0);
            CarBean bean8 = new CarBean("褚八方	", "冀A10008	", datetoLong(s + " 09:17"), "0", 0);
            memberInListfake.add(bean1);
            memberInListfake.add(bean2);
            memberInListfake.add(bean3);
            memberInListfake.add(bean4);
            memberInListfake.add(bean5);
            memberInListfake.add(bean6);
            memberInListfake.add(bean7);
            memberInListfake.add(bean8);
            tvTime.setText("入场时间");
            myFakeadapter = new WindomSiteCarAdapter_Fake(memberInListfake, WisdomSite_CarListActivity.this);
            listMember.setAdapter(myFakeadapter);
            myFakeadapter.notifyDataSetChanged();

        }

    }


    /**
     * Parses "MM-dd HH:mm" and returns epoch milliseconds as a decimal string. The pattern has no
     * year, so the year defaults to 1970 and the default time zone applies: "03-07 09:10" becomes
     * 7 March 1970, 09:10 local time.
     */
    private String datetoLong(String date) {
        // 指定格式化格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date dateTmp = null;
        try {
            dateTmp = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTmp.getTime() + "";
    }
}
