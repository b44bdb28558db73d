/*
 * Runs a QR-code scanning screen and sends each decoded result to a device, web or text handler.
 * The camera preview opens in onStart and closes in onStop, while recognition is started in
 * onCreate and onResume with this activity as the scan delegate. A result of the form
 * "equipment#<id>" triggers a device lookup, a URL opens a web screen, and any other text is shown
 * in a dialog. The device lookup checks the device's project and validation type, then opens
 * either a detail screen or a choice dialog. The activity is registered on EventBus from onCreate
 * until onDestroy and closes on a "back_home" event.
 */
package com.garrolor.safe.wisdom.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.DeviceSelectActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.entity.DeviceCheckAcceptModel;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptDetailActivity;
import com.garrolor.safe.mvp.view.activity.DeviceRecordActivity;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.util.ZegUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 二维码扫描
 */

public class ErWeiMaActivity extends YBaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private AlertDialog dialog;

    @BindView(R.id.device_select)
    TextView deviceSelect;
    @BindView(R.id.content_er_wei_ma)
    RelativeLayout contentErWeiMa;
    /**
     * Read from the "menuname" intent extra. When it is non-empty it becomes the toolbar title and
     * makes the device selection entry visible.
     */
    private String menuname;
    /**
     * Overwritten with the decoded text on each successful scan.
     */
    private String result;

    /**
     * The camera opens every time the screen becomes visible and is closed again in onStop, so the
     * preview runs only while the activity is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.showScanRect(); // 显示扫描框
    }

    @Override
    protected void loadViewLayout() {

    }

    /**
     * Re-registers the delegate and restarts recognition on each return to the foreground, after
     * onStart has reopened the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot(); // 开始识别
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Releases the scanner and unregisters from EventBus, matching the registration in onCreate,
     * so the bus no longer holds this activity.
     */
    @Override
    protected void onDestroy() {
        mQRCodeView.stopCamera();
        mQRCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        // Binding must happen before mQRCodeView, toolbar or deviceSelect are used below.
        ButterKnife.bind(this);
        initToolbar();
        EventBus.getDefault().register(this);
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot(); // 开始识别
        menuname = getIntent().getStringExtra("menuname");
        // With no menu name passed, the title and the visibility of deviceSelect stay as the
        // layout defines them.
        if (!TextUtils.isEmpty(menuname)) {
            toolbar.setTitle(menuname);
            deviceSelect.setVisibility(View.VISIBLE);
        }
        deviceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ErWeiMaActivity.this, DeviceSelectActivity.class));
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Example: "equipment#123" splits into ["equipment", "123"], whose length is 2, so
     * deviceInfo("123") runs. A bare "equipment" has length 1 and falls through to the URL check
     * and then the dialog. When the function "menu_m_3_267" is not shown, the method shows a toast
     * and returns before startSpot.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        this.result = result;
        VibratorUtil.Vibrate(this, 200);
        String[] rs = result.split("#");
        if (rs != null && rs.length > 1 && rs[0].equals("equipment")) {
            FuctionBean fuctionBean = RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_267");
            if (!fuctionBean.isShow()) {
                showToast("您当前没有授权设备巡检功能，无法查看当前设备信息。");
                return;
            }
            deviceInfo(rs[1]);
        } else if (ZegUtils.isURL(result)) {
            if (result.contains("plan")) {
                Intent intent = new Intent();
                intent = new Intent(context, PointWebActivity.class);
                intent.putExtra("menu_bean", RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_234"));
                intent.putExtra("isScan", true);
                intent.putExtra("url", result);
                startActivity(intent);
                back();
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ErWeiMaWebViewActivity.class);
                intent.putExtra("title", "二维码");
                intent.putExtra("url", result);
                startActivity(intent);
                back();
            }
        } else {
            // The dialog cannot be cancelled, so only its button closes it, and that button
            // restarts recognition.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.无法识别).setMessage(result).
                            setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    mQRCodeView.startSpot();
                                }
                            }).setCancelable(false).show();
            return;
        }
        // Recognition restarts so the next code can be scanned. This is reached by the device
        // path and the non-"plan" URL path; the plain-text path restarts it when its dialog closes.
        mQRCodeView.startSpot();

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Records the flashlight state toggled by the fab. It starts false, so the first tap opens the
     * flashlight.
     */
    private boolean isFlash = false;

    @OnClick(R.id.fab)
    public void onClick() {
        if (isFlash) {
            Log.e("asd", "关闭");
            mQRCodeView.closeFlashlight();
            isFlash = false;
        } else {
            Log.e("asd", "开启");
            mQRCodeView.openFlashlight();
            isFlash = true;
        }
    }


    /**
     * 收到 "back_home" 事件时关闭页面
     *
     * @param backHome 事件内容
     */
    @Subscribe
    public void eventBackHome(String backHome) {
        if ("back_home".equals(backHome)) {
            finish();
        }
    }

    /**
     * Requests the equipment check for id. On success, a device from another project only produces
     * a toast. A validation type of 2 opens the choice dialog, and any other value opens the
     * detail screen with the id and the device name. The failure, error and completion callbacks
     * do nothing.
     */
    public void deviceInfo(String id) {
        DeviceCheckAcceptModel.equipmentCheck(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                DeviceBean bean = (DeviceBean) o;
                if (bean.getProjectId() != RelationUtils.getSingleTon().getProjectID()) {
                    showToast("您扫描的不是当前项目的设备二维码");
                } else {
                    if (bean.getEquipmentValidateTypeInApp() == 2) {
                        showDeviceDialog(id, bean);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), DeviceCheckAcceptDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("deviceName",bean.getName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String o) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, this, id);
    }

    /**
     * Lists the entries of R.array.device. Index 0 opens PointWebActivity with the device id, and
     * index 1 opens DeviceRecordActivity with the device bean. Any other index does nothing, and
     * picking an item dismisses the non-cancelable dialog.
     */
    private void showDeviceDialog(String id, DeviceBean deviceBean) {
        new AlertDialog.Builder(this).setCancelable(false).setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.device)), (dialog, which) -> {
            switch (which) {
                case 0: {
                    Intent intent = new Intent();
                    intent.setClass(this, PointWebActivity.class);
                    intent.putExtra("deviceId", id);
                    startActivity(intent);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
                    intent.putExtra("bean", deviceBean);
                    startActivity(intent);
                    break;
                }
            }
        }).show();
    }
}
