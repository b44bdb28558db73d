/*
 * Shows a fixed list of eight vehicles for the entry and exit view, each with an entry time and an
 * in-to-out time span. prepareData puts the "title" extra into the toolbar when it is non-empty,
 * then initData builds the entries and hands them to a CarListOutAdapter on the ListView.
 * findView_AddListener binds the views and wires the back arrow to finish(). prepareData depends
 * on that binding, because it reads the toolbar field.
 */
package com.garrolor.safe.wisdom.site;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.calendar.CalendarUtil;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.CarListOutAdapter;

import java.util.ArrayList;
import java.util.Date;

public class CarListOutActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_member)
    ListView listMember;
    private CarListOutAdapter mydapter;
    private ArrayList<MemberBean> listDatas;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_list_out);
    }

    @Override
    protected void prepareData() {
        // A missing or empty extra leaves the title that the layout set.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }
        initData();
    }

    private void initData() {
        //车辆名；行驶证；进场时间；进出时间段
        listDatas = new ArrayList<>();

        //获取至今日的时间
        String strMon;
        // Same date text as the in-site list. Example: March 5 gives "03/05", December 5 gives
        // "12/05".
        int[] ymd = CalendarUtil.getYMD(new Date());
        if (ymd[2] < 10 && ymd[1] < 10) {
            strMon = "0" + ymd[1] + "/0" + ymd[2];
        } else if (ymd[1] < 10) {
            // Only the month is below 10 here, so only the month gets a zero; March 15 gives
            // "03/15".
            strMon = "0" + ymd[1] + "/" + ymd[2];
        } else {
            // The month is 10 to 12 here and the day gets a zero when it is below 10; December 15
            // gives "12/15".
            strMon = ymd[1] + "/" + (ymd[2] < 10 ? "0" : "") + ymd[2];
        }
        // Each time starts with a space, so it can be appended straight to the date text; on March
        // 5 this one gives "03/05 09:10".
        String qiPao1=" 09:10";
        String qiPao2=" 08:59";
        String qiPao3=" 08:52";
        String qiPao4=" 08:40";
        String qiPao5=" 09:14";
        String qiPao6=" 09:15";
        String qiPao7=" 08:44";
        String qiPao8=" 09:17";

        // Each span is a start and an end time joined by a dash, also with a leading space; on
        // March 5 this one gives "03/05 09:10-18:12".
        String huChe1=" 09:10-18:12";
        String huChe2=" 08:59-17:55";
        String huChe3=" 08:52-17:52";
        String huChe4=" 08:40-17:44";
        String huChe5=" 08:33-17:27";
        String huChe6=" 08:26-17:11";
        String huChe7=" 08:22-17:02";
        String huChe8=" 08:22-17:02";
        // Entry i takes qiPao i as its third value and huChe i as its fourth, both prefixed with
        // the same date text.
        MemberBean memberBean1 = new MemberBean("张三 ", "	京123456	", strMon+qiPao1, strMon+huChe1);
        MemberBean memberBean2 = new MemberBean("李四 ","	京123457	",strMon+qiPao2 ,strMon+huChe2);
        MemberBean memberBean3 = new MemberBean("	赵六", "京123458	", strMon+qiPao3, strMon+huChe3);
        MemberBean memberBean4 = new MemberBean("	孙七", "京123459	", strMon+qiPao4, strMon+huChe4);
        MemberBean memberBean5 = new MemberBean("	钱八", "京123460	", strMon+qiPao5, strMon+huChe5);
        MemberBean memberBean6 = new MemberBean("	郑九", "京123461	", strMon+qiPao6, strMon+huChe6);
        MemberBean memberBean7 = new MemberBean("	冯十", "京123462	", strMon+qiPao7, strMon+huChe7);
        MemberBean memberBean8 = new MemberBean("	陈一", "京123463	", strMon+qiPao8, strMon+huChe8);


        listDatas.add(memberBean1);
        listDatas.add(memberBean2);
        listDatas.add(memberBean3);
        listDatas.add(memberBean4);
        listDatas.add(memberBean5);
        listDatas.add(memberBean6);
        listDatas.add(memberBean7);
        listDatas.add(memberBean8);

        mydapter = new CarListOutAdapter(this);
        // The list is set on the adapter before the adapter is attached, so all eight rows are
        // there on the first layout.
        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);


    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        // This lookup returns the same Toolbar that ButterKnife bound to the field just above.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }
}
