/*
 * Hosts two contact list fragments, department and working group, in one container switched by a
 * TabLayout, plus a search fragment opened from the toolbar menu. prepareData adds the tabs, loads
 * both fragments as roots with the first shown, and maps each tab selection to showHideFragment.
 * Opening search hides the tab strip and the search item, and back() restores them when the search
 * fragment is on top, so those two methods must stay in step.
 */
package com.garrolor.safe.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.ContactsFragmentNew;
import com.garrolor.safe.fragment.ContactsSearchFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ContantsActivityNew extends YBaseActivity {

    /**
     * Set in onCreateOptionsMenu and used by back() and onOptionsItemSelected, so it is null until
     * the menu has been created.
     */
    private MenuItem menuItem;

    @BindView(R.id.tl_contants)
    TabLayout tlContants;
    @BindView(R.id.fl_contants)
    FrameLayout flContants;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * FIRST and SECOND double as tab positions and as indexes into mFragments, which holds two
     * entries.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private SupportFragment[] mFragments = new SupportFragment[2];


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contants_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        // While the search fragment is on top, close it and restore the tabs and search item
        // hidden in onOptionsItemSelected instead of leaving.
        if (getTopFragment() instanceof ContactsSearchFragment) {
            pop();
            menuItem.setVisible(true);
            tlContants.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the fragmentation library's default back handling takes over.
            onBackPressedSupport();
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        tlContants.addTab(tlContants.newTab().setText(getString(R.string.department)));
        tlContants.addTab(tlContants.newTab().setText(getString(R.string.Working_group)));
        mFragments[FIRST] = ContactsFragmentNew.newInstance("content1");
        mFragments[SECOND] = ContactsFragmentNew.newInstance("content2");
        // Passing FIRST shows the department fragment at start, matching the first tab, which
        // TabLayout selects when it is added.
        loadMultipleRootFragment(R.id.fl_contants, FIRST,
                mFragments[FIRST],
                mFragments[SECOND]);
        tlContants.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order the tabs were added above: 0 is department and 1 is
                // working group.
                switch (tab.getPosition()) {
                    case FIRST:
                        showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                        break;
                    case SECOND:
                        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        menuItem = menu.findItem(R.id.search);
        // Visible on creation, while onOptionsItemSelected hides it when search opens.
        menuItem.setVisible(true);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                tlContants.setVisibility(View.GONE);
                menuItem.setVisible(false);
                start(ContactsSearchFragment.newInstance());
                break;
        }
        // true is returned for every item id, not only search, so no item reaches the default
        // handling.
        return true;
    }
}
