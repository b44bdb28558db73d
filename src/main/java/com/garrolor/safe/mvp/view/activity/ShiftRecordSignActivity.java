/*
 * Captures a handover signature and submits it, or shows an existing signature read-only. With no
 * recordId extra, it displays the address, timestamp and stored signature image from the intent
 * and hides the pad and buttons. Otherwise the user draws on the pad, and the bitmap is saved to a
 * file and uploaded. The presenter's uploadFile callback then calls updateSign, which submits the
 * file id with location values read from preferences. getSignMsg closes the screen whatever
 * message it receives.
 */
package com.garrolor.safe.mvp.view.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.presenter.ShiftRecordSignPresenter;
import com.garrolor.safe.mvp.view.Iview.ShiftRecordSignView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.FileUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交接班签名和查看
 */
public class ShiftRecordSignActivity extends BaseActivity implements ShiftRecordSignView {
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.bt_clear)
    Button btClear;
    @BindView(R.id.bt_yes)
    Button btSave;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    @BindView(R.id.layout_sign)
    FrameLayout layout_sign;
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回键

    /**
     * Tracks whether the pad holds a signature; the pad's onSigned and onClear callbacks update
     * it, and saving is refused while it is true.
     */
    private boolean isEmpty = true;
    private ShiftRecordSignPresenter presenter;
    private String recordId;
    public static final int WEB_SIGN = 2500;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shift_record_sign);
        ButterKnife.bind(this);
        presenter = new ShiftRecordSignPresenter();
        presenter.attachView(this);
        initData();
        // initSign runs after initData, so the pad listener is set even in view-only mode, where
        // the pad is hidden.
        initSign();

    }

    private void initSign() {
        btSave.setEnabled(true);
        btClear.setEnabled(true);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The hint label is hidden as soon as drawing begins.
                tvSignState.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                isEmpty = false;
            }

            @Override
            public void onClear() {
                isEmpty = true;
            }
        });
    }

    /**
     * 保存 history state(已保存)
     */
    private void saveSignState() {
        btSave.setTextColor(Color.parseColor("#1186d7"));
        btClear.setTextColor(Color.parseColor("#1186d7"));

        btSave.setBackgroundResource(R.drawable.sign_blue);
        btClear.setBackgroundResource(R.drawable.sign_blue);
    }

    /**
     * 默认 history state(保存)
     */
    private void clearSignState() {
        tvSignState.setVisibility(View.VISIBLE);
        tvSignState.setVisibility(View.GONE);

        btSave.setVisibility(View.VISIBLE);
        btSave.setTextColor(Color.parseColor("#808080"));
        btClear.setTextColor(Color.parseColor("#808080"));
        btSave.setBackgroundResource(R.drawable.sign_gray);
        btClear.setBackgroundResource(R.drawable.sign_gray);
    }

    private void initData() {
        recordId = getIntent().getStringExtra("recordId");
        // An empty recordId means view-only: the signature image is loaded from picId, and the
        // place and time come from intent extras.
        if (TextUtils.isEmpty(recordId)) {
            tvAddress.setText("签到地点：" + getIntent().getStringExtra("address"));
            layout_sign.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tv_time_show.setText(getIntent().getStringExtra("timeStamp"));
            btClear.setVisibility(View.GONE);
            btSave.setVisibility(View.GONE);
            signaturePad.setVisibility(View.GONE);
            tvSignState.setVisibility(View.GONE);

            String picId = getIntent().getStringExtra("picId");
            // Shows the first image URL built from picId, with a placeholder until it loads.
            Glide.with(this).load(RequestUtils.getImages(picId).get(0)).placeholder(R.drawable.placeholder).into(iv_sign);
        } else {
            // Signing mode shows the stored place preference, or 未知 if none is stored.
            tvAddress.setText("签到地点：" + PreferenceUtils.getString("place", "未知"));
        }

    }

    @Override
    public void uploadFile(int type, String fileId) {
        //更新  签名
        updateSign(fileId);
    }


    @Override
    public void getSignMsg(String msg) {
        finish();
    }

    @OnClick({R.id.bt_clear, R.id.bt_yes, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_clear:
                signaturePad.clear();
                break;
            case R.id.bt_yes:
                // An untouched or cleared pad is rejected with a prompt.
                if (isEmpty) {
                    ToastUtil.show("请签名");
                } else {
                    // The signature bitmap is written to a file and uploaded as type 1; the file
                    // id comes back through uploadFile.
                    String path = FileUtils.getsavePhotoPath(this, signaturePad.getSignatureBitmap(), false);
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    showDialog("正在加载...");
                    //上传图片
                    presenter.uploadFile(list, 1);

                }
                break;
        }
    }

    //更新 签名
    private void updateSign(String autographId) {
        // The address falls back from the stored place to the stored city, and to 未知 if neither is
        // set; latitude and longitude default to empty strings.
        Map<String, String> map = new HashMap<>();
        if (PreferenceUtils.getString("place", "").equals("")) {
            map.put("address", PreferenceUtils.getString("city", "未知"));
        } else {
            map.put("address", PreferenceUtils.getString("place", ""));
        }
        map.put("autographId", autographId);

        // A recordId of -1 is submitted with PLAN_SIGN and without id or userId; any other value
        // includes both fields and is submitted with SIGN.
        if (!"-1".equals(recordId)) {
            map.put("id", recordId);
            map.put("userId", RelationUtils.getSingleTon().getUserUUID());
        }

        map.put("latitude", PreferenceUtils.getString("lat", ""));
        map.put("longitude", PreferenceUtils.getString("lng", ""));

        if ("-1".equals(recordId)) {
            presenter.updateSign(this, map, ShiftRecordSignPresenter.PLAN_SIGN);
        } else {
            presenter.updateSign(this, map, ShiftRecordSignPresenter.SIGN);
        }
    }
}
