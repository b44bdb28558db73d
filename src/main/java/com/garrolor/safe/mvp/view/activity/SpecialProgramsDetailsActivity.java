/*
 * Shows one special programme's details: its content, plus the publisher, editor, reviewer and
 * approver names with their times. findView_AddListener reads the id and title from the intent and
 * collects the TextViews to fill from four copies of one labelled row layout. request runs on
 * every onResume, fetches the detail by id and fills those views on the main thread. Fields
 * missing from the response leave their views unchanged.
 */
package com.garrolor.safe.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 专项方案
 */
public class SpecialProgramsDetailsActivity extends YBaseActivity {


    private String title;

    private SpDetailsBean bean;
    private TextView approver_content;
    private TextView verifyer_content;
    private TextView publisher_content;
    private TextView edit_content;
    private TextView approver_time_content;
    private TextView verifyer_time_content;
    private TextView time_content;
    private TextView time_edit_content;
    private TextView web_content;
    private LinearLayout ll_load_look;
    /**
     * Detail id from the "id" extra, -1 if absent; it is sent to the service as its decimal
     * string.
     */
    private long id;
    private TextView tv_special_titile;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_programs);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    @Override
    protected void findView_AddListener() {

        id = getIntent().getLongExtra("id", -1);
        title = getIntent().getStringExtra("title");


        tv_special_titile = findViewById(R.id.tv_special_titile);
        tv_special_titile.setText(title);

        web_content = (TextView) findViewById(R.id.web_content);
        ll_load_look = (LinearLayout) findViewById(R.id.ll_load_look);
        ll_load_look.setOnClickListener(this);

        // Each of these four containers holds the same child ids (publisher, time,
        // publisher_content, time_content). Each row's label views get a role-specific string, and
        // its content views are kept in fields for request to fill.
        LinearLayout pat_publisher = (LinearLayout) findViewById(R.id.pat_publisher);
        LinearLayout item_editer = (LinearLayout) findViewById(R.id.item_editer);
        LinearLayout item_verifyer1 = (LinearLayout) findViewById(R.id.item_verifyer1);
        LinearLayout item_verifyer2 = (LinearLayout) findViewById(R.id.item_verifyer2);

        // pat_catory and time are reused as temporaries for every row's label views.
        TextView pat_catory = (TextView) pat_publisher.findViewById(R.id.publisher);
        TextView time = (TextView) pat_publisher.findViewById(R.id.time);
        pat_catory.setText(R.string.发布人);
        time.setText(R.string.发布时间);
        publisher_content = (TextView) pat_publisher.findViewById(R.id.publisher_content);
        time_content = (TextView) pat_publisher.findViewById(R.id.time_content);


        pat_catory = (TextView) item_editer.findViewById(R.id.publisher);
        time = (TextView) item_editer.findViewById(R.id.time);
        pat_catory.setText(R.string.编制人);
        time.setText(R.string.编制时间);
        edit_content = (TextView) item_editer.findViewById(R.id.publisher_content);
        // The editor row's time view is later filled with the update time, not a separate edit
        // time.
        time_edit_content = (TextView) item_editer.findViewById(R.id.time_content);


        pat_catory = (TextView) item_verifyer1.findViewById(R.id.publisher);
        time = (TextView) item_verifyer1.findViewById(R.id.time);
        pat_catory.setText(R.string.审核人);
        time.setText(R.string.time_of_review);
        verifyer_content = (TextView) item_verifyer1.findViewById(R.id.publisher_content);
        verifyer_time_content = (TextView) item_verifyer1.findViewById(R.id.time_content);


        pat_catory = (TextView) item_verifyer2.findViewById(R.id.publisher);
        time = (TextView) item_verifyer2.findViewById(R.id.time);
        pat_catory.setText(R.string.批准人);
        time.setText(R.string.批准时间);
        approver_content = (TextView) item_verifyer2.findViewById(R.id.publisher_content);
        approver_time_content = (TextView) item_verifyer2.findViewById(R.id.time_content);
    }


    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Uses the title read from the intent in findView_AddListener.
        setTitle(title);
    }


    /**
     * Called from onResume, so every return to the screen fetches the detail again.
     */
    private void request() {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.getSpDetails(""+id);
        // The call runs on the io scheduler, and results are observed on the main thread because
        // onNext writes to views. bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean basebean) {
                        // Views are filled only when RequestUtils.checkQuit accepts the response;
                        // the data string is then parsed as SpDetailsBean JSON.
                        if (RequestUtils.checkQuit(SpecialProgramsDetailsActivity.this,basebean)){
                            bean = JSONObject.parseObject(basebean.getData(), SpDetailsBean.class);
                            web_content.setText(bean.getContent());

                            // Names are written only when non-empty and are trimmed first, so an
                            // empty name leaves whatever the view already showed.
                            if (!TextUtils.isEmpty(bean.getPublish())) {
                                publisher_content.setText(bean.getPublish().trim());
                            }
                            if (!TextUtils.isEmpty(bean.getEditor())) {
                                edit_content.setText(bean.getEditor().trim());
                            }
                            if (!TextUtils.isEmpty(bean.getReviewer())) {
                                verifyer_content.setText(bean.getReviewer().trim());
                            }
                            if (!TextUtils.isEmpty(bean.getApprover())) {
                                approver_content.setText(bean.getApprover().trim());
                            }
                            // A timestamp of 0 counts as not set, e.g. an unreviewed item with
                            // reviewTime 0 leaves the review time view untouched. Other values are
                            // formatted by DateUtils.stampToMyDate.
                            if (bean.getCreateTime() != 0L) {
                                time_content.setText(DateUtils.stampToMyDate(bean.getCreateTime()));
                            }
                            if (0L != bean.getUpdateTime()) {
                                time_edit_content.setText(DateUtils.stampToMyDate(bean.getUpdateTime()));
                            }
                            if (0L != bean.getReviewTime()) {
                                verifyer_time_content.setText(DateUtils.stampToMyDate(bean.getReviewTime()));
                            }
                            if (0L != bean.getApproveTime()) {
                                approver_time_content.setText(DateUtils.stampToMyDate(bean.getApproveTime()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors surface only as a toast of the exception message, and the views
                        // keep their previous contents.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
