/*
 * Shows the user's saved signature image next to a switch for its status, and links to the signing
 * screen. Each onStart asks SignPresenter for the detail, and getDetailSign then loads the image
 * with Glide and sets the switch. Tapping the switch sends the new state as "1" or "2" through
 * upDateSign. The edit action opens SignActivity, so coming back from it triggers onStart and
 * reloads the detail.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.presenter.SignPresenter;
import com.garrolor.safe.mvp.view.Iview.SignIView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

public class SignDetailActivity extends BaseActivity implements SignIView {


    @BindView(R.id.back)
    ImageView                back;
    @BindView(R.id.title)
    TextView                 title;
    @BindView(R.id.home_menu)
    ImageView                homeMenu;
    @BindView(R.id.iv_right)
    ImageView                ivRight;
    @BindView(R.id.tv_edit)
    TextView                 tvEdit;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.iv_save)
    ImageView                ivSave;
    @BindView(R.id.r_title)
    RelativeLayout           rTitle;
    @BindView(R.id.tv_left)
    TextView                 tvLeft;
    @BindView(R.id.tv_right)
    TextView                 tvRight;
    @BindView(R.id.im_sign)
    ImageView imSign;
    @BindView(R.id.switch_sign)
    Switch switchSign;

    private SignPresenter signPresenter;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        title.setText("我的签名");
        signPresenter=new SignPresenter();
        signPresenter.attachView(this);
        // This is a click listener rather than a checked-change listener, so the setChecked calls
        // in getDetailSign do not send an update. By the time onClick runs, the switch has already
        // toggled, so isChecked reports the new state.
        switchSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switchSign.isChecked()){
                    signPresenter.upDateSign("1");
                }else {
                    signPresenter.upDateSign("2");
                }
            }
        });
    }

    public void initData() {

    }

    @Override
    public void commitOk() {

    }

    @Override
    public void onUploadOk(ImageResponseBean bean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, not only on first launch, so the image and
        // switch refresh after editing.
        signPresenter.detailSign();
    }

    @Override
    public void upDateSign() {

    }

    @Override
    public void getDetailSign(SignBean bean) {
        // The URL is the shared base, plus "business/", plus the signature id; the placeholder
        // shows while the image loads and again if loading fails.
        Glide.with(this).load(
                CommonConstancts.AZB_COMMON
                        .concat("business/")
                        .concat(
                                bean.getSignatureId()))
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(imSign);
        // Only status "1" counts as enabled; any other value, null included, leaves the switch
        // off.
        if("1".equals(bean.getStatus())){
            switchSign.setChecked(true);
        }else {
            switchSign.setChecked(false);
        }

    }

    @OnClick({2131298258, 2131296369, 2131297954})
    public void onViewClicked(View view) {
        // Ids not matched below fall through with no action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit: //跳签名界面
                Intent intent=new Intent(this,SignActivity.class);
                startActivity(intent);
                break;
        }
    }
}
