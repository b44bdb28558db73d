/*
 * Shows the same danger record as the claim screen, fetched with the same GET_DANGER request keyed
 * by the "id" extra, but without checking who owns it, and offers four follow-up actions. Each
 * button handled in onMyClick starts a different screen and passes the record id along, while this
 * screen stays open underneath. The success callback of getNet fills the views bound in
 * findView_AddListener and assigns imglist together with the adapter, so the tap handler set in
 * prepareData reads the list only after both exist. request_up and requst_net post updates for the
 * record and, on success, bring HiddenTroubleDisposalActivity forward with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenDangerIssuedDetailSecondActivity extends YBaseActivity {
    private RatingBar quick_ratingbar;
    private TextView tv_seclect_time;
    private TextView hidden_danger_issued_content;
    private TextView tv_hidden_danger_issued_postion;
    private TextView tv_no_need_deel;
    private TextView tv_need_change;
    private TextView tv_immediately_correct;
    private TextView tv_right;
    private TextView tv_up_report;
    private MyGridView mgv_hidden_danger_photo;
    private ShowPhotoAdapter adapter;
    private List<String> imglist;
    private Intent it;
    /**
     * Integer status values. Passed to requst_net, they go out as text, so IMMEDIATELY_CORRECT is
     * sent as "2".
     */
    public static final int NO_NEED_DEEL = 1;
    public static final int IMMEDIATELY_CORRECT = 2;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.hidden_danger_issued_second_detail);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Each case builds its own Intent local, which hides the it field. No branch calls
            // finish(), so Back from the next screen returns here.
            case R.id.tv_need_change: {
                Intent it = new Intent(this, HiddenDangerIssuedDetailThirdActivity.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                it.putExtra("isfrom", "yhtb");
                startActivity(it);
                break;
            }
            case R.id.tv_no_need_deel: {
                Intent it = new Intent(this, TodayInspectSecondPassActivity.class);
                // The pass and correct screens both get "ishidden" set to true along with the
                // record id; the up-report screen gets only the id.
                it.putExtra("ishidden", true);
                it.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(it);
                break;
            }
            case R.id.tv_immediately_correct: {
                Intent it = new Intent(this, TodayInspectSecondCorrectActivity.class);
                it.putExtra("ishidden", true);
                it.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(it);
                break;
            }
            case R.id.tv_up_report: {
                Intent it = new Intent(this, HiddenDangerIssuedUpReportActivity2.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(it);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reports the record, naming the current user in "receiveruserid"; on success it shows a long
     * toast and brings HiddenTroubleDisposalActivity forward. It does not call finish() itself,
     * but FLAG_ACTIVITY_CLEAR_TOP removes this screen as well when that activity sits lower in the
     * task.
     */
    private void request_up() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100049s");
            map.put("dangerid", getIntent().getStringExtra("id"));
            map.put("receiveruserid", loginBean.getUserid());
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGERREPORTEDADD, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
                            Toast.makeText(HiddenDangerIssuedDetailSecondActivity.this, R.string.上报成功, Toast.LENGTH_LONG).show();

                            Intent it = new Intent(HiddenDangerIssuedDetailSecondActivity.this, HiddenTroubleDisposalActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Updates the record with a status given by tag and the current user as operator, using the
     * same endpoint and "hid" value that the claim screen sends without a status; a tag of 1 puts
     * status "1" in the body.
     */
    private void requst_net(int tag) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100047s");
            map.put("status", tag + "");
            map.put("operator", loginBean.getUserid());
            map.put("id", getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_DANGERUPDATA, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
                            Intent it = new Intent(HiddenDangerIssuedDetailSecondActivity.this,
                                    HiddenTroubleDisposalActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // This screen finishes right after the launch, leaving
                            // HiddenTroubleDisposalActivity on top with the screens above it
                            // cleared.
                            startActivityForResult(it, 100);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_seclect_time = (TextView) findViewById(R.id.tv_seclect_time);
        hidden_danger_issued_content = (TextView) findViewById(R.id.hidden_danger_issued_content);
        tv_hidden_danger_issued_postion = (TextView) findViewById(R.id.tv_hidden_danger_issued_postion);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        mgv_hidden_danger_photo = (MyGridView) findViewById(R.id.mgv_hidden_danger_photo);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_no_need_deel = (TextView) findViewById(R.id.tv_no_need_deel);
        tv_immediately_correct = (TextView) findViewById(R.id.tv_immediately_correct);
        tv_need_change = (TextView) findViewById(R.id.tv_need_change);
        tv_up_report = (TextView) findViewById(R.id.tv_up_report);
        // Only the four action views get the shared click handler, which dispatches on view id in
        // onMyClick.
        tv_need_change.setOnClickListener(this);
        tv_no_need_deel.setOnClickListener(this);
        tv_immediately_correct.setOnClickListener(this);
        tv_up_report.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.submit_issues_to_a_superior);
        mgv_hidden_danger_photo
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {

                        // Tapping the first of three photos, for example, sends all three URLs
                        // with image_index 0; a null entry fails the instanceof check and opens
                        // nothing.
                        Object obj = imglist.get(position);
                        int len = imglist.size();
                        if (obj instanceof String) {
                            String[] images = new String[len];
                            for (int i = 0; i < len; i++) {
                                String item = imglist.get(i);
                                images[i] = item;
                            }
                            Intent intent = new Intent(
                                    HiddenDangerIssuedDetailSecondActivity.this,
                                    ImagePagerActivity.class);
                            intent.putExtra("isFromNet", true);
                            intent.putExtra("image_urls", images);
                            intent.putExtra("image_index", position);
                            startActivity(intent);
                        }

                    }
                });
    }

    @Override
    protected void getNet() {
        try {
            // If the session lookup or getBodyContent throws, the exception is caught below and no
            // request goes out, so the views keep their layout defaults.
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100045s");
            map.put("did", getIntent().getStringExtra("id"));

            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GET_DANGER, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
                            // Unlike the claim screen, the operator is not examined here, so the
                            // record is shown whoever has claimed it.
                            HiddenDangerIseeuedDetailBean bean = JSONObject
                                    .parseObject(data,
                                            HiddenDangerIseeuedDetailBean.class);
                            hidden_danger_issued_content
                                    .setText(bean.getDetail());
                            tv_hidden_danger_issued_postion.setText(bean
                                    .getPosition());
                            tv_seclect_time.setText(DateUtils
                                    .stampToDateMinDetail(bean.getTime()));
                            // getScore() must be empty or parse as a float. Otherwise the exception
                            // stops before imglist and the adapter are set, leaving the photo grid
                            // empty and taps inert.
                            if (!TextUtils.isEmpty(bean.getScore())) {
                                quick_ratingbar.setRating(Float.parseFloat(bean.getScore()));
                            }
                            // The list assigned here serves both the new adapter and the tap
                            // handler; a later response replaces both at once.
                            imglist = getImages(bean.getImages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                            mgv_hidden_danger_photo.setAdapter(adapter);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
        }
    }


}
