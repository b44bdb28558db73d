/*
 * Shows one patrol item's rectification record and lets the user reply to it. The item arrives as
 * a serialized ClassPatrol2Item extra, and its id goes to ClassPatrolRectifyPresenter. The
 * presenter answers through getDetail with the saved reply HTML, the rectifier details and the
 * list of earlier entries. New reply HTML arrives as an EventConditionBean over EventBus, which
 * overwrites html and refreshes the preview. The commit button sends id and html through the
 * presenter, and commitOk closes the screen. The field html is the state shared by the detail
 * callback, the event handler, the preview, the reply screen launch and the commit.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.bean.ClassPatrolRectifyBean;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.presenter.ClassPatrolRectifyPresenter;
import com.garrolor.safe.mvp.view.Iview.ClassPatrolRectifyView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrol2Item;
import com.garrolor.safe.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassPatrolRectifyActivity extends BaseActivity implements ClassPatrolRectifyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_wenhao)
    ImageView imWenhao;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_hidden)
    TextView tvHidden;
    @BindView(R.id.rc_rectify)
    RecyclerView rcRectify;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.ll_txt)
    LinearLayout llTxt;
    @BindView(R.id.ll_hyjl)
    LinearLayout llHyjl;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.ll_zgr)
    LinearLayout llZgr;
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.ll_zgsj)
    LinearLayout llZgsj;
    private ClassPatrolRectifyPresenter presenter;
    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter below; getDetail refills this same object in place,
     * because BaseQuickAdapter keeps the list it was given rather than a copy.
     */
    private List<ClassPatrolRectifyBean.DetailVosBean> detailVos = new ArrayList<>();
    private String id;
    /**
     * Current reply HTML, set by getDetail from the saved note or by getCondition, shown by
     * showHtmlText and sent on commit; it stays null until one of them sets it.
     */
    private String html;
    /**
     * Patrol result code copied from the item; it stays 0 when no item extra is present, so none
     * of the 3 or 4 branches apply.
     */
    private int result;
    private String stander;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rectify_reply);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new ClassPatrolRectifyPresenter();
        presenter.attachView(this);
        // A missing extra leaves id, result and stander unset and skips the detail request, so the
        // list stays empty.
        ClassPatrol2Item item = (ClassPatrol2Item) getIntent().getSerializableExtra("itemBean");
        if (item != null){
            id = item.getId() + "";
            result = item.getPatrolResult();
            tvHidden.setText(item.getContent());
            presenter.rectifyDetail(id);
            stander = item.getStandard();
            tvZybw.setText(item.getOperationPartName());
            // The commit bar is made visible only for result 3 with mark 1; any other combination
            // leaves it as the layout defines it.
            if (result == 3 && item.getMark() == 1){
                llBt.setVisibility(View.VISIBLE);
            }
        }
        // The rectifier name and time rows are shown only for result 4, and getDetail fills them
        // under the same condition.
        if (result == 4){
            llZgsj.setVisibility(View.VISIBLE);
            llZgr.setVisibility(View.VISIBLE);
        }
        // Paired with unregister in onDestroy; getCondition receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        toolbar.setNavigationOnClickListener((v)->finish());
        llHyjl.setOnClickListener((v)->{
            Intent intent = new Intent(ClassPatrolRectifyActivity.this, ShiftRecordActivity.class);
            intent.putExtra("type", 1001);
            // Passes the html held at click time, so the reply screen opens with whatever
            // getDetail or the last event stored.
            intent.putExtra("html", html);
            // && binds tighter than ||, so this reads result == 4 || (result == 3 && mark != 1).
            // Result 3 with mark 2 opens read-only, while result 3 with mark 1, or a result of 1,
            // adds no isEdit extra at all.
            if (result == 4 || result == 3 && item.getMark() != 1){
                intent.putExtra("isEdit", false);
            }
            intent.putExtra("title", "整改回复");
            startActivity(intent);
        });
        rcRectify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<ClassPatrolRectifyBean.DetailVosBean, BaseViewHolder>(R.layout.item_rectify_reply, detailVos) {
            @Override
            protected void convert(BaseViewHolder helper, ClassPatrolRectifyBean.DetailVosBean item) {
                LinearLayout lltv = helper.getView(R.id.ll_txt);
                helper.setText(R.id.tv_rectify_name, item.getPatrolPersonName());
                helper.setText(R.id.tv_rectify_time, CommonTools.getDateToString(item.getPatrolDate(), "yyyy-MM-dd HH:mm:ss"));
                showItemHtmlText(helper, item.getRiskNote());
                // Each row's text block opens that row's risk note read-only, independent of the
                // reply permissions above.
                lltv.setOnClickListener((v)->{
                    Intent intent = new Intent(ClassPatrolRectifyActivity.this, ShiftRecordActivity.class);
                    intent.putExtra("type", 1001);
                    intent.putExtra("html", item.getRiskNote());
                    intent.putExtra("isEdit", false);
                    intent.putExtra("title", "隐患描述");
                    startActivity(intent);
                });
            }
        };
        rcRectify.setAdapter(adapter);
        btCommit.setOnClickListener((v)->{
            // TextUtils.isEmpty is true for null as well as an empty string, so committing before
            // any reply is loaded or received only shows the hint.
            if(TextUtils.isEmpty(html)){
                showToast("请填写整改回复");
            }else {
                presenter.rectifyCommit(id, html);
            }
        });
        imWenhao.setOnClickListener((v)->{
            // Without standard text a toast is shown instead of opening an empty description
            // screen.
            if (TextUtils.isEmpty(stander)){
                ToastUtil.show("暂无检查标准");
            }else {
                Intent intent = new Intent(ClassPatrolRectifyActivity.this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", getString(R.string.standards_referenced));
                intent.putExtra("decscontent",  stander);
                intent.putExtra("withrequire", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCondition(EventConditionBean bean) {
        // The event replaces html even when a saved note was loaded earlier, so the newest text is
        // what commit sends.
        html = bean.getHtmlStr();
        showHtmlText();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Row version of showHtmlText, applied through the view holder. In BaseViewHolder, setGone(id,
     * true) makes the view visible and false makes it gone, so each icon tracks its own marker.
     * Example: a note containing "<img" but no audio or video link shows only the picture icon.
     */
    private void showItemHtmlText(BaseViewHolder helper, String html) {
        if (!TextUtils.isEmpty(html)) {
            String txt = CommonTools.getHtmlTxt(html);
            helper.setVisible(R.id.v_line, true);
            helper.setVisible(R.id.ll_txt, true);
            helper.setText(R.id.tv_text, txt);
            if (html.contains("<img") || html.contains("audio.html") || html.contains("video.html")) {
                helper.setVisible(R.id.ll_iv, true);
                helper.setGone(R.id.iv_picture, html.contains("<img"));
                helper.setGone(R.id.iv_voice, html.contains("audio.html"));
                helper.setGone(R.id.iv_vedio, html.contains("video.html"));
            } else {
                helper.setVisible(R.id.ll_iv, false);
            }
        } else {
            helper.setVisible(R.id.ll_iv, false);
            helper.setVisible(R.id.v_line, false);
            helper.setVisible(R.id.ll_txt, false);
        }
    }
    /**
     * Preview for the reply. Empty html hides the divider, text and icon rows. Otherwise the plain
     * text from CommonTools.getHtmlTxt is shown, and the icon row appears when any of "<img",
     * "audio.html" or "video.html" occurs, with each icon visible only for its own marker.
     * Example: html with an audio link and an image shows picture and voice and hides video.
     */
    private void showHtmlText() {
        if (!TextUtils.isEmpty(html)) {
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            if (html.contains("<img") || html.contains("audio.html") || html.contains("video.html")) {
                llIv.setVisibility(View.VISIBLE);
              if (html.contains("<img")) {
                ivPicture.setVisibility(View.VISIBLE);
            } else {
                ivPicture.setVisibility(View.GONE);
            }
            if (html.contains("audio.html")) {
                ivVoice.setVisibility(View.VISIBLE);
            } else {
                ivVoice.setVisibility(View.GONE);
            }
            if (html.contains("video.html")) {
                ivVedio.setVisibility(View.VISIBLE);
            } else {
                ivVedio.setVisibility(View.GONE);
            }
            } else {
                llIv.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDetail(ClassPatrolRectifyBean bean) {
        // An empty saved note keeps whatever html is already held, such as one received by event
        // before this callback.
        if (!TextUtils.isEmpty(bean.getRectifyNote())){
            html = bean.getRectifyNote();
            showHtmlText();
        }
        if (result == 4){
            tvZgr.setText(bean.getRectifyPersonName());
            tvZgsj.setText(CommonTools.getDateToString(bean.getRectifyDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Clear plus addAll on the adapter's own list, then notifyDataSetChanged, so a repeated
        // callback replaces rows rather than appending them.
        detailVos.clear();
        detailVos.addAll(bean.getDetailVos());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void commitOk() {
        finish();
        showToast("提交成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
