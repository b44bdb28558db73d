/*
 * Logs in to a video server with JPlayer on a background task and lists the resources that the
 * server returns. The player's native libraries load once when the class loads. onLazyInitView
 * starts the task, and onCreateView must run first, because it creates the progress dialog that
 * the task shows and dismisses. On return code 0, the resource XML is parsed into VideoBeans for
 * the ListView, and a tap opens VideoProActivity with that bean. Three known failure codes each
 * show a blocking dialog that closes the activity.
 */
package com.garrolor.safe.wisdom.site.video.fragment;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.util.XmlUtils;
import com.garrolor.safe.wisdom.site.video.VideoProActivity;
import com.garrolor.safe.wisdom.site.video.adapter.VideoAdapter;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;
import com.calrevio.play.jinbase.JPlayer;
import com.calrevio.play.jinbase.SurFaceViewFactory;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class VideoFragment extends SupportFragment {
    private VideoAdapter adapter;
    List<VideoBean> list;
    private ListView lv_video;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;
    static {  // 加载播放器的本地库
        // Runs once, when the class loads, so the native libraries are in place before any JPlayer
        // is created.
        SurFaceViewFactory.loadLibs(true);
    }
     /**
      * Created in the background task and then used in onSuccess on the UI thread, so onSuccess
      * must not run before doBackground has assigned it.
      */
     private JPlayer jp =null;
    public static VideoFragment newInstance(String param1) {
        VideoFragment fragment = new VideoFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        lv_video = (ListView) view.findViewById(R.id.lv_video);
        // The progress dialog has to exist here, before onLazyInitView starts the task whose
        // onStarted shows it.
        initDialog();
        return view;
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");
        progressDialog.setIndeterminate(true);
    }

    private void initDialog(String title, String message) {
        // A login answered after the user left has no screen to show its dialog on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so its single button, which finishes the hosting
        // activity, is the only way to close it.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).show();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initPlayer();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void initPlayer() {
        x.task().start(new AbsTask<Integer>() {
            @Override
            protected void onStarted() {
                // onStarted runs on the UI thread before doBackground, so the spinner is visible
                // while the login blocks the worker thread.
                progressDialog.show();
                super.onStarted();
            }

            @Override
            protected Integer doBackground() throws Throwable {

                jp = new JPlayer();
                // The integer result of the login is passed unchanged to onSuccess, which branches
                // on it.
                int ret = jp.login(CommonConstancts.VIDEO_SERVER, 11111, RelationUtils.getSingleTon().getUserUUID(), "PASSWORD_PLACEHOLDER", 2);

                return ret;
            }

            @Override
            protected void onSuccess(Integer ret) {
                // Only 0 loads the list. The codes -995, -996 and -997 each show their own login
                // message, and any other code is only logged below.
                switch (ret) {
                    case 0:
                        // The resource query runs while the session is still logged in, before the
                        // logout at the end of this method.
                        String resourceXml = jp.QuerySubResource("", 0);
                        if (!resourceXml.isEmpty()) {
                            LogUtil.e("JPlayer:\nQuerySubResource str:" + resourceXml);
                        }
                        List<String> fields = new ArrayList<>();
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
                        // The same ten names are passed for both name arguments, and "item" is
                        // passed as the element tag; the parsed result replaces list before the
                        // ListView is built.
                        list = XmlUtils.parse(resourceXml, VideoBean.class, fields, fields, "item");
                        initListView();
                        break;
                    case -995:
                        initDialog("登录信息提示：", "登录被拒绝，账号在其他地方登录");
                        break;
                    case -996:
                        initDialog("登录信息提示：", "登录密码错误");
                        break;
                    case -997:
                        initDialog("登录信息提示：", "登录时连接服务器失败");
                        break;
                    default:
                        break;
                }
                Log.e("JPlayer", "视频登录返回码：" + ret);
                // The dismiss is guarded, because the dialog may already be closed by the time the
                // result arrives.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Logs out on every result, after any resource query has finished, so no session
                // stays open.
                jp.logout();
            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {
                // A failed task closes the progress dialog, logs the error and tells the user.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Log.e("JPlayer", "视频登录异常", ex);
                initDialog("登录信息提示：", "视频登录失败");
            }
        });
    }

    private void initListView() {
        // The adapter is created only once and keeps a reference to the list as it was at that
        // moment.
        if (adapter == null) {
            adapter = new VideoAdapter(getActivity(), list, 1);
        }
        lv_video.setAdapter(adapter);
        lv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoProActivity.class);
                // The bean goes into the intent as an extra, so VideoBean must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("video", list.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
