/*
 * Lets the user pick up to ten related devices from a server list that is paged, searchable and
 * filtered. Each request is built from the filter codes held in AboutDeviceSelectDao and from the
 * search box text. The results fill beans, the list that backs the adapter. The picks live in
 * saveBeans, which is seeded from AboutDeviceDao when the screen is created and written back only
 * when the commit button is tapped; the toolbar's back arrow finishes without writing them.
 * Because the list is reloaded in onStart, coming back from AboutDeviceSelectActivity applies any
 * filters changed there.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.dao.AboutDeviceDao;
import com.garrolor.safe.mvp.model.dao.AboutDeviceSelectDao;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Relies on the inherited getPage, the REQUEST_* codes, onRefresh and initRefresh2, none of which
 * are declared in this class.
 */
public class AboutDeviceActivity extends BaseListActivity {
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;

    private int pageSize = 10;// 每一次加载的条数
    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter in initView. It is only cleared and refilled, never
     * reassigned, because the adapter keeps this same reference.
     */
    private List<DeviceBean> beans;
    /**
     * Picks are matched to list rows by id rather than by reference. The checkbox handler refuses
     * to add a pick once this list holds ten entries.
     */
    private List<DeviceBean> saveBeans;//要保存的列表，添加或删除
    private AboutDeviceDao deviceDao;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    private AboutDeviceSelectDao selectDao;
    private DeviceBean deviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_btn_list);
        ButterKnife.bind(this);

        // initView must run first because it creates saveBeans, which initData then fills from the
        // DAO. selectDao, which is set in initData, is first read by initList from onStart, and
        // onStart runs only after onCreate returns.
        initView();
        initData();

    }

    /**
     * Reloading on every start also picks up filters changed in AboutDeviceSelectActivity once the
     * user comes back from it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //获取设备列表
        initList(REQUEST_INIT);
    }

    /**
     * Builds a body of paging fields plus a nested whereMap of filters and posts it to deviceList
     * on an IO thread. The reply is handled on the main thread, where requestDataType decides
     * whether the rows replace beans or are appended to it.
     */
    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // Both paging values go out as strings; getPage supplies the page number.
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", pageSize + "");
        // Type 0 is sent as an empty string and any other type as the integer itself; for example,
        // type 3 from the filter screen is sent as 3.
        if (selectDao.getType() == 0) { //类别：0表示不筛选，1表示一般，2表示特种，3表示一般与特种都选
            mp2.put("type", "");
        } else {
            mp2.put("type", selectDao.getType());
        }
        // flag is a string code, or null when no state filter is set. usingTypes is a comma-joined
        // code list such as "0,2", or null when no box was ticked.
        mp2.put("flag", selectDao.getFlag());
        mp2.put("usingTypes", selectDao.getUsingTypes()); //使用类别：0表示项目自购，1表示外部租赁，2表示队伍自带
        mp2.put("model", "2");
        mp2.put("filterOperationPart", "0");
        // The query is captured as final so that onNext can compare it with whatever the search
        // box holds when the reply arrives.
        final String query = etQuery.getText().toString();
        mp2.put("compositeName", query);
        mp2.put("projectId", YBaseApplication.getProjectId() + "");

        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.deviceList(Utils.getRequestBody(mp));
        // The dialog is shown before subscribing, and onNext, onError and onComplete each dismiss
        // it.
        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io())  //订阅事件在IO线程
                .compose(bindToLifecycle()) //页面声明周期控制,防止内存泄漏
                .observeOn(AndroidSchedulers.mainThread())  //观察事件在主线程
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Each keystroke fires a new request, so an older reply can arrive after
                        // the text has changed; such a reply is dropped. For example, after typing
                        // "ab" quickly, the reply for "a" finds "ab" in the box and is discarded.
                        if (!query.equals(etQuery.getText().toString())) {
                            return;
                        }
                        // Rows are parsed only when RequestUtils.checkQuit accepts the reply;
                        // otherwise beans stays exactly as it was.
                        if (RequestUtils.checkQuit(AboutDeviceActivity.this, bean)) {
                            // The payload is decoded in two steps: data becomes a BaseListBean,
                            // then its resultObject becomes DeviceBean rows.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<DeviceBean> list = JSON.parseArray(ls.getResultObject(), DeviceBean.class);
                            //选中已选择的设备
                            for (DeviceBean bean1 : saveBeans) {
                                for (DeviceBean deviceBean : list) {
                                    if (bean1.getId() == deviceBean.getId()) {
                                        deviceBean.setChecked(true);
                                    }
                                }
                            }
                            switch (requestDataType) {
                                // An initial load and a refresh both throw away the old rows and
                                // show only this page.
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Only a full page enables load-more. With pageSize 10, 10
                                    // items enables it and 7 disables it. An empty page also
                                    // disables it.
                                    if (list.size() >= pageSize) { //当加载的数据数量等于每页加载的条数时，允许加载更多
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // Appends the next page; a short page turns load-more off.
                                case REQUEST_LOAD:
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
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

    //初始化列表视图
    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        beans = new ArrayList<>();
        saveBeans = new ArrayList<>();

        // Each bind redraws the row from its DeviceBean, so the checked state is kept on the bean
        // itself and survives view recycling.
        adapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_about_device, beans) {
            @Override
            protected void convert(BaseViewHolder helper, final DeviceBean item) {
                helper.setText(R.id.item_device_name, item.getName());
                final CheckBox cb = helper.getView(R.id.cb);
                if (item.getChecked()) {
                    item.setChecked(true);
                    cb.setChecked(true);
                } else {
                    item.setChecked(false);
                    cb.setChecked(false);
                }

                // flag：1停用，其他启用；type：1一般，其他特种；usingType：0自购，1外租，2自带
                String typeStr = "";
                String flagStr = "";
                Drawable drawable = null;
                int type = item.getType();
                String usintType = item.getUsingType();
                String usintTypeStr = "项目自购";

                // Any type other than 1, including 0, is labelled special and gets the special
                // background.
                if (type == 1) {
                    typeStr = "一般";
                    drawable = getResources().getDrawable(R.drawable.bg_ordinary_device);
                } else {
                    typeStr = "特种";
                    drawable = getResources().getDrawable(R.drawable.bg_special_device);
                }

                // usintType must be non-null, since a switch on a null String throws
                // NullPointerException. Codes other than "0", "1" and "2" keep the default label
                // set above.
                switch (usintType) {
                    case "0":
                        usintTypeStr = "项目自购";
                        break;
                    case "1":
                        usintTypeStr = "外部租赁";
                        break;
                    case "2":
                        usintTypeStr = "队伍自带";
                        break;
                }
                TextView tvType = helper.getView(R.id.item_type);
                helper.setText(R.id.item_type, typeStr);
                tvType.setBackground(drawable);

                helper.setText(R.id.item_device_num, item.getEquipmentCode())
                        .setText(R.id.item_device_type, item.getEquipmentTypeName())
                        .setText(R.id.item_device_using_type, usintTypeStr);
                // Flag 1 is drawn in red; every other value, including 0, is drawn in green.
                if (item.getFlag() == 1) {
                    flagStr = "停用";
                    helper.setTextColor(R.id.item_device_flag, Color.RED);
                } else {
                    flagStr = "启用";
                    helper.setTextColor(R.id.item_device_flag, Color.GREEN);
                }
                helper.setText(R.id.item_device_flag, flagStr);

                // The listener is set again on every bind because a recycled checkbox must act on
                // the item bound now, not on the one it captured earlier.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb.isChecked()) { //选中
                            // A size above 9 means ten devices are already saved, so an eleventh
                            // tick is refused and the box is unticked again.
                            if (saveBeans.size() > 9){
                                showToast("最多只能选择10个相关设备");
                                cb.setChecked(false);
                            }else {
                                saveBeans.add(item);
                                item.setChecked(true);
                            }
                        } else {
                            item.setChecked(false);
                            // Removes the first saved entry with the same id. That entry may be a
                            // different object from item when it was seeded from the DAO or came
                            // from an earlier load. Breaking right after remove keeps the loop
                            // from using the iterator again once the list has changed.
                            Iterator iterator = saveBeans.iterator();
                            while (iterator.hasNext()) {
                                DeviceBean bean = (DeviceBean) iterator.next();
                                if (bean.getId() == item.getId()) {
                                    saveBeans.remove(bean);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        };
        swipeTarget.setAdapter(adapter);

        // 初始化刷新
        initRefresh2(swipeToLoadLayout);
    }

    private void initData() {
        deviceDao = AboutDeviceDao.getInstance();
        selectDao = AboutDeviceSelectDao.getInstance();
        // Seeds the picks from the DAO, so previously saved devices appear ticked once the first
        // load arrives.
        saveBeans.addAll(deviceDao.getBeans());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("相关设备");

        llBt.setVisibility(View.VISIBLE);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the picks back; the toolbar arrow set up above closes
                // the screen without saving.
                deviceDao.addAllDevice(saveBeans);
                finish();
            }
        });

        // Opens the filter screen, which writes its choices into the AboutDeviceSelectDao from
        // getInstance, the same accessor that selectDao here comes from.
        ivTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutDeviceActivity.this, AboutDeviceSelectActivity.class);
                startActivity(intent);
            }
        });

        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refreshes on every character change, so typing one word can fire several
                // requests; the query check in onNext keeps only the reply that matches the
                // current text.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Calls the filter store's own teardown before the base class's onDestroy runs.
        selectDao.onDestroy();
        super.onDestroy();
    }
}
