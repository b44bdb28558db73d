/*
 * Shows a drill-down contacts tree with a horizontal breadcrumb bar above the fragment stack. navs
 * holds one title per level and is shared by three paths. A String event on the default EventBus
 * adds a level and retitles the toolbar. Back handling drops the last level. Tapping a breadcrumb
 * triggers as many back presses as there are levels after it. Registration with EventBus happens
 * in loadViewLayout and is paired with unregistration in onDestroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.fragment.ContactsSearchFragment;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.AddressBookUserDeepFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookUserActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MenuItem menuItem;
    @BindView(R.id.re_nav)
    RecyclerView reNav;
    private BaseQuickAdapter navAdapter;
    /**
     * Breadcrumb titles in stack order. Index 0 is the name extra and the last entry is the
     * current level, so the list holds at least one entry after loadViewLayout.
     */
    private List<String> navs = new ArrayList<>();
    String name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_position);
        ButterKnife.bind(this);
        // Registers before any fragment loads, so a title posted by the root fragment is not
        // missed.
        EventBus.getDefault().register(this);
        reNav.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reNav.setLayoutManager(linearLayoutManager);
        navAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nav, navs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The last crumb (the current level) is drawn black and all earlier crumbs blue.
                if (navs.size() - 1 == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.nav_name, Color.parseColor("#000000"));
                } else {
                    helper.setTextColor(R.id.nav_name, Color.parseColor("#1186d7"));
                }
                // setGone with false hides tv_image and true shows it, so every crumb except the
                // first gets the image.
                if (helper.getAdapterPosition() == 0) {
                    helper.setText(R.id.nav_name, item);
                    helper.setGone(R.id.tv_image, false);
                } else {
                    helper.setText(R.id.nav_name, item);
                    helper.setGone(R.id.tv_image, true);
                }
            }
        };
        navAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with navs [A, B, C, D] and a tap on B (position 1), 4 - 1 - 1 = 2 back
                // presses return to B. Tapping the last crumb gives 0 and does nothing.
                int backSteps = navs.size() - position - 1;
                for (int i = 0; i < backSteps; i++) {
                    onBackPressed();
                }
            }
        });
        reNav.setAdapter(navAdapter);
        Intent intent = getIntent();
        // type defaults to 0 when the extra is absent.
        int type = intent.getIntExtra("type", 0);
        String uuid = intent.getStringExtra("uuid");
        name = intent.getStringExtra("name");
        // Seeds the root crumb before initTitle, which also reads name.
        navs.add(name);
        initTitle();
        loadRootFragment(R.id.root_layout, AddressBookUserDeepFragment.newInstance(type, uuid));
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    private void initTitle() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        toolbar.setTitle(name);

        toolbar.inflateMenu(R.menu.search_menu);
        menuItem = toolbar.getMenu().findItem(R.id.search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                menuItem.setVisible(false);
                start(ContactsSearchFragment.newInstance());
                return true;
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Unless the search fragment is on top, drops the current crumb and retitles to the
        // previous one before the fragment pops. The
        // root crumb is never removed, so at the root only the inherited back handling runs.
        if (navs != null && navs.size() > 1 && !(getTopFragment() instanceof ContactsSearchFragment)) {
            int deletePosition = navs.size() - 1;
            navs.remove(deletePosition);
            navAdapter.notifyDataSetChanged();
            toolbar.setTitle(navs.get(navs.size() - 1));
        }
        super.onBackPressedSupport();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in loadViewLayout, so a destroyed activity receives no
        // more title events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default bus lands here. Main-thread delivery is required because
     * the handler touches views. Example: with navs [A], posting "B" gives [A, B] with title B,
     * and a later back press restores [A] with title A.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String title) {
        toolbar.setTitle(title);
        navs.add(title);
        navAdapter.notifyDataSetChanged();
    }
}
