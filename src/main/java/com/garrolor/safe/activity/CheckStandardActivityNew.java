/*
 * Shows the inspection standard text for one check point. For patrol checks it also offers a
 * button that hands the same point details on to DelayActivityNew. findView_AddListener reads the
 * isFromZj extra to choose one of two requests: requeStandardZj sends spcheckitemid and hides the
 * delay button, while requeStandardXj sends pointid and shows it. Both requests put the specs
 * field of the JSON reply into tv_jcbz.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckStandardActivityNew extends YBaseActivity {

    /**
     * Set only from the network callbacks, so it keeps the layout's default text until a reply
     * arrives or when the reply cannot be parsed.
     */
    private TextView tv_jcbz;
    private Button btn_delay;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_standard_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delay:
                // Forwards the four point extras unchanged, and a missing extra passes on as null.
                // This screen then finishes, so leaving the delay screen does not come back here.
                Intent delayActivity = new Intent(CheckStandardActivityNew.this, DelayActivityNew.class);
                delayActivity.putExtra("pointname", getIntent().getStringExtra("pointname"));
                delayActivity.putExtra("buwei", getIntent().getStringExtra("buwei"));
                delayActivity.putExtra("pointid", getIntent().getStringExtra("pointid"));
                delayActivity.putExtra("taskid", getIntent().getStringExtra("taskid"));
                startActivity(delayActivity);
                finish();
                break;
            case R.id.exit_desc:
                CheckStandardActivityNew.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void findView_AddListener() {
        tv_jcbz = (TextView) findViewById(R.id.tv_jcbz);//监测标准
        btn_delay = (Button) findViewById(R.id.btn_delay);
        btn_delay.setOnClickListener(this);
        ImageView exit_desc = (ImageView) findViewById(R.id.exit_desc);
        exit_desc.setOnClickListener(this);
        LinearLayout yhms = (LinearLayout) findViewById(R.id.ll_yhms);
        TextView contentYhms = (TextView) yhms.findViewById(R.id.yhms_content);
        // The ll_yhms section gets its label set to the inspection-standard string; only its
        // content view is touched.
        contentYhms.setText(R.string.Inspection_standard);
        // isFromZj defaults to false, so an intent without it takes the patrol branch with the
        // visible delay button.
        if (getIntent().getBooleanExtra("isFromZj", false)) {
            btn_delay.setVisibility(View.GONE);
            requeStandardZj();
        } else {
            btn_delay.setVisibility(View.VISIBLE);
            requeStandardXj();
        }
    }

    /**
     * Looks up the standard by check item id. The id is read as a long with a default of -1 and
     * sent as text, so a missing extra sends "-1".
     */
    private void requeStandardZj(){
        try {
            final LoginBean bean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100303s");
            params.put("spcheckitemid", getIntent().getLongExtra("spcheckitemid", -1) + "");
            String data_str = getBodyContent(params, bean.getKey());
            requestNet(RequestURI.SPCHECKTASK_GETTASKSPCHECKITEM, bean.getToken(),
                    bean.getUserid(), data_str, false, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int counts) {
                            try {
                                JSONObject object = new JSONObject(data);
                                // getString throws when the specs key is absent; the catch below
                                // then swallows it and tv_jcbz keeps whatever it showed before.
                                String jcbz = object.getString("specs");
                                // An empty specs value clears the view instead of leaving older
                                // text in place.
                                if (!TextUtils.isEmpty(jcbz)) {
                                    tv_jcbz.setText(jcbz);
                                } else {
                                    tv_jcbz.setText("");
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
            // Only covers exceptions thrown while building or sending the request, such as a null
            // login bean; errors reported later go to onFailure instead.
            Toast.makeText(CheckStandardActivityNew.this, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the standard by the pointid string extra. The reply is handled exactly as in
     * requeStandardZj.
     */
    protected void requeStandardXj() {
        try {
            final LoginBean bean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100207s");
            params.put("id", getIntent().getStringExtra("pointid"));
            String data_str = getBodyContent(params, bean.getKey());
            requestNet(RequestURI.PROJECTPOINT_GETSPECS, bean.getToken(),
                    bean.getUserid(), data_str, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int counts) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String jcbz = object.getString("specs");
                                if (!TextUtils.isEmpty(jcbz)) {
                                    tv_jcbz.setText(jcbz);
                                } else {
                                    tv_jcbz.setText("");
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
        } catch (Exception e) {
            Toast.makeText(CheckStandardActivityNew.this, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
