/*
 * Shows a paged list of meeting records fetched from the server. Each row shows the topic, the
 * type, a fixed completed status, a label chosen from settingType, and the opening time.
 * loadViewLayout sets the layout, binds views and calls initData, which builds the adapter over
 * the beans list and hands swipeToLoadLayout to initRefresh. onStart calls onRefresh every time
 * the screen starts. initList requests one page and, depending on the request type, either
 * replaces beans or appends to it, turning load-more on or off by how full the page was. Tapping a
 * row opens SafeMeetingDetailActivity for that record.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.garrolor.safe.mvp.model.bean.SafeMeetingBean;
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
 * 会议记录纪录列表
 */
public class SafeMeetingRecordActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;

    private BaseQuickAdapter adapter;
    /**
     * Backing list of the adapter: the adapter is built on this same instance, so it is only
     * cleared and refilled, never reassigned.
     */
    private List<SafeMeetingBean> beans;
    private String id;
    private RightTopMenu mRightTopMenu;
    /**
     * Sent as the request's page size and also used to judge the last page: a reply shorter than
     * this disables load-more.
     */
    private int pageSize = 10;
    private int status = 0;
    PopupWindow popupWindow;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind must follow setContentView because it looks the bound ids up in the
        // inflated layout. The shared list layout is reused, so the title bar is shown and the
        // tracking icon hidden here.
        setContentView(R.layout.activity_common_list);

        ButterKnife.bind(this);
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("会议记录");
        ivTracking.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after binding because initData uses swipeTarget and swipeToLoadLayout.
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<SafeMeetingBean, BaseViewHolder>(R.layout.item_analysis_meeting, beans) {
            @Override
            protected void convert(BaseViewHolder helper, SafeMeetingBean bean) {
                // Every row shows the same status text in green and hides the ll_item_erweima
                // cell, whatever the bean contains.
                helper.setText(R.id.tv_meeting_name, bean.getMeetingTopic())
                        .setText(R.id.tv_meeting_type, bean.getMeetingTypeName())
                        .setText(R.id.tv_meeting_state, "已完成")
                        .setTextColor(R.id.tv_meeting_state, Color.parseColor("#54A57D"))
                        .setVisible(R.id.ll_item_erweima, false);
                // settingType 1 through 5 each pick a fixed label (for example 2 gives 月会). Any
                // other value leaves settingStr empty, so the date cell is shown blank.
                int settingType = bean.getSettingType();
                String settingStr="";
                switch (settingType){
                    case 1:
                        settingStr="周会";
                        break;
                    case 2:
                        settingStr="月会";
                        break;
                    case 3:
                        settingStr="季会";
                        break;
                    case 4:
                        settingStr="半年会";
                        break;
                    case 5:
                        settingStr="年会";
                        break;
                }
                helper.setText(R.id.tv_meeting_date, settingStr)
                        .setText(R.id.tv_meeting_time, "召开时间：" + bean.getOpenTime());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans directly, which matches the rows because the adapter
                // shares this list. The numeric id is sent as a String extra, so 42 arrives as
                // "42", alongside uuid.
                String uuid = beans.get(position).getUuid();
                int id = beans.get(position).getId();
                Intent intent = new Intent(SafeMeetingRecordActivity.this, SafeMeetingDetailActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("id", ""+id);
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);

        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the refresh in onStart reloads the list on every start, including when returning
        // from the detail screen.
        onRefresh();
    }

    @Override
    protected void initList(int requestDataType) {
        // A new Retrofit service is built for each request. The body carries currentPage and
        // pageSize as strings plus a nested whereMap with terminalType 2; if getPage() returns 2,
        // it sends currentPage "2" and pageSize "10".
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> whereMap = new HashMap<>();
        params.put("currentPage", "" + getPage());
        params.put("pageSize", "" + pageSize);
        whereMap.put("terminalType", 2);
        params.put("whereMap", whereMap);
        Observable<BaseBean> observable = service.dangerAnalysisMeetingRecord(Utils.getRequestBody(params));
        showDialog("加载中...");
        // The request runs on the io scheduler and delivers on the main thread. bindToLifecycle
        // ties the subscription to the activity lifecycle, so a late reply is not delivered after
        // the screen ends.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The loading dialog shown before subscribing is dismissed on every
                        // outcome: here, in onError and in onComplete.
                        missDialog();

                        // Rows change only when RequestUtils.checkQuit returns true; otherwise the
                        // current list stays as it was. The payload is parsed in two steps: data
                        // into BaseListBean, then its resultObject into SafeMeetingBean items.
                        if (RequestUtils.checkQuit(SafeMeetingRecordActivity.this, bean)) {
                            BaseListBean resultBean = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<SafeMeetingBean> list = JSON.parseArray(resultBean.getResultObject(), SafeMeetingBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // A full page is taken to mean more may follow. 10 items
                                    // enables load-more; 7 or 0 items disable it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // append the next page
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
                        // A failure leaves beans untouched, so the previously loaded rows stay
                        // visible.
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
