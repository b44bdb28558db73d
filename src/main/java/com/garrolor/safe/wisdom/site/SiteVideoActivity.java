/*
 * Shows a video preview screen and logs a JPlayer into the video server on a background xUtils
 * task. prepareData sets the title, builds the progress dialog and then starts the login, and the
 * dialog stays up while the login runs. A login status of -997, -996 or -995, or an exception,
 * opens a non-cancelable alert whose only button finishes the activity. A status of 0 is only
 * logged. The player created during login is logged out in onDestroy.
 */
package com.garrolor.safe.wisdom.site;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.calrevio.play.jinbase.JPlayer;
import com.calrevio.play.jinbase.SurFaceViewFactory;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class SiteVideoActivity extends YBaseActivity {

    static {
        try {
            SurFaceViewFactory.loadLibs(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("视频出错");
        }
    }
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.fragment_video)
    FrameLayout fragmentVideo;

    /**
     * Assigned on the worker thread inside doBackground, so it stays null if the task never
     * reaches that point; onDestroy checks for that.
     */
    private JPlayer jp=null;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_site_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        // Delegates to the Fragmentation back handling rather than calling finish directly.
        this.onBackPressedSupport();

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
        tv_title.setText("视频预览");
        // Must run before initPlayer, because the task's onStarted calls progressDialog.show() on
        // the dialog built here.
        initDialog();
        initPlayer();
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setIndeterminate(true);
    }
    private void initDialog(String title,String message) {
        // A login answered after the user left has no window to show its dialog in.
        if (isFinishing()) {
            return;
        }
        // The stored alert cannot be dismissed by the back key or by tapping outside, so its
        // button is the only way out, and that button closes the whole activity.
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    private  void initPlayer(){

        // xUtils runs doBackground on a worker thread and onStarted, onSuccess and onError on the
        // UI thread, which is why the dialogs are touched only in those callbacks.
        x.task().start(new AbsTask<Integer>() {
            @Override
            protected void onStarted() {
                progressDialog.show();
                super.onStarted();

            }

            @Override
            protected Integer doBackground() throws Throwable {
                jp=new JPlayer();
                // The integer that login returns is the status code that onSuccess switches on.
                return jp.login(CommonConstancts.VIDEO_SERVER,11111,RelationUtils.getSingleTon(). getUserUUID(),"JPLAYER_PASSWORD",2);
            }

            @Override
            protected void onSuccess(Integer ret) {

                // For example, a return of -996 opens the wrong-password alert. Any value other
                // than the four listed cases shows no dialog and only reaches the log line below.
                switch (ret){
                    case -997:
                        initDialog("登录信息提示：","登录时连接服务器失败");
                        break;
                    case -996:
                        initDialog("登录信息提示：","登录密码错误");
                        break;
                    case -995:
                        initDialog("登录信息提示：","登录被拒绝，账号在其他地方登录");
                        break;
                    case 0:
                        LogUtil.e("登录成功");
                        break;
                }
                Log.e("JPlayer","视频登录返回码："+ret);
                // Checked because the progress dialog may already be gone, for example after the
                // activity was closed.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {
                // On error the dialog is closed, the error is logged and a message is shown.
                Log.e("JPlayer","视频登录出错",ex);
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Because the alert's button calls finish, any exception thrown during login ends
                // this screen.
                initDialog("登录信息提示：","登录时出错");

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player that initPlayer logged in is logged out as the screen goes.
        if (jp != null) {
            jp.logout();
        }
    }
}
