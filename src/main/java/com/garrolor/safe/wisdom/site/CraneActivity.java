/*
 * Lists five devices of one monitoring kind and opens the matching detail screen when a row is
 * tapped. The "title" extra picks the kind: "环境", "塔吊" or "毒气". onCreate does all the work: it
 * inflates and binds the layout, picks the toolbar title and device names, attaches a CraneAdapter
 * and sets the item click listener. The base-class hooks are left empty. The click listener reuses
 * the same captured title to choose the detail activity and passes the tapped row's text as the
 * "name" extra.
 */
package com.garrolor.safe.wisdom.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.CraneAdapter;
import com.garrolor.safe.mvp.view.activity.EnvironmentDetailActivity;
import com.garrolor.safe.mvp.view.activity.GasDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CraneActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;

    private List<String> list2;
    private CraneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crane);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        final String title = getIntent().getStringExtra("title");
        // A String switch compares by equals, so only these three exact texts fill list2; the "塔吊"
        // case sets no title and keeps the layout's.
        switch (title) {
            case "环境":
                toolbar.setTitle("环境监测");
                list2 = new ArrayList<>();
                list2.add("1#环检设备-TJ001");
                list2.add("2#环检设备-TJ002");
                list2.add("3#环检设备-TJ003");
                list2.add("4#环检设备-TJ004");
                list2.add("5#环检设备-TJ005");
                break;
            case "塔吊":
                list2 = new ArrayList<>();
                list2.add("1#塔吊-TJ001");
                list2.add("2#塔吊-TJ002");
                list2.add("3#塔吊-TJ003");
                list2.add("4#塔吊-TJ004");
                list2.add("5#塔吊-TJ005");
                break;
            case "毒气":
                toolbar.setTitle("毒气监测");
                list2 = new ArrayList<>();
                list2.add("1#毒检设备-DJ001");
                list2.add("2#毒检设备-DJ002");
                list2.add("3#毒检设备-DJ003");
                list2.add("4#毒检设备-DJ004");
                list2.add("5#毒检设备-DJ005");
                break;
        }
        // adapter is always null on a fresh onCreate, so a new adapter is built from list2 each
        // time the activity is created.
        if (adapter == null) {
            adapter = new CraneAdapter(CraneActivity.this, list2);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes list2 directly, because the adapter was built from that same
                // list.
                intent.putExtra("name", list2.get(position));
                // Example: with title "毒气", tapping the first row sends name "1#毒检设备-DJ001" to
                // GasDetailActivity.
                switch (title) {
                    case "环境":
                        intent.setClass(CraneActivity.this, EnvironmentDetailActivity.class);
                        break;
                    case "塔吊":
                        intent.setClass(CraneActivity.this, TadiaoDetailActivity.class);
                        break;
                    case "毒气":
                        intent.setClass(CraneActivity.this, GasDetailActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }


    @Override
    protected void back() {
        // finish() closes this list, and the screen that started it shows again.
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }
}
