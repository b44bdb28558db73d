/*
 * Lists the video resources available to the logged-in user and opens a detail screen for the one
 * that is tapped. When the fragment is first lazily initialised, a background xUtils task logs a
 * JPlayer in. A status of 0 queries the sub-resource XML, parses it into VideoBean items and fills
 * the ListView. The failure codes -997, -996 and -995, and any exception, open a non-cancelable
 * alert that finishes the host activity. After every onSuccess the player is logged out again, so
 * it is logged in only for the duration of the query.
 */
package com.garrolor.safe.wisdom.site;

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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.util.XmlUtils;
import com.garrolor.safe.wisdom.site.video.VideoProActivity;
import com.garrolor.safe.wisdom.site.video.adapter.VideoAdapter;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;
import com.calrevio.play.jinbase.JPlayer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class SiteVideoFragment extends SupportFragment {

    /**
     * Created inside doBackground and used and logged out in onSuccess; it is not touched anywhere
     * else.
     */
    private JPlayer jp = null;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;
    private ListView lv_video;
    private VideoAdapter adapter;

    /**
     * Replaced by each successful parse; the item click handler always reads from the current
     * list.
     */
    List<VideoBean> list;
    public SiteVideoFragment() {
    }

    /**
     * Returns a fragment with an empty arguments Bundle; the player is created later inside
     * initPlayer.
     */
    public static SiteVideoFragment newInstance(JPlayer jp) {
        SiteVideoFragment fragment = new SiteVideoFragment();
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
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        lv_video = (ListView) view.findViewById(R.id.lv_video);

        // The progress dialog has to exist before onLazyInitView starts the login, since the
        // task's onStarted shows it.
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
        // The button finishes the host activity, not just this fragment, so a failed login closes
        // the whole screen.
        dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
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
        // Fragmentation calls this the first time the fragment is shown, so the login and the list
        // query run once, not on every return to the fragment.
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
                progressDialog.show();
                super.onStarted();

            }

            @Override
            protected Integer doBackground() throws Throwable {
                jp = new JPlayer();
                // The account is the user id from the application's stored login bean, and the
                // returned status drives onSuccess.
                return jp.login(CommonConstancts.VIDEO_SERVER, 11111, YBaseApplication.getInstance().getLoginBean().getUserid(), "JPLAYER_PASSWORD", 2);
            }

            @Override
            protected void onSuccess(Integer ret) {
                // Failure codes only open an alert. Code 0 fetches and shows the list. Any other
                // value falls through to the log line and the logout.
                switch (ret) {
                    case -997:
                        initDialog("登录信息提示：", "登录时连接服务器失败");
                        break;
                    case -996:
                        initDialog("登录信息提示：", "登录密码错误");
                        break;
                    case -995:
                        initDialog("登录信息提示：", "登录被拒绝，账号在其他地方登录");
                        break;
                    case 0:
                        // The raw XML is logged only when it has content; it is parsed either way.
                        String resourceXml = jp.QuerySubResource("", 0);
                        if (!resourceXml.isEmpty()) {
                            LogUtil.e("JPlayer:\n" + "QuerySubResource str:" + resourceXml);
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
                        // The same field list is passed for both field parameters of
                        // XmlUtils.parse, with "item" as the element name, and the result replaces
                        // list.
                        list = XmlUtils.parse(resourceXml, VideoBean.class, fields, fields, "item");
                        initListView();

                        break;
                }
                Log.e("JPlayer", "视频登录返回码：" + ret);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Runs after every onSuccess, whatever the code, so the player is logged out as
                // soon as the query is finished.
                jp.logout();

            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {
                // Unlike onSuccess, this path does not log the player out.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("JPlayer", "视频登录异常", ex);
                initDialog("登录信息提示：", "视频登录失败");
            }
        });

    }

    private void initListView() {
        // The adapter is built once around the list that exists at that moment; later calls reuse
        // it and attach it to the ListView again.
        if (adapter == null)
            adapter = new VideoAdapter(getActivity(), list, 1);
        lv_video.setAdapter(adapter);
        lv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), VideoProActivity.class);
                // The tapped VideoBean is passed whole as an extra, so it must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("video",list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
