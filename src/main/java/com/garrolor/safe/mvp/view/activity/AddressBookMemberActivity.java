/*
 * Opens a contacts screen whose root fragment depends on the intent's "from" extra. The work
 * variant receives a uuid, and every other caller receives an id and name. The toolbar title comes
 * from the "name" extra, and the toolbar search action pushes a contact-search fragment.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.fragment.ContactsSearchFragment;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.AddressBookFragment;
import com.garrolor.safe.mvp.view.fragment.AddressBookWorkFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AddressBookMemberActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MenuItem menuItem;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_check_position);
        ButterKnife.bind(this);
        initTitle();
        // The "from" extra must be present, because a null value makes equals throw a
        // NullPointerException. Any value other than "work", including an empty string, takes the
        // else branch.
        if (getIntent().getStringExtra("from").equals("work")) {
            // The first argument is fixed at 0, and the uuid extra is passed through unchanged and
            // may be null.
            loadRootFragment(R.id.root_layout, AddressBookWorkFragment.newInstance(0, getIntent().getStringExtra("uuid")));
        } else {
            // Passes the id and name extras together with a fixed 0.
            loadRootFragment(R.id.root_layout, AddressBookFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("name"), 0));
        }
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
        // When the name extra is null or empty, the title falls back to the fixed contacts label.
        if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            toolbar.setTitle("通讯录");
        } else {
            toolbar.setTitle(getIntent().getStringExtra("name"));
        }

        toolbar.inflateMenu(R.menu.search_menu);
        menuItem = toolbar.getMenu().findItem(R.id.search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Hides the search icon before pushing search, and this class does not make it
                // visible again.
                menuItem.setVisible(false);
                start(ContactsSearchFragment.newInstance());
                return true;
            }
        });
    }
}
