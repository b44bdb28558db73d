package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CacheUserInfoUtils;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Turns message notifications on or off for the current user. The switch starts from the cached
 * user's msgStatus, where "1" means on. A tap sends the new state to the server through Retrofit
 * and RxJava. On success the cached user is updated; on a rejected response or an error the switch
 * is flipped back.
 */
public class MessageNotifyActivity extends BaseActivity {

    @BindView(R.id.notify_switch)
    Switch notifySwitch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Cached user read once in initData. It stays null when nothing is cached, and then the switch
     * keeps its layout default.
     */
    private MyInfoBean.UserBean userBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message_notify);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageNotifyActivity.this.finish();
            }
        });
        initData();
    }

    private void initData() {
        userBean = CacheUserInfoUtils.getUserInfo(this);
        if(userBean!=null){
            if(userBean.getMsgStatus().equals("1")){
                notifySwitch.setChecked(true);
            }else{
                notifySwitch.setChecked(false);
            }
        }
        // The click listener fires after the switch has toggled, so isChecked already holds the
        // new state. For example, a tap that turns it on sends "1".
        notifySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notifySwitch.isChecked()) {
                    switchCommit("1");
                } else {
                    switchCommit("0");
                }
            }
        });
    }
    private void switchCommit(String status) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String,Object> mp=new HashMap<>();
        mp.put("status",status);
        Observable<BaseBean> observable = service.openOrCloseMsg(Utils.getRequestBody(mp));
        // bindToLifecycle ties the request to this activity's lifecycle, so its callbacks stop
        // once the activity ends.
        observable.subscribeOn(Schedulers.io())    //请求数据事件发生在IO线程
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //回调方法发生在主线程
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Only code "200", compared ignoring case, counts as accepted. The cached
                        // user, if there is one, is then updated so the next open shows the new
                        // state. Any other code, or an error, flips the switch back.
                        if (bean.getCode().equalsIgnoreCase("200")) {
                            if (userBean != null) {
                                userBean.setMsgStatus(status);
                                CacheUserInfoUtils.saveUserInfo(MessageNotifyActivity.this,userBean);
                            }
                        } else {
                            reCheck();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onComplete does not run, so this is the only callback for
                        // a failed request.
                        reCheck();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    /**
     * Inverts the switch. setChecked does not fire the OnClickListener, so reverting sends no
     * second request.
     */
    public void reCheck() {
        if (notifySwitch.isChecked()) {
            notifySwitch.setChecked(false);
        } else {
            notifySwitch.setChecked(true);
        }
    }
}
