/*
 * Shows a two-tab segment control above fl_list and swaps the list fragment in that container as
 * the tab changes. Tab 0 loads Hidden_copyNewFragment, which is also loaded once at start so the
 * container is filled before any tab event. Tab 1 loads AZHHidden_copyFragment. Both the toolbar
 * arrow and the back button close the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrolor.safe.R;
import com.garrolor.safe.azh.fragment.AZHHidden_copyFragment;
import com.garrolor.safe.mvp.model.bean.Points_ScoreBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.Hidden_copyNewFragment;

import java.util.ArrayList;
import java.util.List;

public class HiddenCopeNewActivity extends BaseActivity {

    private static final int REQUEST_FOR_PLANID = 109;
    @BindView(R.id.iv_select)
    TextView ivSelect;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    private List<Points_ScoreBean> list;
    private long planId = -1;
    private int type = -1;
    private String name = "";
    /**
     * The order of the titles fixes the tab positions that the switch below maps to fragments, so
     * reordering them means changing both.
     */
    private String[] mTitles = {"安全", "质量"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_points__score);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        list = new ArrayList<Points_ScoreBean>();
        setSupportActionBar(toolbar);
        ivSelect.setVisibility(View.GONE);
        tl1.setTabData(mTitles);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the container before any tab is chosen, using the same fragment as tab 0.
        loadRootFragment(R.id.fl_list, Hidden_copyNewFragment.newInstance());
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection builds a new fragment through loadRootFragment instead of reusing
                // the earlier one; positions other than 0 and 1 do nothing.
                switch (position) {
                    case 0:
                        loadRootFragment(R.id.fl_list, Hidden_copyNewFragment.newInstance());
                        break;
                    case 1:
                        loadRootFragment(R.id.fl_list, AZHHidden_copyFragment.newInstance());
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_select})
    public void onViewClicked() {
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Calling finish after super makes back close this screen.
        finish();
    }

}
