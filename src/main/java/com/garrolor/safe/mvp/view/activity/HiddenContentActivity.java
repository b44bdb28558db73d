/*
 * Hosts a stack of hidden-content list fragments in root_layout and tracks how far the user has
 * drilled in, so it can show or hide the toolbar add item and open WebViewActivity for the page on
 * top. A "nextPage" EventBus event raises the depth and pushes a uuid. The toolbar arrow and the
 * system back button lower the depth and pop a uuid. A "hiddenList" event sets the add item's
 * visibility from the first bean's isleaf flag, or from the depth when the list is empty. The
 * subscription starts in loadViewLayout and ends in onDestroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.model.bean.EventHiddenListBean;
import com.garrolor.safe.mvp.model.bean.EventParamBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.fragment.HiddenContentNewFragment;
import com.garrolor.safe.mvp.view.fragment.HiddenContentNewFragment2;

import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HiddenContentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    /**
     * Page depth: goes up on each "nextPage" event and down on the toolbar back arrow and the
     * system back button.
     * It is compared against 4 when a list comes back empty.
     */
    private int fragmentPage = 0;
    /**
     * Assigned in onCreateOptionsMenu; both list-event branches call setVisible on it, so they
     * rely on the options menu having been created first.
     */
    private MenuItem menuItem;
    /**
     * Used as a stack: push and poll both work on the head and peek reads it, so the head is the
     * uuid of the page now on top; peek returns null when nothing has been pushed.
     */
    private LinkedList<String> webUuids = new LinkedList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_content);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the two getEvent methods are the subscribers.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String proTypeId = intent.getStringExtra("proTypeId");
        String type = intent.getStringExtra("type");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the depth and drops the head uuid before going back, the same steps as
                // onBackPressed, so fragmentPage and webUuids stay in step.
                fragmentPage = fragmentPage - 1;
                webUuids.poll();
                onBackPressedSupport();
            }
        });
        // A type of "isMore" selects HiddenContentNewFragment2; any other value, or a missing
        // extra, selects HiddenContentNewFragment with the same arguments.
        if ("isMore".equals(type)) {
            loadRootFragment(R.id.root_layout, HiddenContentNewFragment2.newInstance(0l, "0", proTypeId, YBaseApplication.getProjectId(), 0, ""));
        } else {
            loadRootFragment(R.id.root_layout, HiddenContentNewFragment.newInstance(0l, "0", proTypeId, YBaseApplication.getProjectId(), 0, ""));
        }
    }

    @Override
    public void onBackPressed() {
        fragmentPage = fragmentPage - 1;
        webUuids.poll();
        super.onBackPressed();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventParamBean eventParamBean) {
        if (eventParamBean != null) {
            if ("nextPage".equals(eventParamBean.getType())) {
                fragmentPage = fragmentPage + 1;
                // Each page's "nextPage" param is kept until back leaves that page; the shown
                // page's one is the uuid later sent to WebViewActivity.
                webUuids.push(eventParamBean.getParam());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventHiddenListBean eventHiddenListBean) {
        // Only "hiddenList" and "hiddenAdd" change the menu; any other type is ignored.
        if ("hiddenList".equals(eventHiddenListBean.getType())) {
            List<HiddenContetBean.DataBean> beans = eventHiddenListBean.getDataBeans();

            if (beans != null && beans.size() > 0) {
                // Only the first bean decides: if its isleaf is 1 the add item is shown, whatever
                // the other beans hold.
                if (beans.get(0).getIsleaf() == 1) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            } else {
                // With a null or empty list, depth alone decides. For example, after four nextPage
                // events and no back, fragmentPage is 4, so the item is shown; at 3 it is hidden.
                if (fragmentPage < 4) {
                    menuItem.setVisible(false);
                } else {
                    menuItem.setVisible(true);
                }
            }
        } else if ("hiddenAdd".equals(eventHiddenListBean.getType())) {
            // A "hiddenAdd" event hides the item regardless of depth.
            menuItem.setVisible(false);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        menuItem = menu.findItem(R.id.menu_add);
        // Starts hidden until a hiddenList event decides.
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Sends the head of webUuids, which is the param of the latest nextPage not yet
                // undone by back; with no pushes this is null. The request value is always 2.
                intent.putExtra("uuid", webUuids.peek());
                intent.putExtra("request", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
