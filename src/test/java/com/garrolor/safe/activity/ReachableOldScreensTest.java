/*
 * Robolectric tests open screens, fragments and adapters one at a time, with the intents or
 * singleton state their callers pass. Each test runs against a StubServer that is started and
 * logged in per test, with project 101 set. The tests assert on views, started intents, toasts,
 * dialogs and EventBus posts. `idleUntil` waits out asynchronous loads. `layOut` gives a
 * RecyclerView a fixed 480x1600 size so that `findViewHolderForAdapterPosition` has holders, and
 * `clickRow` and `rows` build on it. `list`, `row`, `search` and `value` reach into the address
 * book and detail rows.
 */
package com.garrolor.safe.activity;

import static android.os.Looper.getMainLooper;
import static com.garrolor.safe.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckProjectEventBean;
import com.garrolor.safe.mvp.view.activity.AddressBookActivity;
import com.garrolor.safe.mvp.view.activity.CheckProjectActivity;
import com.garrolor.safe.mvp.view.activity.PointActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailXAActivity;
import com.garrolor.safe.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Screens, fragments and adapters of activity/, fragment/ and adapter/ that the live app
 * reaches and no other test opened, each opened the way its live caller does.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachableOldScreensTest {
    /**
     * Started in `setUp()`; tests insert extra records into its `store` before opening a screen.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        // The project id is set on the shared singleton before every test. The acceptance test
        // also sets its Xiongan flag on the same singleton.
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /** Contacts (My tab menu_m_2_128) -> toolbar search: ContactsSearchFragment over findAllListUser.do. */
    @Test
    public void contactsSearchListsNamedPeopleAndDialsOnlyAKnownNumber() {
        // Two extra users are added: a nameless one with a number, which the first listing must
        // leave out, and a named one with an empty tel, whose dial button must toast instead of
        // opening a dialog.
        server.store.insert("users", new JSONObject().fluentPut("name", "").fluentPut("tel", "13800000009"));
        server.store.insert("users", new JSONObject().fluentPut("name", "孙空号").fluentPut("tel", ""));
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ((Toolbar) book.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // The list exists only once the toolbar search has shown the search fragment, and it gets
        // its adapter only after the first load.
        idleUntil(() -> list(book) != null && list(book).getAdapter() != null);
        // the first, empty search lists everyone but the nameless entry
        assertEquals(6, list(book).getAdapter().getCount());

        EditText query = book.findViewById(R.id.et_query);
        // pushed over the contacts in their container, not into a page of their pager at 0x0
        assertTrue(query.isShown() && query.getWidth() > 0 && list(book).getHeight() > 0);
        search(query, "王");
        // Searching "王" must narrow the list to exactly one person.
        idleUntil(() -> list(book).getAdapter().getCount() == 1);
        View row = row(book, 0);
        // Each field is shown as its label resource followed directly by the value.
        assertEquals(book.getString(R.string.name) + "王强", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals(book.getString(R.string.post) + "施工员", ((TextView) row.findViewById(R.id.item_postion)).getText().toString());
        row.findViewById(R.id.image_telephone).performClick();
        // The dial dialog's message is the bare number of the person in the row.
        assertEquals("13800000003", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        search(query, "孙");
        // The count alone is not enough here, because the previous result also had one row. The
        // name check makes sure the list has really reloaded.
        idleUntil(() -> list(book).getAdapter().getCount() == 1
                && "孙空号".equals(((ContactsChildBean) list(book).getAdapter().getItem(0)).getUsername()));
        // Reset so that the null check below sees only dialogs opened by this click.
        ShadowAlertDialog.reset();
        row(book, 0).findViewById(R.id.image_telephone).performClick();
        assertEquals(book.getString(R.string.number_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Point screen (My tab menu_m_2_127) -> "rules": RulesActivity shows the stand-in's rules page. */
    @Test
    public void pointRulesOpenTheRulesPageOfTheServer() {
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        points.findViewById(R.id.tv_rule).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), next.getComponent().getClassName());
        // The rules screen is built from the intent the point screen started, as the live app
        // would launch it.
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, next).setup().get();
        // The expected URL is `SERVER` followed by the rules page path.
        assertEquals(CommonConstancts.SERVER + "jifen/jifen.html",
                shadowOf((android.webkit.WebView) rules.findViewById(R.id.wv_help)).getLastLoadedUrl());
        // with no earlier page, back closes the screen
        rules.findViewById(R.id.back).performClick();
        assertTrue(rules.isFinishing());
    }

    /** Point screen: each of the four month pages is a WebViewFragment drawing that month's points by source. */
    @Test
    public void pointChartsDrawEachMonthsPointsOnItsOwnPage() {
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        ViewPager pages = points.findViewById(R.id.viewPager);
        // The pager is awaited until it holds four month pages.
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        // The chart text is passed as the assertion message so a failure prints it. Page 0 must
        // call `draw` with a data array holding both sources and the value 30.
        assertTrue(chart(points, 0), chart(points, 0).contains("draw({\"data\":[{") && chart(points, 0).contains("\"隐患上报\"")
                && chart(points, 0).contains("30") && chart(points, 0).contains("\"安全检查\""));
        // Switching pages and idling the main looper lets the pager create the fragment for
        // position 1 and load its data.
        pages.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        // Page 1 holds only the hazard-report source, with 40, and no safety-check entry.
        assertTrue(chart(points, 1), chart(points, 1).contains("\"隐患上报\"") && chart(points, 1).contains("40") && !chart(points, 1).contains("安全检查"));
    }

    /** The page the chart at this position (as FragmentPagerAdapter tags it) loaded into its web view. */
    private static String chart(PointActivity points, int position) {
        ViewPager pages = points.findViewById(R.id.viewPager);
        // `FragmentPagerAdapter` tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page only after the pager has created it.
        Fragment page = points.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":" + position);
        // The fragment's root is a third-party WebView wrapper. Its `getView()` gives the platform
        // WebView, whose shadow records what was loaded.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.getView()).getView();
        // The chart is read from the `data` of the last `loadDataWithBaseURL` call.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Hazard detail's supervision row -> DubanLookActivityNew with the detail as "superviseBeans". */
    @Test
    public void supervisionRecordShowsWhoSupervisedWhenAndWhy() {
        // A fixed timestamp in milliseconds. The expected text is formatted with the same pattern
        // in the default time zone, so the assertion holds in any zone.
        long at = 1767225600000L;
        SelectDetailBean detail = new SelectDetailBean();
        detail.setSupervisortime(String.valueOf(at));
        detail.setSupervisorusername("张安全");
        detail.setSupervisormark("三日内整改完毕");
        DubanLookActivityNew look = Robolectric.buildActivity(DubanLookActivityNew.class,
                new Intent().putExtra("superviseBeans", detail)).setup().get();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)), value(look, R.id.rl_time));
        assertEquals("张安全", value(look, R.id.rl_banner));
        assertEquals("三日内整改完毕", ((TextView) look.findViewById(R.id.et_content)).getText().toString());
        // a record to read only: the send bar stays hidden
        assertFalse(look.findViewById(R.id.ll_fs).isShown());
    }

    /** Xiongan quality acceptance, new form (QualityAcceptanceFragment's add button) -> "check project". */
    @Test
    public void acceptancePlanListsTheUnitsLotsAndPicksOnlyALotAwaitingAcceptance() {
        // The flag must be on the singleton before the form opens, because the form reads it from
        // there.
        RelationUtils.getSingleTon().setXiongan(1);
        QualityAcceptanceDetailXAActivity form = Robolectric.buildActivity(QualityAcceptanceDetailXAActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.ll_check).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        CheckProjectActivity plan = Robolectric.buildActivity(CheckProjectActivity.class, next).setup().get();
        RecyclerView units = plan.findViewById(R.id.re_project);
        RecyclerView lots = plan.findViewById(R.id.re_check);
        // Only the units are awaited; the lots list is then expected to show the first unit's
        // contents.
        idleUntil(() -> units.getAdapter().getItemCount() == 2);
        // the first unit is chosen: its two positions, each followed by its lots
        assertEquals(5, lots.getAdapter().getItemCount());
        // Position headers have no status view, so they appear as the bare name, while lots appear
        // as name plus status.
        assertEquals(Arrays.asList("主体结构", "三层顶板钢筋 待验收", "三层柱模板 验收中", "地基与基础", "承台混凝土 已完成"), rows(lots));

        Picks listener = new Picks();
        List<CheckProjectEventBean> picked = listener.picked;
        // The listener is registered on the default bus only for the picks below. `finally`
        // unregisters it, so a failed assertion cannot leave it subscribed for later tests.
        EventBus.getDefault().register(listener);
        try {
            // Rows 2 and 4 are lots that are not awaiting acceptance: clicking them must post
            // nothing and keep the screen open.
            clickRow(lots, 2);
            clickRow(lots, 4);
            assertTrue(picked.isEmpty());
            assertFalse(plan.isFinishing());

            // Choosing the second unit refills the lots list with one position and its single lot.
            clickRow(units, 1);
            assertEquals(Arrays.asList("主体结构", "二层墙体钢筋 待验收"), rows(lots));
            clickRow(lots, 1);
            // The posted name joins the unit and the position with " > ", and the id is that of
            // the lot picked.
            assertEquals("2#住宅楼 > 主体结构", picked.get(0).getpName());
            assertEquals("4", picked.get(0).getId());
            assertTrue(plan.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** What the picker posts on the default EventBus. */
    public static class Picks {
        /**
         * Holds the posted beans in the order they arrive; the test reads this list directly.
         */
        final List<CheckProjectEventBean> picked = new ArrayList<>();

        /**
         * With EventBus's default thread mode, the event is delivered on the posting thread during
         * the post, so `picked` is already filled when the click returns.
         */
        @Subscribe
        public void on(CheckProjectEventBean bean) {
            picked.add(bean);
        }
    }

    /**
     * Lays the list out first so that the holder exists, clicks it, and then idles the main looper
     * so that work posted by the click runs before the test checks.
     */
    private static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        // Exact 480x1600 specs make the list lay out its rows. A row that falls past 1600 px would
        // have no holder, and `findViewHolderForAdapterPosition` would return null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /** Each row of the lot list as "name" (a position) or "name status" (a lot). */
    private static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView status = row.findViewById(R.id.item_check_status);
            String name = ((TextView) row.findViewById(R.id.item_check_name)).getText().toString();
            // A missing status view marks a position header, which is listed by name alone.
            out.add(status == null ? name : name + " " + status.getText());
        }
        return out;
    }

    private static ListView list(AddressBookActivity book) {
        return book.findViewById(R.id.listview);
    }

    private static View row(AddressBookActivity book, int position) {
        // Builds a fresh row view, with no convertView, from the adapter's current data.
        return list(book).getAdapter().getView(position, null, list(book));
    }

    private static void search(EditText query, String text) {
        query.requestFocus();
        shadowOf((android.app.Activity) query.getContext()).setCurrentFocus(query); // Robolectric keeps its own current focus
        query.setText(text);
        // After the text is set, this sends the search action a soft keyboard would send for this
        // field.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String value(android.app.Activity screen, int row) {
        // Each detail row is a ViewGroup whose second child, at index 1, holds the value text.
        return ((TextView) ((ViewGroup) screen.findViewById(row)).getChildAt(1)).getText().toString();
    }
}
