/*
 * Shows the user's functions in groups: a "常用功能" group comes first, followed by one group per
 * top-level function holding its children, all from the RelationUtils singleton. Each time the
 * screen starts it fetches counts from HomeModel and passes them to the adapter. The list is
 * rebuilt on a "function_complete" event, and the screen closes on "back_home". getNum uses
 * mModelI, which is created only on the first initData run.
 */
package com.garrolor.safe.wisdom.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class MyFunctionActivity extends YBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.function_recycler)
    RecyclerView functionRecycler;

    private FunctionAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged refreshes the screen.
     */
    private List<FunctionBean> list;
    private HomeModel mModelI;

    /**
     * The isRegistered check prevents a second registration, which EventBus rejects.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_function);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {


    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        initData();
    }

    /**
     * Rebuilds the groups in place. For example, with two top-level functions the list ends up
     * holding three groups: the usual group, then one group for each of the two functions.
     */
    private void initData() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        FunctionBean usual = new FunctionBean<>();
        usual.setGroupItem("常用功能");
        usual.setSubItems(RelationUtils.getSingleTon().get_usual_function());
        list.add(usual);
        List<FuctionBean> f_list  = RelationUtils.getSingleTon().get_function();
        for (FuctionBean bean : f_list) {
            FunctionBean function = new FunctionBean<>();
            function.setGroupItem(bean.getName());
            function.setSubItems(RelationUtils.getSingleTon().get_function(bean.getChildren()));
            list.add(function);
        }
        // Only the first build creates the model, the adapter and the layout manager. Later builds
        // just notify the existing adapter.
        if (adapter == null) {
            mModelI = new HomeModel();
            adapter = new FunctionAdapter(this, list);
            functionRecycler.setLayoutManager(new LinearLayoutManager(this));
            functionRecycler.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every posted String reaches both this handler and eventBackHome, and each one reacts only to
     * its own value.
     */
    @Subscribe
    public void onString(String string) {
        if (string.equals("function_complete")) {
            initData();
        }
    }

    /**
     * 收到 "back_home" 事件时关闭页面
     *
     * @param backHome 事件内容
     */
    @Subscribe
    public void eventBackHome(String backHome) {
        if ("back_home".equals(backHome)) {
            finish();
        }
    }

    /**
     * Counts are fetched again every time the screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getNum();
    }

    public void getNum() {
        // compose(bindToLifecycle()) ties the request to the activity's lifecycle. The work runs
        // on the io scheduler and the result is delivered on the main thread.
        mModelI.home_getNum().subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseReturnData) {
                        missDialog();
                        LogUtil.e(baseReturnData.toString());
                        // Counts are parsed from the response's data as a CountBean and applied
                        // only when checkQuit accepts the response.
                        if (RequestUtils.checkQuit(MyFunctionActivity.this, baseReturnData)) {
                            CountBean countBean = JSON.parseObject(baseReturnData.getData(), CountBean.class);
                            adapter.update(countBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
