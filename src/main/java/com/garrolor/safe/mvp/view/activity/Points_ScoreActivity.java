/*
 * Shows a points ranking screen as two segmented tabs over a fragment container. The stored
 * "ProOOrg" preference chooses the first tab: "机构" gives type 3 with organization and personal
 * titles, and anything else gives type 2 with project and personal titles. The second tab always
 * loads type 1. The plan id is read from the "Score_planId" preference. It can be changed through
 * PlanSelectActivity, after which it is saved back and the first tab is reloaded.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Points_ScoreBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.Points_ScoreFragment;
import com.garrolor.safe.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class Points_ScoreActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    @BindView(R.id.iv_select)
    TextView ivSelect;

    private List<Points_ScoreBean> list;
    /**
     * -1 is the default used when no plan id has been stored.
     */
    private long planId = -1;
    /**
     * The ranking type for the first tab only; it is decided in initData and stays fixed after
     * that.
     */
    private int type = -1;


    private String name = "";


    /**
     * Tab titles for the organization case ("Organization ranking", "Personal ranking").
     */
    private String[] mTitles = {"机构排名", "个人排名"};
    /**
     * Tab titles for the project case; the first title can be replaced by a configured word.
     */
    private String[] mTitles1 = {"项目排名", "个人排名"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_points__score);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String wordStr = RelationUtils.getSingleTon().getWord_m_1_1_5();
        if (!TextUtils.isEmpty(wordStr)) {
            // Only the project tab set is renamed; the organization titles are left unchanged.
            mTitles1[0] = wordStr;
        }
        list = new ArrayList<>();
        setSupportActionBar(toolbar);

        name = PreferenceUtils.getString("ProOOrg", "");
        if (name.equals("机构")) {
            type = 3;
            tl1.setTabData(mTitles);
        } else {
            type = 2;
            tl1.setTabData(mTitles1);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        planId = PreferenceUtils.getLong("Score_planId", -1L);
        // Loads the first tab's fragment up front, because no tab-select event fires for the
        // initial tab.
        loadRootFragment(R.id.fl_list, Points_ScoreFragment.newInstance(planId, type));
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        loadRootFragment(R.id.fl_list, Points_ScoreFragment.newInstance(planId, type));
                        break;
                    case 1:
                        // The personal tab always uses type 1, whatever the first tab's type is.
                        loadRootFragment(R.id.fl_list, Points_ScoreFragment.newInstance(planId, 1));
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Request code that ties the PlanSelectActivity result back to onActivityResult.
     */
    private static final int REQUEST_FOR_PLANID = 109;


    @OnClick(R.id.iv_select)
    public void onViewClicked() {

        Intent it = new Intent(this, PlanSelectActivity.class);
        startActivityForResult(it, REQUEST_FOR_PLANID);


    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code paired with PlanSelectActivity.PLANSELECT_PLAIND. Any
        // other result leaves the plan unchanged.
        if (requestCode == REQUEST_FOR_PLANID && resultCode == PlanSelectActivity.PLANSELECT_PLAIND) {
            planId = data.getIntExtra("planId", 1);
            PreferenceUtils.putLong("Score_planId", Long.valueOf(planId));
            // Moves the tabs to the first one so that the selected tab matches the fragment
            // reloaded below.
            tl1.setCurrentTab(0);
            loadRootFragment(R.id.fl_list, Points_ScoreFragment.newInstance(planId, type));
        }
    }
}
