/*
 * Shows an expiry notice's name and date, taken from the launching intent. On opening, it reports
 * the notice as read by calling AzbService.setRead with the notice's uuid, and it ignores whatever
 * comes back.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ExpireDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_expire_name)
    TextView tvExpireName;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_expire);
        ButterKnife.bind(this);
        initData();
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads uuid, name and time from the intent. A missing time defaults to 0 before it is
     * formatted as yyyy-MM-dd.
     */
    private void initData() {
        Intent intent=getIntent();
        String uuid=intent.getStringExtra("uuid");
        long time=intent.getLongExtra("time",0);
        String name=intent.getStringExtra("name");
        tvExpireName.setText(name);
        String timeStr= CommonTools.getDateToString(time,"yyyy-MM-dd");
        tvExpireTime.setText(timeStr);
        // Builds the service from the AZB_COMMON base. The request is subscribed on the io
        // scheduler and its results are delivered on the main thread.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts. AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable=service.setRead(uuid);

            // bindToLifecycle ends the subscription along with the activity. All four callbacks
            // are empty, so the response and any error leave the screen unchanged.
            observable
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(BaseBean bean) {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                    );

    }
}
