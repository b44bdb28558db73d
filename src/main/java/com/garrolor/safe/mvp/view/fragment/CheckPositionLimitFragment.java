/*
 * Shows one level of a tree of check positions loaded from the server, and lets the user either
 * step down into a child level or pick a position. newInstance puts the parent id and leaf flag
 * into the arguments, and onCreate reads them back. onLazyInitView posts a JSON request for the
 * children of that parent, keeps the raw response in jsonData, and hands it to initJsonData, which
 * fills list, attaches the adapter and wires row clicks. Typing in the query box rebuilds list in
 * place from jsonData, so the adapter sees the filtered rows. A chosen position is posted as a
 * sticky EventBean flagged "checkPosition", and the host activity is finished.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.CheckRequestBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.CheckPositionLimitAdpter;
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

import retrofit2.Retrofit;

/**
 * 检查部位选择
 */
public class CheckPositionLimitFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate; if they differ, the values read back fall
     * to their defaults.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";

    @BindView(R.id.et_query)
    EditText etQuery;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.search_clear)
    ImageButton searchClear;

    /**
     * Id whose children are requested. It stays 0 when no arguments are set, because onCreate only
     * overwrites it when getArguments() is non-null.
     */
    private long parentId = 0;
    private int isLeaf;

    private boolean isFirst = true;

    /**
     * Raw response body from onLazyInitView, kept so the text watcher can rebuild rows without a
     * new request. While it is null or empty, typing has no effect.
     */
    private String jsonData;

    private CheckPositionLimitAdpter adapter;

    /**
     * Rows shown by the adapter and the source for every click lookup. The click listeners read
     * this field at click time, so a position indexes whatever the field holds then.
     */
    private List<CheckPositionBean.DataBean> list;

    /**
     * Builds a fragment for the level under param1; for example, newInstance(42, 0) yields a
     * fragment that requests the children of id 42.
     */
    public static CheckPositionLimitFragment newInstance(long param1, int isLeaf) {
        CheckPositionLimitFragment fragment = new CheckPositionLimitFragment();
        Bundle args = new Bundle();
        args.putLong(ID, param1);
        args.putInt(LEAF, isLeaf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, 0);
            isLeaf = getArguments().getInt(LEAF, 0);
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

    /**
     * 初始化editview
     */
    private void initEditText() {
        // Each change of the query text re-filters locally; beforeTextChanged and afterTextChanged
        // do nothing.
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(jsonData)) {
                    // The stored response is parsed again on every keystroke, so filtering always
                    // starts from the full set rather than from the previous result.
                    CheckPositionBean hiddenContetBean = JSON.parseObject(jsonData, CheckPositionBean.class);
                    List<CheckPositionBean.DataBean> list_temp = hiddenContetBean.getData();

                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Clearing instead of replacing keeps the same list object the adapter was
                    // built with, so notifyDataSetChanged shows the new contents.
                    list.clear();
                    // The trimmed text decides the mode: non-empty text keeps only matching names,
                    // while empty or whitespace-only text restores every row.
                    if (s.toString().trim().length() > 0) {
                        for (CheckPositionBean.DataBean bean : list_temp) {
                            // Case-sensitive substring match on the trimmed text; for the input "
                            // pier ", only names containing "pier" are kept.
                            if (bean.getName().contains(s.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        // An adapter is created only if none exists yet, and it is not attached to
                        // the list view here; only initJsonData calls setAdapter.
                        if (adapter == null) {
                            adapter = new CheckPositionLimitAdpter(getActivity(), list, new CheckPositionLimitAdpter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    EventBean bean = new EventBean();
                                    bean.setFlag("checkPosition");
                                    bean.setCommonBean(list.get(position));
                                    EventBus.getDefault().postSticky(bean);
                                    getActivity().finish();
                                }
                            });
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // With an empty query, all rows from the stored response are shown again.
                        list.addAll(list_temp);
                        if (adapter == null) {
                            adapter = new CheckPositionLimitAdpter(getActivity(), list, new CheckPositionLimitAdpter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    EventBean bean = new EventBean();
                                    bean.setFlag("checkPosition");
                                    bean.setCommonBean(list.get(position));
                                    EventBus.getDefault().postSticky(bean);
                                    getActivity().finish();
                                }
                            });
                        }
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
            default:
                break;
        }
    }

    /**
     * Loads the rows when the fragment is first shown. It builds a CheckRequestBean with parentId
     * and the current project id, sends it as a JSON body, and passes the response body on to
     * initJsonData.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);

        AzbService service = retrofit.create(AzbService.class);

        CheckRequestBean bean = new CheckRequestBean();
        bean.setParentId(parentId);
        bean.setProjectId(YBaseApplication.getProjectId());

        String bodyContent = JSONObject.toJSONString(bean);

        // The body is UTF-8 JSON text that fastjson builds from the request bean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);

        Observable<ResponseBody> observable = service.requesCheckPosition(body);
        showDialog("检查部位加载中...");

        // The call runs on the io scheduler and results arrive on the main thread. bindToLifecycle
        // ties the subscription to this fragment's lifecycle.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<ResponseBody>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // The loading dialog is dismissed in onNext, onError and onComplete, so it
                        // closes whichever way the call ends.
                        missDialog();
                        try {
                            // Reads the whole body as a string. A read failure shows the exception
                            // message as a toast and leaves jsonData and the rows unchanged.
                            jsonData = body.string();
                            initJsonData(jsonData);
                        } catch (IOException e) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // A network or conversion error only shows a short toast; no rows are
                        // loaded and no retry is made.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * 解析json数据
     *
     * @param jsonData
     */
    private void initJsonData(String jsonData) {
        // Starts from an empty list, so a response code not handled below still falls through and
        // attaches an adapter with no rows.
        list = new ArrayList<>();

        BaseBean hiddenContetBean = JSON.parseObject(jsonData, BaseBean.class);
        // The response code decides the path. "200" parses data as an array of rows; "400" only
        // shows the message; "401" and "801" show it and call RequestUtils.quit. Those last three
        // return without touching the list view.
        if (hiddenContetBean.getCode().equals("200")) {
            list = JSON.parseArray(hiddenContetBean.getData(), CheckPositionBean.DataBean.class);
        } else if (hiddenContetBean.getCode().equals("400")) {
            ToastUtil.show(hiddenContetBean.getData().toString());
            return;
        } else if (hiddenContetBean.getCode().equals("401")) {
            ToastUtil.show(hiddenContetBean.getData().toString());
            RequestUtils.quit(getActivity());
            return;
        } else if (hiddenContetBean.getCode().equals("801")) {
            ToastUtil.show(hiddenContetBean.getData().toString());
            RequestUtils.quit(getActivity());
            return;
        }

        // The adapter is built only on the first call. Its own click callback always selects the
        // row and finishes, unlike the list item click below, which can descend.
        if (adapter == null) {
            adapter = new CheckPositionLimitAdpter(getActivity(), list, new CheckPositionLimitAdpter.HiddenPositionClickListener() {
                @Override
                public void setHiddenPositionClick(int position) {
                    EventBean bean = new EventBean();
                    bean.setFlag("checkPosition");
                    bean.setCommonBean(list.get(position));
                    EventBus.getDefault().postSticky(bean);
                    getActivity().finish();
                }
            });
        }
        listview.setAdapter(adapter);
        // A row click either descends or selects, depending on the row's last-node flag.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckPositionBean.DataBean bean = list.get(position);
                // isLastNode 0 pushes a new instance for that row's id with start. Any other value
                // posts the row as a sticky event, so a subscriber that registers later still
                // receives it, and then finishes the activity.
                if (bean.getIsLastNode() == 0)
                    start(newInstance(bean.getId(), bean.getIsLastNode()));
                else {
                    EventBean eventBean = new EventBean();
                    eventBean.setFlag("checkPosition");
                    eventBean.setCommonBean(list.get(position));
                    EventBus.getDefault().postSticky(eventBean);
                    getActivity().finish();
                }
            }
        });
    }
}
