/*
 * Lets the user search people on the server as they type, then either pick one person or, when
 * `fromwhere` is 106, 107 or 109, check several and confirm with the tracking button. A single
 * pick is copied into a `UserBean` and sent through the intent built by `initIntent(fromwhere)`,
 * and the activity then finishes. In the 107 (forward) mode, checked `userOrgId`s go into the
 * `SelectPersonDao` singleton. Confirming sends `batchCheckUserArray`, and the `batchCheckOk`
 * callback then sends `updateByIdToStatus`. `tarnsmitOk` ends the flow by finishing and posting
 * "transmit_finish" on EventBus. Each new search subscription disposes the one before it.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.PersonUserBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.SelectPersonPresenter;
import com.garrolor.safe.mvp.view.Iview.SelectPersonView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.UserAdapterTo;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.EditDialog;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/*
 * 选择单个人员——帮扶/跟踪
 */
public class SearchSomeoneActivity extends BaseActivity implements SelectPersonView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.tv_tracking)
    TextView tvTracking;
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    private UserAdapterTo myUseradpter;
    public static final int SELECT_SOMEONE = 112;  //个人
    /**
     * Defaults to -1 when the extra is missing. The values 106, 107 and 109 switch on multi-select
     * and the tracking button; any other value means a single pick.
     */
    private int fromwhere;
    private String myContent;
    /**
     * Built once in `initData` and reused for both a single pick and the multi-select
     * confirmation, so it carries the extras of whichever path runs.
     */
    private Intent it; //过渡intent
    private String codeId;
    private String myId;
    private SelectPersonPresenter personPresenter;
    private SelectPersonDao selectPersonDao;
    /**
     * Holds only the latest search subscription, so an older, slower response cannot overwrite the
     * list after a newer query has started.
     */
    private Disposable searchDisposable;

    private List<PersonUserBean.DataBean> userDayTskList;  //当天任务的人
    private List<SelectPersonBeanTs.DataBean.UserBean> userDayTskTranslateList;
    /**
     * Replaced by each successful response and used by index in the row click handler. Checked
     * state lives on these beans, so in modes 106 and 109 checks made before a new search do not
     * reach the tracking button. In mode 107 the ids stay in the DAO.
     */
    private List<PersonUserBean.DataBean> userList;  //这里将服务返回的数据返回在这里
    private boolean isGroup;
    @Override
    protected void loadViewLayout() {
        // Binding must come before `initData`, which uses the bound views right away.
        setContentView(R.layout.activity_search_someone);
        ButterKnife.bind(this);
        initData();
    }

    //初始化数据
    private void initData() {
        selectPersonDao = SelectPersonDao.getInstance();
        setSupportActionBar(toolbar);
        personPresenter = new SelectPersonPresenter();
        personPresenter.attachView(this);
        //监听回退按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //对文本框进行输入监听,实时从服务中获取数据
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request, so erasing the query keeps the last results unless
                // `search_clear` empties the adapter.
                if (s.length() > 0) {
                    requestSearchSomenone(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //接收过来的是从哪个界面启动的标志
        fromwhere = getIntent().getIntExtra("fromwhere", -1);
        myId = getIntent().getStringExtra("id");
        it = initIntent(fromwhere);
        isGroup=getIntent().getBooleanExtra("isGroup",false);

        userList = new ArrayList<>();
        userDayTskList = new ArrayList<>();
        userDayTskTranslateList = new ArrayList<>();
        myUseradpter = new UserAdapterTo(this, fromwhere);
        lvRecentSelector.setAdapter(myUseradpter);
        // Read before the first request below, which puts `codeId` in its body.
        codeId = getIntent().getStringExtra("menucode");
        if (fromwhere == 106 || fromwhere == 107 || fromwhere == 109) {

            tvTracking.setVisibility(View.VISIBLE);
        } else {

            tvTracking.setVisibility(View.GONE);
        }

        //后台返回数据单击事件
        lvRecentSelector.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes `userList`, which stays in step with the adapter because
            // `onNext` sets both from the same list.
            PersonUserBean.DataBean newBean = userList.get(position);
            if (fromwhere == 106 || fromwhere == 107 || fromwhere == 109) {  //多选的时候
                // The cap is read from the DAO: at 40 ids a checking tap is refused, while
                // unchecking is always allowed. Only the 107 branch below adds ids to the DAO.
                if (!newBean.isChecked() && selectPersonDao.getIds().length > 39) {
                    showToast("最多选择40人");
                } else {
                    if (fromwhere == 107) {  //如果是转发，则不可以选择相同人员
                        // Compares `getId()` against the DAO's contained user ids. Returning
                        // leaves the row unchecked and untouched.
                        for (int containId : selectPersonDao.getContainUserIds()) {
                            if (containId == newBean.getId()) {
                                showToast("无法转发此用户");
                                return;
                            }
                        }

                    }
                    // In modes 106 and 109, a row whose `userOrgId` equals the current user's is
                    // refused.
                    if ((fromwhere == 106 || fromwhere==109 )&& RelationUtils.getSingleTon().getUserOrgId()==newBean.getUserOrgId()) {
                        showToast("无法选择自己");
                    } else {
                        // Flips the bean's state and animates the tapped row's `SmoothCheckBox`
                        // directly, without redrawing the whole list.
                        newBean.setChecked(!newBean.isChecked());
                        SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.scb);
                        checkBox.setChecked(newBean.isChecked(), true);
                        if(fromwhere == 107){  //转发的
                            if(newBean.isChecked()){
                                // The DAO stores the `userOrgId` as a string; the cap check and
                                // the forward request both read these stored ids.
                                selectPersonDao.addPerson(""+newBean.getUserOrgId());
                            }else{
                                selectPersonDao.removePerson(""+newBean.getUserOrgId());
                            }
                        }


                    }

                }
            } else {
                // Single-pick path: the chosen row is copied into the target screen's bean type,
                // passed as "personBean", and this screen closes.
                SelectPersonBeanTs.DataBean.UserBean bean = new SelectPersonBeanTs.DataBean.UserBean();
                bean.setAvatar(newBean.getAvatar());
                bean.setId(newBean.getId());
                bean.setName(newBean.getName());
                bean.setUuid(newBean.getUuid());
                bean.setRoleName(newBean.getRoleName());
                bean.setPersonSource(newBean.getPersonSource());
                bean.setUuid(newBean.getUuid());
                bean.setUserOrgId(newBean.getUserOrgId());
                it.putExtra("personBean", bean);
                it.putExtra("fromwhere", fromwhere);
                startActivity(it);
                finish();
            }
        });
        requestSearchSomenone("");   //请求服务数据
    }

    @OnClick({R.id.et_query, R.id.search_clear, R.id.tv_tracking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:  //清楚文本框的内容
                // Setting empty text fires `onTextChanged` with length 0, so no request goes out.
                // `clearItems` empties only the visible list.
                etQuery.setText("");
                myUseradpter.clearItems();
                break;
            case R.id.tv_tracking:
                // Rebuilds the selection from the checked beans in the current `userList` each
                // time the button is pressed.
                userDayTskList.clear();
                for (int i = 0; i < userList.size(); i++) {
                    PersonUserBean.DataBean bean = userList.get(i);
                    if (bean.isChecked()) {  //挑选出选中的人员
                        userDayTskList.add(bean);
                    }
                }
                for (int i = 0; i < userDayTskList.size(); i++) {  //挑选出来的人员转换bean对象
                    PersonUserBean.DataBean newBean = userDayTskList.get(i);
                    SelectPersonBeanTs.DataBean.UserBean bean = new SelectPersonBeanTs.DataBean.UserBean();
                    bean.setPersonSource(newBean.getPersonSource());
                    bean.setUuid(newBean.getUuid());
                    bean.setRoleName(newBean.getRoleName());
                    bean.setId(newBean.getId());
                    bean.setName(newBean.getName());
                    bean.setAvatar(newBean.getAvatar());
                    bean.setGender(newBean.getGender());
                    bean.setIsOpen(newBean.getIsOpen());
                    bean.setPassword(newBean.getPassword());
                    bean.setIdcard(newBean.getIdcard());
                    bean.setUserName(newBean.getUserName());
                    bean.setUserOrgId(newBean.getUserOrgId());
                    userDayTskTranslateList.add(bean);
                }
                // Forwarding takes its users from the DAO ids rather than from the converted list
                // above.
                if (fromwhere == 107) {  //转发
                    if(selectPersonDao.getIds().length==0){
                        showToast("请选择转发人员");
                    }else{
                        // When `getForward()` is true the batch check goes out at once. Otherwise
                        // an `EditDialog` first collects a message into `myContent`, which
                        // `batchCheckOk` later sends as "forwardMsg".
                        if (selectPersonDao.getForward()){
                            Map<String,Object> map=new HashMap<>();
                            map.put("codeId",codeId);
                            map.put("user",selectPersonDao.getIds());
                            personPresenter.batchCheckUserArray(this,map);
                        }else{
                            EditDialog editDialog = new EditDialog(this,1);
                            editDialog.show();
                            editDialog.setClicklistener(new EditDialog.ClickListenerInterface() {
                                @Override
                                public void doOk(String content) {
                                    myContent=content;
                                    Map<String,Object> map=new HashMap<>();
                                    map.put("codeId",codeId);
                                    map.put("user",selectPersonDao.getIds());
                                    personPresenter.batchCheckUserArray(SearchSomeoneActivity.this,map);
                                }
                            });
                        }


                    }
                }else { //帮扶人员跟踪人员

                    // The list is passed as a `Serializable` extra. It is the `ArrayList` created
                    // in `initData`.
                    it.putExtra("personBean", (Serializable) userDayTskTranslateList);
                    it.putExtra("fromwhere", fromwhere);
                    startActivity(it);
                    finish();
                }
                break;
        }
    }

    //请求后台数据
    private void requestSearchSomenone(String name) {
        // The body holds the typed name, `codeId`, the user's `userOrgId` and a `projectId`.
        // `projectId` falls back to `YBaseApplication.getProjectId()` when the current project id
        // is empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())) {
            jsonObject.put("projectId", "" + YBaseApplication.getProjectId());
        } else {
            jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());
        }
        jsonObject.put("codeId", codeId);
        jsonObject.put("userOrgId",RelationUtils.getSingleTon().getUserOrgId());

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService apiService1 = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Observable<PersonUserBean> observable;
        // The loading dialog is dismissed in `onNext`, `onError` and `onComplete`, so it closes
        // whichever way the call ends.
        showDialog("人员加载中...");
        // Modes 106, 107 and 109 use `searchTaskUser`; the rest use `searchPerson`, or
        // `searchGroupPerson` when the "isGroup" extra was true.
        if (fromwhere == 107 || fromwhere==106 || fromwhere==109) { //转发的或者监护任务
            observable = apiService1.searchTaskUser(body);

        } else {
            if(!isGroup){
                observable = apiService1.searchPerson(body);
            }else{
                observable = apiService1.searchGroupPerson(body);
            }
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous subscription here stops an earlier keystroke's
                        // response from replacing the results of a later one.
                        if (searchDisposable != null) {
                            searchDisposable.dispose();
                        }
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(PersonUserBean mbean) {
                        missDialog();
                        // Code 200 replaces the list. Codes 400, 401 and 801 show the data as a
                        // toast, and 401 and 801 also call `RequestUtils.quit`. Any other code
                        // changes nothing.
                        if (mbean.getCode() == 200) {
                            userList = mbean.getData();
                            myUseradpter.setItems(userList);
                        } else if (mbean.getCode() == 400) {
                            ToastUtil.show(mbean.getData().toString());
                        } else if (mbean.getCode() == 401) {
                            ToastUtil.show(mbean.getData().toString());
                            RequestUtils.quit(SearchSomeoneActivity.this);
                        } else if (mbean.getCode() == 801) {
                            ToastUtil.show(mbean.getData().toString());
                            RequestUtils.quit(SearchSomeoneActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending search so its callbacks cannot run against a destroyed activity.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showHomeText(List<SelectPersonBeanTs.DataBean> beans) {

    }

    @Override
    public void showText(SelectPersonBeanTs.DataBean beans) {

    }

    @Override
    public void tarnsmitOk() {
        finish();
        EventBus.getDefault().post("transmit_finish");
    }

    @Override
    public void batchCheckOk(String[] ids) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",myId);
        map.put("forwardUserIds",ids);
        if (selectPersonDao.getForward()){
            map.put("status",5);
        }else{
            map.put("forwardMsg",myContent);
            map.put("status",4);
        }
        personPresenter.updateByIdToStatus(this,map);

    }
}
