/*
 * Shows the details of one team meeting record. loadViewLayout inflates the layout and binds the
 * views, then initData sets up the toolbar and requests the record for the "id" intent extra
 * through TeamMeetingModel. On success, showData fills in the team, meeting and headcount text and
 * keeps the record's note HTML in html. showHtmlText then shows or hides the text row and
 * attachment icons based on that HTML. Tapping the meeting-record row opens ShiftRecordActivity
 * with the stored HTML, type 1001 and a title. The failure, error and completion callbacks do
 * nothing, so those views stay as they were.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.TeamMeetingDetailBean;
import com.garrolor.safe.mvp.model.entity.TeamMeetingModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

public class TeamMeetingDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_bzmc)
    TextView tvBzmc;
    @BindView(R.id.ll_yaoqiu)
    LinearLayout llYaoqiu;
    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;
    @BindView(R.id.ll_ed_yaoqiu)
    LinearLayout llEdYaoqiu;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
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
    /**
     * Note HTML of the loaded record; null until the request succeeds, so a tap before then sends
     * a null "html" extra.
     */
    private String html;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_team_meeting_detail);
        // Binding must come before initData, which uses toolbar.
        ButterKnife.bind(this);
        initData();
        // html is read when the row is tapped, not when the listener is set, so the value stored
        // later by showData is the one sent.
        llHyjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamMeetingDetailActivity.this,ShiftRecordActivity.class);
                intent.putExtra("type",1001);
                intent.putExtra("html",html);
                intent.putExtra("title","会议记录");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // May be null if the caller put no "id" extra; it is passed to the request unchanged.
        String id = getIntent().getStringExtra("id");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TeamMeetingModel.MeetingRecordDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The cast assumes the callback delivers a TeamMeetingDetailBean; any other type
                // throws ClassCastException.
                TeamMeetingDetailBean bean = (TeamMeetingDetailBean) data;
                showData(bean);
            }

            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, this, id);
    }

    private void showData(TeamMeetingDetailBean bean) {
        bean.getMeetingNumber();
        tvTeamName.setText(bean.getName());
        tvBzmc.setText(bean.getTeamName());
        // The requirement rows are only ever made visible here, never hidden, so an empty
        // requirement leaves them as inflated.
        if (!TextUtils.isEmpty(bean.getRequirement())) {
            llYaoqiu.setVisibility(View.VISIBLE);
            llEdYaoqiu.setVisibility(View.VISIBLE);
            tvYaoqiu.setText(bean.getRequirement());
        }
        // Concatenating with an empty string turns the value into text, so a numeric count is not
        // passed to setText(int) as a resource id.
        tvPersonNum.setText(bean.getMeetingNumber()+"");
        html = bean.getNote();
        showHtmlText();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示富文本编辑的文字附件
     */
    private void showHtmlText() {
        // Example: html "<p>Hi</p><img src=a.png>" shows the separator, the text row and the icon
        // row, with only the picture icon made visible.
        if (!TextUtils.isEmpty(html)){
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            // The icons are only switched on, never off, so each is shown when its marker
            // substring appears anywhere in the HTML.
            if (html.contains("<img")||html.contains("audio.html")||html.contains("video.html")){
                llIv.setVisibility(View.VISIBLE);
                if (html.contains("<img")){
                    ivPicture.setVisibility(View.VISIBLE);
                }
                if (html.contains("audio.html")){
                    ivVoice.setVisibility(View.VISIBLE);
                }
                if (html.contains("video.html")){
                    ivVedio.setVisibility(View.VISIBLE);
                }
            }else {
                llIv.setVisibility(View.GONE);
            }
        }else {
            // Null or empty HTML hides the separator, the text row and the icon row together.
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

}
