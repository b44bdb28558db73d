/*
 * Hosts a drill-down of hidden-content fragments and shows an add action only on pages that allow
 * it. On creation it binds views, registers with EventBus and loads one of two root fragments,
 * chosen by the intent's type extra. Fragments drive navigation through events: each "nextPage"
 * event raises the page counter and pushes its parameter onto a stack, while both back paths lower
 * the counter and pop the stack. "hiddenList" events decide whether the add item is visible, and
 * choosing it opens WebViewActivity with the parameter at the top of the stack.
 */
package com.garrolor.safe.azh;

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
import com.garrolor.safe.azh.fragment.AZHHiddenContentNewFragment;
import com.garrolor.safe.azh.fragment.AZHHiddenContentNewFragment2;
import com.garrolor.safe.mvp.model.bean.EventHiddenListBean;
import com.garrolor.safe.mvp.model.bean.EventParamBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.WebViewActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AZHHiddenContentActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stack of per-page parameters, newest first; push and poll both work at the head, so peek
     * returns the one for the shown page. On the root page the stack is empty and peek returns
     * null.
     */
    private LinkedList<String> webUuids = new LinkedList<>();
    /**
     * Current drill-down depth: incremented on each "nextPage" event and decremented by the
     * toolbar back button and the system back button.
     */
    private int fragmentPage = 0;
    private MenuItem menuItem;
   @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_content);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister call in onDestroy, and the activity
        // receives page and list events only between the two.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String proTypeId = intent.getStringExtra("proTypeId");
        String type = intent.getStringExtra("type");
        setSupportActionBar(toolbar);
        // The toolbar arrow updates the depth and the stack itself, in the same way the system
        // back button does in onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentPage--;
                webUuids.poll();
                onBackPressedSupport();
            }
        });
        // A type extra of "isMore" loads the second fragment variant; any other value, including
        // no value, loads the first, and both start at page 0 for the current project.
        if ("isMore".equals(type)) {
            loadRootFragment(R.id.root_layout, AZHHiddenContentNewFragment2.newInstance(0, "0", proTypeId, YBaseApplication.getProjectId(), 0, ""));
        } else {
            loadRootFragment(R.id.root_layout, AZHHiddenContentNewFragment.newInstance(0, "0", proTypeId, YBaseApplication.getProjectId(), 0, ""));
        }
    }


    @Override
    public void onBackPressed() {
        fragmentPage--;
        webUuids.poll();
        super.onBackPressed();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventParamBean eventParamBean) {
        if (eventParamBean == null) return;
        if ("nextPage".equals(eventParamBean.getType())) {
            fragmentPage++;
            // Keeps each page's parameter until back leaves that page, so the add action can pass
            // on the shown page's one.
            webUuids.push(eventParamBean.getParam());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventHiddenListBean eventHiddenListBean) {
        if ("hiddenList".equals(eventHiddenListBean.getType())) {
            List<HiddenContetBean.DataBean> dataBeans = eventHiddenListBean.getDataBeans();
            // A non-empty list shows the add item only when its first entry is a leaf (isleaf 1).
            // An empty list shows it only at depth 4 or more, for example after four nextPage
            // events.
            if (dataBeans != null && dataBeans.size() > 0) {
                if (dataBeans.get(0).getIsleaf() == 1) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            } else {
                if (fragmentPage < 4) {
                    menuItem.setVisible(false);
                } else {
                    menuItem.setVisible(true);
                }
            }
        } else if ("hiddenAdd".equals(eventHiddenListBean.getType())) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        menuItem = menu.findItem(R.id.menu_add);
        // menuItem is assigned here, so the list events that toggle it rely on this method having
        // run first; the item starts hidden.
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                Intent intent = new Intent(AZHHiddenContentActivity.this, WebViewActivity.class);
                intent.putExtra("uuid", webUuids.peek());
                // WebViewActivity receives the shown page's parameter as "uuid", along with
                // request code 3.
                intent.putExtra("request", 3);
                startActivity(intent);
                break;
            default:
                break;
        }

        // Every item falls through to the superclass, including the add action after it has
        // started the web view.
        return super.onOptionsItemSelected(item);
    }

}
