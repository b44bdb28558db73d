/*
 * Shows the details of one hidden-danger record whose id arrives in the "id" intent extra, and
 * offers four buttons that pass the same id on to follow-up screens. prepareData wires the photo
 * grid's tap handler and then calls getNet. The success callback of getNet parses the response
 * into HiddenDangerIseeuedDetailBean, fills the text views and rating, and builds imglist and the
 * grid adapter. imglist is shared state: it is only assigned in that callback, and the grid has
 * items to tap only once the adapter is set there. requst_net posts a status change for the same
 * id and, on success, returns to HiddenTroubleDisposalActivity.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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

public class HiddenDangerXiaDaDetailActivity extends YBaseActivity {

    private TextView tv_hidden_xia_detail_content;
    private TextView tv_hidden_xia_detail_time;
    private TextView tv_hidden_xia_detail_postion;
    private TextView tv_hidden_xia_detail_person;
    private TextView tv_hidden_xia_detail_requare;
    private TextView tv_xia_no_need_deel;
    private TextView tv_xia_immediately_correct;
    private TextView tv_xia_need_change;
    private TextView tv_xia_upreport;

    private RatingBar tv_hidden_xia_detail_ratingbar;
    private MyGridView tv_hidden_xia_detail_photo;
    private TextView tv_right;
    /**
     * Photo URLs from the last successful detail response. Both the grid adapter and the tap
     * handler read it, so it is null until getNet succeeds.
     */
    private List<String> imglist;
    private ShowPhotoAdapter adapter;
    private LinearLayout ll_handle_require;
    private Intent it;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.hidden_danger_xiada_detail);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Every branch forwards the "id" extra this screen was opened with, so each target screen
        // acts on the same record; a view id with no case is ignored.
        switch (v.getId()) {
            case R.id.tv_xia_no_need_deel:
                // The pass and correct targets also get "ishidden" set to true, which the upreport
                // target does not receive.
                Intent intent = new Intent(this, TodayInspectSecondPassActivity.class);
                intent.putExtra("ishidden",true);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.tv_xia_immediately_correct:
                Intent intent2 = new Intent(this, TodayInspectSecondCorrectActivity.class);
                intent2.putExtra("ishidden",true);
                intent2.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent2);
                break;
            case R.id.tv_xia_need_change:
                // This local it hides the field of the same name; the "xiada" and "isfrom" extras
                // are passed only on this path.
                Intent it = new Intent(HiddenDangerXiaDaDetailActivity.this, HiddenDangerIssuedDetailThirdActivity.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                it.putExtra("xiada", true);
                it.putExtra("isfrom", "yhxd");
                startActivity(it);
                break;
            case R.id.tv_xia_upreport:
                Intent intent3 = new Intent(this, HiddenDangerIssuedUpReportActivity.class);
                intent3.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_xia_upreport = (TextView) findViewById(R.id.tv_xia_upreport);
        tv_hidden_xia_detail_requare = (TextView) findViewById(R.id.tv_hidden_xia_detail_requare);
        tv_hidden_xia_detail_requare.setVisibility(View.VISIBLE);
        tv_xia_upreport.setOnClickListener(this);
        tv_hidden_xia_detail_content = (TextView) findViewById(R.id.tv_hidden_xia_detail_content);
        tv_hidden_xia_detail_time = (TextView) findViewById(R.id.tv_hidden_xia_detail_time);
        tv_hidden_xia_detail_postion = (TextView) findViewById(R.id.tv_hidden_xia_detail_postion);
        tv_hidden_xia_detail_person = (TextView) findViewById(R.id.tv_hidden_xia_detail_person);
        tv_xia_no_need_deel = (TextView) findViewById(R.id.tv_xia_no_need_deel);
        tv_xia_immediately_correct = (TextView) findViewById(R.id.tv_xia_immediately_correct);
        tv_xia_need_change = (TextView) findViewById(R.id.tv_xia_need_change);
        tv_hidden_xia_detail_ratingbar = (RatingBar) findViewById(R.id.tv_hidden_xia_detail_ratingbar);
        tv_hidden_xia_detail_photo = (MyGridView) findViewById(R.id.tv_hidden_xia_detail_photo);
        tv_xia_no_need_deel.setOnClickListener(this);
        tv_xia_immediately_correct.setOnClickListener(this);
        tv_xia_need_change.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle("隐患下达");
        // The handler is set before getNet runs, but it can only fire after the success callback
        // gives the grid an adapter and fills imglist.
        tv_hidden_xia_detail_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String currentAvatar = imglist.get(position);
                int len = imglist.size();
                // This check passes for every non-null entry, so a null URL at the tapped position
                // opens nothing.
                if (currentAvatar instanceof String) {
                    // The list is copied into an array so it fits a String[] extra. With three
                    // photos and the second one tapped, urls holds three entries and image_index
                    // is 1, so the pager opens on that photo.
                    String[] urls = new String[len];
                    for (int i = 0; i < len; i++) {
                        String avatar = imglist.get(i);
                        urls[i] = avatar;
                    }
                    Intent it = new Intent(HiddenDangerXiaDaDetailActivity.this, ImagePagerActivity.class);
                    it.putExtra("isFromNet", true);
                    it.putExtra("image_urls", urls);
                    it.putExtra("image_index", position);
                    startActivity(it);
                }
            }
        });
        getNet();
    }


    @Override
    protected void getNet() {
        // Any exception while building or sending the request, such as a missing login bean, is
        // swallowed, and the screen keeps its empty layout.
        try {
            LoginBean user = application.getLoginBean();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100046s");
            map.put("did", getIntent().getStringExtra("id"));
            // The body is built from the map with the user's key, while the token and user id are
            // passed to requestNet as separate arguments.
            String body = getBodyContent(map, user.getKey());
            requestNet(RequestURI.GET_DANGER,
                    user.getToken(),user.getUserid(),body,true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // getTime() must be non-null and getScore() empty or a numeric string.
                    // Otherwise this callback throws before the later fields, the photos and the
                    // person are set.
                    HiddenDangerIseeuedDetailBean hiddenDangerIseeuedDetailBean=JSONObject.parseObject(data,HiddenDangerIseeuedDetailBean.class);
                    tv_hidden_xia_detail_content.setText(hiddenDangerIseeuedDetailBean.getDetail());
                    tv_hidden_xia_detail_postion.setText(hiddenDangerIseeuedDetailBean.getPosition());
                    tv_hidden_xia_detail_time.setText(DateUtils.stampToDateMinDetail(hiddenDangerIseeuedDetailBean.getTime().longValue()));
                    // An empty or null score leaves the rating bar at its layout default instead
                    // of being parsed; a score of "3.5" would set a rating of 3.5.
                    if (!TextUtils.isEmpty(hiddenDangerIseeuedDetailBean.getScore())) {
                        tv_hidden_xia_detail_ratingbar.setRating(Float.parseFloat(hiddenDangerIseeuedDetailBean.getScore()));
                    }
                    tv_hidden_xia_detail_requare.setText(hiddenDangerIseeuedDetailBean.getDemand());
                    // Each success replaces both imglist and the adapter, so the list the tap
                    // handler indexes into matches the grid's items.
                    imglist=getImages(hiddenDangerIseeuedDetailBean.getImages());
                    adapter=new ShowPhotoAdapter(getApplicationContext(),imglist);
                    tv_hidden_xia_detail_photo.setAdapter(adapter);

                    tv_hidden_xia_detail_person.setText(hiddenDangerIseeuedDetailBean.getUsername());

                }

                // A failed request leaves every field as it was laid out, and no message is shown
                // here.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Sends the status change for this record. tag becomes the "status" value as a decimal string,
     * so 2 is sent as "2", and the current user id is sent as "operator".
     */
    private void requst_net(final int tag ) {
        try {
            LoginBean user = application.getLoginBean();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100047s");
            map.put("status", tag+"");
            map.put("operator", user.getUserid());
            map.put("id", getIntent().getStringExtra("id"));
            String body = getBodyContent(map, user.getKey());
            requestNet(RequestURI.DANGER_DANGERUPDATA,
                    user.getToken(),user.getUserid(),body,true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            Intent intent = new Intent(HiddenDangerXiaDaDetailActivity.this, HiddenTroubleDisposalActivity.class);
                            // With CLEAR_TOP, an existing HiddenTroubleDisposalActivity in the
                            // back stack is brought forward and the screens above it are closed;
                            // finish() then ends this screen as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {

        }
    }
}
