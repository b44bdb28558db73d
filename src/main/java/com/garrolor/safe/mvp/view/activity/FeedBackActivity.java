/*
 * Lets the user type feedback and submit it. Tapping the send button goes through onClick to send,
 * which passes the edit text's current contents and this activity to FeedBackModel.sendFeedBack,
 * along with a callback that reports the outcome as a toast. The toolbar's navigation icon closes
 * the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.entity.FeedBackModel;
import com.garrolor.safe.mvp.presenter.MyInfoPresenter;
import com.garrolor.safe.mvp.view.Iview.FeedBackView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

/**
 * 反馈意见
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView{

    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.bt_feed_back_send)
    Button btFeedBackSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MyInfoPresenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the send button is bound here, so this binding never reaches the default branch.
     */
    @OnClick({R.id.bt_feed_back_send})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_feed_back_send:
                send();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void send() {
        FeedBackModel.sendFeedBack(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                showToast(getString(R.string.Submitted_successfully));
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onError() {
                showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, this, etFeedBack.getText().toString());
    }
}
