/*
 * Shows the join records of one project team that are waiting for review. The list is fetched
 * again each time the activity resumes, using the team id from the intent and the logged-in user's
 * credentials. Tapping a row opens EngineerDetailsActiviy with that record's join id, project team
 * id, state and a fixed title.
 */
package com.garrolor.safe.newmodule.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodule.adapter.ToreviewerAdapter;
import com.garrolor.safe.newmodulemodel.ToreviewerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待审核列表
 */

public class ToReviewedListActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_toreviewer)
    ListView lvToreviewer;
    /**
     * Replaced by each successful response. The click handler reads from it by position, so it
     * must stay the same list the adapter was given.
     */
    private List<ToreviewerBean> toreviewerBeans;
    private ToreviewerAdapter myadapter;
    /**
     * Read from the "projectteam" intent extra, which defaults to -1. It is sent as text in each
     * list request.
     */
    private long projectteam;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_to_reviewed_list);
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
            public void onClick(View view) {
                back();
            }
        });
        projectteam = getIntent().getLongExtra("projectteam", -1);
        toreviewerBeans = new ArrayList<>();
        myadapter = new ToreviewerAdapter(this);
        lvToreviewer.setAdapter(myadapter);
        lvToreviewer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent(ToReviewedListActivity.this, EngineerDetailsActiviy.class);
                it.putExtra("reviewId", toreviewerBeans.get(i).getJoinid());
                it.putExtra("id", toreviewerBeans.get(i).getProjectteamID());
                it.putExtra("state",toreviewerBeans.get(i).getState());
                it.putExtra("title","待审核");
                startActivity(it);
            }
        });


    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }

    /**
     * Reloading here refreshes the rows each time the screen returns to the front, for example
     * after coming back from the detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestWbsList();
    }

    /**
     * Uses the LoginBean from the application. The user id is sent as buygroupid and again with
     * the request, the key builds the body, and the token goes with the request.
     */
    private void requestWbsList() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("projectteam", "" + projectteam);
        map.put("buygroupid", loginBean.getUserid());
        String body = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.WUGONGBANG_APP_JOINRECORDLIST, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                toreviewerBeans = JSON.parseArray(data, ToreviewerBean.class);
                // A non-empty list hides the placeholder and an empty one shows it. The adapter
                // receives the list in both cases, so an empty response clears the old rows.
                if (toreviewerBeans.size() > 0) {
                    dimssholderImage();
                } else {
                    showPlaceholderImage();
                }
                myadapter.setItems(toreviewerBeans);
            }

            // A failed request keeps the previous rows and placeholder state.
            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
}
