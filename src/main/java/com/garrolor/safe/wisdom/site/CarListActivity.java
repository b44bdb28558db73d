/*
 * Shows a fixed list of eight in-site vehicle entries. prepareData puts the "title" extra into the
 * toolbar when it is non-empty, then initData builds the entries. Each entry is stamped with
 * today's month/day text and a fixed time, and the list is handed to a CarListAdapter on the
 * ListView. findView_AddListener binds the views and wires the back arrow to finish(). prepareData
 * uses the bound toolbar, so binding must already have happened when it runs.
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
import com.garrolor.safe.adapter.CarListAdapter;

import java.util.ArrayList;
import java.util.Date;

public class CarListActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_member)
    ListView listMember;
    private CarListAdapter mydapter;
    private ArrayList<MemberBean> listDatas;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_list);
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
        //车辆名；行驶证；状态；时间
        listDatas = new ArrayList<>();

        //获取至今日的时间
        String strMon;
        // Index 1 is the month and index 2 the day, each padded to two digits. Example: March 5
        // gives "03/05", March 15 gives "03/15", December 5 gives "12/05".
        int[] ymd = CalendarUtil.getYMD(new Date());
        if (ymd[2] < 10 && ymd[1] < 10) {
            strMon = "0" + ymd[1] + "/0" + ymd[2];
        } else if (ymd[1] < 10) {
            // Reached only when the month is below 10 and the day is 10 or more, so only the month
            // gets a zero; March 15 gives "03/15".
            strMon = "0" + ymd[1] + "/" + ymd[2];
        } else {
            // The month is 10 to 12 here, so only the day may need a zero; December 5 gives
            // "12/05".
            strMon = ymd[1] + "/" + (ymd[2] < 10 ? "0" : "") + ymd[2];
        }


        // The fourth value is the date text plus a space and a time, for example "03/05 09:10".
        MemberBean memberBean1 = new MemberBean("张三 ", "	京123456	", "安全员", strMon + " 09:10");
        MemberBean memberBean2 = new MemberBean("李四 ", "	京123457	", "安全员", strMon + " 08:59");
        MemberBean memberBean3 = new MemberBean("	赵六	", "京123458	", "安全员", strMon + " 08:52");
        MemberBean memberBean4 = new MemberBean("	孙七	", "京123459	", "安全员", strMon + " 08:40");
        MemberBean memberBean5 = new MemberBean("	钱八	", "京123460	", "安全员", strMon + " 09:14");
        MemberBean memberBean6 = new MemberBean("	郑九	", "京123461	", "安全员", strMon + " 09:15");
        MemberBean memberBean7 = new MemberBean("	冯十	", "京123462	", "安全员", strMon + " 08:44");
        MemberBean memberBean8 = new MemberBean("	陈一	", "京123463	", "安全员", strMon + " 09:17");


        listDatas.add(memberBean1);
        listDatas.add(memberBean2);
        listDatas.add(memberBean3);
        listDatas.add(memberBean4);
        listDatas.add(memberBean5);
        listDatas.add(memberBean6);
        listDatas.add(memberBean7);
        listDatas.add(memberBean8);

        mydapter = new CarListAdapter(this);
        // The adapter gets all eight entries before it is attached, so the ListView reads the full
        // list when it first lays out.
        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);


    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        // This local finds the same view that ButterKnife bound to the toolbar field one line
        // above, so both names refer to one Toolbar.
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
