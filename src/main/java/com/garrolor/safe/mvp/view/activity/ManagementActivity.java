package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.ManagementBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 管理要求列表
 *
 */
public class ManagementActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private BaseQuickAdapter adapter;
    private List<ManagementBean> beans;
    private String id;
    private int pageSize=10;  //默认需要的条数;
    private String code;
    private int status =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        llTitle.setVisibility(View.VISIBLE );
        tvTitle.setText("管理要求");
        ivTracking.setVisibility(View.GONE );
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
    * 适配器初始化
    */
    private RightTopMenu mRightTopMenu;
    private void initData() {
        Intent intent = getIntent();
        id= intent.getStringExtra("id");
        code= intent.getStringExtra("code");

        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<ManagementBean, BaseViewHolder>(R.layout.item_management, beans) {
            @Override
            protected void convert(BaseViewHolder helper, ManagementBean bean) {
                 String title = bean.getName();
                helper.setText(R.id.item_tv_title, title)
                        .setText(R.id.item_create_company,"创建单位：" + bean.getOrgName());
            }
        };

        //条目点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String id = beans.get(position).getId();
                Intent intent = new Intent(ManagementActivity.this, ManagementWebActivity.class);
                intent.putExtra("ManagementId", id);
                startActivity(intent);
            }
        });

       //条目注册到recyclerView
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> whereMap = new HashMap<>();

        params.put("currentPage", "" + getPage());
        params.put("pageSize", "" + pageSize);
        whereMap.put("typeCode", "manage_system_type");
        whereMap.put("code", code);
        params.put("whereMap", whereMap);

        Observable<BaseBean> observable = service.managementRequirements(Utils.getRequestBody(params));

        showDialog("加载中...");
        observable
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        //code返回值，异常退出
                        if (RequestUtils.checkQuit(ManagementActivity.this, bean)) {

                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<ManagementBean> list = JSON.parseArray(ls.getResultObject(), ManagementBean.class);

                            switch (requestDataType){
                                case REQUEST_INIT: //刷新
                                case REQUEST_REFRESH:
                                    if (list.size() >= pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:  //上拉加载
                                    swipeToLoadLayout.setLoadMoreEnabled(list.size() >= pageSize);
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


}
