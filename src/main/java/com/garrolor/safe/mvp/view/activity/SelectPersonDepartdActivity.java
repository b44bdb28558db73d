/*
 * Hosts the department-level step of person selection. It reads the selection context from the
 * launching intent, places a SelectPersonFragment in the fl_company container, and routes taps
 * either to the search screen or to that fragment. Selected ids live in the SelectPersonDao
 * singleton, which the confirm button checks in forward mode before it hands off to the fragment.
 * An EventBus subscription is registered when the layout loads and dropped in onDestroy; through
 * it a posted "transmit_finish" string closes the screen, and a "selectperson_daytask" event
 * replaces the held user list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.SelectPersonFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择人员 到二级页面 部门选择页面
 */

public class SelectPersonDepartdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    TextView etQuery;
    @BindView(R.id.fl_company)
    FrameLayout flCompany;
    @BindView(R.id.tv_tracking)
    TextView tvTracking;
    private String codeId;
    private List<SelectPersonBeanTs.DataBean.UserBean> userDayTskList;
    private List<SelectPersonBeanTs.DataBean.UserBean> userList;
    private int fromwhere;
    private String myId;
    private String uuid;
    private int type = -1; //表示从哪一级传递过来的，1为工程，2为部门

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_person_departd);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated layout load from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow setContentView, because the fragment is placed into R.id.fl_company from
        // this layout.
        initData();
    }


    private void initData() {
        userDayTskList = new ArrayList<>();
        userList = new ArrayList<>();
        codeId = getIntent().getStringExtra("menucode");
        myId = getIntent().getStringExtra("id");
        // Both ints fall back to -1 when the extra is absent; SelectPersonSecondActivity sends
        // type 1 from its project row and type 2 from a department row.
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
        uuid = getIntent().getStringExtra("uuid");
        type = getIntent().getIntExtra("type",-1);
       loadRootFragment(R.id.fl_company, SelectPersonFragment.getInstance(type,uuid,myId));

    }



    @SuppressLint("RestrictedApi")
    @OnClick({R.id.et_query, R.id.tv_tracking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_query:  //查询
                Intent it3 = new Intent(this, SearchSomeoneActivity.class);
                it3.putExtra("menucode", codeId);
                it3.putExtra("fromwhere", fromwhere);
                it3.putExtra("id", myId);
                it3.putExtra("isGroup",false);
                startActivity(it3);
                break;
            case R.id.tv_tracking:
                SelectPersonDao selectPersonDao = SelectPersonDao.getInstance();
                // Only forward mode (fromwhere 107) needs a non-empty selection; with zero ids in
                // SelectPersonDao the toast shows and the fragment is never called.
                if (fromwhere == 107) {  //转发
                    if (selectPersonDao.getIds().length == 0) {
                        showToast("请选择转发人员");
                        return;
                    }
                }
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> listFragment  = manager.getFragments();
                // The last entry in the support fragment list is cast to SelectPersonFragment, and
                // the confirm action is passed to it.
                SelectPersonFragment f = (SelectPersonFragment)listFragment.get(listFragment.size()-1);
                f.backTodalyFaiirs();
                break;
            default:
                break;
        }
    }

    /**
     * 设置右上角控件是否显示
     */
    public void setTrackingVisible(boolean b){
        if(b){
            tvTracking.setVisibility(View.VISIBLE);
        }else{
            // GONE also frees the view's layout space, unlike INVISIBLE.
            tvTracking.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void getCheckPoint(EventBean bean) {
        if (bean.getFlag().equals("selectperson_daytask")) {
            // The payload replaces the list as a whole; events with any other flag leave it
            // untouched.
            userList = (List) bean.getCommonBean();
        }
    }

    @Subscribe
    public void eventFinish(String finish) {
        // Every String event reaches this method, and only "transmit_finish" closes the screen;
        // SelectPersonSecondActivity reacts to the same string, so one post can close each
        // selection screen still open.
        if (finish.equals("transmit_finish")) {
            finish();
        }
    }


}
