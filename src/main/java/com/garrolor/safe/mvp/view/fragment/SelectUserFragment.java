/*
 * Hosts the person-picking drill-down. It shows a horizontal breadcrumb RecyclerView over navs,
 * with a container into which SelectUserDeepFragment levels are loaded. On lazy init it registers
 * with EventBus, seeds navs with the root node from its arguments and loads the first level. Each
 * NavsBean posted by a deeper level appends a crumb through getEvent. Tapping an earlier crumb
 * cuts navs back to that crumb and loads a fresh level for it as the container's root. The
 * EventBus registration made in onLazyInitView is dropped in onDestroy.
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

public class SelectUserFragment extends BaseFragment {

    @BindView(R.id.re_nav)
    RecyclerView reNav;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    private BaseQuickAdapter navAdapter;
    /**
     * navs is shared by the adapter, the click handler and getEvent, and its last element is
     * always the level now shown.
     */
    private List<NavsBean> navs = new ArrayList<>();
    private String uuid;
    private int type;
    private String name;
    private int fromwhere;
    private String codeId;

    public SelectUserFragment() {
    }

    public static SelectUserFragment newInstance(int type, String uuid, String name, int fromwhere, String codeId) {
        SelectUserFragment fragment = new SelectUserFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putInt("type", type);
        args.putString("name", name);
        args.putInt("fromwhere", fromwhere);
        args.putString("codeId", codeId);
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
        EventBus.getDefault().register(this);
        // The root crumb is added only when arguments exist; otherwise navs starts empty and the
        // first level queries with type 0 and a null uuid.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            name = getArguments().getString("name");
            type = getArguments().getInt("type", 0);
            fromwhere = getArguments().getInt("fromwhere", 0);
            codeId = getArguments().getString("codeId");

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
                // The last crumb is drawn black and earlier ones in blue. tv_image is hidden on
                // the first crumb and shown on every later one.
                if (navs.size() - 1 == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.nav_name, Color.BLACK);
                } else {
                    helper.setTextColor(R.id.nav_name, Color.parseColor("#1186d7"));
                }
                if (helper.getAdapterPosition() == 0) {
                    helper.setText(R.id.nav_name, item.getName());
                    helper.setGone(R.id.tv_image, false);
                } else {
                    helper.setGone(R.id.tv_image, true);
                    helper.setText(R.id.nav_name, item.getName());
                }
            }
        };
        navAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the last crumb does nothing. With navs [root, A, B], tapping A (position
                // 1) keeps subList(0, 2) = [root, A] and reloads A's level using A's stored type
                // and uuid.
                if (position != navs.size() - 1) {
                    type = navs.get(position).getType();
                    uuid = navs.get(position).getId();
                    // The sublist is copied out first because subList is a view backed by navs,
                    // and clearing navs would break it.
                    List<NavsBean> newNavs = new ArrayList<>();
                    newNavs.addAll(navs.subList(0, position + 1));
                    navs.clear();
                    navs.addAll(newNavs);
                    navAdapter.notifyDataSetChanged();
                    loadRootFragment(R.id.root_layout, SelectUserDeepFragment.newInstance(type, uuid, fromwhere, codeId));
                }
            }
        });
        reNav.setAdapter(navAdapter);
        // The first level uses the type and uuid from the arguments.
        loadRootFragment(R.id.root_layout, SelectUserDeepFragment.newInstance(type, uuid, fromwhere, codeId));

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
     * Runs on the main thread, so it can touch the RecyclerView directly. Every crumb posted by
     * any deeper level is appended here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NavsBean navsBean) {
        navs.add(navsBean);
        // This scrolls toward the end so the newly added crumb comes into view.
        reNav.scrollToPosition(navAdapter.getItemCount()-1);
        navAdapter.notifyDataSetChanged();
    }

}
