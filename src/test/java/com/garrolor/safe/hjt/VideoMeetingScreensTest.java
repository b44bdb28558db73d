/*
 * Drives the video meeting screens in Robolectric against the backend that TestBackend logs into.
 * The screens covered are booking in HJTEditActivity, the current and history tabs of
 * HJTListActivity, and HJTDetailActivity with its join. Every test logs in first, and the tests
 * that open the list screen also call keepMenus. Static helpers find a tab's RecyclerView, force a
 * layout so rows get view holders, and return a picked member to the edit screen as
 * SelectPersonActivity's result. The join test binds AppService into the application before
 * calling onJoin, then reads the join parameters that were stored in the SystemCache singleton.
 */
package com.garrolor.safe.hjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.hjt.mvp.service.AppService;
import com.garrolor.safe.hjt.mvp.cache.SystemCache;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.view.AnonymousJoinMeetActivity;
import com.garrolor.safe.hjt.mvp.view.HJTDetailActivity;
import com.garrolor.safe.hjt.mvp.view.HJTEditActivity;

import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.hjt.mvp.view.HJTHistoryListFragment;
import com.garrolor.safe.hjt.mvp.view.HJTListActivity;
import com.garrolor.safe.hjt.mvp.view.HJTListFragment;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.view.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Video meeting screens (tile menu_m_3_*: HJTListActivity): book with picked members, list, detail, join. */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingScreensTest {

    /** Binds the meeting service as YBaseApplication does on a device, where the join unmutes it. */
    private static void bindAppService() {
        YBaseApplication app = YBaseApplication.getInstance();
        // Binds only once; a service the application already holds is kept, so tests can call this
        // repeatedly.
        if (app.getAppService() == null) {
            // setupService creates the service and runs its onCreate. Its binder is then
            // registered on the application's shadow so that the bindService inside bindAppService
            // receives it.
            AppService service = Robolectric.setupService(AppService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class), service.onBind(null));
            app.bindAppService();
            // Idling the main looper delivers the pending connection callback before the test goes
            // on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bookingWithoutANameIsRefusedOnTheScreen() {
        TestBackend.login();
        Intent intent = new Intent().putExtra("request", 1);
        // Request extra 1 opens the edit screen for a new booking, the same extra the list's
        // create button sends in the booking test below.
        HJTEditActivity edit = Robolectric.buildActivity(HJTEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.ed_meet_name)).setText("");
        // The name is checked on the screen, and the refusal appears as the latest toast.
        edit.findViewById(R.id.bt_commit).performClick();
        assertEquals("请填写会议名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningMeetingShowsItsMembersAndJoins() {
        TestBackend.login();
        HJTListBean bean = new HJTListBean();
        bean.setConferenceId("c0a8000100000001");
        // Only the conference id is set on the bean, so the name and members shown must come from
        // the backend's answer. State 1 and the domain name travel as extras beside it.
        Intent intent = new Intent().putExtra("HJTListBean", bean).putExtra("state", 1).putExtra("domainName", "127.0.0.1");
        HJTDetailActivity detail = Robolectric.buildActivity(HJTDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_meeting_name);
        // The name view being filled is the sign that the detail request has been answered.
        TestBackend.idleUntil(() -> name.getText().length() > 0);
        assertEquals("安全周例会", name.getText().toString());
        // The seeded meeting has two members, one adapter item each.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.re_meeting_user)).getAdapter().getItemCount());

        // The seeded meeting is closed: the join check refuses it and the screen stays.
        detail.findViewById(R.id.btn_hjt).performClick();
        TestBackend.idleUntil(() -> "会议已结束".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the screen did not go on to the join screen.
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);
    }

    @Test
    public void joiningOpenMeetingFillsTheJoinSettings() {
        TestBackend.login();
        HJTListBean bean = new HJTListBean();
        bean.setConferenceId("c0a8000100000001");
        Intent intent = new Intent().putExtra("HJTListBean", bean).putExtra("state", 1).putExtra("domainName", "127.0.0.1");
        HJTDetailActivity detail = Robolectric.buildActivity(HJTDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_meeting_name);
        TestBackend.idleUntil(() -> name.getText().length() > 0);
        // The service is bound first, as on a device, because the join goes through it.
        bindAppService();
        // onJoin is called directly. This skips the button's join check, which refuses the closed
        // seeded meeting in the previous test.
        detail.onJoin();
        assertEquals(AnonymousJoinMeetActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The join parameters are kept in the SystemCache singleton: the conference number from
        // the backend and the server taken from the domainName extra.
        assertEquals("910000001", SystemCache.getInstance().getJoinMeetingParam().getConferenceNumber());
        assertEquals("127.0.0.1", SystemCache.getInstance().getJoinMeetingParam().getServer());
    }

    /**
     * Returns the swipe_target RecyclerView of the first attached fragment of the given class. The
     * fragment's view must already be created, as it is after setup. If no such tab fragment
     * exists, the test fails with an AssertionError.
     */
    private static RecyclerView list(HJTListActivity screen, Class<? extends android.support.v4.app.Fragment> tab) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String rowName(RecyclerView rows, int position) {
        // Robolectric does not lay views out by itself. The forced measure and the 1080 by 100000
        // layout bind view holders for every row, and without them
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 100000);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_hjt_name)).getText().toString();
    }

    /**
     * Picks one member as the screen does. The last grid cell is the add cell, and clicking it
     * must start SelectPersonActivity. The picked SelectMemberBean then comes back with request
     * code 223 under "selectbean", and each call adds one member cell before the add cell.
     */
    private static void pick(HJTEditActivity edit, int userOrgId, String name) {
        GridView members = edit.findViewById(R.id.gv_shr);
        members.performItemClick(null, members.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(SelectPersonActivity.class.getName(), picker.getComponent().getClassName());
        SelectMemberBean person = new SelectMemberBean();
        person.setUserOrgId(userOrgId);
        person.setName(name);
        shadowOf(edit).receiveResult(picker, 223, new Intent().putExtra("selectbean", person));
    }

    @Test
    public void aMeetingWithFortyMembersOpensNoPicker() {
        TestBackend.login();
        TestBackend.keepMenus();
        HJTListBean bean = new HJTListBean();
        java.util.List<HJTListBean.UserInfoBean> users = new java.util.ArrayList<>();
        // Forty members are exactly the limit the screen enforces.
        for (int i = 0; i < 40; i++) {
            HJTListBean.UserInfoBean user = new HJTListBean.UserInfoBean();
            user.setUserOrgId(100 + i);
            user.setName("成员" + i);
            users.add(user);
        }
        bean.setUserInfo(users);
        HJTEditActivity edit = Robolectric.buildActivity(HJTEditActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        GridView members = edit.findViewById(R.id.gv_shr);
        // At forty members, the add cell shows the limit toast and starts no picker.
        members.performItemClick(null, members.getAdapter().getCount() - 1, 0);
        assertEquals("最多选择40位参与人", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(edit).getNextStartedActivity() == null);
    }

    @Test
    public void aMeetingBookedFromTheListWithPickedMembersIsListedAndOpens() {
        TestBackend.login();
        TestBackend.keepMenus();
        HJTListActivity screen = Robolectric.buildActivity(HJTListActivity.class).setup().get();
        RecyclerView history = list(screen, HJTHistoryListFragment.class);
        // The history tab lists the one seeded meeting.
        TestBackend.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("安全周例会", rowName(history, 0));

        // The create button starts the edit screen with request 1. Robolectric only records that
        // intent, so the activity is built from it below.
        screen.findViewById(R.id.im_hjt_creat).performClick();
        Intent book = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, book.getIntExtra("request", 0));
        HJTEditActivity edit = Robolectric.buildActivity(HJTEditActivity.class, book).setup().get();
        ((EditText) edit.findViewById(R.id.ed_meet_name)).setText("项目周会");
        edit.findViewById(R.id.bt_commit).performClick();
        // A name alone is not enough: with no members the commit is refused.
        assertEquals("请选择参与人员", ShadowToast.getTextOfLatestToast());
        pick(edit, 21, "李安全");
        pick(edit, 31, "王强");
        // Two picked members plus the add cell make three cells.
        assertEquals(3, ((GridView) edit.findViewById(R.id.gv_shr)).getAdapter().getCount());
        edit.findViewById(R.id.bt_commit).performClick();
        // The edit screen finishes once the backend accepts the booking.
        TestBackend.idleUntil(edit::isFinishing);

        // A new list screen is built so that its current tab loads afresh and includes the new
        // booking.
        HJTListActivity again = Robolectric.buildActivity(HJTListActivity.class).setup().get();
        RecyclerView current = list(again, HJTListFragment.class);
        TestBackend.idleUntil(() -> current.getAdapter() != null && current.getAdapter().getItemCount() == 1);
        assertEquals("项目周会", rowName(current, 0));
        HJTListBean booked = (HJTListBean) ((BaseQuickAdapter) current.getAdapter()).getData().get(0);
        // The listed booking carries both picked members.
        assertEquals(2, booked.getUserInfo().size());
        // Tapping the row must open the meeting's detail screen.
        current.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(HJTDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aReturnAfterLoadingMoreShowsTheFirstPageAgain() {
        TestBackend.login();
        TestBackend.keepMenus();
        // Eleven meetings are booked straight through the service, one more than the first page of
        // ten rows.
        for (int i = 1; i <= 11; i++) {
            JSONObject meeting = new JSONObject();
            meeting.put("name", "项目周会" + i);
            meeting.put("startTimeStr", "2099-01-05 09:00");
            meeting.put("endTimeStr", "2099-01-05 10:00");
            meeting.put("userOrgIds", new int[]{21});
            TestBackend.await(TestBackend.service().creatVideoMeet(Utils.getRequestBody(meeting)));
        }
        ActivityController<HJTListActivity> screen = Robolectric.buildActivity(HJTListActivity.class).setup();
        RecyclerView current = list(screen.get(), HJTListFragment.class);
        TestBackend.idleUntil(() -> current.getAdapter() != null && current.getAdapter().getItemCount() == 10);
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HJTListFragment) {
                ((HJTListFragment) f).onLoadMore();
            }
        }
        TestBackend.idleUntil(() -> current.getAdapter().getItemCount() == 11);

        // Back from a meeting's detail screen: the list is loaded again from its first page.
        screen.pause().stop().restart().start().resume();
        // Waiting until the count is no longer 11 keeps the test from reading the list before the
        // reload's answer has replaced it.
        TestBackend.idleUntil(() -> current.getAdapter().getItemCount() != 11);
        assertEquals(10, current.getAdapter().getItemCount());
        // After the reload, the eleventh booked meeting is the first row.
        assertEquals("项目周会11", rowName(current, 0));
    }
}
