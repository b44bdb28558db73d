/*
 * Lists hidden-danger content items under one parent node and lets the user drill down or pick
 * one. When the fragment is first shown lazily, it posts the parent id, profession type and
 * project to the service and shows a loading dialog. A response with code "200" is kept as raw
 * text and parsed into the list behind a ListView. Typing in the query box re-parses that kept
 * text and filters it by name. Tapping a non-leaf item opens a new instance of this fragment for
 * that item, and tapping a leaf posts a sticky event with the item and finishes the host activity.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.HiddenContentAdpter;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class HiddenContentFragment extends BaseFragment {

    /**
     * Argument keys, shared between newInstance and onCreate so the values written into the Bundle
     * are read back under the same names.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    private static final String PROTYPEID = "PROTYPEID";
    private static final String PROJECTID = "PROJECTID";

    @BindView(R.id.search_clear)
    ImageButton searchClear;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.et_query)
    EditText etQuery;

    private boolean isFirst = true;

    /**
     * Filled from the arguments in onCreate; without arguments they keep the Java defaults (0),
     * while a Bundle missing the key gives -1 for parentId and 0 for the rest.
     */
    private long parentId;
    private long proTypeId;
    private long projectId;
    private int isLeaf;
    private HiddenContentAdpter adapter;
    /**
     * Rows the adapter shows; the search filter clears and refills this same object so the adapter
     * sees the change.
     */
    private List<HiddenContetBean.DataBean> list;
    /**
     * Raw text of the last response whose code was "200"; it stays null until then, so typing
     * before a successful load filters nothing.
     */
    private String jsonData;

    public HiddenContentFragment() {
    }

    /**
     * Packs the parent node, profession type, project and leaf flag into arguments so they survive
     * fragment re-creation.
     */
    public static HiddenContentFragment newInstance(long parent, long proTypeId, long projectId, int isLeaf) {
        HiddenContentFragment fragment = new HiddenContentFragment();
        Bundle args = new Bundle();
        args.putLong(ID, parent);
        args.putLong(PROTYPEID, proTypeId);
        args.putLong(PROJECTID, projectId);
        args.putInt(LEAF, isLeaf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, -1);
            isLeaf = getArguments().getInt(LEAF, 0);
            proTypeId = getArguments().getLong(PROTYPEID, 0);
            projectId = getArguments().getLong(PROJECTID, 0);
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData(View view) {
        initEditText();
    }

    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-parses the full kept response, so the filter always starts
                // from every item rather than the previous result.
                if (!TextUtils.isEmpty(jsonData)) {
                    HiddenContetBean hiddenContetBean = JSON.parseObject(jsonData, HiddenContetBean.class);
                    List<HiddenContetBean.DataBean> list_temp = hiddenContetBean.getData();
                    if (list == null) list = new ArrayList<>();
                    list.clear();
                    // Matching is a case-sensitive substring test on the trimmed text; e.g. items
                    // "A-1" and "B-2" with query " B" keep only "B-2", and an empty query restores
                    // both.
                    if (s.toString().trim().length() > 0) {
                        for (HiddenContetBean.DataBean bean : list_temp) {
                            if (bean.getName().contains(s.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        if (adapter == null)
                            adapter = new HiddenContentAdpter(getActivity(), list);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(list_temp);
                        if (adapter == null)
                            adapter = new HiddenContentAdpter(getActivity(), list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The Retrofit instance comes from the common base address; the service interface is built
        // from it per load.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, false);
        AzbService service = retrofit.create(AzbService.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", parentId);
            // The id goes in as a number while both type and project ids are turned into strings,
            // so projectId 0 is sent as "0".
            jsonObject.put("proTypeId",proTypeId+"");
            jsonObject.put("projectId",projectId+"");
            String bodyContent = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
            Observable<ResponseBody> observable = service.requestHiddenContent(body);
            showDialog("隐患内容加载中...");
            // Work runs on the IO scheduler, is bound to the fragment lifecycle, and results come
            // back on the main thread so the callbacks can touch views.
            observable.subscribeOn(Schedulers.io()).compose(this.<ResponseBody>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    missDialog();
                    try {
                        // The body can be read only once, so a successful response's text is kept
                        // in jsonData for the search filter to reuse.
                        initJsonData(responseBody.string());
                    } catch (IOException e) {
                        // A failure while reading the body text is shown as a toast; the list
                        // stays unbound.
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    missDialog();
                    showToast("隐患内容加载失败");
                }

                @Override
                public void onComplete() {
                    missDialog();
                }
            });
        } catch (JSONException e) {
            // JSON building happens before showDialog, so a failure here ends the load with the
            // dialog dismissed and nothing requested.
            missDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Decides by the response code: "200" keeps the text and parses the data array; "400" only
     * shows the message; "401" and "801" show it and call RequestUtils.quit; any other code falls
     * through and binds an empty list.
     */
    private void initJsonData(String jsonData) {
        list = new ArrayList<>();
        BaseBean baseBean = JSON.parseObject(jsonData, BaseBean.class);
        if(baseBean.getCode().equals("200")){
            this.jsonData = jsonData;
            list = JSON.parseArray(baseBean.getData(), HiddenContetBean.DataBean.class);
        }else if(baseBean.getCode().equals("400")){
            ToastUtil.show(baseBean.getData().toString());
            return;
        }else if (baseBean.getCode().equals("401")) {
            ToastUtil.show(baseBean.getData().toString());
            RequestUtils.quit(getActivity());
            return;
        }else if(baseBean.getCode().equals("801")){
            ToastUtil.show(baseBean.getData().toString());
            RequestUtils.quit(getActivity());
            return;
        }
        // The adapter is created only on the first call, with the list parsed at that time.
        if (adapter == null)
            adapter = new HiddenContentAdpter(getActivity(), list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the list as currently filtered, so it matches the row the user
                // sees.
                HiddenContetBean.DataBean bean = list.get(position);
                // An isleaf of 0 means the item has children; only the item whose name equals the
                // fixed label passes the current proTypeId down, others pass 0, and the child's
                // projectId is always 0.
                if (bean.getIsleaf() == 0) {
                    if(bean.getName().equals("专业类型")){
                        start(newInstance(bean.getId(), proTypeId,0, bean.getIsleaf()));
                    }else {
                        start(newInstance(bean.getId(), 0, 0,bean.getIsleaf()));
                    }
                } else {
                    // A leaf selection is posted sticky, so a subscriber that registers after this
                    // activity finishes still receives the chosen item.
                    EventBean bean1 = new EventBean();
                    bean1.setFlag("hiddenContent");
                    bean1.setCommonBean(list.get(position));
                    EventBus.getDefault().postSticky(bean1);
                    getActivity().finish();
                }
            }
        });

    }

}
