/*
 * Shows a project's or department's name with two lists, sub-departments and personnel, filled
 * through AddressBookPresenter. newInstance packs an id, a name and a mode int into arguments that
 * onCreate reads back. initData builds the empty lists, the adapters and the presenter, and
 * onLazyInitView then asks the presenter for data according to the mode. The view callbacks append
 * what the presenter delivers into the same lists the adapters hold. Tapping a department opens
 * its member screen; tapping a person opens a dialog that leads to the phone dialer.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.AddressBookDepartmentBean;
import com.garrolor.safe.mvp.model.bean.DeptAndPersonBean;
import com.garrolor.safe.mvp.presenter.AddressBookPresenter;
import com.garrolor.safe.mvp.view.Iview.AddressBoosView;
import com.garrolor.safe.mvp.view.activity.AddressBookMemberActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.AddressBookDepartmentAdapter;
import com.garrolor.safe.mvp.view.adapter.AddressBookPersonnelAdapter;
import com.garrolor.safe.view.CallDialog;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment implements AddressBoosView {

    @BindView(R.id.list_address_book_department)
    RecyclerView listAddressBookDepartment;
    @BindView(R.id.list_address_book_personnel)
    RecyclerView listAddressBookPersonnel;
    @BindView(R.id.tv_ab_project_name)
    TextView tvAbProjectName;


    private AddressBookDepartmentAdapter addressBookDepartmentAdapter;
    private AddressBookPersonnelAdapter addressBookPersonnelAdapter;
    private List<AddressBookDepartmentBean> addressBookDepartmentBeans;
    private List<DeptAndPersonBean.PersonsBean> addressBookPersonnelBeans;
    private AddressBookPresenter addressBookPresenter;
    private String name;
    private String id;
    private int intentInt;

    public AddressBookFragment() {
    }

    /**
     * These keys must match the ones read in onCreate; an intentInt of 1 selects the project
     * lookup, and any other value selects the department one.
     */
    public static AddressBookFragment newInstance(String id, String name, int intentInt) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putInt("intent", intentInt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_address_book;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.name = getArguments().getString("name");
            this.id = getArguments().getString("id");
            // A missing mode defaults to 0, which takes the department path; with no arguments at
            // all, id and name stay null.
            this.intentInt = getArguments().getInt("intent", 0);
        }

    }

    @Override
    protected void initData(View view) {
        // The lists are created once and handed to the adapters by reference, so later addAll
        // calls show up after notifyDataSetChanged. onLazyInitView uses the presenter made here,
        // so this method has to run before it.
        addressBookDepartmentBeans = new ArrayList<>();
        addressBookPersonnelBeans = new ArrayList<>();
        addressBookPresenter = new AddressBookPresenter();
        addressBookPresenter.attachView(this);

        //实例化adapter
        addressBookDepartmentAdapter = new AddressBookDepartmentAdapter(getActivity(), addressBookDepartmentBeans);
        addressBookPersonnelAdapter = new AddressBookPersonnelAdapter(getActivity(), addressBookPersonnelBeans);

        //绑定adapter
        listAddressBookDepartment.setAdapter(addressBookDepartmentAdapter);
        listAddressBookPersonnel.setAdapter(addressBookPersonnelAdapter);

        LinearLayoutManager l = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager l1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //绑定LayoutManager
        listAddressBookDepartment.setLayoutManager(l);
        listAddressBookPersonnel.setLayoutManager(l1);
        listAddressBookDepartment.addItemDecoration(new DividerItemDecoration(getActivity(), 1));


        //设置单个点击
        addressBookDepartmentAdapter.setOnItemClickLitener(new AddressBookDepartmentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // These locals shadow the fragment's id and name fields. The chosen department's
                // int id is sent as a string extra, along with an empty from extra.
                int id = addressBookDepartmentBeans.get(position).getId();
                String name = addressBookDepartmentBeans.get(position).getName();
                Intent intent = new Intent(getActivity(), AddressBookMemberActivity.class);
                intent.putExtra("id", id + "");
                intent.putExtra("from", "");
                intent.putExtra("name", name);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //设置打电话
        addressBookPersonnelAdapter.setOnItemClickLitener(new AddressBookPersonnelAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                String tel = addressBookPersonnelBeans.get(position).getTel();
                doCall(tel);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Mode 1 requests the project's departments by id; any other value, including the default 0,
     * requests the department's users. The title is set from the name argument either way.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //判断是项目还是部门
        if (intentInt == 1) {
            //== 项目
            addressBookPresenter.getDeptByPro(id);
        } else {
            addressBookPresenter.getDeptUser(id);
        }
        tvAbProjectName.setText(name);
    }

    private void doCall(final String callNum) {
        final CallDialog callDialog = new CallDialog(getActivity(), callNum);
        callDialog.show();
        callDialog.setClicklistener(new CallDialog.ClickListenerInterface() {
            @Override
            public void doCall() {
                // ACTION_DIAL with a tel: URI only pre-fills the dialer, so no call permission is
                // needed and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + callNum);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }


    @Override
    public void getDepartmentList(List<AddressBookDepartmentBean> departmentBeans) {
        // Nothing is cleared first, so each delivery adds to the rows already shown.
        addressBookDepartmentBeans.addAll(departmentBeans);
        addressBookDepartmentAdapter.notifyDataSetChanged();
        // The department list gets wrap-content size and a 40-pixel bottom margin, replacing its
        // previous layout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 40);
        listAddressBookDepartment.setLayoutParams(layoutParams);
    }

    @Override
    public void getPersonnelList(List<DeptAndPersonBean.PersonsBean> personsBeans) {
        // Appends the same way as the department callback; the personnel list keeps its layout
        // params.
        addressBookPersonnelBeans.addAll(personsBeans);
        addressBookPersonnelAdapter.notifyDataSetChanged();
    }
}
