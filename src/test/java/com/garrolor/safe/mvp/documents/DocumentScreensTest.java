/*
 * Walks the document features through their real screens under Robolectric, building each activity
 * with the intent a home tile would send. Every step waits on TestBackend until the screen's list
 * is filled, then taps a row. The next screen is built from the intent the tap started, until the
 * last intent names a file and its title. The knowledge-base tests also drive the tab fragments
 * and their stacked child pages, and one empties the backend's document table before a refresh.
 */
package com.garrolor.safe.mvp.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.JobResponseListDetailsActivity;
import com.garrolor.safe.mvp.view.activity.JobResponseWebviewActivity;
import com.garrolor.safe.mvp.view.activity.JobResponsibilitiesActivity;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;
import com.garrolor.safe.mvp.view.activity.SpecialPrograTypeListActivity;
import com.garrolor.safe.mvp.view.activity.SpecialProgrammeActivity;
import com.garrolor.safe.mvp.view.fragment.KnowLedgeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The documents through their screens, opened as HomeFunctionAdapter opens the tiles: a special
 * scheme, a knowledge-base document and a job-responsibility document each reach FileDisplayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {

    /**
     * Runs before each test, so every screen starts logged in with project 101 selected.
     */
    @Before
    public void login() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /**
     * Builds a tile intent: a FuctionBean carrying the code and name goes under "menu_bean", and
     * the name alone goes under "menuname".
     */
    private static Intent tile(String code, String name) {
        FuctionBean menu = new FuctionBean();
        menu.setCode(code);
        menu.setName(name);
        return new Intent().putExtra("menu_bean", menu).putExtra("menuname", name);
    }

    @Test
    public void aSpecialSchemeOpensItsFile() {
        SpecialProgrammeActivity tabs = Robolectric.buildActivity(SpecialProgrammeActivity.class,
                tile("menu_m_3_246", "专项方案")).setup().get();
        assertEquals(2, ((TabLayout) tabs.findViewById(R.id.tl_tablayout)).getTabCount());
        ListView types = tabs.findViewById(R.id.lv_special);
        // The category list gets its adapter only after the backend answers, so the test waits for
        // it before reading rows.
        TestBackend.idleUntil(() -> types.getAdapter() != null);
        // getView(0, null, types) inflates row 0 directly, so no layout pass is needed just to
        // read its text.
        assertEquals("【必读】起重吊装及安装拆卸工程", ((TextView) types.getAdapter().getView(0, null, types)).getText().toString());
        // Fires the list's item-click listener for position 0; a null view and an id of 0 are
        // enough to route it.
        types.performItemClick(null, 0, 0);

        Intent next = shadowOf(tabs).getNextStartedActivity();
        SpecialPrograTypeListActivity list = Robolectric.buildActivity(SpecialPrograTypeListActivity.class, next).setup().get();
        RecyclerView schemes = list.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> schemes.getAdapter().getItemCount() >= 2);
        // A layout pass is needed before getChildAt can return the first scheme row.
        schemes.measure(0, 0);
        schemes.layout(0, 0, 480, 800);
        schemes.getChildAt(0).performClick();
        Intent file = shadowOf(list).getNextStartedActivity();
        // The intent is checked by its target class name and its "title" extra, without starting
        // FileDisplayActivity.
        assertEquals(FileDisplayActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("1#塔吊安装专项方案", file.getStringExtra("title"));
    }

    @Test
    public void knowledgeTabsListTheirDocumentsAndRegionalOnesGoByProvince() {
        KnowLedgeActivity screen = Robolectric.buildActivity(KnowLedgeActivity.class, tile("menu_m_3_214", "知识库")).setup().get();
        TabLayout tabs = screen.findViewById(R.id.audit_tablayout);
        // The tabs are built from the types request, so the test waits until all three have been
        // added.
        TestBackend.idleUntil(() -> tabs.getTabCount() == 3);
        RecyclerView docs = screen.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> docs.getAdapter() != null && docs.getAdapter().getItemCount() > 0);

        // 地方规定: a province first (searched by name), then its documents, one opened
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        Fragment regional = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        // The regional tab's top page must exist, hold the province search list and have an
        // adapter before the test can type into it.
        TestBackend.idleUntil(() -> regional.getView() != null && top(regional).findViewById(R.id.recycler_search) != null
                && ((RecyclerView) top(regional).findViewById(R.id.recycler_search)).getAdapter() != null);
        // The province page is kept so the test can tell when a new page has been pushed over it.
        View provinces = top(regional);
        ((EditText) provinces.findViewById(R.id.et_query)).setText("浙江");
        RecyclerView found = provinces.findViewById(R.id.recycler_search);
        // Typing filters the province list; the test waits until exactly one province matches.
        TestBackend.idleUntil(() -> ((BaseQuickAdapter) found.getAdapter()).getData().size() == 1);
        tap(found, 0);
        // The top page changes once the province's document page has been stacked over the search
        // page.
        TestBackend.idleUntil(() -> top(regional) != provinces);
        RecyclerView zj = top(regional).findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> zj.getAdapter() != null && ((BaseQuickAdapter) zj.getAdapter()).getData().size() == 1);
        tap(zj, 0);
        assertEquals("浙江省建筑施工安全管理规定", shadowOf(screen).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void aRefreshAfterTheDocumentsWentAwayListsNone() {
        KnowLedgeActivity screen = Robolectric.buildActivity(KnowLedgeActivity.class, tile("menu_m_3_214", "知识库")).setup().get();
        RecyclerView docs = screen.findViewById(R.id.recycler_view);
        // The test waits until exactly one document is listed, so the later check of zero shows
        // the refresh replaced the data.
        TestBackend.idleUntil(() -> docs.getAdapter() != null && ((BaseQuickAdapter) docs.getAdapter()).getData().size() == 1);
        // Clearing the "docs" table in the server's store leaves the next document request with
        // nothing to return.
        TestBackend.start().store.table("docs").clear();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment laws = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        ((KnowLedgeFragment) laws.getChildFragmentManager().getFragments().get(0)).onRefresh(); // pulled down
        // The test lets the refresh round-trip finish before it reads the adapter.
        TestBackend.untilQuiet(10, 0);
        // The adapter's data must be empty, so a refresh that returns nothing clears the old row
        // instead of keeping it.
        assertEquals(0, ((BaseQuickAdapter) docs.getAdapter()).getData().size());
    }

    /** The page a knowledge tab shows on top of its stack. */
    private static View top(Fragment tab) {
        // Idling the main looper runs any pending fragment transactions, so the stack read next is
        // current.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<Fragment> stack = tab.getChildFragmentManager().getFragments();
        // With an empty stack a bare View is returned; findViewById on it gives null for these
        // ids, which keeps the idleUntil conditions false instead of throwing.
        return stack.isEmpty() ? new View(tab.getContext()) : stack.get(stack.size() - 1).getView();
    }

    private static void tap(RecyclerView list, int row) {
        list.measure(0, 0);
        // The 1600-pixel height lays out more rows than an 800-pixel screen would, so
        // getChildAt(row) reaches rows further down.
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).performClick();
    }

    @Test
    public void aResponsibilityDocumentOpens() {
        JobResponsibilitiesActivity screen = Robolectric.buildActivity(JobResponsibilitiesActivity.class,
                tile("menu_m_3_207", "岗位职责")).setup().get();
        ListView jobs = screen.findViewById(R.id.lv_responsebility);
        TestBackend.idleUntil(() -> jobs.getAdapter() != null);
        // The user's post has exactly two responsibilities.
        assertEquals(2, jobs.getAdapter().getCount());
        jobs.performItemClick(null, 0, 0);
        JobResponseListDetailsActivity details = Robolectric.buildActivity(JobResponseListDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView deps = details.findViewById(R.id.lv_response);
        TestBackend.idleUntil(() -> deps.getAdapter() != null);
        assertEquals(2, deps.getAdapter().getCount());
        // Row 0 is inflated directly and its own click listener is fired, because this screen
        // handles the click on the row view, not through the list.
        deps.getAdapter().getView(0, null, deps).performClick();
        JobResponseWebviewActivity docs = Robolectric.buildActivity(JobResponseWebviewActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ListView files = docs.findViewById(R.id.lv_response);
        // The document list is clicked right away, with no wait for a request, and the first
        // document's title is then checked.
        files.performItemClick(null, 0, 0);
        Intent file = shadowOf(docs).getNextStartedActivity();
        assertEquals("安全生产法", file.getStringExtra("title"));
    }
}
