/*
 * Shows the rectification screen for an overdue, unrectified check item and lets the user set a
 * new rectification deadline for it. The item arrives as a SelectDetailBean under the "detailBean"
 * extra, with "level", "id" and "channel" extras alongside. findView_AddListener binds the views
 * and fills them from that bean, and prepareData then loads its photos into the grid. For that
 * reason the bean and myGridView must be set before initPhoto runs. Picking a time in the date
 * picker stores it in reqirementtime. The send button runs isnull, which must pass before
 * request_commit posts the id, channel and deadline and closes the screen on success.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 我的排查界面中未整改数据的整改接口 */
public class OverDueNoChangeRecitifyActivity extends YBaseActivity {

    /**
     * Score row; this screen hides it as soon as the views are bound.
     */
    private LinearLayout ll_checkscore;

    /**
     * Item passed in under "detailBean". It supplies the description, requirement, responsible and
     * verifying names and the photo list, so it must be read before initPhoto uses it.
     */
    private SelectDetailBean mCheckTodayPointBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_selection_rectify);
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Each branch opens an editor or picker with its own request code, so a returned result can be
     * matched to the field that started it.
     */
    @Override
    protected void onMyClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_yhms:
                // 隐患描述
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.description_of_issues));
                // The description editor is capped at 300 characters and starts from the text
                // currently shown.
                intent.putExtra("limitnumber", 300);
                intent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(intent, RECTIFY_YHMS_SEARCHCODE);
                break;

            case R.id.ll_zgyq:
                // 整改要求
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                // The requirement editor allows 1000 characters, more than the description editor.
                intent.putExtra("limitnumber", 1000);
                // 判断跳转进来是否有传值过来,假如有传值过来，就赋值给输入框
                intent.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(intent, RECTIFY_ZGYQ_SEARCHCODE);
                break;
            case R.id.select_person_zgr:
                // The two person-picker branches differ only in "menucode" and request code.
                intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("hid", "s100212s");
                intent.putExtra("menucode", "work003");
                intent.putExtra("workgroup", "rcxj");
                startActivityForResult(intent, RECTIFY_ZGR_SEARCHCODE);
                break;
            case R.id.select_person_yzr:
                intent = new Intent(this, SelectPersonActivity.class);
                intent.putExtra("hid", "s100212s");
                intent.putExtra("menucode", "work004");
                intent.putExtra("workgroup", "rcxj");
                startActivityForResult(intent, RECTIFY_YZR_SEARCHCODE);
                break;
            case R.id.tv_quick_change_time:
                // 展示条件（时间大于现在）
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(new Date()).build().show();

                break;
            case R.id.tv_send:
                // Sending goes through isnull, so validation always runs before any request is
                // built.
                isnull();
                break;

        }
    }

    /**
     * Checks run in order: photos first, then deadline, and only the first failure is shown. A
     * reqirementtime of 0 means no valid time was picked, because the listener stores a time only
     * when it is not before now.
     */
    private void isnull() {
        if (allurl.size() == 0) {
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        } else if (reqirementtime == 0) {
            Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
        } else {
            request_commit();

        }
    }

    /**
     * Request codes handed to startActivityForResult; each must be distinct so results can be
     * matched to their field.
     */
    private static final int RECTIFY_YHMS_SEARCHCODE = 501;// 隐患描述
    // 整改要求
    private static final int RECTIFY_ZGYQ_SEARCHCODE = 601;
    // 选择整改人
    private static final int RECTIFY_ZGR_SEARCHCODE = 701;
    // 选择验证人
    private static final int RECTIFY_YZR_SEARCHCODE = 702;

    private TextView tv_yhms;// 隐患描述
    private RatingBar raB_yzdj;// 严重等级
    private TextView tv_zgr;// 整改人
    private TextView tv_yzr;// 验证人
    private TextView tv_jcr;// 检查人
    private TextView tv_zgsj;// 整改时间
    private TextView tv_zgyq;// 整改要求
    private TextView tv_send;

    private LinearLayout ll_gv;

    private MyGridView myGridView;
    private List<String> allurl;
    // 九宫格
    private ShowPhotoAdapter detailsAdapter;

    /**
     * Chosen deadline in epoch milliseconds; the field default 0 means unset, which isnull treats
     * as missing.
     */
    private long reqirementtime;
    /**
     * 24-hour display format for the chosen deadline, as year-month-day hours:minutes:seconds.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Accepts a time only if it is not earlier than DateUtils.getCurrTime(). The test is strict,
     * so with a current time of 1000 ms a pick of 999 shows a toast and a pick of 1000 is stored.
     * A rejected pick leaves any earlier deadline in place.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {

            long currTime = DateUtils.getCurrTime();
            if (currTime > date.getTime()) {
                Toast.makeText(getApplicationContext(), getString(R.string.Choose_the_time_is_not_legal), Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tv_zgsj.setText(mFormatter.format(date));
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {

        }
    };

    /**
     * Reads the item bean first, because every text field below is filled from it.
     */
    @Override
    protected void findView_AddListener() {

        // 盘查过来的过来的时候隐藏
        ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
        ll_checkscore.setVisibility(View.GONE);

        mCheckTodayPointBean = (SelectDetailBean) getIntent().getSerializableExtra("detailBean");

        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setText(mCheckTodayPointBean.getDetail());

        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        // 严重等级
        raB_yzdj = (RatingBar) rl_yzdj.findViewById(R.id.quick_ratingbar);
        // Uses the "level" extra, or -1 if absent. Indicator mode makes the bar display-only.
        raB_yzdj.setRating(getIntent().getIntExtra("level", -1));
        raB_yzdj.setIsIndicator(true);

        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        // 整改要求
        tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
        tv_zgyq.setText(mCheckTodayPointBean.getClaim());

        RelativeLayout rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        tv_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);
        // 整改人
        tv_zgr.setText(mCheckTodayPointBean.getOndutyusername());
        RelativeLayout rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        tv_yzr = (TextView) rl_yzr.findViewById(R.id.select_person_yzr);
        // 验证人
        tv_yzr.setText(mCheckTodayPointBean.getAuditusername());
        RelativeLayout rl_jcr = (RelativeLayout) findViewById(R.id.rl_jcr);
        tv_jcr = (TextView) rl_jcr.findViewById(R.id.tv_quick_change_person);
        // 添加盘查人默认当前登课员名字
        LoginBean loginBean = application.getLoginBean();
        tv_jcr.setText(loginBean.getUsername());

        RelativeLayout rl_zgsj = (RelativeLayout) findViewById(R.id.rl_zgsj);
        tv_zgsj = (TextView) rl_zgsj.findViewById(R.id.tv_quick_change_time);
        // The deadline field and the send button are the two views this method registers for
        // clicks.
        tv_zgsj.setOnClickListener(this);

    }

    @Override
    protected void addActivity() {
    }

    /**
     * initPhoto depends on myGridView and the item bean bound in findView_AddListener.
     */
    @Override
    protected void prepareData() {

        setTitle("整改");
        initPhoto();
    }

    /**
     * The channel is sent as text, with -1 when the extra is missing, and the deadline is sent as
     * a millisecond string. The body is built with the user's key, and the token and user id go
     * with the request. Exceptions here are caught with no message, and onFailure does nothing.
     */
    private void request_commit() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> keyValues = new HashMap<String, Object>();
            keyValues.put("hid", "n100002n");// 标识符
            keyValues.put("id", getIntent().getStringExtra("id"));
            keyValues.put("channel", "" + getIntent().getIntExtra("channel", -1));// 通道
            keyValues.put("reqirementtime", "" + reqirementtime);// 要求时间

            String bodyContent = getBodyContent(keyValues, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_OVERDUEABAR, loginBean.getToken(), loginBean.getUserid(), bodyContent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // If this step throws, the catch below skips both the toast and
                                // finish, and the screen stays open.
                                deleteCommiTtedBitmap(replaceName(allurl).get(1));
                                Toast.makeText(getApplicationContext(), R.string.重新生成整改成功, Toast.LENGTH_SHORT).show();
                                finish();

                            } catch (Exception e) {
                            }
                        }
                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * The same list object backs the grid adapter, the photo check in isnull and the bitmap
     * cleanup after a successful send.
     */
    private void initPhoto() {
        allurl = getImages(mCheckTodayPointBean.getAimages());

        detailsAdapter = new ShowPhotoAdapter(this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    /**
     * Drops the picker listener when the screen is destroyed; its cancel method does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(listener != null){

            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
