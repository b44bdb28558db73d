/*
 * Lets the user pick a check position from a tree that is loaded one level at a time.
 * onLazyInitView posts the parent id and the current project id, keeps the raw response in
 * jsonData and passes it to initJsonData. initJsonData fills the list and wires up the ListView.
 * Tapping a non-leaf item pushes a new instance of this fragment for that item's children. Tapping
 * a leaf item posts it as a sticky "checkPosition" EventBean and finishes the host activity. The
 * search box re-parses jsonData on every text change and filters the items by name into the same
 * list the adapter shows.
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
import com.garrolor.safe.mvp.view.adapter.CheckPositionAdpter;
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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class CheckPositionFragment extends BaseFragment{
    /**
     * The argument keys ID and LEAF are written in newInstance and read back in onCreate.
     */
    private static final String ID = "PARENTID";
    @BindView(R.id.listview)
    ListView listview;
    /**
     * This one list object is shared by the adapter, the search watcher and both click paths, so a
     * position always indexes what is currently shown.
     */
    private List<CheckPositionBean.DataBean> list;
    private CheckPositionAdpter adapter;
    /**
     * The value stays 0 unless an argument supplies it, and it is sent as the parent id of the
     * request.
     */
    private long parentId=0;
    private int isLeaf;
    private static final String LEAF = "ISLEAF";
    private boolean isFirst=true;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;


    /**
     * Holds the raw response body. It stays null until a response is read, so typing in the search
     * box before then changes nothing.
     */
    private String jsonData;
    /**
     * The parentId is the id of the node whose children this instance will load.
     */
    public static CheckPositionFragment newInstance( long parentId, int isLeaf) {
        CheckPositionFragment fragment = new CheckPositionFragment();
        Bundle args = new Bundle();
        args.putLong(ID, parentId);
        args.putInt(LEAF, isLeaf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID,0);
            isLeaf = getArguments().getInt(LEAF,0);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change re-parses the whole stored response, so filtering always starts from
                // the full server list and never from an earlier filtered one.
                if(!TextUtils.isEmpty(jsonData)){
                    CheckPositionBean  hiddenContetBean = JSON.parseObject(jsonData, CheckPositionBean.class);
                    List<CheckPositionBean.DataBean>  list_temp = hiddenContetBean.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The list is cleared and refilled in place rather than replaced, so an
                    // adapter built on this list sees the new contents once notifyDataSetChanged
                    // is called.
                    list.clear();
                    // The query is trimmed and matched case-sensitively as a substring. Typing "
                    // wall " keeps only the names containing "wall".
                    if (charSequence.toString().trim().length() > 0) {
                        for (CheckPositionBean.DataBean bean : list_temp) {
                            if (bean.getName().contains(charSequence.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        if (adapter == null) {
                            // A tap in the filtered list sends the item at that position of the
                            // filtered list as the sticky event and then finishes the activity.
                            adapter = new CheckPositionAdpter(getActivity(), list, new CheckPositionAdpter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    EventBean bean1 = new EventBean();
                                    bean1.setFlag("checkPosition");
                                    bean1.setCommonBean(list.get(position));
                                    EventBus.getDefault().postSticky(bean1);
                                    getActivity().finish();
                                }
                            });

                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // An empty or all-space query restores every item from the response.
                        list.addAll(list_temp);
                        if(adapter==null){
                            adapter = new CheckPositionAdpter(getActivity(), list, new CheckPositionAdpter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    EventBean bean1 = new EventBean();
                                    bean1.setFlag("checkPosition");
                                    bean1.setCommonBean(list.get(position));
                                    EventBus.getDefault().postSticky(bean1);
                                    getActivity().finish();
                                }
                            });
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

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

        // The Retrofit instance is built for the AZB_COMMON base with the flag set to true.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        CheckRequestBean bean =new CheckRequestBean();
        bean.setParentId(parentId);
        // The body pairs this level's parentId with the application's current project id.
        bean.setProjectId(YBaseApplication.getProjectId());
        String bodyContent = JSONObject.toJSONString(bean);
        // The JSON is sent as a UTF-8 application/json body.
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), bodyContent);
        Observable<ResponseBody> observable = service.requesCheckPosition(body);
        // The loading dialog is shown before subscribing, and each of the three outcome callbacks
        // dismisses it.
        showDialog("检查部位加载中...");
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())//自动脱离管理器
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBody body) {
                        missDialog();
                        try {
                            // The response body is read once into jsonData, so the search can
                            // re-parse it later. A read failure shows the exception message and
                            // leaves the list unbuilt.
                            jsonData=body.string();
                            initJsonData(jsonData);

                        } catch (IOException e) {
                            showToast(e.getMessage());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        Toast.makeText(getContext(),"数据加载中...",Toast.LENGTH_SHORT).show();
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
     * The code field of the reply decides what happens. "200" loads the items. "400" shows the
     * data as a toast and stops. "401" and "801" also show the toast, then call RequestUtils.quit.
     * The three non-"200" codes return before any adapter is attached.
     */
    private void initJsonData(String jsonData) {
        // A new empty list is created first, so a code outside the four handled ones still reaches
        // the adapter setup with no items.
        list = new ArrayList<>();
        BaseBean baseBean = JSON.parseObject(jsonData, BaseBean.class);
        //判断解析后的baseBean中的code来判断跳转到哪个界面
        if (baseBean.getCode().equals("200")) {
            // The data field is parsed directly as an array of DataBean, unlike the search, which
            // parses the whole body as a CheckPositionBean.
            list = JSON.parseArray(baseBean.getData(), CheckPositionBean.DataBean.class);

        } else if (baseBean.getCode().equals("400")) {
            ToastUtil.show(baseBean.getData().toString());
            return;
        } else if (baseBean.getCode().equals("401")) {
            ToastUtil.show(baseBean.getData().toString());

            RequestUtils.quit(getActivity());
            return;
        } else if (baseBean.getCode().equals("801")) {
            ToastUtil.show(baseBean.getData().toString());
            RequestUtils.quit(getActivity());
            return;

        }
        // The adapter is built only once, on this list. Later changes must therefore change this
        // same list object rather than assign a new one.
        if(adapter==null) {
            adapter = new CheckPositionAdpter(getActivity(), list, new CheckPositionAdpter.HiddenPositionClickListener() {
                @Override
                public void setHiddenPositionClick(int position) {
                    EventBean bean = new EventBean();
                    bean.setFlag("checkPosition");
                    bean.setCommonBean( list.get(position));
                    EventBus.getDefault().postSticky(bean);
                    getActivity().finish();
                }
            });
        }
        listview.setAdapter(adapter);
        // A row's getIsLastNode decides the path. With 0, the item's id becomes the parentId of a
        // new instance that loads the next level, so tapping id 42 requests the children of 42.
        // With any other value, the item is the chosen result.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               CheckPositionBean.DataBean dataBean =list.get(i);
                if(dataBean.getIsLastNode()==0){
                    // The isLastNode value passed here is always 0, because only non-leaf items
                    // take this branch.
                    CheckPositionFragment checkPositionFragment=CheckPositionFragment.newInstance(list.get(i).getId(),list.get(i).getIsLastNode());
                    start(checkPositionFragment);
                }else{
                    EventBean bean = new EventBean();
                    bean.setFlag("checkPosition");
                    bean.setCommonBean( list.get(i));
                    // The event is posted as sticky, so a subscriber that registers after the
                    // activity finishes still receives the chosen item.
                    EventBus.getDefault().postSticky(bean);
                    getActivity().finish();
                }
            }
        });







    }


}
