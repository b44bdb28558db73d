/*
 * Hosts an address-book drill-down, with a horizontal breadcrumb bar above a content container. On
 * lazy init it seeds the first crumb from its arguments, registers on the default EventBus, and
 * loads a deep fragment for that level into root_layout. Each NavsBean posted by a deep fragment
 * is appended as a new crumb. Tapping an earlier crumb trims the trail back to it and replaces the
 * container's root with a fresh deep fragment for that crumb's type and uuid.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.NavsBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookUserFragment extends BaseFragment {
    @BindView(R.id.re_nav)
    RecyclerView reNav;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    private String uuid;
    private int type;
    private String name;
    /**
     * Crumbs in display order. The adapter holds this same list, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<NavsBean> navs = new ArrayList<>();
    private BaseQuickAdapter navAdapter;

    public static AddressBookUserFragment newInstance(int type, String uuid, String name) {
        AddressBookUserFragment fragment = new AddressBookUserFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putInt("type", type);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_address_book_user;
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Registration happens on lazy init rather than in onCreate, and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The arguments become crumb 0. Without arguments no crumb is added, and the deep fragment
        // is loaded with a null uuid and type 0.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            name = getArguments().getString("name");
            type = getArguments().getInt("type", 0);
            NavsBean navsBean = new NavsBean();
            navsBean.setName(name);
            navsBean.setId(uuid);
            navsBean.setType(type);
            navs.add(navsBean);
        }
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        reNav.setLayoutManager(ms);
        navAdapter = new BaseQuickAdapter<NavsBean, BaseViewHolder>(R.layout.item_nav, navs) {


            @Override
            protected void convert(BaseViewHolder helper, NavsBean item) {

                // The last crumb is black and earlier ones are blue. Because this depends on the
                // list size, a whole-list refresh is needed after crumbs are added or removed, so
                // the old last crumb is recolored.
                if (navs.size() - 1 == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.nav_name, Color.BLACK);
                } else {
                    helper.setTextColor(R.id.nav_name, Color.parseColor("#1186d7"));
                }

                // Only the first crumb has tv_image set gone; every later crumb shows it.
                if (helper.getAdapterPosition()==0) {
                    helper.setText(R.id.nav_name, item.getName());
                    helper.setGone(R.id.tv_image, false);
                } else {
                    helper.setText(R.id.nav_name, item.getName());
                    helper.setGone(R.id.tv_image, true);
                }
            }
        };

        navAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current last crumb does nothing.
                if (position != navs.size() - 1) {
                    type = navs.get(position).getType();
                    uuid = navs.get(position).getId();
                    // The prefix is copied first because subList is a view backed by navs and
                    // would be emptied by clear. For example, with crumbs A, B, C, D and a tap at
                    // position 1, navs becomes A, B and B's level is reloaded.
                    List<NavsBean> newNavs = new ArrayList<>();
                    newNavs.addAll(navs.subList(0, position + 1));
                    navs.clear();
                    navs.addAll(newNavs);
                    navAdapter.notifyDataSetChanged();
                    loadRootFragment(R.id.root_layout, AddressBookUserDeepFragment.newInstance(type, uuid));
                }
            }
        });
        reNav.setAdapter(navAdapter);
        loadRootFragment(R.id.root_layout, AddressBookUserDeepFragment.newInstance(type, uuid));
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the bar can be updated directly. The scroll target is read
     * after the add, so it points at the new crumb.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NavsBean navsBean) {
        navs.add(navsBean);
        reNav.scrollToPosition(navAdapter.getItemCount() - 1);
        navAdapter.notifyDataSetChanged();
    }
}
