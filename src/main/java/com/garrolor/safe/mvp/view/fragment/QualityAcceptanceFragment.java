/*
 * Shows a paged list of quality inspection records for one tab, chosen by the integer type passed
 * through getInstance and read back in initData. onLazyInitView builds the adapter and click
 * handlers over the shared beans list. initList posts the paging values plus filter fields read
 * from the QualitySelectDao singleton, then fills or extends beans on the main thread. Tapping a
 * row opens one of three detail activities depending on writeFlag and isXiongan, and the bottom
 * button opens a detail screen with no record attached. beans and adapter must exist before
 * initList's callbacks run, since those callbacks write into them.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.dao.QualitySelectDao;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetail2Activity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailXAActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.util.RequestUtils;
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

public class QualityAcceptanceFragment extends BaseListFragment {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.bt_finish)
    Button btFinish;
    Unbinder unbinder;
    /**
     * Tab type: 0 shows stage labels and sends a stage filter; any other value takes the
     * company-row layout in convert, and only 1 marks detail screens as finished in startIntent.
     */
    private int type;
    /**
     * Rows requested per page, and also the threshold the response handler compares each page
     * against to switch load-more on or off.
     */
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter: cleared and refilled on init or refresh, appended on
     * load-more, and indexed by click position in both intent builders.
     */
    private List<QualityAcceptanceBean.DataBean> beans;
    private BaseQuickAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores type in the arguments bundle so that initData can read it back.
     */
    public static QualityAcceptanceFragment getInstance(int type) {
        QualityAcceptanceFragment fragment = new QualityAcceptanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_quality_list;
    }

    @Override
    protected void initData(View view) {
        // The 0 default applies when the bundle lacks the key.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        // The adapter binds each DataBean into item_quality_acceptance and holds the same beans
        // list, so edits to beans appear after notifyDataSetChanged.
        adapter = new BaseQuickAdapter<QualityAcceptanceBean.DataBean, BaseViewHolder>(R.layout.item_quality_acceptance, beans) {
            @Override
            protected void convert(BaseViewHolder helper, QualityAcceptanceBean.DataBean bean) {
                helper.setText(R.id.item_quality_name, bean.getProjectName())
                        .setText(R.id.item_time, bean.getInspectionTime());
                ImageView view = helper.<ImageView>getView(R.id.im_stage);
                helper.setText(R.id.item_sqr, bean.getCreatorName());
                helper.setText(R.id.item_ysbw, bean.getOperationPartName());
                // For type 0, setGone with false removes the company and finish rows and shows the
                // stage-label row; any other type shows the company row, filled with the project
                // name, and removes the label row and the stage marker.
                if (type == 0) {
                    helper.setGone(R.id.ll_company, false);
                    helper.setGone(R.id.ll_finish, false);
                    helper.setVisible(R.id.ll_type, true);
                    // Only stages 2, 3 and 4 set a label. Any other stage clears item_type.
                    switch (bean.getStage()) {
                        case 2:
                            helper.setText(R.id.item_type, "待复检");
                            break;
                        case 3:
                            helper.setText(R.id.item_type, "待终检");
                            break;
                        case 4:
                            helper.setText(R.id.item_type, "待验收");
                            break;
                        default:
                            helper.setText(R.id.item_type, "");
                            break;
                    }
                    // item_stage shows only when writeFlag is 0; any other flag removes it from
                    // the layout.
                    if (bean.getWriteFlag() == 0) {
                        helper.setVisible(R.id.item_stage, true);
                    } else {
                        helper.setGone(R.id.item_stage, false);
                    }
                } else {
                    helper.setVisible(R.id.ll_company, true);
                    helper.setText(R.id.item_company, bean.getProjectName());
                    helper.setGone(R.id.ll_type, false);
                    helper.setVisible(R.id.ll_finish, true);
                    helper.setGone(R.id.item_stage, false);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // writeFlag 1 routes to the id-only detail screen; any other value goes to
                // startIntent, which passes the whole bean.
                if (beans.get(position).getWriteFlag() == 1) {
                    startIntent2(position);
                } else {
                    startIntent(position);
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh2(swipeToLoadLayout);
        // Opens the same detail activity pair as startIntent but with no bean or id extras; its
        // container llBtn is shown only when the response flag is set.
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (RelationUtils.getSingleTon().isXiongan()) {
                    intent.setClass(getContext(), QualityAcceptanceDetailXAActivity.class);
                } else {
                    intent.setClass(getContext(), QualityAcceptanceDetailActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Calls the inherited onRefresh each time the fragment becomes visible, not only the first
        // time.
        onRefresh();
    }

    /**
     * Used for writeFlag 1 rows; the id is sent as a string built by concatenation (id 42 becomes
     * "42"), together with the tab type.
     */
    private void startIntent2(int position) {
        Intent intent = new Intent(getContext(), QualityAcceptanceDetail2Activity.class);
        intent.putExtra("id", "" + beans.get(position).getId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Picks the XA detail activity when isXiongan is true and the regular one otherwise, and
     * passes the selected DataBean itself under "bean".
     */
    private void startIntent(int position) {
        Intent intent = new Intent();
        if (RelationUtils.getSingleTon().isXiongan()) {
            intent.setClass(getContext(), QualityAcceptanceDetailXAActivity.class);
        } else {
            intent.setClass(getContext(), QualityAcceptanceDetailActivity.class);
        }
        intent.putExtra("bean", beans.get(position));
        // Only the type 1 tab flags the screen as finished; isLastFinish is added only when the
        // row's currentUserStage is 4 and is otherwise absent rather than false.
        if (type == 1) {
            intent.putExtra("isFinish", true);
            if (beans.get(position).getCurrentUserStage() == 4) {
                intent.putExtra("isLastFinish", true);
            }
        }
        // The id is sent as a string alongside the full bean.
        intent.putExtra("id", "" + beans.get(position).getId());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initList(final int requestDataType) {
        // A Retrofit instance and service are built on every request; mp carries the paging values
        // and mp2 the filters, nested under whereMap.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // Paging values go out as strings; getPage is inherited from BaseListFragment.
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        // state carries the tab type as an int, unlike the string-valued paging fields.
        mp2.put("state", type);
        mp2.put("version","1");
        // The stage filter is sent only for tab 0, the only tab whose rows show stage labels.
        if (type == 0) {
            mp2.put("stage", QualitySelectDao.getInstance().getCheckText());
        }
        // The remaining filters are read from the QualitySelectDao singleton at request time, so
        // the values it holds when initList runs shape this page.
        mp2.put("projectName", QualitySelectDao.getInstance().getProject());
        mp2.put("operationPartName", QualitySelectDao.getInstance().getPosition());
        mp2.put("inspectionOrgName", QualitySelectDao.getInstance().getOrgName());
        mp2.put("creatorName", QualitySelectDao.getInstance().getPerson());
        mp2.put("startTime", QualitySelectDao.getInstance().getStartTime());
        mp2.put("endTime", QualitySelectDao.getInstance().getEndTime());

        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.qualificationInspectList(Utils.getRequestBody(mp));
        // This dialog is closed in onNext, onError and onComplete, so it closes whether the stream
        // succeeds or fails.
        showDialog("加载中...");
        // The request runs on the io scheduler, bindToLifecycle ties the stream to the fragment's
        // lifecycle, and observeOn puts the callbacks that touch views and beans on the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Parsing and UI updates happen only when RequestUtils.checkQuit returns
                        // true for the response.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // Two-step parse: the data string becomes a BaseListBean, then its
                            // resultObject becomes a QualityAcceptanceBean whose flag and data
                            // list drive the screen.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            QualityAcceptanceBean qualityAcceptanceBean = JSON.parseObject(ls.getResultObject(), QualityAcceptanceBean.class);
                            // flag sets the bottom button bar on every accepted response,
                            // load-more pages included.
                            if (qualityAcceptanceBean.isFlag()) {
                                llBtn.setVisibility(View.VISIBLE);
                            } else {
                                llBtn.setVisibility(View.GONE);
                            }
                            List<QualityAcceptanceBean.DataBean> list = qualityAcceptanceBean.getData();
                            switch (requestDataType) {
                                case REQUEST_INIT://初始化
                                case REQUEST_REFRESH://下拉刷新
                                    // Example: a first page of 10 rows gives 10 % 10 == 0 and
                                    // keeps load-more on, while 7 rows leaves a remainder of 7 and
                                    // turns it off.
                                    if (list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Init and refresh replace the list rather than merging, so
                                    // rows from earlier pages are dropped.
                                    beans.clear();
                                    beans.addAll(list);
                                    // An empty result swaps the list for tvNoData; any rows bring
                                    // the list back.
                                    if (beans.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        swipeToLoadLayout.setVisibility(View.GONE);
                                    } else {
                                        tvNoData.setVisibility(View.GONE);
                                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD://加载更多
                                    // A short or empty page turns load-more off.
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Appends the page after existing rows; the empty-state views
                                    // are left as they are.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // When init or refresh fails, the empty view appears only if no rows are
                        // loaded yet, so existing rows stay on screen; a failed load-more changes
                        // nothing beyond closing the dialog.
                        if (requestDataType == REQUEST_INIT || requestDataType == REQUEST_REFRESH) {
                            if (beans.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


}
