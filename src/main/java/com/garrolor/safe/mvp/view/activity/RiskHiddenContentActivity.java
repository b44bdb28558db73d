/*
 * Loads a list of risk items from one of four endpoints, chosen by the intent's request code. It
 * parses the reply into RiskJCBWBean objects and shows them in a RiskHiddenContentFragment under
 * root_layout. initData runs once from loadViewLayout after Butter Knife binding. The call runs on
 * the io scheduler, results come back on the main thread, and the subscription follows the
 * activity's lifecycle. The request field is read both when the call is built and when the reply
 * is parsed, because request 3 wraps its list in a paged BaseListBean.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.RiskJCBWBean;
import com.garrolor.safe.mvp.model.bean.RiskListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.RiskHiddenContentFragment;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import retrofit2.Retrofit;

public class RiskHiddenContentActivity extends BaseActivity{


    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MenuItem menuItem;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    private String organizationId;
    private int request;
    private String webUuid;

    private int fragmentPage=0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_content);

        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initData uses toolbar at once.
        initData();

    }

    private void initData(){
        Intent intent = getIntent();
        // Only used by request 1, as the enterpriseId filter.
        organizationId = intent.getStringExtra("organizationId");
        request=intent.getIntExtra("request",0);
        String title =intent.getStringExtra("title");
        // Defaults to 0 when absent; requests 2 and 3 send it as the trouble filter.
        int troubleId = intent.getIntExtra("troubleId",0);

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService webService = retrofit.create(AzbService.class);
        Observable<BaseBean> observable=null;
        // Request 1 posts a JSON body sorted by id ascending and filtered by enterpriseId.
        if (request == 1) {
            Map<String, Object> parmasMap = new HashMap<>();
            Map<String, Object> whereMap = new HashMap<>();
            parmasMap.put("orderColumn", "id");
            parmasMap.put("orderSort","asc");
            whereMap.put("enterpriseId", organizationId);
            parmasMap.put("whereMap", whereMap);
            observable = webService.operationPartProTypes(Utils.getRequestBody(parmasMap));
        }else if(request == 2){
            // Request 2 turns both the project id and troubleId into strings by appending an empty
            // string.
            observable = webService.hiddenTroubleTree(RelationUtils.getSingleTon().getProjectID() + "",troubleId+"");
        }else if (request == 3) {
            Map<String, Object> parmasMap = new HashMap<>();
            Map<String, Object> whereMap = new HashMap<>();
            // Request 3 asks for page 1 with pageSize 999 in descending order, so the whole list
            // arrives in one reply only if it has at most 999 entries.
            parmasMap.put("currentPage", "1");
            parmasMap.put("pageSize", "999");
            parmasMap.put("orderSort", "desc");
            whereMap.put("troubleId", troubleId);
            parmasMap.put("whereMap", whereMap);
            observable = webService.hiddenTroubleList(Utils.getRequestBody(parmasMap));
        } else {
            // Any other request code, including the default 0, loads the operation part tree for
            // the current project.
            observable = webService.operationPartTree(RelationUtils.getSingleTon().getProjectID() + "");
        }
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean data) {
                        // Data is parsed only when checkQuit returns true; otherwise nothing is
                        // shown and no toast appears.
                        boolean check = RequestUtils.checkQuit(RiskHiddenContentActivity.this, data);
                        try {
                            if (check) {
                                List<RiskJCBWBean> riskJCBWBeans = null;
                                if (request == 3) {
                                    // Request 3 replies with a paged wrapper whose resultObject
                                    // holds the array; every other request puts the array directly
                                    // in data.
                                    BaseListBean listBean = JSON.parseObject(data.getData(), BaseListBean.class);
                                    riskJCBWBeans = JSON.parseArray(listBean.getResultObject(), RiskJCBWBean.class);
                                } else {
                                    riskJCBWBeans = JSON.parseArray(data.getData(), RiskJCBWBean.class);
                                }
                                RiskListBean listBean=new RiskListBean();
                                listBean.setRiskJCBWBeans(riskJCBWBeans);
                                // The fragment is added only after a successful reply, so
                                // root_layout stays empty until the data is parsed.
                                loadRootFragment(R.id.root_layout, RiskHiddenContentFragment.newInstance(listBean,request));
                            }
                        }catch (Exception e){
                            // Any parsing failure, such as malformed JSON or a null wrapper, ends
                            // here with the same toast as a network error, and no fragment is
                            // loaded.
                            showToast("获取信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or transport failures show the failure toast and leave
                        // root_layout empty.
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Fragments loaded into this activity use horizontal slide transitions.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
