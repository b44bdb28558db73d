/*
 * Hosts a fragment stack whose root is the contacts fragment, under a toolbar that navigates back
 * or opens contact search. The toolbar must be bound before initTitle runs, and the layout must be
 * set before the root fragment is loaded into root_layout.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.fragment.ContactsSearchFragment;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.AddressBooksFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AddressBookActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MenuItem menuItem;

    @Override
    protected void loadViewLayout() {
        // Uses the shared activity_check_position layout, which supplies the root_layout container
        // that loadRootFragment fills.
        setContentView(R.layout.activity_check_position);
        ButterKnife.bind(this);
        initTitle();
        loadRootFragment(R.id.root_layout, AddressBooksFragment.newInstance());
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
        toolbar.setTitle("通讯录");
        toolbar.inflateMenu(R.menu.search_menu);
        // Kept in a field so the click handler can hide the search icon once search opens.
        menuItem = toolbar.getMenu().findItem(R.id.search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Within this class the icon is never made visible again.
                menuItem.setVisible(false);
                // Pushes the search fragment on top of the contacts fragment inside the same
                // container.
                start(ContactsSearchFragment.newInstance());
                return true;
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
}
