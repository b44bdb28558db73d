/*
 * Shows a paged, searchable list of material documents from the server and lets the user check
 * documents and commit them into the `SelectFileDao` singleton. `saveBeans` is the working
 * selection: `initData` seeds it from the DAO, each loaded page re-marks matching items from it by
 * id, checkbox taps edit it, and the commit button writes it back. `initList` runs with
 * `REQUEST_INIT` from `onStart`, and each text change calls `onRefresh`. `requestSeq` drops any
 * response that is not the latest. Tapping a row opens the document in `FileDisplayActivity` when
 * storage permissions are granted.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.SelectFileBean;
import com.garrolor.safe.mvp.model.dao.SelectFileDao;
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

public class SelectFilesActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Defines a full page. A response of this many items keeps load-more enabled.
     */
    private int pageSize = 10;

    private BaseQuickAdapter adapter;
    private List<SelectFileBean> beans;
    private SelectFileDao dao;
    /**
     * Comes from the "noCheck" extra and hides each row's checkbox, leaving the list view-only.
     */
    private boolean noCheck;  //是否无选择项
    /**
     * Kept across pages, searches and reloads, and matched to list items by id rather than by
     * object, since each load creates new `SelectFileBean` instances.
     */
    private List<SelectFileBean> saveBeans;
    /**
     * Incremented for every request. A response whose captured sequence number no longer matches
     * is ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_btn_list);
        // `initView` must run before `initData`, because `initData` fills `saveBeans`, which
        // `initView` creates.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, reloading the first page and re-marking items
        // from `saveBeans`.
        initList(REQUEST_INIT);
    }

    @Override
    protected void initList(int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        final AzbService apiService = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // Paging values go in the outer map as strings. The filters, including the typed name used
        // as "materialName", go under "whereMap".
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("terminalType", 1);
        mp2.put("projectId",RelationUtils.getSingleTon().getProjectID());
        mp2.put("materialName", etQuery.getText().toString());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = apiService.queryMaterialInfoByPage(Utils.getRequestBody(mp));
        // For example, typing two letters quickly starts requests 1 and 2; if request 1 answers
        // last, its `seq` of 1 differs from `requestSeq` of 2 and it returns here without touching
        // the list.
        final int seq = ++requestSeq;
        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io()).compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                if (seq != requestSeq) {
                    return;
                }
                // Only when `checkQuit` returns true is the data string parsed, first as a
                // `BaseListBean` and then its result object as a `SelectFileBean` array.
                if (RequestUtils.checkQuit(SelectFilesActivity.this,bean)) {
                    BaseListBean ls=JSON.parseObject(bean.getData(),BaseListBean.class);
                    List<SelectFileBean> list=JSON.parseArray(ls.getResultObject(),SelectFileBean.class);
                    // Marks each item on the new page whose id appears in `saveBeans`, so earlier
                    // choices show as checked after refreshing or searching.
                    for(SelectFileBean bean1:saveBeans){
                        for(SelectFileBean selectFileBean:list){
                            if(bean1.getId().equals(selectFileBean.getId())){
                                selectFileBean.setChecked(true);
                            }
                        }
                    }
                    switch (requestDataType) {
                        case REQUEST_INIT:
                        case REQUEST_REFRESH:
                            // Load-more stays on only when a full page came back: 10 items turns
                            // it on; 7 items or an empty page turns it off.
                            if (list.size() >= pageSize) {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // Init and refresh replace the list contents, while load appends. The
                            // same `beans` list is kept because the adapter was built on it.
                            beans.clear();
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                            break;
                        case REQUEST_LOAD:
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

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        saveBeans=new ArrayList<>();
        adapter = new BaseQuickAdapter<SelectFileBean, BaseViewHolder>(R.layout.item_select_file, beans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectFileBean item) {

                helper.setText(R.id.item_file_name, item.getMaterialName());
                CheckBox cb = helper.getView(R.id.cb);
                if (noCheck) {
                    cb.setVisibility(View.GONE);
                }
                // The checkbox is set from the bean on every bind, because recycled rows would
                // otherwise keep the previous item's state.
                if (item.isChecked()) {
                    item.setChecked(true);
                    cb.setChecked(true);
                } else {
                    item.setChecked(false);
                    cb.setChecked(false);
                }

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read after the click has toggled the box. Unchecking removes the first
                        // `saveBeans` entry with the same id, and the `break` right after `remove`
                        // ends the loop before the iterator advances over the changed list.
                        // Checking appends the item.
                        if (!cb.isChecked()) {
                            item.setChecked(false);
                            Iterator iterator = saveBeans.iterator();
                            while (iterator.hasNext()) {
                                SelectFileBean bean = (SelectFileBean) iterator.next();
                                if (bean.getId().equals(item.getId())) {
                                    saveBeans.remove(bean);
                                    break;
                                }
                            }
                        } else {
                            saveBeans.add(item);
                            item.setChecked(true);
                        }
                    }
                });




                // A row tap builds the file address from `AZB_Special`, "/api/business/", the
                // additionMap id and its extension. It opens only when both read and write
                // external storage are granted; otherwise a toast asks for the permission.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (ContextCompat.checkSelfPermission(SelectFilesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SelectFilesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            FileDisplayActivity.show(SelectFilesActivity.this, CommonConstancts.AZB_Special + "/api/business/" + beans.get(position).getAdditionMap().getId() + "." + beans.get(position).getAdditionMap().getExt(),
                                    beans.get(position).getMaterialName(), -1L);
                        } else {
                            showToast("请设置权限");
                        }
                    }
                });

            }
        };
        swipeTarget.setAdapter(adapter);
        // Hands the swipe layout to `initRefresh2`.
        initRefresh2(swipeToLoadLayout);
    }

    private void initData() {
        // Read after the adapter exists but before any row binds, since rows bind only once
        // `onStart` has loaded data.
        noCheck=getIntent().getBooleanExtra("noCheck",false);

        dao=SelectFileDao.getInstance();
        // Starts from the selection already stored in the DAO, so reopening the screen shows
        // earlier choices as checked.
        saveBeans.addAll(dao.getBeans());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择文档");
        llBt.setVisibility(View.VISIBLE);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit is the only place the selection is written back to the DAO. Leaving by
                // the back arrow discards changes made on this screen.
                dao.addAllFile(saveBeans);
                finish();
            }
        });
        ivTracking.setVisibility(View.GONE);
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each keystroke starts a refresh with the current query text. `requestSeq`
                // ensures only the last response fills the list.
                onRefresh();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
