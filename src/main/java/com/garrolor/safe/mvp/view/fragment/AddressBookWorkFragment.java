/*
 * Shows an address-book list that is filled through the AddressBookGroupView callback for the type
 * and uuid given at creation. initData attaches the presenter and requests the groups.
 * getUserGroupForAddressList then puts either a list of people or a list of groups into the one
 * RecyclerView. Tapping a person opens a confirmation dialog whose confirm action opens the phone
 * dialer. Tapping a group opens AddressBookMemberActivity for that group. The arguments are read
 * in onCreate, so they are set before initData passes them on.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.AddressBookWorkBean;
import com.garrolor.safe.mvp.presenter.AddressBookGroupPresenter;
import com.garrolor.safe.mvp.view.Iview.AddressBookGroupView;
import com.garrolor.safe.mvp.view.activity.AddressBookMemberActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.AddressBookWorkAdapter;
import com.garrolor.safe.mvp.view.adapter.AddressBookWorkGroupAdapter;
import com.garrolor.safe.view.CallDialog;

import java.util.List;

public class AddressBookWorkFragment extends BaseFragment implements AddressBookGroupView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /** 参数 */
    private String _uuid;
    /**
     * Without arguments, _type stays 0 and _uuid stays null, and both go unchanged to the
     * presenter.
     */
    private int _type;


    /**
     * Both adapters target the same recyclerView, so whichever one is set last is the one shown.
     */
    private AddressBookWorkAdapter bookWorkAdapter;
    private AddressBookWorkGroupAdapter bookWorkGroupAdapter;


    private AddressBookGroupPresenter presenter;


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_project;
    }

    /**
     * The "uuid" and "type" keys must match the ones onCreate reads back.
     */
    public static AddressBookWorkFragment newInstance(int type,String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putInt("type", type);
        AddressBookWorkFragment fragment = new AddressBookWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _uuid = getArguments().getString("uuid");
            _type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initData(View view) {
        presenter = new AddressBookGroupPresenter();
        presenter.attachView(this);

        showDialog("正在加载... ");
        // The dialog is shown first so it covers the wait for the callback.
        presenter.userGroupForAddressList(this, _type, _uuid);
    }

    @Override
    public void getUserGroupForAddressList(final AddressBookWorkBean bean) {
        // The person list is shown only when the user list is non-null and has at least one entry.
        if (bean.getUser() != null && bean.getUser().size() > 0) {
            // 创建Adapter
            bookWorkAdapter = new AddressBookWorkAdapter(R.layout.item_address_book_personnel, bean.getUser(),getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(bookWorkAdapter);
            bookWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions index bean.getUser(), the same list the adapter was built with, so
                    // a tap at position 2 dials the third user's tel.
                    List<AddressBookWorkBean.UserBean> list = bean.getUser();
                    doCall(list.get(position).getTel());
                }
            });
        }
        // This block runs after the person block. If a response has both 3 users and 2 groups,
        // this replaces the adapter and layout manager, and the group list is what appears.
        if (bean.getUserGroup() != null && bean.getUserGroup().size() > 0) {
            // 创建Adapter
            bookWorkGroupAdapter = new AddressBookWorkGroupAdapter(R.layout.item_project, bean.getUserGroup(),getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(bookWorkGroupAdapter);
            bookWorkGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped group is read from the adapter's own data, and its name and uuid
                    // go to the member screen with "work" as the origin.
                    List<AddressBookWorkBean.UserGroupBean> list = adapter.getData();
                    Intent intent=new Intent(getActivity(),AddressBookMemberActivity.class);
                    intent.putExtra("from","work");
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("uuid",list.get(position).getUuid());
                    startActivity(intent);
                }
            });
        }


    }

    // 调用拨号功能
    private void doCall(String callNum){
        // The number is shown in the dialog first, and the dialer is only opened from the dialog's
        // confirm callback.
        final CallDialog callDialog = new CallDialog(getActivity(),callNum);
        callDialog.show();
        callDialog.setClicklistener(new CallDialog.ClickListenerInterface() {
            @Override
            public void doCall() {

                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                // A number such as 12345 becomes the URI "tel:12345".
                Uri  data = Uri.parse("tel:" +callNum);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
