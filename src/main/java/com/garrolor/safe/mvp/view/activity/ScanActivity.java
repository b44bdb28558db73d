/*
 * Runs one camera screen in two modes, chosen by a radio group: decoding codes and taking photos.
 * Decoded text is routed by its form: "equipment#id" goes to a device lookup, URLs holding
 * meetingUuid go to an attendance request, other URLs open web screens, and anything else shows a
 * dialog. In photo mode the captured JPEG bytes are written to external storage, the camera is
 * stopped, and a dialog chooses which screen receives the file path. The isCamera flag is shared
 * state that mutes decoding while photo mode is active. isSign and meetingUuid carry a pending
 * attendance request across a trip to the signature screen, and onStart retries it.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.Base3Bean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.DeviceCheckAcceptModel;
import com.garrolor.safe.mvp.model.entity.SafeMeetingDetailModel;
import com.garrolor.safe.mvp.presenter.MessageNumPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageNumView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.FragAdapter;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;
import com.garrolor.safe.newmodule.activity.HiddenTroubleReportActivity;
import com.garrolor.safe.newmodule.activity.PunishmentActivity;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.util.ZegUtils;
import com.garrolor.safe.view.QRCodeView;
import com.garrolor.safe.view.ZXingView;
import com.garrolor.safe.wisdom.home.ErWeiMaWebViewActivity;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, MessageNumView {
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.rb_photo)
    RadioButton rbPhoto;
    @BindView(R.id.rb_scan)
    RadioButton rbScan;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.button)
    Button button;
    private SurfaceHolder surfaceholder;
    private Camera camera = null;
    private boolean isFlash = false;
    /**
     * Holds the last decoded text; it is only written, in onScanQRCodeSuccess.
     */
    private String result;
    private AlertDialog dialog;
    private String menuname;
    /**
     * True while photo mode is selected; onScanQRCodeSuccess ignores decoded text while it is
     * true, and onStart uses it to decide whether to show the scan frame.
     */
    private boolean isCamera = false;
    private List<Fragment> mFragments;
    private FragAdapter fragAdapter;
    private FragmentPagerAdapter mAdapter;
    private MessageNumPresenter presenter;
    private List<ProjectBean> projectBeans;
    private PopupWindow popupWindow;
    /**
     * Becomes true only when the user accepts the signature prompt; onStart then repeats
     * getMeetingStatus with the stored meetingUuid, and any successful response clears it.
     */
    private Boolean isSign = false;
    /**
     * Taken from the text after "=" in a scanned meeting URL; getMeetingStatus sends whatever
     * value is stored here.
     */
    private String meetingUuid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scan);
        // Binding must come first, because the init methods below use the bound views.
        ButterKnife.bind(this);
        initViewPager();
        initScan();
        initPhoto();
        getIntent();
        // initPhoto has just hidden the scan frame, so showing it again here makes scan mode the
        // starting state.
        zxingview.setVisibility(View.VISIBLE);
        zxingview.showScanRect();

    }


    /**
     * Besides the tab listener, this attaches the presenter that onStart depends on and parses the
     * cached project list used by the project button.
     */
    private void initViewPager() {
        presenter = new MessageNumPresenter();
        presenter.attachView(this);
        String projectStr = RelationUtils.getSingleTon().getProjectData();
        if (!TextUtils.isEmpty(projectStr)) {
            try {
                // A parse failure is swallowed and projectBeans stays null, so a tap on the
                // project label then does nothing.
                projectBeans = JSON.parseArray(projectStr, ProjectBean.class);
            } catch (Exception e) {

            }
        }

        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    // The preview keeps running in photo mode; only the frame is hidden and the
                    // capture button shown, and isCamera makes any decoded result be ignored.
                    case R.id.rb_photo: {
                        zxingview.hiddenScanRect();
                        button.setVisibility(View.VISIBLE);
                        isCamera = true;
                        break;
                    }
                    // Switching back re-shows the frame and calls startSpot so decoding resumes.
                    case R.id.rb_scan: {
                        zxingview.setVisibility(View.VISIBLE);
                        button.setVisibility(View.GONE);
                        zxingview.showScanRect();
                        isCamera = false;
                        zxingview.startSpot();
                        break;
                    }

                    default:
                }

            }
        });


    }

    @OnClick({R.id.tv_back, R.id.tv_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_project:
                // The selector opens only when at least one project was parsed; the list is passed
                // as a Serializable extra.
                if (projectBeans != null && projectBeans.size() > 0) {
                    Intent intent = new Intent(this, SelectProjectActivity.class);
                    intent.putExtra("project", (Serializable) projectBeans);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the frame to match the current mode after the screen becomes visible again.
        if (!isCamera) {
            zxingview.showScanRect();
        } else {
            zxingview.hiddenScanRect();
        }
        // Refreshes the current project; the answer arrives later through getProject.
        presenter.getStandardProject(this);
        // Set only by the signature prompt, so the attendance request is repeated on return from
        // the signature screen.
        if (isSign) {
            getMeetingStatus();
        }

    }

    public void initScan() {
        zxingview.setDelegate(this);
        zxingview.startSpot();
        zxingview.startCamera();
        zxingview.showScanRect();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        if (!isCamera) {
            this.result = result;
            VibratorUtil.Vibrate(this, 200);
            // For example "equipment#123" splits into ["equipment","123"] and leads to
            // deviceInfo("123"); "equipment#1#2" still uses "1", and plain "equipment" has one
            // part and falls through to the URL checks.
            String[] rs = result.split("#");
            if (null != rs && rs.length > 1 && rs[0].equals("equipment")) {
                // The device path requires this menu entry to be shown for the user. Otherwise
                // only a toast appears and recognition is re-armed before the early return.
                FuctionBean meetingScan = RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_267");
                if (!meetingScan.isShow()) {
                    showToast("您当前没有授权设备巡检功能，无法查看当前设备信息。");
                    zxingview.startSpot();
                    return;
                }
                deviceInfo(rs[1]);
            } else {
                if (ZegUtils.isURL(result)) {

                    if (result.contains("meetingUuid")) {
                        String[] ss = result.split("=");
                        if (ss.length == 2) {
                            meetingUuid = ss[1];
                            getMeetingStatus();
                        }
                    } else if (result.contains("plan")) {
                        Intent intent;
                        intent = new Intent();
                        intent = new Intent(this, PointWebActivity.class);
                        intent.putExtra("menu_bean", RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_234"));
                        intent.putExtra("isScan", true);
                        intent.putExtra("url", result);
                        startActivity(intent);
                        // Returning here skips startSpot; decoding resumes through onResume when
                        // the user comes back.
                        return;
                    } else {
                        Intent intent;
                        intent = new Intent();
                        intent.setClass( this, ErWeiMaWebViewActivity.class );
                        intent.putExtra("title", "二维码");
                        intent.putExtra( "url", result );
                        startActivity(intent);
                    }
                } else {
                    {
                        // The dialog cannot be cancelled, so its button is the only way to dismiss
                        // it and re-arm decoding.
                        dialog = new AlertDialog.Builder(this).setTitle(R.string.无法识别)
                                .setMessage(result)
                                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialog.dismiss();
                                        zxingview.startSpot();
                                    }
                                }).setCancelable(false).show();
                        return;
                    }
                }
            }
            // Recognition is re-armed after each handled result. The early returns above skip
            // this; onResume or the dialog button re-arms it.
            zxingview.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void takePicture(byte[] data) {
        // The file goes to the root of external storage, named from CommonTools.getSystemDate2()
        // followed by "azb.jpg".
        String path = Environment.getExternalStorageDirectory() + "/" + CommonTools.getSystemDate2() +
                "azb.jpg";
        try {
            // A write failure is only printed, so the choice dialog is not shown and the camera
            // state depends on where the failure happened.
            data2file(data, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMessage(boolean b) {

    }

    @Override
    public void getProject(ProjectBean projectBean, boolean b) {
        // A null project (no project, or the request failed) leaves the current one as it is.
        if (projectBean == null) {
            return;
        }
        // The id is concatenated with "" and parsed back into an int, for example 12 becomes "12"
        // and then 12; an id string that is not an integer throws NumberFormatException.
        RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projectBean.getId() + ""));
        RelationUtils.getSingleTon().setProjectUUID(projectBean.getUuid());
        // The short name is shown with a trailing space appended.
        tvProject.setText(projectBean.getShortName() + " ");

    }

    @Override
    public void setProject(List<ProjectBean> list) {

    }

    private void initPhoto() {
        zxingview.hiddenScanRect();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current orientation is passed before capture; the picture bytes arrive later
                // through takePicture.
                zxingview.setCameraParameters(getResources().getConfiguration().orientation);
                zxingview.onTakePicture();
            }
        });
    }



    /**
     * Writes the whole array, closes the stream, then stops the camera so the preview stays frozen
     * while the user picks a destination; on failure the stream is closed and the exception is
     * rethrown to takePicture.
     */
    private void data2file(byte[] w, String fileName) throws Exception {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            out.write(w);
            out.close();
            zxingview.stopCamera();
            photoDialog(fileName);
        } catch (Exception e) {
            if (out != null)
                out.close();
            throw e;
        }
    }

    /**
     * Returns the supported picture size with the greatest width, for example 1920x1080 from
     * 640x480, 1920x1080 and 1280x720. A tie in width keeps the earlier entry, and an empty list
     * returns null.
     */
    public Camera.Size parameters(Camera mCamera) {
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size maxpsize = null;
        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size psize = pictureSizes.get(i);
            Log.i("pictureSize", "aaaaa" + psize.width + " x " + psize.height);
            if (maxpsize == null) {
                maxpsize = psize;
            } else {
                if (maxpsize.width < psize.width) {
                    maxpsize = psize;
                }
            }
        }
        return maxpsize;
    }

    /**
     * Positions follow the order of R.array.photo. Items 0 to 3 open a screen with the saved file
     * under "path", and items 4 and 5 close the dialog and restart the camera.
     */
    private void photoDialog(final String path) {
        // The dialog cannot be cancelled, so the user must pick an entry; entries 0 to 3 leave the
        // camera stopped by data2file.
        new AlertDialog.Builder(this).setCancelable(false)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id
                        .text1, getResources()
                        .getStringArray(R.array.photo)), (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent intent = new Intent(this, HiddenQuickTakePhotoActivityNew
                                    .class);
                            intent.putExtra("path", path);
                            startActivity(intent);

                            break;
                        case 1:
                            Intent intent1 = new Intent(this, HiddenTroubleReportActivity.class);
                            intent1.putExtra("path", path);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(this, Daily_affairsCreateActivity.class);
                            intent2.putExtra("path", path);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(this, PunishmentActivity.class);
                            intent3.putExtra("path", path);
                            startActivity(intent3);
                            break;
                        case 4:
                        case 5:
                            zxingview.startCamera();
                            zxingview.startSpot();
                            break;
                    }
                }).show();
    }

    /**
     * Treats a null fragment list as empty: getCount returns 0 and getItem returns null.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mList = list;
        }

        /**
         * item位置
         *
         * @param position 位置
         * @return 返回该位置的Fragment
         */
        @Override
        public Fragment getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        /**
         * 获取集合中Fragment总数
         *
         * @return 返回总数
         */
        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    private void showDeviceDialog(final String id, final DeviceBean deviceBean) {
        // Entry 0 opens the web screen with the device id and entry 1 opens the record screen with
        // the fetched bean; the dialog cannot be cancelled.
        new AlertDialog.Builder(this).setCancelable(false)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id
                        .text1, getResources()
                        .getStringArray(R.array.device)), (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent mIntent = new Intent();
                            mIntent.setClass(this, PointWebActivity.class);
                            mIntent.putExtra("deviceId", id);
                            startActivity(mIntent);
                            break;
                        case 1:
                            Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
                            intent.putExtra("bean", deviceBean);
                            startActivity(intent);
                            break;
                    }
                }).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which re-arms decoding after the early returns in
        // onScanQRCodeSuccess that skip startSpot.
        zxingview.setDelegate(this);
        zxingview.startSpot();
    }


    @Override
    public void onStop() {
        // The camera is released before the superclass stops the activity.
        zxingview.stopCamera();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        zxingview.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Opens the default camera and rotates output by 90 degrees in portrait and 0 in landscape. It
     * also selects the widest picture size from parameters(), then starts the preview on the
     * holder.
     */
    private void setStartPreview(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            /* 通过Surfaceview显示取景画面 */
            Camera.Parameters parameters = camera.getParameters();
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            Camera.Size psize = parameters(camera);
            if (null != psize) {
                parameters.setPictureSize(psize.width, psize.height);
            }

            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Parameters are applied after the preview has started.
            camera.setParameters(parameters);
        } catch (IOException e) {
            e.printStackTrace();
            // On a preview failure the camera is released and the camera field still points at the
            // released instance.
            camera.release();
        }
    }

    public void deviceInfo(String id) {
        DeviceCheckAcceptModel.equipmentCheck(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                DeviceBean bean = (DeviceBean) data;
                // A device belonging to a different project than the one selected in RelationUtils
                // only produces a toast.
                if (bean.getProjectId() != RelationUtils.getSingleTon().getProjectID()) {
                    showToast("您扫描的不是当前项目的设备二维码");
                } else {
                    // 类型为2时先弹出选择框，否则直接进入设备详情
                    if (bean.getEquipmentValidateTypeInApp() == 2){
                        showDeviceDialog( id ,bean);
                    }else {
                        Intent intent = new Intent( );
                        intent.setClass(getContext(), DeviceCheckAcceptDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("deviceName", bean.getName());
                        // The intent is started with FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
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
     * Sends the stored meetingUuid and acts on the data string of the reply. "3" and "2" open the
     * meeting detail screen, and "2" and "1" show a success toast. "4" shows an already-signed
     * dialog and "5" asks the user to set a signature. The checks are independent, so code 400
     * shows its toast alongside any data branch.
     */
    public void getMeetingStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("meetingUuid", meetingUuid);
        SafeMeetingDetailModel.addMeetingAttendance(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Cleared first so a retry started by onStart happens at most once per accepted
                // signature prompt.
                isSign = false;
                Base3Bean baseBean = (Base3Bean) data;
                if ("3".equals(baseBean.getData()) || "2".equals(baseBean.getData())) {
                    Intent intent = new Intent(ScanActivity.this, SafeMeetingDetailActivity.class);
                    intent.putExtra("uuid", meetingUuid);
                    startActivity(intent);
                    if ("2".equals(baseBean.getData())) {
                        showToast("签到成功");
                    }
                }
                if ("1".equals(baseBean.getData())) {
                    showToast("签到成功");
                }
                if ("4".equals(baseBean.getData())) {
                    new AlertDialog.Builder(ScanActivity.this)
                            .setMessage("您已签到！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                if ("5".equals(baseBean.getData())) {
                    new AlertDialog.Builder(ScanActivity.this)
                            .setTitle("提示")
                            .setMessage("您尚未设置签名，设置签名")
                            .setCancelable(false)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set before leaving for SignActivity so that onStart repeats
                                    // the request when this screen becomes visible again.
                                    isSign = true;
                                    Intent intent = new Intent(ScanActivity.this, SignActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                if (400 == baseBean.getCode()) {
                    showToast("会议已取消");
                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, this, map);
    }

}
