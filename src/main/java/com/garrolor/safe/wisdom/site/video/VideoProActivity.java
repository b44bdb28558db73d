/*
 * Lists the sub-resources of the video node passed in as the "video" extra. It logs into the video
 * server on a background task, queries the node's sub-resources as XML, parses them into
 * VideoBeans and shows them in a ListView. A tap opens VideoActivity with that bean. Known login
 * error codes show a dialog whose OK button leaves the screen, and the session is logged out once
 * the result is handled.
 */
package com.garrolor.safe.wisdom.site.video;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.util.XmlUtils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoAdapter;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;
import com.calrevio.play.jinbase.JPlayer;
import com.calrevio.play.jinbase.SurFaceViewFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class VideoProActivity extends AppCompatActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private VideoBean video;
    private List<VideoBean> list;
    private AlertDialog dialog;
    private VideoAdapter adapter;

    static {
        // Loads the native libraries once at class load, before this activity's JPlayer is
        // created.
        SurFaceViewFactory.loadLibs(true);
    }

    /**
     * Created inside the login task and later used in onSuccess and onBackPressed; it is null
     * until that task runs.
     */
    JPlayer jp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_pro);
        ButterKnife.bind(this);
        // initData must run first: it sets video synchronously, and initToolbar reads its name.
        initData();
        initToolbar();
    }

    private void initlistView() {
        // The adapter is built once over list; later calls reuse it.
        if (adapter == null) {
            adapter = new VideoAdapter(this, list, 0);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(VideoProActivity.this, VideoActivity.class);
                // The bean goes under "video", the key VideoActivity reads in onCreate.
                intent.putExtra("video", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        video = (VideoBean) getIntent().getSerializableExtra("video");
        x.task().start(new AbsTask<Integer>() {
            @Override
            protected Integer doBackground() throws Throwable {
                jp = new JPlayer();
                // Returns the login code: 0 means success; -995, -996 and -997 get their own
                // dialogs below.
                return jp.login(CommonConstancts.VIDEO_SERVER, 11111, RelationUtils.getSingleTon().getUserUUID(), "PLACEHOLDER_PASSWORD", 2);
            }

            @Override
            protected void onSuccess(Integer ret) {
                switch (ret) {
                    case 0:
                        // The sub-resources are queried by the parent's id, with 0 as the second
                        // argument.
                        String resourceXml = jp.QuerySubResource(video.getId(), 0);
                        if (!resourceXml.isEmpty()) {
                            LogUtil.e("JPlayer:\nQuerySubResource str:" + resourceXml);
                        }
                        List<String> fields = new ArrayList<String>();
                        fields.add("id");
                        fields.add("serverId");
                        fields.add("encoderId");
                        fields.add("parentId");
                        fields.add("name");
                        fields.add("type");
                        fields.add("status");
                        fields.add("userRight");
                        fields.add("longitude");
                        fields.add("latitude");
                        // The list is parsed only once, so a later successful login keeps the
                        // first result.
                        if (list == null) {
                            list = XmlUtils.parse(resourceXml, VideoBean.class, fields, fields, "item");
                        }
                        initlistView();
                        break;
                    // Codes other than 0 and these three fall through and are only logged.
                    case -995:
                        initDialog("登录信息提示：", "登录被拒绝，账号在其他地方登录");
                        break;
                    case -996:
                        initDialog("登录信息提示：", "登录密码错误");
                        break;
                    case -997:
                        initDialog("登录信息提示：", "登录时连接服务器失败");
                        break;
                }
                Log.e("JPlayer", "login ret:" + ret);
                // Every code ends with logout; VideoActivity logs in again with its own player.
                jp.logout();
            }

            @Override
            protected void onError(Throwable throwable, boolean b) {
                // An exception thrown during login lands here and shows a generic failure dialog.
                Log.e("JPlayer", "视频登录异常", throwable);
                initDialog("登录信息提示：", "视频登录失败");
            }
        });

    }

    /**
     * Each dialog is modal, and its only button leaves the screen through onBackPressed.
     */
    private void initDialog(String title, String msg) {
        // A login answered after the user left has no window to show its dialog in.
        if (isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        onBackPressed();
                    }
                })
                .show();
    }

    private void initToolbar() {
        toolbar.setTitle(video.getName());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setSaveFromParentEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, then logs out if the login task has created a player.
        super.onBackPressed();
        if (jp != null) {
            jp.logout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
