/*
 * Shows one level of an organisation tree for picking a person. On lazy init it posts a JSON query
 * (type, project id, uuid, codeId) through SelectPersonModel and fills four lists: departments,
 * enterprises, projects and users. Each list backs its own RecyclerView, and a section's container
 * is made visible only when its list comes back non-empty. Tapping a department, enterprise or
 * project posts a NavsBean on the default EventBus and pushes a fresh instance of this fragment
 * for the tapped node, so every level is its own fragment. Tapping a user puts that bean into an
 * Intent built by the host activity, starts it and finishes the host.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.NavsBean;
import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.entity.SelectPersonModel;
import com.garrolor.safe.mvp.model.entity.SelectPersonTransmitBean;
import com.garrolor.safe.mvp.view.activity.SelectPersonSecondActivityNew;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class SelectUserDeepFragment extends BaseFragment {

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
     * The next four fields are copied from the arguments in onCreate and sent unchanged in this
     * level's request; fromwhere and codeId are also passed down to every deeper level.
     */
    private String uuid;
    private int type;
    private int fromwhere;
    private String codeId;
    /**
     * The adapters are built over these same list objects, and the response handler adds to them
     * in place and then notifies. The lists must therefore exist before the adapters are built and
     * must never be replaced.
     */
    private List<SelectPersonBeanTs.DataBean.DepartmentBean> departmentsBeans;
    private BaseQuickAdapter depAdapter;
    private BaseQuickAdapter entAdapter;
    private BaseQuickAdapter proAdapter;
    private BaseQuickAdapter personAdapter;
    private List<SelectPersonBeanTs.DataBean.UserBean> personsBeans;
    private List<UserBelongBean.EnterpriseBean> enterprisesBeans;
    private List<SelectPersonBeanTs.DataBean.ProjectBean> projectsBeans;

    public SelectUserDeepFragment() {
    }

    /**
     * The arguments go in a Bundle under the keys that onCreate reads back. A project tap, for
     * example, calls newInstance(1, projectUuid, fromwhere, codeId), so the next level queries
     * with type 1 for that project.
     */
    public static SelectUserDeepFragment newInstance(int type, String uuid, int fromwhere, String code) {
        SelectUserDeepFragment fragment = new SelectUserDeepFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putInt("type", type);
        args.putInt("fromwhere", fromwhere);
        args.putString("codeId", code);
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
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            // A missing int argument falls back to 0, and a missing string is left null.
            type = getArguments().getInt("type", 0);
            fromwhere = getArguments().getInt("fromwhere", 0);
            codeId = getArguments().getString("codeId");
        }
    }

    @Override
    protected void initData(View view) {
        // The lists are created before the four init calls because each adapter is constructed
        // over its list.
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
        // This cast assumes the host is SelectPersonSecondActivityNew. The Intent is built once
        // here and reused by every user click, and each click overwrites the same extras.
        SelectPersonSecondActivityNew activity = (SelectPersonSecondActivityNew) getActivity();
        Intent it = activity.initIntent(fromwhere);
        rePerson.setLayoutManager(new LinearLayoutManager(getContext()));
        personAdapter = new BaseQuickAdapter<SelectPersonBeanTs.DataBean.UserBean, BaseViewHolder>(R.layout.newmodule_selectmember_item, personsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectPersonBeanTs.DataBean.UserBean item) {
                helper.setText(R.id.item_name, item.getName());
                helper.setText(R.id.item_postion, item.getPersonSource());
                CircleImageView imHead = helper.getView(R.id.iv_imgtouxiang);
                // The background is cleared only for a non-empty avatar. The Glide load runs
                // either way, and a failed load shows the placeholder drawable.
                if (item.getAvatar() != null && !item.getAvatar().equals("")) {
                    imHead.setBackground(null);
                }
                Glide.with(mContext).load(CommonConstancts.AZB_FILE_UPLOAD + item.getAvatar()).error(R.drawable.placeholder).into(imHead);
            }
        };
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes personsBeans directly, because that is the list this
                // adapter displays.
                SelectPersonBeanTs.DataBean.UserBean newBean = personsBeans.get(position);
                it.putExtra("personBean", newBean);
                it.putExtra("fromwhere", fromwhere);
                startActivity(it);
                // Finishing the host after starting the Intent hands the chosen user on and closes
                // the picker.
                getActivity().finish();
            }
        });
        rePerson.setAdapter(personAdapter);
    }

    private void initProAdapter() {
        rePro.setLayoutManager(new LinearLayoutManager(getContext()));
        proAdapter = new BaseQuickAdapter<SelectPersonBeanTs.DataBean.ProjectBean, BaseViewHolder>(R.layout.item_dep_org, projectsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectPersonBeanTs.DataBean.ProjectBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getShortName());
            }
        };
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The crumb is posted with type 1, the same type given to the new level.
                // SelectUserFragment.getEvent appends this crumb, and tapping it later rebuilds
                // the same query.
                NavsBean navsBean = new NavsBean();
                navsBean.setId(projectsBeans.get(position).getUuid());
                navsBean.setName(projectsBeans.get(position).getShortName());
                navsBean.setType(1);
                EventBus.getDefault().post(navsBean);
                // start pushes the deeper level on top of this one, and this fragment stays
                // underneath.
                start(SelectUserDeepFragment.newInstance(1, projectsBeans.get(position).getUuid(), fromwhere, codeId));
            }
        });
        rePro.setAdapter(proAdapter);
    }

    private void initEntAdapter() {
        reEnt.setLayoutManager(new LinearLayoutManager(getContext()));
        entAdapter = new BaseQuickAdapter<UserBelongBean.EnterpriseBean, BaseViewHolder>(R.layout.item_dep_org, enterprisesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, UserBelongBean.EnterpriseBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getShortName());
            }
        };
        entAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enterprises use type 0, both for the crumb and for the next level's query.
                NavsBean navsBean = new NavsBean();
                navsBean.setId(enterprisesBeans.get(position).getUuid());
                navsBean.setName(enterprisesBeans.get(position).getShortName());
                navsBean.setType(0);
                EventBus.getDefault().post(navsBean);
                start(SelectUserDeepFragment.newInstance(0, enterprisesBeans.get(position).getUuid(), fromwhere, codeId));
            }
        });
        reEnt.setAdapter(entAdapter);
    }

    private void initDepAdapter() {
        reDept.setLayoutManager(new LinearLayoutManager(getContext()));
        depAdapter = new BaseQuickAdapter<SelectPersonBeanTs.DataBean.DepartmentBean, BaseViewHolder>(R.layout.item_dep_org, departmentsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectPersonBeanTs.DataBean.DepartmentBean item) {
                helper.setText(R.id.tv_org_dep_name, item.getName());
            }
        };
        depAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NavsBean navsBean = new NavsBean();
                navsBean.setId(departmentsBeans.get(position).getUuid());
                navsBean.setName(departmentsBeans.get(position).getName());
                // This local shadows the type field. When fromwhere is 110 a department level uses
                // type 3; for any other value, such as 0, it uses type 2. The same value goes into
                // the crumb and the new fragment.
                int type = 0;
                if (fromwhere == 110) {
                    type = 3;
                    navsBean.setType(3);
                } else {
                    type = 2;
                    navsBean.setType(2);
                }
                EventBus.getDefault().post(navsBean);
                start(SelectUserDeepFragment.newInstance(type, departmentsBeans.get(position).getUuid(), fromwhere, codeId));
            }
        });
        reDept.setAdapter(depAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request is built here rather than in initData. The handler below relies on the lists
        // and adapters that initData has already set up.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // The project id comes from RelationUtils when its current id is non-empty. Otherwise
            // the application's project id is turned into a string by concatenating it with "".
            if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectCurrentId())) {
                jsonObject.put("projectId", YBaseApplication.getProjectId() + "");
            } else {
                jsonObject.put("projectId", RelationUtils.getSingleTon().getProjectCurrentId());
            }
            jsonObject.put("uuid", uuid);
            jsonObject.put("codeId", codeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The host is cast to RxAppCompatActivity for the model call.
        SelectPersonModel.selectTransmitPerson(((RxAppCompatActivity) getActivity()), jsonObject.toString(), new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Every callback dismisses the dialog, so it closes whichever way the request
                // ends.
                missDialog();
                BaseBean basebean = (BaseBean) data;
                SelectPersonTransmitBean taskBean = new SelectPersonTransmitBean();
                // The response code is a string and is parsed to an int here; a non-numeric code
                // makes parseInt throw.
                taskBean.setCode(Integer.parseInt(basebean.getCode()));
                taskBean.setMessage(basebean.getMessage());
                SelectPersonTransmitBean.DataBean beans = new SelectPersonTransmitBean.DataBean();
                // The data string is parsed by fastjson into a DataBean, and the four lists below
                // are read from that bean.
                SelectPersonTransmitBean.DataBean dataBean = JSON.parseObject(basebean.getData(), SelectPersonTransmitBean.DataBean.class);
                taskBean.setData(dataBean);
                List<SelectPersonBeanTs.DataBean.ProjectBean> proList = taskBean.getData().getProject();
                List<SelectPersonBeanTs.DataBean.UserBean> perList = taskBean.getData().getUser();
                List<SelectPersonBeanTs.DataBean.DepartmentBean> depList = taskBean.getData().getDepartment();
                List<UserBelongBean.EnterpriseBean> entList = taskBean.getData().getEnterprise();
                // Each section follows the same rule: a null or empty list leaves the container's
                // visibility as the layout sets it. Otherwise the container is shown, the items
                // are appended to the adapter's list and the adapter is notified.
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

            @Override
            public void onFailure(String message) {
                missDialog();
                // On failure the message from the callback is shown as a toast.
                showToast(message);

            }

            @Override
            public void onError() {
                missDialog();
            }

            @Override
            public void onComplete() {
                missDialog();
            }
        });
    }
}
