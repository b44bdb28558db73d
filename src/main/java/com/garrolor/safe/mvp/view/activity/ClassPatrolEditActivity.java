/*
 * Edits the hazard description of one check item received as "itemBean", showing its part, content
 * and current description. Tapping the description row opens ShiftRecordActivity with the current
 * html, and each EventConditionBean event replaces html and redraws. Commit requires a non-empty
 * description, posts it as a plain String event for the patrol list to apply, then closes. The
 * question-mark icon opens the item's inspection standard on a separate screen when the item has
 * one.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrol2Item;
import com.garrolor.safe.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassPatrolEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_hidden)
    TextView tvHidden;
    @BindView(R.id.im_wenhao)
    ImageView imWenhao;
    @BindView(R.id.ll_yhms)
    LinearLayout llYhms;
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
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * HTML description. It starts as the item's desc, is replaced by each EventConditionBean
     * event, and is the only value committed.
     */
    private String html;
    /**
     * The item's standard text; when it is empty or null, a toast is shown instead of the detail
     * screen.
     */
    private String stander;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_class_patrol_edit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Stays registered until onDestroy, so edits made in the screen opened from here reach
        // getCondition.
        EventBus.getDefault().register(this);
        ClassPatrol2Item item= (ClassPatrol2Item) getIntent().getSerializableExtra("itemBean");
        // Without an item the fields stay blank and html stays null, so commit only shows the
        // prompt toast.
        if (item!=null){
            tvZybw.setText(item.getOperationPartName());
            tvHidden.setText(item.getContent());
            stander=item.getStandard();
            html=item.getDesc();
            showHtmlText();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llYhms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassPatrolEditActivity.this, ShiftRecordActivity.class);
                // Passes the current html so the editor opens on the existing description.
                intent.putExtra("type", 1001);
                intent.putExtra("html",html);

                intent.putExtra("title","隐患描述");
                startActivity(intent);
            }
        });

        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(html)){
                    showToast("请添加隐患描述");
                    return;
                }
                // The String event reaches every registered String subscriber; the patrol list
                // stores it at its thisPosition.
                EventBus.getDefault().post(html);
                finish();
            }
        });

        imWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(stander)){
                    ToastUtil.show("暂无检查标准");
                    return;
                }
                Intent intent = new Intent(ClassPatrolEditActivity.this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", getString(R.string.standards_referenced));
                intent.putExtra("decscontent", stander);
                intent.putExtra("withrequire", false);
                startActivity(intent);
            }
        });
    }

    private void showHtmlText() {
        if (!TextUtils.isEmpty(html)) {
            // The plain text comes from CommonTools.getHtmlTxt, and the markers below decide which
            // media icons appear.
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            // For example, html that contains "<img" and "video.html" but not "audio.html" shows
            // the picture and video icons and hides the voice icon.
            if (html.contains("<img")|| html.contains("audio.html")|| html.contains("video.html")) {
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
            // An empty or null description hides the divider, the text row and the icon row.
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe
    public void getCondition(EventConditionBean bean) {
        // Redraws the description rows whenever an edit arrives; the item's own description is
        // drawn when the screen opens.
        html = bean.getHtmlStr();
        showHtmlText();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
