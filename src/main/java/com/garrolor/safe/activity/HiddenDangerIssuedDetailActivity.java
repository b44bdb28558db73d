/*
 * Shows one danger record, picked by the "id" extra of the launching intent, and lets the user
 * claim it or send it for other handling. The success callback of getNet posts a GET_DANGER
 * request and then checks whether the record already has an operator. The matching user is
 * forwarded to HiddenDangerIssuedDetailSecondActivity; anyone else sees a toast and the screen
 * closes. The same callback fills the text views, rating bar and photo grid, so
 * findView_AddListener must have bound those views before any response arrives. The two buttons
 * reach request_renling and request_other_deal through onMyClick, and each request takes its body
 * key, token and user id from the session's LoginBean.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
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
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 向上级提报界面
 */
public class HiddenDangerIssuedDetailActivity extends YBaseActivity {

    /**
     * Formats picked dates as year down to seconds on a 24-hour clock, so 9:05 pm comes out as
     * 21:05:00.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private TextView tv_seclect_time;
    private TextView hidden_danger_issued_content;
    private TextView tv_hidden_danger_issued_postion;
    private TextView tv_hidden_danger_detail_commit;
    private TextView tv_hidden_danger_detail_other_deal;
    private MyGridView mgv_hidden_danger_photo;
    private ShowPhotoAdapter adapter;
    private RatingBar quick_ratingbar;
    /**
     * Set by getNet and read inside its success callback to compare the record's operator with the
     * current user id; the two button requests read the session again into locals instead.
     */
    private LoginBean loginBean;
    /**
     * Image URLs of the current record; null until getNet's success callback runs, then replaced
     * as a whole on each response.
     */
    private List<String> imglist;
    /**
     * Writes a picked date into the time view in mFormatter's format; cancelling leaves the view's
     * previous text untouched.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            tv_seclect_time.setText(mFormatter.format(date));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.hidden_danger_issued_detail);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Only the two action buttons have cases here; the time view also routes its clicks to
        // this method, but they fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_hidden_danger_detail_commit:
                request_renling();
                break;
            case R.id.tv_hidden_danger_detail_other_deal:
                request_other_deal();
                break;
            default:
                break;
        }
    }

    /**
     * Sends an update for this record with channel "1" and the current user as operator. On
     * success it opens TiBaoDisposeActivityNew for the same id and finishes, so Back does not
     * return to this screen.
     */
    private void request_renling() {
        try {
            // This local hides the field; any exception while reading the session or building the
            // body lands in the catch below, and then no request is sent.
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100047s");
            map.put("channel", "1");
            map.put("id", getIntent().getStringExtra("id"));
            map.put("operator", loginBean.getUserid());
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_DANGERUPDATA, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
                            Intent it = new Intent(HiddenDangerIssuedDetailActivity.this,

                                    TiBaoDisposeActivityNew.class);

                            // The id is forwarded unchanged from this activity's own intent, so
                            // the next screen works on the same record.
                            it.putExtra("id", getIntent().getStringExtra("id"));
                            startActivity(it);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Routes the record to other handling, sending only its id under "dangerid"; success just
     * closes the screen, while a failure leaves it open with nothing shown.
     */
    private void request_other_deal() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100048s");
            map.put("dangerid", getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_OTHER_PROCESS, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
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
        tv_hidden_danger_detail_commit = (TextView) findViewById(R.id.tv_hidden_danger_detail_commit);
        tv_hidden_danger_detail_other_deal = (TextView) findViewById(R.id.tv_hidden_danger_detail_other_deal);
        quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
        mgv_hidden_danger_photo = (MyGridView) findViewById(R.id.mgv_hidden_danger_photo);
        // The time view gets the shared click handler too, though onMyClick has no case for its
        // id.
        tv_hidden_danger_detail_commit.setOnClickListener(this);
        tv_hidden_danger_detail_other_deal.setOnClickListener(this);
        tv_seclect_time.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.submit_issues_to_a_superior);
        mgv_hidden_danger_photo
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {

                        // imglist is assigned together with the adapter in getNet, so a tap can
                        // only reach here after both exist. The instanceof check fails only for a
                        // null entry, and then nothing opens.
                        Object obj = imglist.get(position);
                        int len = imglist.size();
                        if (obj instanceof String) {
                            String[] images = new String[len];
                            // Copies the whole list into an array for the intent. Tapping the
                            // third of four photos, for example, sends all four URLs with
                            // image_index 2, so the pager opens on that photo and can swipe to the
                            // rest.
                            for (int i = 0; i < len; i++) {
                                String item = imglist.get(i);
                                images[i] = item;
                            }
                            Intent intent = new Intent(
                                    HiddenDangerIssuedDetailActivity.this,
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
            loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100045s");
            map.put("did", getIntent().getStringExtra("id"));
            String body = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.GET_DANGER, loginBean.getToken(),
                    loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String serverTime, int total) {
                            HiddenDangerIseeuedDetailBean bean = JSONObject
                                    .parseObject(data,
                                            HiddenDangerIseeuedDetailBean.class);
                            // The operator is turned into text to match the user id string, so an
                            // operator of 57 becomes "57".
                            String operator = bean.getOperator() + "";
                            // Already claimed: open the next step if by the current user, otherwise leave
                            if (0l != bean.getOperator()) {
                                if (operator.equals(loginBean.getUserid())) {
                                    Intent it = new Intent(
                                            HiddenDangerIssuedDetailActivity.this,
                                            HiddenDangerIssuedDetailSecondActivity.class);
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    it.putExtra("id", getIntent().getStringExtra("id"));
                                    startActivity(it);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.已被他人认领, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                            // Reached in every case, including after the finish() calls above,
                            // because finish() does not return from the callback; the views are
                            // filled even while the screen is closing.
                            hidden_danger_issued_content
                                    .setText(bean.getDetail());
                            tv_hidden_danger_issued_postion.setText(bean
                                    .getPosition());
                            tv_seclect_time.setText(DateUtils
                                    .stampToDateMinDetail(bean.getTime()));
                            // Float.parseFloat throws on an empty, null or non-numeric score. When
                            // that happens, imglist and the adapter below are never set, so the
                            // grid shows no photos.
                            quick_ratingbar.setRating(Float.parseFloat(bean
                                    .getScore()));
                            // getImages comes from the base class; its result feeds both the
                            // adapter and the tap handler, so the grid and the pager see the same
                            // list.
                            imglist = getImages(bean.getImages());
                            adapter = new ShowPhotoAdapter(
                                    getApplicationContext(), imglist);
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
