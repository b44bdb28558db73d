/*
 * Shows one of two fixed seven-row tables of measuring points in a ListView, and chooses between
 * them by the integer "value" intent extra. loadViewLayout inflates the layout and binds the
 * views. findView_AddListener then sets the toolbar title, fills the column headers and rows
 * through initGzm or initWweiYan, and records in isClick whether tapping a row opens
 * HighFormWorkActivityDetails. Both builders fill listDatas and hand it to a new
 * HighFormWorkAdapter, and the item listener reads listDatas by position, so that list has to be
 * the one the adapter shows.
 */
package com.garrolor.safe.wisdom.site;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.HighFormWorkAdapter;
import com.garrolor.safe.wisdom.site.bean.HighFormBean;

import java.util.ArrayList;

public class HighFormWorkActivity extends YBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_member)
    ListView listMember;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.tv_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_info5)
    TextView tvInfo5;
    /**
     * Rows currently shown. Whichever builder runs replaces this list as a whole, and the click
     * handler indexes it by list position.
     */
    private ArrayList<HighFormBean> listDatas;
    private HighFormWorkAdapter mydapter;
    /**
     * Set from the intent extra: true only in the non-zero branch, so taps on rows of the value 0
     * table do nothing.
     */
    private boolean isClick = false;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_high_form_work);
        // Binding after setContentView lets ButterKnife find toolbar, listMember and the five
        // header views in the inflated layout; without it the builders below would write to null
        // fields.
        ButterKnife.bind(this);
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

    @Override
    protected void findView_AddListener() {
        initText();
        // A missing extra defaults to 0, which selects the first branch below. For example, a
        // launch with no extras shows the initGzm table and its rows are not clickable.
        int value = getIntent().getIntExtra("value",0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar here so that getSupportActionBar() below
        // returns this toolbar's bar and the titles appear on it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Any non-zero value, not only 1, takes the else branch.
        if (value==0){
            getSupportActionBar().setTitle("高支模设备监控");
            isClick=false;
            initGzm();
        }else {
            getSupportActionBar().setTitle("隧道围岩监测");
            isClick=true;
            initWweiYan();
        }
        listMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the surrounding rock monitoring list opens the details screen
                if (isClick){
                Intent intent = new Intent(HighFormWorkActivity.this, HighFormWorkActivityDetails.class);
                // position indexes listDatas directly, and it matches the row tapped because both
                // builders pass this same list to setItems. The point's number travels to the
                // details screen as the "number" extra.
                intent.putExtra("number",listDatas.get(position).getNumber());
                startActivity(intent);}
            }
        });

    }


    @Override
    protected void prepareData() {

    }
private void initText(){


}
    /**
     * Writes five two-line column headers, then builds seven fixed points numbered 1 to 7. The
     * fourth and fifth constructor arguments fill the columns under tvInfo4 and tvInfo5, and the
     * fifth is the same for every row.
     */
    private void initWweiYan() {
        tvInfo1.setText("测点\n编号");
        tvInfo2.setText("测点\n信息");
        tvInfo3.setText("测点\n类型");
        tvInfo4.setText("监测值\nmm");
        tvInfo5.setText("预警值\nmm");
        listDatas = new ArrayList<HighFormBean>();
        HighFormBean member1 = new HighFormBean(1, "k68+300.0853", "沉降", "0.3148", "±20");
        HighFormBean member2 = new HighFormBean(2, "k68+304.9813", "沉降", "1.5033", "±20");
        HighFormBean member3 = new HighFormBean(3, "k68+310.1083", "沉降", "-4.9743", "±20");
        HighFormBean member4 = new HighFormBean(4, "k68+316.0306", "沉降", "-8.6672", "±20");
        HighFormBean member5 = new HighFormBean(5, "k68+322.2262", "沉降", "-12.5976", "±20");
        HighFormBean member6 = new HighFormBean(6, "k68+328.3196", "沉降", "-6.8420", "±20");
        HighFormBean member7 = new HighFormBean(7, "k68+335.0664", "沉降", "-6.9803", "±20");

        listDatas.add(member1);
        listDatas.add(member2);
        listDatas.add(member3);
        listDatas.add(member4);
        listDatas.add(member5);
        listDatas.add(member6);
        listDatas.add(member7);
        // A new adapter is created on each call and handed the freshly built list, so the ListView
        // never keeps an adapter from an earlier build.
        mydapter = new HighFormWorkAdapter(this);

        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);
    }

    /**
     * Same shape as initWweiYan, but the third column holds a clock time and the last two hold
     * readings under the headers set here. The table built here is shown with isClick false, so
     * its rows open nothing.
     */
    private void initGzm() {
        tvInfo1.setText("测点\n编号");
        tvInfo2.setText("测点\n信息");
        tvInfo3.setText("测点\n时间");
        tvInfo4.setText("沉降\nmm");
        tvInfo5.setText("倾角\n。");
        listDatas = new ArrayList<HighFormBean>();
        HighFormBean member1 = new HighFormBean(1, "k68+300.0853","22:16", "0.14", "0.0020");
        HighFormBean member2 = new HighFormBean(2, "k68+304.9813","22:17", "0.13", "0.0018");
        HighFormBean member3 = new HighFormBean(3, "k68+310.1083","22:19", "0.13", "0.0022");
        HighFormBean member4 = new HighFormBean(4, "k68+316.0306","22:21", "0.13", "0.0019");
        HighFormBean member5 = new HighFormBean(5, "k68+322.2262","22:22", "0.12", "0.0021");
        HighFormBean member6 = new HighFormBean(6, "k68+328.3196", "22:23","0.13", "0.0019");
        HighFormBean member7 = new HighFormBean(7, "k68+335.0664","22:24", "0.13", "0.0023");

        listDatas.add(member1);
        listDatas.add(member2);
        listDatas.add(member3);
        listDatas.add(member4);
        listDatas.add(member5);
        listDatas.add(member6);
        listDatas.add(member7);
        mydapter = new HighFormWorkAdapter(this);

        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);
    }

}
