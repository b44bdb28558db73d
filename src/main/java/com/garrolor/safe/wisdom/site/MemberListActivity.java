/*
 * Shows a screen that lists 39 fixed member entries in a ListView, each stamped with today's month
 * and day plus a fixed clock time. The base-class hooks split the work: loadViewLayout sets the
 * layout, findView_AddListener binds the views and routes toolbar navigation to back(), and
 * prepareData applies an optional title and builds the list. prepareData and initData use the
 * bound fields toolbar and listMember, so findView_AddListener must run before them; otherwise
 * those fields are still null.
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
import com.garrolor.safe.adapter.MemberListAdapter;

import java.util.ArrayList;
import java.util.Date;

public class MemberListActivity extends YBaseActivity {
    /**
     * Bound by ButterKnife.bind. findView_AddListener also looks up a local Toolbar with the same
     * id, so both refer to the same view in the layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_member)
    ListView listMember;
    /**
     * Created again on every initData call, so each call replaces the adapter on the list.
     */
    private MemberListAdapter mydapter;
    /**
     * Rebuilt from an empty list on every initData call, so entries never pile up across calls.
     */
    private ArrayList<MemberBean> listDatas;

    @Override
    protected void loadViewLayout() {
        // The layout must contain the toolbar and list_member ids, or binding the annotated fields
        // fails.
        setContentView(R.layout.activity_member_list);
    }

    @Override
    protected void findView_AddListener() {
        // Must run before any use of the annotated fields, which stay null until it does.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the navigation icon closes the screen through back(), the same path as
                // any other back request in this class.
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // TextUtils.isEmpty is true for both null and "", so the title changes only when the
        // caller passes a non-empty "title" extra; otherwise the toolbar keeps the title it
        // already has.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }
        initData();
    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void back() {
        // Closes the activity without setting a result.
        finish();
    }
    private void initData() {
        listDatas=new ArrayList<>();
        // The padding below treats index 1 as the month and index 2 as the day.
        int[] ymd = CalendarUtil.getYMD(new Date());
        // Zero-padded "MM/dd" label for today
        String date;
        // Each part shorter than two digits gets a leading zero. For example, March 5 becomes
        // "03/05", March 15 becomes "03/15" and December 5 becomes "12/05".
        if (ymd[2]<10&&ymd[1]<10){
            date = "0"+ymd[1]+"/0"+ymd[2];
        }else if (ymd[1]<10){
            date = "0"+ymd[1]+"/"+ymd[2];
        }else if (ymd[2]<10){
            date = ymd[1]+"/0"+ymd[2];
        }else{
            date = ymd[1]+"/"+ymd[2];
        }
        // Each entry takes a group label, a name, a role and a time. The times go up by one minute
        // from 17:20 to 17:58, all on today's date. Tab characters inside some strings are kept as
        // they are, and the adapter shows whatever it is given.
        MemberBean bean1 = new MemberBean("\t项目部","人员01","安全员",date+" 17:20");
        MemberBean bean2 = new MemberBean("\t项目部","人员02","安全员",date+" 17:21");
        MemberBean bean3 = new MemberBean("\t项目部","人员03","安全员",date+" 17:22");
        MemberBean bean4 = new MemberBean("\t项目部","人员04","安全员",date+" 17:23");
        MemberBean bean5 = new MemberBean("\t项目部","人员05\t","安全员",date+" 17:24");
        MemberBean bean6 = new MemberBean("\t项目部","人员06","安全员",date+" 17:25");
        MemberBean bean7 = new MemberBean("\t项目部","人员07","安全员",date+" 17:26");
        MemberBean bean8 = new MemberBean("\t项目部","人员08\t","安全员",date+" 17:27");
        MemberBean bean9 = new MemberBean("\t项目部","人员09\t","安全员",date+" 17:28");
        MemberBean bean10 = new MemberBean("项目部","人员10\t","安全员",date+" 17:29");
        MemberBean bean11 = new MemberBean("项目部","人员11\t","安全员",date+" 17:30");
        MemberBean bean12 = new MemberBean("工区\t","人员12","安全员",date+" 17:31");
        MemberBean bean13 = new MemberBean("工区\t","人员13","安全员",date+" 17:32");
        MemberBean bean14 = new MemberBean("工区\t","人员14\t","安全员",date+" 17:33");
        MemberBean bean15 = new MemberBean("工区\t","人员15","安全员",date+" 17:34");
        MemberBean bean16 = new MemberBean("工区\t","人员16","安全员",date+" 17:35");
        MemberBean bean17 = new MemberBean("工区\t","人员17","安全员",date+" 17:36");
        MemberBean bean18 = new MemberBean("工区\t","人员18","安全员",date+" 17:37");
        MemberBean bean19 = new MemberBean("工区\t","人员19","安全员",date+" 17:38");
        MemberBean bean20 = new MemberBean("工区\t","人员20","安全员",date+" 17:39");

        // Entries 21 to 33 share a third group label.
        MemberBean bean21 = new MemberBean("协作队伍\t","人员21\t","安全员",date+" 17:40");
        MemberBean bean22 = new MemberBean("协作队伍\t","人员22\t","安全员",date+" 17:41");
        MemberBean bean23 = new MemberBean("协作队伍\t","人员23","安全员",date+" 17:42");
        MemberBean bean24 = new MemberBean("协作队伍\t","人员24","安全员",date+" 17:43");
        MemberBean bean25 = new MemberBean("协作队伍\t","人员25\t","安全员",date+" 17:44");
        MemberBean bean26 = new MemberBean("协作队伍\t","人员26\t","安全员",date+" 17:45");
        MemberBean bean27 = new MemberBean("协作队伍\t","人员27\t","安全员",date+" 17:46");
        MemberBean bean28 = new MemberBean("协作队伍\t","人员28\t","安全员",date+" 17:47");
        MemberBean bean29 = new MemberBean("协作队伍\t","人员29\t","安全员",date+" 17:48");
        MemberBean bean30 = new MemberBean("协作队伍\t","人员30\t","安全员",date+" 17:49");
        MemberBean bean31 = new MemberBean("协作队伍\t","人员31\t","安全员",date+" 17:50");
        MemberBean bean32 = new MemberBean("协作队伍\t","人员32\t","安全员",date+" 17:51");
        MemberBean bean33 = new MemberBean("协作队伍\t","人员33\t","安全员",date+" 17:52");

        // Entries 34 to 39 share a fourth group label.
        MemberBean bean34 = new MemberBean("外来检查\t","人员34\t","安全员",date+" 17:53");
        MemberBean bean35 = new MemberBean("外来检查\t","人员35","安全员",date+" 17:54");
        MemberBean bean36 = new MemberBean("外来检查\t","人员36","安全员",date+" 17:55");
        MemberBean bean37 = new MemberBean("外来检查\t","人员37\t","安全员",date+" 17:56");
        MemberBean bean38 = new MemberBean("外来检查\t","人员38\t","安全员",date+" 17:57");
        MemberBean bean39 = new MemberBean("外来检查\t","人员39","安全员",date+" 17:58");
        // The list shows entries in the order they are added here, with bean1 at the top.
        listDatas.add(bean1);
        listDatas.add(bean2);
        listDatas.add(bean3);
        listDatas.add(bean4);
        listDatas.add(bean5);
        listDatas.add(bean6);
        listDatas.add(bean7);
        listDatas.add(bean8);
        listDatas.add(bean9);
        listDatas.add(bean10);
        listDatas.add(bean11);
        listDatas.add(bean12);
        listDatas.add(bean13);
        listDatas.add(bean14);
        listDatas.add(bean15);
        listDatas.add(bean16);
        listDatas.add(bean17);
        listDatas.add(bean18);
        listDatas.add(bean19);
        listDatas.add(bean20);
        listDatas.add(bean21);
        listDatas.add(bean22);
        listDatas.add(bean23);
        listDatas.add(bean24);
        listDatas.add(bean25);
        listDatas.add(bean26);
        listDatas.add(bean27);
        listDatas.add(bean28);
        listDatas.add(bean29);
        listDatas.add(bean30);
        listDatas.add(bean31);
        listDatas.add(bean32);
        listDatas.add(bean33);
        listDatas.add(bean34);
        listDatas.add(bean35);
        listDatas.add(bean36);
        listDatas.add(bean37);
        listDatas.add(bean38);
        listDatas.add(bean39);
        // The activity is passed to the adapter, which is constructed with it and receives the
        // finished list before setAdapter. The ListView therefore has all 39 rows when it is first
        // attached.
        mydapter = new MemberListAdapter(this);
        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);
    }
}
