/*
 * Shows one level of an address book. On lazy init it sends this level's type and uuid, plus the
 * user's org id, to the address-list service. It parses the reply into departments, enterprises,
 * projects and persons and fills one list for each. Each adapter wraps a field list created in
 * initData, so the response handler appends to those lists and notifies instead of building new
 * adapters. Tapping a department, enterprise or project posts a NavsBean on the default EventBus
 * and pushes a new instance of this fragment for that child; tapping a person opens a call dialog.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.AddressBookNewBean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.NavsBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.view.CallDialog;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class AddressBookUserDeepFragment extends BaseFragment {
    /**
     * type and uuid are read from the arguments in onCreate, and type defaults to 0. The child
     * taps below pass 0 for enterprises, 1 for projects and 2 for departments.
     */
    private int type;
    private String uuid;
    @BindView(R.id.re_dept)
    RecyclerView reDept;
    @BindView(R.id.ll_dept)
    LinearLayout llDept;
    @BindView(R.id.re_ent)
    RecyclerView reEnt;
    @BindView(R.id.ll_ent)
    LinearLayout llEnt;
    @BindView(R.id.re_pro)
    RecyclerView rePro;
    @BindView(R.id.ll_pro)
    LinearLayout llPro;
    @BindView(R.id.re_person)
    RecyclerView rePerson;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    /**
     * Each of the four lists below is handed to its adapter by reference, so adding to a list and
     * notifying is enough to update its section.
     */
    private List<AddressBookNewBean.DepartmentsBean> departmentsBeans;
    private BaseQuickAdapter depAdapter;
    private BaseQuickAdapter entAdapter;
    private List<AddressBookNewBean.EnterprisesBean> enterprisesBeans;
    private BaseQuickAdapter proAdapter;
    private List<AddressBookNewBean.ProjectsBean> projectsBeans;

    private BaseQuickAdapter personAdapter;

    private List<AddressBookNewBean.PersonsBean> personsBeans;


    /**
     * Puts the level into the arguments so it survives recreation. uuid may be null or empty, in
     * which case the request leaves it out.
     */
    public static AddressBookUserDeepFragment newInstance(int type, String uuid) {
        AddressBookUserDeepFragment fragment = new AddressBookUserDeepFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_address_book_new;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, uuid stays null and type stays 0, so the request is sent with no
        // uuid.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    protected void initData(View view) {
        // The lists must exist before the init*Adapter calls, because each adapter keeps the list
        // it is given.
        departmentsBeans = new ArrayList<>();
        enterprisesBeans = new ArrayList<>();
        projectsBeans = new ArrayList<>();
        personsBeans = new ArrayList<>();
        initDepAdapter();
        initEntAdapter();
        initProAdapter();
        initPersonAdapter();
    }

    /**
     * Each row shows the person's name and post, and tapping a row passes that person's tel to
     * doCall.
     */
    private void initPersonAdapter() {
        rePerson.setLayoutManager(new LinearLayoutManager(getContext()));
        personAdapter = new BaseQuickAdapter<AddressBookNewBean.PersonsBean, BaseViewHolder>(R.layout.item_address_book_personnel, personsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBookNewBean.PersonsBean item) {
                helper.setText(R.id.tv_abp_name, item.getName());
                helper.setText(R.id.tv_abp_department, item.getPostname());
                ImageView imHead = (ImageView) helper.getView(R.id.im_abp_head);
                // A non-empty avatar clears the placeholder background so it does not show behind
                // the loaded image; Glide is asked to load the prefixed path in every case.
                if (item.getAvatar() != null && !item.getAvatar().equals("")) {
                    imHead.setBackground(null);
                }
                Glide.with(mContext).load(CommonConstancts.AZB_FILE_UPLOAD + item.getAvatar()).into(imHead);
            }

        };
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes personsBeans directly, which is correct because the adapter
                // renders that same list.
                doCall(personsBeans.get(position).getTel());
            }
        });
        rePerson.setAdapter(personAdapter);
    }

    /**
     * Projects use the shared org row layout, and a tap drills into the project with type 1.
     */
    private void initProAdapter() {
        rePro.setLayoutManager(new LinearLayoutManager(getContext()));
        proAdapter = new BaseQuickAdapter<AddressBookNewBean.ProjectsBean, BaseViewHolder>(R.layout.item_dep_org, projectsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBookNewBean.ProjectsBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getName());
            }
        };
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the same type and uuid as the new fragment, so the breadcrumb
                // host's getEvent can append it as a crumb and later reload this level from it.
                NavsBean navsBean = new NavsBean();
                navsBean.setId(projectsBeans.get(position).getUuid());
                navsBean.setName(projectsBeans.get(position).getName());
                navsBean.setType(1);
                EventBus.getDefault().post(navsBean);
                start(AddressBookUserDeepFragment.newInstance(1, projectsBeans.get(position).getUuid()));
            }
        });
        rePro.setAdapter(proAdapter);
    }

    /**
     * Enterprises drill down with type 0; the posted NavsBean and the new fragment share that type
     * and uuid.
     */
    private void initEntAdapter() {
        reEnt.setLayoutManager(new LinearLayoutManager(getContext()));
        entAdapter = new BaseQuickAdapter<AddressBookNewBean.EnterprisesBean, BaseViewHolder>(R.layout.item_dep_org, enterprisesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBookNewBean.EnterprisesBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getName());
            }
        };
        entAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NavsBean navsBean = new NavsBean();
                navsBean.setId(enterprisesBeans.get(position).getUuid());
                navsBean.setName(enterprisesBeans.get(position).getName());
                navsBean.setType(0);
                EventBus.getDefault().post(navsBean);
                start(AddressBookUserDeepFragment.newInstance(0, enterprisesBeans.get(position).getUuid()));
            }
        });
        reEnt.setAdapter(entAdapter);
    }

    /**
     * Departments drill down with type 2; otherwise they behave the same as projects and
     * enterprises.
     */
    private void initDepAdapter() {
        reDept.setLayoutManager(new LinearLayoutManager(getContext()));
        depAdapter = new BaseQuickAdapter<AddressBookNewBean.DepartmentsBean, BaseViewHolder>(R.layout.item_dep_org, departmentsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBookNewBean.DepartmentsBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getName());
            }
        };
        depAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NavsBean navsBean = new NavsBean();
                navsBean.setId(departmentsBeans.get(position).getUuid());
                navsBean.setName(departmentsBeans.get(position).getName());
                navsBean.setType(2);
                EventBus.getDefault().post(navsBean);
                start(AddressBookUserDeepFragment.newInstance(2, departmentsBeans.get(position).getUuid()));
            }
        });
        reDept.setAdapter(depAdapter);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        // An empty or null uuid is left out of the body, while type and userOrgId are always sent.
        // For example, a level with no uuid sends only type and userOrgId.
        if (!TextUtils.isEmpty(uuid)) {
            mp.put("uuid", uuid);
        }
        mp.put("type", type);
        mp.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        Observable<BaseBean> observable = service.getAddressList(Utils.getRequestBody(mp));
        // The call runs on the IO scheduler and is tied to the fragment lifecycle through
        // bindToLifecycle. Results arrive on the main thread, which the view updates in onNext
        // require.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The dialog is dismissed on each outcome: here, in onError and in
                        // onComplete.
                        missDialog();

                        // Only a code of "200", compared as text ignoring case, is parsed. Any
                        // other code leaves every section unchanged and shows no message.
                        if (bean.getCode().equalsIgnoreCase("200")) {
                            // data is a JSON string that fastjson parses into the four lists.
                            AddressBookNewBean addressBookNewBean = JSON.parseObject(bean.getData(), AddressBookNewBean.class);
                            List<AddressBookNewBean.DepartmentsBean> depList = addressBookNewBean.getDepartments();
                            List<AddressBookNewBean.EnterprisesBean> entList = addressBookNewBean.getEnterprises();
                            List<AddressBookNewBean.ProjectsBean> proList = addressBookNewBean.getProjects();
                            List<AddressBookNewBean.PersonsBean> perList = addressBookNewBean.getPersons();
                            // A section is made visible only when its list is non-empty; a null or
                            // empty list leaves that section's visibility and rows as they were.
                            // Items are appended to the existing list, so the adapter keeps
                            // rendering the same object.
                            if (depList!=null&&depList.size()>0){
                                llDept.setVisibility(View.VISIBLE);
                                departmentsBeans.addAll(depList);
                                depAdapter.notifyDataSetChanged();
                            }
                            if (entList!=null&&entList.size()>0){
                                llEnt.setVisibility(View.VISIBLE);
                                enterprisesBeans.addAll(entList);
                                entAdapter.notifyDataSetChanged();
                            }
                            if (proList!=null&&proList.size()>0){
                                llPro.setVisibility(View.VISIBLE);
                                projectsBeans.addAll(proList);
                                proAdapter.notifyDataSetChanged();
                            }
                            if (perList!=null&&perList.size()>0){
                                llPerson.setVisibility(View.VISIBLE);
                                personsBeans.addAll(perList);
                                personAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // Failure shows a fixed toast text and nothing is retried.
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }
    /**
     * The dialer opens only when the CallDialog reports its confirm action. ACTION_DIAL fills the
     * number into the dialer rather than placing the call; for example, callNum 12345 becomes the
     * URI tel:12345.
     */
    private void doCall(String callNum) {
        CallDialog callDialog = new CallDialog(getActivity(), callNum);
        callDialog.show();
        callDialog.setClicklistener(new CallDialog.ClickListenerInterface() {
            @Override
            public void doCall() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + callNum);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
