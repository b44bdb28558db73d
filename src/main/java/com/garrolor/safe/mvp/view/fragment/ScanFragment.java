/*
 * Scans QR codes with a QRCodeView that reports each decoded text to this fragment as its
 * delegate, and sends the text to a screen chosen by its shape. The camera opens in onStart and
 * closes in onStop and onDestroy, while recognition is started in initData and onResume. Each
 * decode is routed once: "equipment#id" texts open the device page when the function is enabled,
 * URLs open one of two web screens, and anything else shows a dialog. Most paths call startSpot
 * again so the next code can be read.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.util.ZegUtils;
import com.garrolor.safe.wisdom.home.ErWeiMaWebViewActivity;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import org.greenrobot.eventbus.EventBus;

public class ScanFragment extends BaseFragment implements QRCodeView.Delegate {


    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    private String result;
    private String menuname;
    private AlertDialog dialog;

    private boolean isFlash = false;


    /**
     * The empty Bundle means getArguments is non-null in onCreate.
     */
    public static ScanFragment newInstance() {
        ScanFragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_erweima;
    }

    @Override
    protected void initData(View view) {
        // The delegate must be set before startSpot so that decoded text reaches
        // onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        this.result = result;
        //返回扫描结果
        VibratorUtil.Vibrate(getActivity(), 200L);
        // For "equipment#A12", rs is ["equipment","A12"] and "A12" becomes deviceId. A bare
        // "equipment" gives one element and falls through to the URL check, and in "equipment#A#B"
        // everything after "A" is ignored.
        String rs[] = result.split("#");
        if (rs != null && rs.length > 1 && rs[0].equals("equipment")) {
            FuctionBean fuctionBean = RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_267");
            // Without this function the scan stops here with a toast, and recognition is re-armed
            // before the return.
            if (!fuctionBean.isShow()) {
                showToast("您当前没有授权设备巡检功能，无法查看当前设备信息。");
                mQRCodeView.startSpot();
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PointWebActivity.class);
                intent.putExtra("deviceId", rs[1]);
                startActivity(intent);
            }

        } else if (ZegUtils.isURL(result)) {
            // The match is a plain substring test, so "plan" anywhere in the URL, including the
            // host or the query, picks this branch.
            if (result.contains("plan")) {
                Intent intent = new Intent();
                intent = new Intent(getActivity(), PointWebActivity.class);
                intent.putExtra("menu_bean", RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_234"));
                intent.putExtra("isScan", true);
                intent.putExtra("url", result);
                startActivity(intent);
                // This return skips startSpot, so scanning resumes through onResume when the user
                // comes back from the opened screen.
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ErWeiMaWebViewActivity.class);
                intent.putExtra("title", "二维码");
                intent.putExtra("url", result);
                startActivity(intent);
            }
        } else {
            // Because the dialog is not cancelable, its button is the only way out, and that
            // button is what re-arms scanning on this path.
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.无法识别)
                    .setMessage(result)
                    .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mQRCodeView.startSpot();
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }

        // Re-arms recognition for the next code. The early returns above skip this; onResume or
        // the dialog button starts it again.
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // The camera is opened here and closed in onStop, so it runs only while the fragment is
        // started.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is set again and scanning is re-armed each time the fragment returns to the
        // foreground, which covers the early-return paths above.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
    }

    @Override
    public void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }


    @Override
    public void onDestroy() {
        mQRCodeView.stopCamera();
        mQRCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
