/*
 * Opens the message screen and checks its tab badges, rows and pages against counts and data read
 * from the backend through the app's MessageModel. unread asks getMessageNumber for one findType
 * and returns the count string; badge reads a tab's MsgView and reports a hidden badge as "0", so
 * both sides compare as strings. Tests reach a page's list through the pager's
 * FragmentStatePagerAdapter, wait for rows, and lay the RecyclerView out so view holders exist.
 * They then tap a row or check what it shows.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message screen (header bell) with unread counts on its tabs; a message read leaves the count. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {
    /**
     * MessageModel is used directly, outside any screen, to get the counts the screen should show.
     */
    private final MessageModel model = new MessageModel();

    private String unread(String findType) {
        return TestBackend.await(model.getMessageNumber(findType)).getData();
    }

    private static String badge(SlidingTabLayout tabs, int position) {
        MsgView msg = tabs.getMsgView(position);
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "0";
    }

    @Test
    public void tabsShowTheUnreadCountsAndOpeningANoticeReadsIt() {
        TestBackend.login();
        // Counts are read before the screen opens; findType 0, 10 and 20 belong to tabs 0, 2 and
        // 1, as the wait below pairs them.
        String all = unread("0");
        String news = unread("10");
        String work = unread("20");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.message_tabLayout);
        // each tab's count is its own answer: wait for all three
        TestBackend.idleUntil(() -> all.equals(badge(tabs, 0)) && news.equals(badge(tabs, 2)) && work.equals(badge(tabs, 1)));
        // The tab for findType 10 must have at least one unread message, so reading one can lower
        // the count.
        assertTrue(Integer.parseInt(news) > 0);

        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        // getItem is expected here to return the fragment already in the pager, whose view holds
        // the list on screen.
        RecyclerView list = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        TestBackend.idleUntil(() -> adapter.getData().size() > 0);
        // The loop stops at the first row of type 112. If there is none, row stays -1 and the
        // holder lookup below fails.
        int row = -1;
        for (int i = 0; i < adapter.getData().size() && row < 0; i++) {
            MessageBean.ResultObjectBean m = (MessageBean.ResultObjectBean) adapter.getData().get(i);
            row = m.getType() == 112 ? i : -1;
        }
        list.measure(0, 0);
        // The layout is 100000 pixels tall so every row, wherever the notice falls, gets a view
        // holder.
        list.layout(0, 0, 1080, 100000);
        View notice = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("元旦假期值班安排", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString()); // its headline
        assertEquals("通知", ((TextView) notice.findViewById(R.id.tv_type)).getText().toString()); // its kind
        notice.performClick();
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the notice marks it read, so the count drops by one, for example from 3 to 2.
        assertEquals(String.valueOf(Integer.parseInt(news) - 1), unread("10"));
    }

    /** A claim to-do (214) whose hazard is past claiming and disposal (state 3) opens no screen. */
    @Test
    public void aClaimToDoOfAnotherStateOpensNothing() {
        // The remind is inserted before login with isRead 0 and a result in state 3. The wait
        // below reads isRead on this returned object, so it sees the change made by the tap.
        JSONObject remind = TestBackend.start().store.insert("reminds", new JSONObject()
                .fluentPut("uuid", "a1b2c3d4e5f60718293a4b5c6d7e8f09").fluentPut("userOrgId", 11).fluentPut("remindType", 20)
                .fluentPut("type", 214).fluentPut("isRead", 0).fluentPut("createTime", 1765846800000L)
                .fluentPut("result", new JSONObject().fluentPut("id", 3002).fluentPut("state", 3).fluentPut("describe", "二层临边防护缺失")));
        TestBackend.login();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView list = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        TestBackend.idleUntil(() -> adapter.getData().size() > 0);
        int row = -1;
        for (int i = 0; i < adapter.getData().size() && row < 0; i++) {
            row = ((MessageBean.ResultObjectBean) adapter.getData().get(i)).getType() == 214 ? i : -1;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        TestBackend.idleUntil(() -> remind.getIntValue("isRead") == 1);
        // untilQuiet gives any late navigation time to happen before the test asserts that none
        // was started.
        TestBackend.untilQuiet(30, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The pager drops a page two tabs away and builds its view again on return: the rows come back. */
    @Test
    public void aPageRebuiltByThePagerShowsItsRows() {
        TestBackend.login();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment all = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView first = all.getView().findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> first.getAdapter().getItemCount() > 0);
        // Jumping to page 2 without smooth scrolling drops page 0, and returning rebuilds its
        // view, so the list found next is a new RecyclerView.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        RecyclerView rebuilt = all.getView().findViewById(R.id.recycler_view);
        assertTrue(rebuilt != first);
        // After the backend goes quiet, the rebuilt list must have an adapter with rows.
        TestBackend.untilQuiet(20, 0);
        assertTrue(rebuilt.getAdapter() != null && rebuilt.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theNoticeScreenHasOneTabPerKind() {
        TestBackend.login();
        // With the notice extra the screen builds five tabs; the titles of the first and last are
        // checked.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("notice", true)).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("通知", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("指令", pager.getAdapter().getPageTitle(4).toString());
    }
}
