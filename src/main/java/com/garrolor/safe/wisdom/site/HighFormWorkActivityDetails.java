/*
 * Shows the observation history of one measuring point as a table, for the point number passed in
 * the "number" extra. findView_AddListener reads that number, sets the column headers and the
 * toolbar title. prepareData picks a JSON array by that number, parses it with fastjson into
 * HighFormBean rows and gives them to a new HighFormWorkDetailsAdapter. prepareData uses number
 * and the bound listMember, so findView_AddListener and loadViewLayout must have run before it for
 * the right point to show.
 */
package com.garrolor.safe.wisdom.site;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.HighFormWorkDetailsAdapter;
import com.garrolor.safe.wisdom.site.bean.HighFormBean;

import java.util.ArrayList;
import java.util.List;

public class HighFormWorkActivityDetails extends YBaseActivity {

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
    private List<HighFormBean> listDatas;
    private HighFormWorkDetailsAdapter mydapter;
    /**
     * Point number read from the intent; prepareData uses it to choose the JSON to show.
     */
    private int number;
/**
 * JSON array text chosen in prepareData and parsed in initData; it stays null until a case in the
 * switch assigns it.
 */
private String jsonData;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_high_form_work_details);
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
        // Read as a long extra and narrowed to int. When the extra is absent, the default 0 is
        // used.
        number = (int) getIntent().getLongExtra("number", 0);
        initText();
        // An absent extra yields 0, which selects the first title below. Any non-zero value
        // selects the second.
        int value = getIntent().getIntExtra("value", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (value == 0) {
            getSupportActionBar().setTitle("高支模设备监控");
        } else {
            getSupportActionBar().setTitle("隧道围岩监测");
        }
    }

    /**
     * Fixed two- and three-line headers for the five columns shown above the list.
     */
    private void initText() {
        tvInfo1.setText("测点\n编号");
        tvInfo2.setText("观测\n时间");
        tvInfo3.setText("平均值\nm");
        tvInfo4.setText("相对初\n次变化值\nmm");
        tvInfo5.setText("相对上\n次变化值\nmm");
    }

    /**
     * Builds an eight-object JSON array whose keys number, info, type, obvalue and wavalue become
     * HighFormBean properties of the same names when initData parses it.
     */
    @Override
    protected void prepareData() {
        // Every measuring point currently shows the same sample data
        String jsonStr8 = "[{\n" +
                " \"number\": 1,\n" +
                " \"info\": \"2017.4.30 9:00\",\n" +
                " \"type\": \"592.5817\",\n" +
                " \"obvalue\":\"0\",\n" +
                " \"wavalue\":\"0\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 2,\n" +
                " \"info\": \"2017.5.1 21:00\",\n" +
                " \"type\": \"592.5859\",\n" +
                " \"obvalue\":\"4.1835\",\n" +
                " \"wavalue\":\"4.1835\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 3,\n" +
                " \"info\": \"2017.5.2 8:30\",\n" +
                " \"type\": \"592.5860\",\n" +
                " \"obvalue\":\"4.2957\",\n" +
                " \"wavalue\":\"0.1122\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 4,\n" +
                " \"info\": \"2017.5.3 13:47\",\n" +
                " \"type\": \"592.5833\",\n" +
                " \"obvalue\":\"1.5507\",\n" +
                " \"wavalue\":\"-2.7450\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 5,\n" +
                " \"info\": \"2017.5.4 13:15\",\n" +
                " \"type\": \"592.5830\",\n" +
                " \"obvalue\":\"1.2917\",\n" +
                " \"wavalue\":\"-0.2590\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 6,\n" +
                " \"info\": \"2017.5.5 13:00\",\n" +
                " \"type\": \"592.5805\",\n" +
                " \"obvalue\":\"-1.1893\",\n" +
                " \"wavalue\":\"-2.4810\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 7,\n" +
                " \"info\": \"2017.5.6 20:35\",\n" +
                " \"type\": \"592.5815\",\n" +
                " \"obvalue\":\"-0.2285\",\n" +
                " \"wavalue\":\"-0.9608\"\n" +
                " },\n" +
                " {\n" +
                " \"number\": 8,\n" +
                " \"info\": \"2017.5.7 9:10\",\n" +
                " \"type\": \"592.5820\",\n" +
                " \"obvalue\":\"0.3148\",\n" +
                " \"wavalue\":\"0.5443\"\n" +
                " }]";
        // Numbers 1 to 8 each assign jsonData. Any other number, including the default 0, matches
        // no case and leaves jsonData unchanged.
        switch (number) {
            case 1:
                jsonData = jsonStr8;
                break;
            case 2:
                jsonData = jsonStr8;
                break;
            case 3:
                jsonData = jsonStr8;
                break;
            case 4:
                jsonData = jsonStr8;
                break;
            case 5:
                jsonData = jsonStr8;
                break;
            case 6:
                jsonData = jsonStr8;
                break;
            case 7:
                jsonData = jsonStr8;
                break;
            case 8:
                jsonData = jsonStr8;
                break;
        }

        // Parsing runs only after the switch above has had its chance to set jsonData.
        initData();
    }

    private void initData() {
        listDatas = new ArrayList<HighFormBean>();
        mydapter = new HighFormWorkDetailsAdapter(this);
        // parseArray returns a new list with one HighFormBean per array object, replacing the
        // empty list made above. For example, the eight-object sample yields eight rows, numbered
        // 1 to 8.
        listDatas = JSON.parseArray(jsonData, HighFormBean.class);
        mydapter.setItems(listDatas);
        listMember.setAdapter(mydapter);
    }

}
