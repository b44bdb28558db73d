/*
 * Shows a project's details in an embedded EngineerDetailsFragment and, when the caller passes
 * state 1, offers a share button for a web link to it. findView_AddListener reads the extras id,
 * reviewId, title, state and projectname. prepareData builds the share link and the fragment from
 * those ids, so it relies on them having been read first. The share button opens a board with
 * three platforms. Picking one checks that the client app is installed and then shares the UMWeb
 * built in initMedie; the results are reported through CustomShareListener.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodule.fragment.EngineerDetailsFragment;
import com.garrolor.safe.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

import org.xutils.common.util.LogUtil;

public class EngineerDetailsActiviy extends YBaseActivity {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays -1 when the caller does not pass "id"; the same holds for reviewId. The value is used
     * unchanged in both the share URL and the fragment.
     */
    private long id;
    private long reviewId;
    private String title;
    @BindView(R.id.fl_details)
    FrameLayout flDetails;
    private UMWeb web;
    private String projectname="";
    private int state;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_engineer_details_activiy);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        projectname = getIntent().getStringExtra("projectname");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        id = getIntent().getLongExtra("id", -1);
        reviewId = getIntent().getLongExtra("reviewId", -1);
        title = getIntent().getStringExtra("title");
        state = getIntent().getIntExtra("state", 0);
        // The share icon is visible only for state 1. The default of 0 hides it.
        if (1 == state) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        toolbar.setTitle(title);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initMedie();
        // The details fragment is added once, into fl_details, with the two ids from the intent.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_details, EngineerDetailsFragment.newInstance(id, reviewId))
                .commit();

    }

    @OnClick(R.id.iv_share)
    public void onViewClicked() {
        // requestPermissions returns at once, so on API 23 and above the share board opens while
        // the permission prompt is still pending, whatever the user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.WRITE_SETTINGS,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        mShareAction.open();

    }

    private void initMedie() {
        // Plain string concatenation. For example, id 7 and reviewId 9 give URLSHARE +
        // "?id=7&&reviewId=9".
        web = new UMWeb(RequestURI.URLSHARE + "?id=" + id + "&&reviewId=" + reviewId);
        web.setTitle(getString(R.string.wgb));//标题
        web.setThumb(new UMImage(this, R.drawable.wgb));  //缩略图
        // The description joins the logged-in user's name with projectname, which comes from the
        // intent extra.
        web.setDescription(YBaseApplication.getInstance().getLoginBean().getUsername() + "邀请你成为" + projectname + "的队长");//描述
        mShareListener = new CustomShareListener(this);
        // The board lists three platforms. Each pick goes to the callback below instead of sharing
        // directly.
        mShareAction = new ShareAction(this).
                setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Each platform is shared only when its client is installed; otherwise a toast is
                // shown. The WEIXIN_CIRCLE option is checked against the SHARE_MEDIA.WEIXIN
                // client.
                if (share_media.equals(SHARE_MEDIA.QQ) && !UMShareAPI.get(EngineerDetailsActiviy.this).isInstall(EngineerDetailsActiviy.this, SHARE_MEDIA.QQ)) {
                    ToastUtil.show("请检查是否安装QQ以及QQ版本号是否为最新");

                } else if (share_media.equals(SHARE_MEDIA.WEIXIN) && !UMShareAPI.get(EngineerDetailsActiviy.this).isInstall(EngineerDetailsActiviy.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.show("请检查是否安装微信");
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && !UMShareAPI.get(EngineerDetailsActiviy.this).isInstall(EngineerDetailsActiviy.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.show("请检查是否安装微信");
                } else {
                    // A new ShareAction is built for each pick. It reuses the same UMWeb and
                    // listener.
                    new ShareAction(EngineerDetailsActiviy.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }


    /**
     * 自定义回调
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * Holds the activity weakly, so a pending share callback does not keep a finished activity
         * in memory.
         */
        private WeakReference<EngineerDetailsActiviy> mActivity;

        private CustomShareListener(EngineerDetailsActiviy activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("分享onStart" + platform);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("分享onResult" + platform);
            // The success toast appears only for the three listed platforms, while onCancel shows
            // its toast for any platform.
            if (platform.equals(SHARE_MEDIA.QQ)
                    || platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show("分享成功");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e("分享onError" + platform);
            if (platform.equals(SHARE_MEDIA.QQ)
                    || platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show(R.string.share_failed);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e("分享onCancel" + platform);
            ToastUtil.show(R.string.share_cancel);
        }
    }
}
