/*
 * Second-level selection screen that copies its launch extras into locals, hosts a
 * SelectUserFragment in root_layout built from them, and sends taps on the query field to
 * SearchSomeoneActivity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.SelectUserFragment;

/**
 * 选择人员 进入到二级页面  工程、子公司、部门
 */

public class SelectPersonSecondActivityNew extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    @Override
    protected void loadViewLayout() {
        Intent intent = getIntent();
        String codeId = intent.getStringExtra("menucode");
        String uuid = intent.getStringExtra("uuid");
        // Missing int extras default to 0 here, not -1 as in the other selection screens, so
        // callers that leave them out pass 0 to the fragment and the search screen.
        int fromwhere = intent.getIntExtra("fromwhere",0);
        String myId = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        int type = intent.getIntExtra("type",0);
        setContentView(R.layout.activity_select_person_second_new);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // myId is not given to the fragment; it only goes to the search screen.
        loadRootFragment(R.id.root_layout, SelectUserFragment.newInstance(type,uuid,name,fromwhere,codeId));

        etQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查询
                Intent it3 = new Intent(SelectPersonSecondActivityNew.this, SearchSomeoneActivity.class);
                // The anonymous listener captures the local extras, which works because none of
                // them is reassigned after being read.
                it3.putExtra("menucode", codeId);
                it3.putExtra("fromwhere", fromwhere);
                it3.putExtra("isGroup",false);
                it3.putExtra("id",myId);
                startActivity(it3);
            }
        });
    }
}
