package com.garrolor.safe.mvp.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.presenter.MessagePresenter;
import com.garrolor.safe.mvp.view.Iview.MessageView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.MessageFragment;
import com.garrolor.safe.mvp.view.fragment.NewsFragment;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 我的信息
 */

public class MessageActivity extends BaseActivity implements MessageView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MessagePresenter presenter;

    private boolean isNotice; //是否是通知公告
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.message_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    private VideoPagerAdapter adapter;
    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });

        presenter = new MessagePresenter();
        presenter.attachView(this);
        isNotice= getIntent().getBooleanExtra("notice", false);
        if (adapter==null) adapter = new VideoPagerAdapter(getSupportFragmentManager());

        if (isNotice){
            adapter.addFragment(NewsFragment.newInstance(112),"通知");
            adapter.addFragment(NewsFragment.newInstance(111),"公告");
            adapter.addFragment(NewsFragment.newInstance(113),"新闻");
            adapter.addFragment(NewsFragment.newInstance(114),"公示");
            adapter.addFragment(NewsFragment.newInstance(115),"指令");
            toolbar.setTitle("通知公告");

        }else {
            presenter.getMessage(this,"0");
            presenter.getMessage(this,"20");
            presenter.getMessage(this,"10");
            adapter.addFragment(MessageFragment.newInstance(0),"全部");
            adapter.addFragment(MessageFragment.newInstance(20),"待办");
            adapter.addFragment(MessageFragment.newInstance(10),"消息");
        }



        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isNotice) {
            presenter.getMessage(this, "0");
            presenter.getMessage(this, "20");
            presenter.getMessage(this, "10");
        }
    }

    /**
     * 在对应标签后显示未读数量，没有则隐藏
     */
    @Override
    public void getMessage(int type,boolean isShow,String num) {
        switch (type){
            //0全部
            case 0:
                if (isShow){
                    MsgView msgView = tabLayout.getMsgView(0);
                    if (msgView != null) {
                        msgView.setTextSize(10);
                        UnreadMsgUtils.show(msgView,Integer.parseInt(num));
                        tabLayout.setMsgMargin(0,48,8f);
                    }
                }else {
                    //隐藏未读消息
                    tabLayout.hideMsg(0);
                }
                break;
                //待办20
            case 20:
                if (isShow){
                    MsgView msgView = tabLayout.getMsgView(1);
                    if (msgView != null) {
                        msgView.setTextSize(10);
                        UnreadMsgUtils.show(msgView,Integer.parseInt(num));
                        tabLayout.setMsgMargin(1,48,8f);
                    }
                }else {
                    //隐藏未读消息
                    tabLayout.hideMsg(1);
                }
                break;
                //消息10
            case 10:
                if (isShow){
                    MsgView msgView = tabLayout.getMsgView(2);
                    if (msgView != null) {
                        msgView.setTextSize(10);
                        UnreadMsgUtils.show(msgView,Integer.parseInt(num));
                        tabLayout.setMsgMargin(2,48,8f);
                    }
                }else {
                    //隐藏未读消息
                    tabLayout.hideMsg(2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageActivityRequest(String message){
        if (message.equals("MessageActivityRequest")){
            if (!isNotice) {
                presenter.getMessage(this, "0");
                presenter.getMessage(this, "20");
                presenter.getMessage(this, "10");
            }
        }
    }
}
