/*
 * Shows the signed-in user's profile page. onCreateView inflates and binds the layout once and
 * reuses it while the weak reference still holds it. onLazyInitView then reveals the entry rows
 * the login's rule list allows, builds the image options and requests the user details, whose
 * reply fills the labels in onSuccess. Tapping the header opens a picker: either the camera or a
 * photo selector, after which onActivityResult uploads the chosen file. The upload reply's ids
 * value is sent back as the new head image, and that second reply saves the login record and
 * reloads the avatar, with ids carrying the value between the two replies.
 */
package com.garrolor.safe.wisdom.person;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.NoteIssuesActivity;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.AdviceRebackActivity;
import com.garrolor.safe.activity.ContantsActivityNew;
import com.garrolor.safe.activity.NearServiceActivity;
import com.garrolor.safe.activity.PointsActivity;
import com.garrolor.safe.activity.ProblemHelpActivity;
import com.garrolor.safe.activity.SpecalPlanActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.UserInfoBean;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.circleimage.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * @describe 个人中心
 */
public class MyFragment extends SupportFragment implements CallbackListener, DialogInterface.OnClickListener {

    /**
     * Holds the inflated layout weakly so it can be reused across onCreateView calls; once the
     * view has been collected, a fresh one is inflated.
     */
    protected WeakReference<View> mRootView;
    /**
     * Rules parsed by initJudge from the login's getApprules3 JSON; each entry's menu name decides
     * which entry rows become visible.
     */
    private List<AppRulesBean> beans;
    @BindView(R.id.tv_issues)
    TextView tvIssues;
    // 我的反馈
    @BindView(R.id.my_feedback)
    TextView myFeedback;
    // 我的积分
    @BindView(R.id.my_jifen)
    TextView myJifen;
    // 我的记录
    @BindView(R.id.my_jilv)
    TextView myJilv;
    @BindView(R.id._contacts)
    TextView Contacts;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.tv_specal_plan)
    TextView tvSpecalPlan;
    @BindView(R.id.rl_personal_center)
    RelativeLayout rlPersonalCenter;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_depname)
    TextView tvDepname;
    @BindView(R.id.tv_unitname)
    TextView tvUnitname;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_near)
    TextView tvNear;
    /**
     * Built in initImage and passed to every avatar load; loading and failure both show the same
     * drawable.
     */
    private ImageOptions imageOptions;
    /**
     * Set by initDialog; each tap on the header builds and shows a new picker dialog.
     */
    private Dialog dialog;
    /**
     * File path returned by TakePhotoUtils.takePhoto, read back in onActivityResult when the
     * camera returns.
     */
    private String picPath;
    /**
     * Id string from the upload reply, kept between the ADDFILE and USER_EDITUSERHEAD replies so
     * the second one can save and show it.
     */
    private String ids;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when there is no cached view or it has been cleared, so binding and
        // toolbar setup run once per inflated view.
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(R.layout.fragment_my, container, false);
            ButterKnife.bind(this, view);
            initToolbar();
            mRootView = new WeakReference<>(view);
        } else {
            // A reused view may still be attached to its previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // Binds again so the fields point at the returned view in both branches.
        ButterKnife.bind(this, mRootView.get());

        return mRootView.get();
    }

    private void initImage() {
        imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.sidebar001)
                .setLoadingDrawableId(R.drawable.sidebar001)
                .build();
    }

    /**
     * Makes a row visible for each rule whose menu name matches; rows with no matching rule keep
     * the visibility set in the layout. Example: rules naming only 知识库 and 联系人 reveal tvKnowledge
     * and Contacts.
     */
    private void initJudge() {
        //判断应用是否对单独页面授权
        beans = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules3(), AppRulesBean.class);
        // Every rule is tested against all five names, so a duplicate rule only sets VISIBLE
        // again.
        for (AppRulesBean bean : beans) {
            if ("专项方案".equals(bean.getMenuname())) {
                tvSpecalPlan.setVisibility(View.VISIBLE);
            }
            if ("知识库".equals(bean.getMenuname())) {
                tvKnowledge.setVisibility(View.VISIBLE);
            }
            if ("联系人".equals(bean.getMenuname())) {
                Contacts.setVisibility(View.VISIBLE);
            }
            if ("周边服务".equals(bean.getMenuname())) {
                tvNear.setVisibility(View.VISIBLE);
            }
            if ("隐患报告".equals(bean.getMenuname())) {
                tvIssues.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lists the photos string array; the fragment itself is the click listener, so the tapped
     * index reaches onClick(DialogInterface, int).
     */
    private void initDialog() {
        dialog = new AlertDialog.Builder(getActivity()).setAdapter(
                new ArrayAdapter<String>(getActivity(),
                        R.layout.item_dialog_text, android.R.id.text1,
                        getResources().getStringArray(
                                R.array.photos)), this)
                .show();
    }

    /**
     * Loads the first image of the login's head image value when one is set, then requests user
     * details; the reply arrives in onSuccess under USER_USERINFO.
     */
    private void initUserInfo() {
        if (!TextUtils.isEmpty(YBaseApplication.getInstance().getLoginBean().getHeadimages())) {
            x.image().bind(userHead, RequestUtils.getImages(YBaseApplication.getInstance().getLoginBean().getHeadimages()).get(0), imageOptions);
        }
        RequestUtils.requestNet(getActivity(), RequestURI.USER_USERINFO, "s100040s", this);
    }

    /**
     * Inflates set_menu straight into the toolbar and handles its settings item here;
     * setHasOptionsMenu also routes the host's options menu to onCreateOptionsMenu and
     * onOptionsItemSelected.
     */
    private void initToolbar() {
        //将Fragment中的菜单添加到顶层Activity
        setHasOptionsMenu(true);
        toolbar.inflateMenu(R.menu.set_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.settings:
                        Log.e("asd", "设置 ");
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    /**
     * Clearing first keeps items from the host or from earlier calls from doubling when set_menu
     * is inflated again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Log.e("asd", "onCreateOptionsMenu()");
        //如果Toolbar的菜单要动态改变，则要加上下面这句。
        menu.clear();

        //将menu布局填充到传入的menu中
        inflater.inflate(R.menu.set_menu, menu);
    }

    /**
     * Runs the same settings action as the toolbar listener when the menu is shown through the
     * host's options menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击Toolbar中的菜单响应方法
        switch (item.getItemId()) {
            case R.id.settings:
                Log.e("asd", "设置 ");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each bound row opens its own activity, while the profile header opens the photo picker
     * dialog instead.
     */
    @OnClick({R.id._contacts, R.id.my_feedback, R.id.my_jilv, R.id.my_jifen,
            R.id.tv_issues, R.id.tv_knowledge, R.id.tv_specal_plan, R.id.rl_personal_center, R.id.tv_near})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._contacts://联系人
                Intent intent = new Intent(getActivity(), ContantsActivityNew.class);
                startActivity(intent);
                break;
            case R.id.my_feedback://我要反馈
                Intent intent1 = new Intent(getActivity(), AdviceRebackActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_jilv:// 帮助记录
                Intent intent2 = new Intent(getActivity(), ProblemHelpActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_jifen:// 我的积分
                Intent intent3 = new Intent(getActivity(), PointsActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_issues://隐患报告
                Intent intent5 = new Intent(getActivity(), NoteIssuesActivity.class);
                startActivity(intent5);
                break;
            case R.id.tv_knowledge://知识库
                Intent intent4 = new Intent(getActivity(), KnowLedgeActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_personal_center://个人中心
                initDialog();
                break;
            case R.id.tv_specal_plan://专项方案
                Intent intent6 = new Intent(getActivity(), SpecalPlanActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_near://周边服务
                Intent intent7 = new Intent(getActivity(), NearServiceActivity.class);
                startActivity(intent7);
                break;
        }

    }

    /**
     * Reloads the avatar on every resume so that a head image changed elsewhere shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(YBaseApplication.getInstance().getLoginBean().getHeadimages())) {
            x.image().bind(userHead, RequestUtils.getImages(YBaseApplication.getInstance().getLoginBean().getHeadimages()).get(0), imageOptions);
        }
    }

    /**
     * Dispatches on the request url: user info fills the labels, a finished upload starts the head
     * image update, and the update reply saves and shows the new image.
     */
    @Override
    public void onSuccess(Object obj, String servertime, int count, String url) {
        if (url.equals(RequestURI.USER_USERINFO)) {
            UserInfoBean userInfoBean = JSON.parseObject((String) obj, UserInfoBean.class);
            // The name comes from the login record; the other three labels come from the parsed
            // reply.
            tvName.setText(YBaseApplication.getInstance().getLoginBean().getUsername());
            tvDepname.setText(userInfoBean.getDepname());
            tvUnitname.setText(userInfoBean.getUnitname());
            tvPosition.setText(userInfoBean.getPosition());
        }
        if (url.equals(RequestURI.ADDFILE)) {
            try {
                JSONObject jsonObject = new JSONObject((String) obj);
                Map<String, Object> map = new HashMap<>();
                map.put("hid", "s100300s");
                // Keeps the uploaded file ids so the USER_EDITUSERHEAD reply can store and display
                // them.
                ids = jsonObject.getString("ids");
                map.put("headimages", jsonObject.getString("ids"));
                RequestUtils.requestNetParam(getActivity(), RequestURI.USER_EDITUSERHEAD,
                        map, true, this);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply without an ids field ends the flow here with a toast.
                Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (url.equals(RequestURI.USER_EDITUSERHEAD)) {
            Toast.makeText(getActivity(), R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
            // Updates the in-memory login record, then persists it when a database is available so
            // the new head image is stored; a database error is only printed.
            LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
            loginBean.setHeadimages(ids);
            DbManager manager = YBaseApplication.getInstance().getDB();
            if (manager != null) {
                try {
                    manager.saveOrUpdate(loginBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Shows the first image of the new ids right away rather than waiting for onResume.
            x.image().bind(userHead, RequestUtils.getImages(ids).get(0), imageOptions);
        }
    }

    /**
     * Failures of any request are ignored, so the labels and avatar keep their previous values.
     */
    @Override
    public void onFailure(String errorEvent, String msg, String url) {

    }

    /**
     * Index 0 of the photos array starts the camera and keeps the target path; index 1 opens a
     * photo selector limited to one photo; other indexes do nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                picPath = TakePhotoUtils.takePhoto(this);
                break;
            case 1:
                //相册
                Intent intent = new Intent(
                        "com.saferspecal.intent.PHOTO_SELECTER");
                intent.putExtra("KEY_MAX_PHOTOS", 1);
                startActivityForResult(intent, 10011);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector reply is accepted only when both the request code and the result code equal
        // the value passed to startActivityForResult.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {

                // The selected paths are uploaded as a list, and the reply arrives in onSuccess
                // under ADDFILE.
                List<String> list_path = data
                        .getStringArrayListExtra("KEY_PHOTOS");
                /** 上传文件 */
                RequestUtils.requestNetFile(getActivity(), RequestURI.ADDFILE, list_path,
                        true, this);
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE) {
            // -1 is Activity.RESULT_OK, so a cancelled camera leaves nothing to upload.
            if (resultCode == -1) {
                if (picPath != null && !TextUtils.isEmpty(picPath)) {
                    // Wraps the camera path in a list for replaceName and uploads only its first
                    // result.
                    List<String> list_path = new ArrayList<>();
                    list_path.add(picPath);
                    /**上传文件*/
                    RequestUtils.requestNetFile(getActivity(), RequestURI.ADDFILE, RequestUtils.replaceName(list_path).get(0), true, this);
                }
            }
        }
    }

    /**
     * Runs after the view exists, so the bound rows and labels can be changed; imageOptions is
     * built before initUserInfo loads the avatar.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initJudge();
        initImage();
        initUserInfo();
    }
}
