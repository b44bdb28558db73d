/*
 * Shows a fixed list of 39 sample member entries stamped with today's date in a ListView under a
 * toolbar. findView_AddListener binds the views and makes the toolbar's navigation button call
 * back(), which finishes the activity. prepareData then sets the optional title from the launching
 * intent and calls initData. initData builds the entries and hands them to MemberListOutAdapter.
 * prepareData reads the bound toolbar field, so it depends on findView_AddListener having run
 * first.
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
import com.garrolor.safe.adapter.MemberListOutAdapter;

import java.util.ArrayList;
import java.util.Date;

public class MemberListOutActivity extends YBaseActivity {

    /**
     * Holds the entries in the order they were added; only initData fills it, and each call
     * replaces any earlier list.
     */
    private ArrayList<MemberBean> listDatas;
    /**
     * Adapter attached to listMember; each initData call creates a new one.
     */
    private MemberListOutAdapter mydapter;

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_list_out);
    }

    @Override
    protected void back() {
        finish();
    }



    /**
     * Filled by ButterKnife.bind in findView_AddListener and null until then, like the toolbar
     * field below.
     */
    @BindView(R.id.list_member)
    ListView listMember;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        // This local shadows the bound toolbar field, but both come from R.id.toolbar. The action
        // bar and listener set here therefore act on the same view that prepareData later titles.
        Toolbar toolbar = findViewById(R.id.toolbar);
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
        // TextUtils.isEmpty is true both for a missing extra (null) and for an empty string, so in
        // either case the toolbar keeps the title it already has.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }
        initData();
    }

    /**
     * 初始化假数据
     */
    private void initData() {
        // A new list on each call, so calling initData again does not append a second copy of the
        // entries.
        listDatas=new ArrayList<>();
        int[] date = CalendarUtil.getYMD(new Date());
        String time;
        // The three branches zero-pad the second and third values of the array to two digits each
        // and join them with a slash: 3 and 7 give "03/07", 3 and 15 give "03/15", 12 and 5 give
        // "12/05", and 12 and 25 give "12/25". The bare 0 concatenates as "0" because the left
        // side is already a String. The first value of the array is not used.
        if(date[2]<10&&date[1]<10){
            time="0"+date[1]+"/"+0+date[2];
        }else if(date[1]<10){
            time="0"+date[1]+"/"+date[2];
        }else{
            time=date[1]+"/"+(date[2]<10?"0":"")+date[2];
        }

        // Each entry takes four strings. The second and fourth share the same date prefix followed
        // by a fixed clock time, so only the clock part differs between entries. Some names carry
        // leading or trailing tab characters, which are passed through unchanged.
        MemberBean memberBean=new MemberBean("\t人员01",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean1=new MemberBean("\t人员02",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean2=new MemberBean("\t人员03",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean3=new MemberBean("\t人员04",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean4=new MemberBean("\t人员05\t",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean5=new MemberBean("\t人员06",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean6=new MemberBean("\t人员07",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean7=new MemberBean("\t人员08",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean8=new MemberBean("\t人员09",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean9=new MemberBean("人员10",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean10=new MemberBean("人员11\t",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean11=new MemberBean("人员12",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean12=new MemberBean("人员13",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean13=new MemberBean("人员14\t",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean14=new MemberBean("人员15",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean15=new MemberBean("人员16",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean16=new MemberBean("人员17",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean17=new MemberBean("人员18",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean18=new MemberBean("人员19",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean19=new MemberBean("人员20",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean20=new MemberBean("人员21\t",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean21=new MemberBean("人员22\t",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean22=new MemberBean("人员23",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean23=new MemberBean("人员24",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean24=new MemberBean("人员25\t",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean25=new MemberBean("人员26",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean26=new MemberBean("人员27",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean27=new MemberBean("人员28",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean28=new MemberBean("人员29",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean29=new MemberBean("人员30\t",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean30=new MemberBean("人员31\t",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean31=new MemberBean("人员32\t",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean32=new MemberBean("人员33\t",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean33=new MemberBean("人员34\t",time+" 17:20","安质部",time+" 18:28");
        MemberBean memberBean34=new MemberBean("人员35",time+" 17:20","安质部",time+" 18:29");
        MemberBean memberBean35=new MemberBean("人员36",time+" 17:20","安质部",time+" 18:25");
        MemberBean memberBean36=new MemberBean("人员37\t",time+" 16:10","工程部",time+" 17:17");
        MemberBean memberBean37=new MemberBean("人员38\t",time+" 15:40","安质部",time+" 16:30");
        MemberBean memberBean38=new MemberBean("人员39",time+" 17:20","安质部",time+" 18:28");



        // Added in declaration order, memberBean first and memberBean38 last, and the list keeps
        // that order.
        listDatas.add(memberBean);
        listDatas.add(memberBean1);
        listDatas.add(memberBean2);
        listDatas.add(memberBean3);
        listDatas.add(memberBean4);
        listDatas.add(memberBean5);
        listDatas.add(memberBean6);
        listDatas.add(memberBean7);
        listDatas.add(memberBean8);
        listDatas.add(memberBean9);
        listDatas.add(memberBean10);
        listDatas.add(memberBean11);
        listDatas.add(memberBean12);
        listDatas.add(memberBean13);
        listDatas.add(memberBean14);
        listDatas.add(memberBean15);
        listDatas.add(memberBean16);
        listDatas.add(memberBean17);
        listDatas.add(memberBean18);
        listDatas.add(memberBean19);
        listDatas.add(memberBean20);
        listDatas.add(memberBean21);
        listDatas.add(memberBean22);
        listDatas.add(memberBean23);
        listDatas.add(memberBean24);
        listDatas.add(memberBean25);
        listDatas.add(memberBean26);
        listDatas.add(memberBean27);
        listDatas.add(memberBean28);
        listDatas.add(memberBean29);
        listDatas.add(memberBean30);
        listDatas.add(memberBean31);
        listDatas.add(memberBean32);
        listDatas.add(memberBean33);
        listDatas.add(memberBean34);
        listDatas.add(memberBean35);
        listDatas.add(memberBean36);
        listDatas.add(memberBean37);
        listDatas.add(memberBean38);


        // The adapter gets its items before it is attached to listMember.
        mydapter=new MemberListOutAdapter(this);
        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);
    }
}
