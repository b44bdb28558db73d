/*
 * Shows the details of a single device. The "id" intent extra is sent to AzbService.deviceInfo on
 * an io thread, and the JSON payload is parsed into DeviceInfoBean on the main thread. showView
 * then fills in the image, name, code, type, model, using party and location, showing fixed
 * notices when model or location are empty. The "request" extra, read in initView before the call,
 * decides in showView whether the enabled/disabled status row appears at all.
 */
package com.garrolor.safe.mvp.view.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DeviceInfoBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_xh)
    TextView tvDeviceXh;
    @BindView(R.id.tv_device_address)
    TextView tvDeviceAddress;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_device_company)
    TextView tvDeviceCompany;
    @BindView(R.id.iv_te)
    ImageView ivTe;
    private String id;
    /**
     * Value of the "request" extra, 0 when absent; a value of 1 hides the status row in showView.
     */
    private int request;
    @BindView(R.id.ll_device_status)
    LinearLayout llDeviceStatus;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_info);
        // ButterKnife binds through DeviceInfoActivity_ViewBinding. This must happen before
        // initView, which uses the toolbar.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both extras are read before the request starts, so showView can rely on request being
        // set.
        id=getIntent().getStringExtra("id");
        request=getIntent().getIntExtra("request",0);
        Retrofit retrofit= CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service=retrofit.create(AzbService.class);
        Observable<BaseBean> observable=service.deviceInfo(id);
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean bean) {
                        // Parsing happens only when RequestUtils.checkQuit returns true for the
                        // response.
                        if (RequestUtils.checkQuit(DeviceInfoActivity.this,bean)){
                            // Parse and display failures, like request errors, show a short message
                            // and leave the fields unset.
                            try {
                                DeviceInfoBean deviceInfoBean=JSON.parseObject(bean.getData(),DeviceInfoBean.class);
                                showView(deviceInfoBean);
                            }catch (Exception e){
                                showToast("获取信息失败");
                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only the first entry of the comma-separated images string is used: "a.jpg,b.jpg" loads
     * AZB_FILE_UPLOAD followed by "a.jpg".
     */
    private void showView(DeviceInfoBean deviceInfoBean) {
        String imageStr=deviceInfoBean.getImages();
        // A device without images has no image string to split
        String [] ss=imageStr==null?null:imageStr.split(",");
        if (ss!=null&&ss.length>0){
            imageStr=ss[0];
        }
        // A null or empty first image hides the image view; otherwise Glide loads it from
        // AZB_FILE_UPLOAD plus that name.
        if (TextUtils.isEmpty(imageStr)){
            ivDevice.setVisibility(View.GONE);
        }else {
            ivDevice.setVisibility(View.VISIBLE);
            Glide.with(this).load(CommonConstancts.AZB_FILE_UPLOAD+imageStr).into(ivDevice);
        }
        // ivTe is only made visible here, for type 2; other types leave it at its layout
        // visibility.
        if (deviceInfoBean.getType()==2){
            ivTe.setVisibility(View.VISIBLE);
        }
        tvDeviceName.setText(deviceInfoBean.getName());
        tvDeviceNum.setText(deviceInfoBean.getEquipmentCode());
        tvDeviceType.setText(deviceInfoBean.getEquipmentTypeName());
        if (TextUtils.isEmpty(deviceInfoBean.getUnitType())){
            tvDeviceXh.setText("设备型号未设置");
        }else {
            tvDeviceXh.setText(deviceInfoBean.getUnitType());
        }
        tvDeviceCompany.setText(deviceInfoBean.getUsingParty());
        if (TextUtils.isEmpty(deviceInfoBean.getPosition())){
            tvDeviceAddress.setText("使用地点未设置");
        }else {
            tvDeviceAddress.setText(deviceInfoBean.getPosition());
        }
        // A request value of 1 hides the whole status row. Otherwise flag "1" shows 停用 in red, and
        // any other flag, null included, shows 启用 in green.
        if (request==1){
            llDeviceStatus.setVisibility(View.GONE);
        }else {
            if ("1".equals(deviceInfoBean.getFlag())){
                tvDeviceStatus.setText("停用");
                tvDeviceStatus.setTextColor(Color.RED);
            }else {
                tvDeviceStatus.setText("启用");
                tvDeviceStatus.setTextColor(Color.GREEN);
            }
        }
    }
}
