/*
 * Shows an address book split into four sections: departments, enterprises, projects and persons.
 * Each section has its own RecyclerView and a container LinearLayout that is made visible once the
 * section has entries. newInstance stores type and uuid in the arguments, and onCreate reads them
 * back. initData then builds one empty list and one adapter per section, and onLazyInitView sends
 * type and uuid to the address-list service and adds the reply's entries to those same lists.
 * Tapping a department, enterprise or project opens AddressBookUserActivity for that entry, and
 * tapping a person offers to dial their number.
 */
package com.garrolor.safe.newmodule.fragment;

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
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.AddressBookNewBean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.view.activity.AddressBookUserActivity;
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

import retrofit2.Retrofit;

/**
 * description：通讯录界面
 */
public class AddressBookNewFragment extends BaseFragment {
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
     * Comes from the "uuid" argument. It may be null or empty, and then the request leaves it out.
     */
    private String uuid;
    /**
     * Comes from the "type" argument and defaults to 0 when it is absent. The request always
     * includes it.
     */
    private int type;
    /**
     * Each adapter is built over the list field next to it, and the reply is added into that same
     * list object. Replacing a list instead of adding to it would leave its adapter showing the
     * old rows.
     */
    private BaseQuickAdapter depAdapter;
    private List<AddressBookNewBean.DepartmentsBean> departmentsBeans;
    private BaseQuickAdapter entAdapter;
    private List<AddressBookNewBean.EnterprisesBean> enterprisesBeans;
    private BaseQuickAdapter proAdapter;
    private List<AddressBookNewBean.ProjectsBean> projectsBeans;
    private BaseQuickAdapter personAdapter;
    private List<AddressBookNewBean.PersonsBean> personsBeans;

    public AddressBookNewFragment() {
    }

    /**
     * Putting type and uuid in the arguments bundle lets onCreate read them back, including when
     * Android recreates the fragment from its saved arguments.
     */
    public static AddressBookNewFragment newInstance(int type, String uuid) {
        AddressBookNewFragment fragment = new AddressBookNewFragment();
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
        // Without arguments both fields keep their defaults, uuid null and type 0, so the request
        // then carries only type 0.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            type = getArguments().getInt("type", 0);
        }
    }

    /**
     * The four lists must exist before the adapters are built, because each init method hands its
     * list to the adapter it creates.
     */
    @Override
    protected void initData(View view) {
        departmentsBeans = new ArrayList<>();
        enterprisesBeans = new ArrayList<>();
        projectsBeans = new ArrayList<>();
        personsBeans = new ArrayList<>();
        initDepAdapter();
        initEntAdapter();
        initProAdapter();
        initPersonAdapter();
    }

    private void initPersonAdapter() {
        rePerson.setLayoutManager(new LinearLayoutManager(getContext()));
        personAdapter = new BaseQuickAdapter<AddressBookNewBean.PersonsBean, BaseViewHolder>(R.layout.item_address_book_personnel, personsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBookNewBean.PersonsBean item) {
                helper.setText(R.id.tv_abp_name, item.getName());
                helper.setText(R.id.tv_abp_department, item.getPostname());
                ImageView imHead = helper.getView(R.id.im_abp_head);
                // The image view's background is cleared only when the avatar path is non-null and
                // non-empty. The image is loaded from AZB_FILE_UPLOAD followed by that path.
                if (item.getAvatar() != null && !item.getAvatar().equals("")) {
                    imHead.setBackground(null);
                }
                Glide.with(mContext).load(CommonConstancts.AZB_FILE_UPLOAD + item.getAvatar()).into(imHead);
            }
        };
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // personsBeans is the adapter's own data list, so the click position indexes it
                // directly and its phone number goes to doCall.
                doCall(personsBeans.get(position).getTel());
            }
        });
        rePerson.setAdapter(personAdapter);
    }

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
                Intent intent = new Intent(getContext(), AddressBookUserActivity.class);
                // The type extra tells AddressBookUserActivity which kind of entry was tapped: 1
                // for a project, 0 for an enterprise and 2 for a department. The entry's name and
                // uuid are passed along with it.
                intent.putExtra("type", 1);
                intent.putExtra("name", projectsBeans.get(position).getName());
                intent.putExtra("uuid", projectsBeans.get(position).getUuid());
                startActivity(intent);
            }
        });
        rePro.setAdapter(proAdapter);
    }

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
                Intent intent = new Intent(getContext(), AddressBookUserActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("name", enterprisesBeans.get(position).getName());
                intent.putExtra("uuid", enterprisesBeans.get(position).getUuid());
                startActivity(intent);
            }
        });
        reEnt.setAdapter(entAdapter);
    }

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
                Intent intent = new Intent(getContext(), AddressBookUserActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("name", departmentsBeans.get(position).getName());
                intent.putExtra("uuid", departmentsBeans.get(position).getUuid());
                startActivity(intent);
            }
        });
        reDept.setAdapter(depAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The body is the mp map turned into a request body by Utils.getRequestBody. It always
        // holds "type" and holds "uuid" only when uuid is non-empty.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        if (!TextUtils.isEmpty(uuid)) {
            mp.put("uuid", uuid);
        }
        mp.put("type", type);
        Observable<BaseBean> observable = service.getAddressList(Utils.getRequestBody(mp));
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the reply is not
        // delivered to views after the fragment is done with them.
        observable.subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())//响应UI的事件
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Only a code equal to "200", ignoring case, parses data, and any other
                        // code leaves every section as it was. getCode must not return null here,
                        // because equalsIgnoreCase is called on its result.
                        if (bean.getCode().equalsIgnoreCase("200")) {
                            AddressBookNewBean addressBookNewBean = JSON.parseObject(bean.getData(), AddressBookNewBean.class);
                            List<AddressBookNewBean.DepartmentsBean> depList = addressBookNewBean.getDepartments();
                            List<AddressBookNewBean.EnterprisesBean> entList = addressBookNewBean.getEnterprises();
                            List<AddressBookNewBean.ProjectsBean> proList = addressBookNewBean.getProjects();
                            List<AddressBookNewBean.PersonsBean> perList = addressBookNewBean.getPersons();
                            // A section is shown and filled only when its list is non-null and
                            // non-empty. For example, a reply with 3 departments and a null
                            // persons list shows the department block with 3 rows and leaves the
                            // person block unchanged.
                            if (depList != null && depList.size() > 0) {
                                llDept.setVisibility(View.VISIBLE);
                                departmentsBeans.addAll(depList);
                                depAdapter.notifyDataSetChanged();
                            }
                            if (entList != null && entList.size() > 0) {
                                llEnt.setVisibility(View.VISIBLE);
                                enterprisesBeans.addAll(entList);
                                entAdapter.notifyDataSetChanged();
                            }
                            if (proList != null && proList.size() > 0) {
                                llPro.setVisibility(View.VISIBLE);
                                projectsBeans.addAll(proList);
                                proAdapter.notifyDataSetChanged();
                            }
                            if (perList != null && perList.size() > 0) {
                                llPerson.setVisibility(View.VISIBLE);
                                personsBeans.addAll(perList);
                                personAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the lists keep their current contents, and a toast tells the
                        // user the information could not be fetched.
                        missDialog();
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    /**
     * The dialer opens only after the dialog's doCall callback fires. ACTION_DIAL with a "tel:"
     * URI puts callNum into the dialer without placing the call.
     */
    private void doCall(final String callNum) {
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
