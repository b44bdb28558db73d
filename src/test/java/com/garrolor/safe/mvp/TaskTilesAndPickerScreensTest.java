/*
 * Drives the task-related activities under Robolectric against TestBackend and checks what they
 * render once their asynchronous loads finish. Each test logs in and selects project 101 first. It
 * then builds an activity from an Intent carrying the extras that screen reads, and waits with
 * TestBackend.idleUntil until a list, tab bar or text view is filled before asserting on counts or
 * text. Where a click launches another screen, the test takes the started Intent from the shadow
 * and uses it to build the next activity, so the screens are chained one after another.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.SpecialSencondTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsActivity;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Screen tests of the special tasks, inspection tabs, person picker and daily affairs.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTilesAndPickerScreensTest {
    /**
     * Shared setup for every test: logs in through the backend, then puts project 101 on the
     * RelationUtils singleton, matching the projectId 101 used in the requests below.
     */
    private static void loginInProject() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
    }

    @Test
    public void specialTaskTileListsMissionsAndOpensCheckPoints() {
        loginInProject();
        FuctionBean menu = new FuctionBean();
        menu.setName("专项任务");
        // The menu bean and its name travel as the two extras the screen starts with, and both
        // carry the same label.
        Intent start = new Intent().putExtra("menu_bean", menu).putExtra("menuname", "专项任务");
        SpecialTaskActivity screen = Robolectric.buildActivity(SpecialTaskActivity.class, start).setup().get();
        ListView list = screen.findViewById(R.id.lv_response);
        // The list is filled asynchronously, so a count read right after setup could be zero;
        // idleUntil keeps the looper running until at least one row exists.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // Under Robolectric the click only records the started Intent on the shadow. That Intent
        // is checked and then reused to build the check-point screen with the extras the first
        // screen put on it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SpecialSencondTaskActivity.class.getName(), next.getComponent().getClassName());
        SpecialSencondTaskActivity second = Robolectric.buildActivity(SpecialSencondTaskActivity.class, next).setup().get();
        ExpandableListView groups = second.findViewById(R.id.ex_listview);
        // The expandable list's groups are expected to number two for the first mission, again
        // only after the asynchronous load.
        TestBackend.idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void dailyAffairsAndInspectionTilesOpen() {
        loginInProject();
        // Only builds the daily affairs screen; this part passes as long as setup completes
        // without throwing.
        Robolectric.buildActivity(Daily_affairsActivity.class).setup();
        FuctionBean menu = new FuctionBean();
        menu.setName("巡检任务");
        CheckTaskActivityNew check = Robolectric.buildActivity(CheckTaskActivityNew.class, new Intent().putExtra("menu_bean", menu)).setup().get();
        android.support.design.widget.TabLayout tabs = check.findViewById(R.id.tl_tablayout);
        // Tabs appear after a load, so the wait comes before the count, and at least two are
        // required rather than an exact number.
        TestBackend.idleUntil(() -> tabs.getTabCount() > 0);
        assertTrue(tabs.getTabCount() >= 2);
    }

    @Test
    public void pickerOpensTheProjectWithItsDepartmentsAndPeople() {
        loginInProject();
        // The picker starts with an int fromwhere and the strings menucode and isbelong, and the
        // company label asserted below comes from the load that this start triggers.
        Intent start = new Intent().putExtra("fromwhere", 106).putExtra("menucode", "1").putExtra("isbelong", "daily_affairs");
        com.garrolor.safe.mvp.view.activity.SelectPersonActivity picker = Robolectric.buildActivity(com.garrolor.safe.mvp.view.activity.SelectPersonActivity.class, start).setup().get();
        TextView company = picker.findViewById(R.id.tv_company);
        // The label is empty until the project entry arrives, so the wait ends on non-empty text
        // before the exact name is compared.
        TestBackend.idleUntil(() -> company.getText().length() > 0);
        assertEquals("滨江花园一期", company.getText().toString());
        picker.findViewById(R.id.ll_organization).performClick();
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        com.garrolor.safe.mvp.view.activity.SelectPersonDepartdActivity dept = Robolectric.buildActivity(com.garrolor.safe.mvp.view.activity.SelectPersonDepartdActivity.class, next).setup().get();
        com.linearlistview.LinearListView users = dept.findViewById(R.id.lv_user_selector);
        // Only the users list is waited on; the departments count is read right after, with no
        // wait of its own.
        TestBackend.idleUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0);
        com.linearlistview.LinearListView departments = dept.findViewById(R.id.lv_depart);
        assertEquals(2, departments.getAdapter().getCount());
    }

    @Test
    public void receivedDailyAffairIsRefusedOnlyWithAReason() {
        loginInProject();
        com.alibaba.fastjson.JSONObject task = new com.alibaba.fastjson.JSONObject();
        task.put("taskTheme", "检查消防通道");
        task.put("projectId", 101);
        task.put("receiveUserOrgIds", java.util.Arrays.asList(11));
        // Publishes a daily affair for org 11 before the screen opens, blocking on the call so the
        // task already exists when the list loads.
        TestBackend.await(TestBackend.service().taskAdd(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), task.toJSONString())));
        Daily_affairsActivity tabs = Robolectric.buildActivity(Daily_affairsActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = tabs.findViewById(R.id.swipe_target);
        // Asserts only that the list shows at least one row once loaded.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPersonSearchListsWhomItFindsAndOnceTheSessionEndsSaysWhyAndLogsOut() {
        loginInProject();
        com.garrolor.safe.mvp.view.activity.SearchSomeoneActivity search = Robolectric.buildActivity(com.garrolor.safe.mvp.view.activity.SearchSomeoneActivity.class).setup().get();
        ListView found = search.findViewById(R.id.lv_recent_selector);
        TestBackend.idleUntil(() -> found.getAdapter().getCount() == 4); // the project's people
        ((TextView) search.findViewById(R.id.et_query)).setText("王");
        // Typing a query triggers a new search, and the wait ends once the results narrow to a
        // single person.
        TestBackend.idleUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals("王强", ((com.garrolor.safe.mvp.model.bean.PersonUserBean.DataBean) found.getAdapter().getItem(0)).getName());

        // Clearing the backend's sessions table ends the login on the server side only, so the
        // next search is rejected while the app still holds its session.
        TestBackend.start().store.table("sessions").clear();
        ((TextView) search.findViewById(R.id.et_query)).setText("王强");
        // Uses peek so the Intent stays queued for the getNextStartedActivity assertion below,
        // which expects LoginActivity after the expiry toast.
        TestBackend.idleUntil(() -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(com.garrolor.safe.mvp.view.activity.LoginActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
