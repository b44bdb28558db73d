/*
 * These tests drive the quality-acceptance and station-supervision screens under Robolectric, with
 * a user logged in and project 101 current. Each test builds an activity and waits through
 * TestBackend.idleUntil for its data. It then clicks rows or buttons and builds the next screen
 * from the intent captured by getNextStartedActivity. openTab and listOf share the wait for rows,
 * so a tab's RecyclerView is only read once its adapter holds items. The filter tests use pick to
 * open the date dialog and shift its year wheel, then assert the resulting toast and field text.
 * One test writes saved start and end times into the SupervisionSelectDao singleton and clears
 * them at its end.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.dao.SupervisionSelectDao;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetail2Activity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetailXAActivity;
import com.garrolor.safe.mvp.view.activity.SupervisionActivity;
import com.garrolor.safe.mvp.view.activity.SupervisionDetailActivity;
import com.garrolor.safe.mvp.view.activity.SupervisionSelectActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Quality acceptance (tile menu_m_3_284) and station supervision (menu_m_3_283) through the screens. */
@RunWith(RobolectricTestRunner.class)
public class QualitySupervisionScreensTest {

    /**
     * Each test starts logged in with project 101 set on the RelationUtils singleton, so the
     * project is in place before any activity is built.
     */
    @Before
    public void setUp() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /** Taps the tab at the position and returns its fragment's list once rows have come. */
    private static RecyclerView openTab(android.app.Activity screen, List<Fragment> tabs, int position) {
        ((TabLayout) screen.findViewById(R.id.id_tablayout)).getTabAt(position).select();
        // The fragment comes from the list taken before the tap, indexed by the same position, so
        // position must match both the tab and the fragment order.
        return listOf(tabs.get(position));
    }

    private static RecyclerView listOf(Fragment tab) {
        // getView() is null until the fragment's view exists, so this only works on a tab that has
        // been created, like tab 0 after setup or a tab just selected.
        RecyclerView list = tab.getView().findViewById(R.id.swipe_target);
        // Waits until the adapter is set and holds at least one row; a tab whose list stays empty
        // would never satisfy this wait.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void qualityTabsSplitPendingFromDoneAndTheDetailRefusesAnEmptyResult() {
        // The screen is started with only the menu name extra.
        Intent start = new Intent().putExtra("menuname", "质量验收");
        QualityAcceptanceActivity screen = Robolectric.buildActivity(QualityAcceptanceActivity.class, start).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // The first tab is read before the second is selected, and each tab is expected to hold
        // exactly one record.
        RecyclerView pending = listOf(tabs.get(0));
        RecyclerView done = openTab(screen, tabs, 1);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals(1, done.getAdapter().getItemCount());
        // The detail is built from the very intent the row click started, so it gets whatever
        // extras the list put there.
        MeetingTeamScreensTest.clickRow(pending, 0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        QualityAcceptanceDetailActivity detail = Robolectric.buildActivity(QualityAcceptanceDetailActivity.class, next).setup().get();
        // The location field fills after an asynchronous load, hence the wait for non-empty text
        // before the compare.
        TestBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.ed_location)).getText().length() > 0);
        assertEquals("1#楼三层顶板", ((TextView) detail.findViewById(R.id.ed_location)).getText().toString());
        // Committing at once, with the required fields still empty, must show the required-field
        // toast instead of sending anything.
        MeetingTeamScreensTest.click(detail.findViewById(R.id.bt_commit));
        assertEquals("有必填项未填", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forAXionganLoginThePendingRecordOpensTheXionganDetail() {
        // With this flag at 1, the same pending row is expected to start
        // QualityAcceptanceDetailXAActivity in place of QualityAcceptanceDetailActivity.
        RelationUtils.getSingleTon().setXiongan(1); // as the login answer's isXiongan is kept
        QualityAcceptanceActivity screen = Robolectric.buildActivity(QualityAcceptanceActivity.class, new Intent().putExtra("menuname", "质量验收")).setup().get();
        RecyclerView pending = listOf(screen.getSupportFragmentManager().getFragments().get(0));
        MeetingTeamScreensTest.clickRow(pending, 0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(QualityAcceptanceDetailXAActivity.class.getName(), next.getComponent().getClassName());
        QualityAcceptanceDetailXAActivity detail = Robolectric.buildActivity(QualityAcceptanceDetailXAActivity.class, next).setup().get();
        TextView part = detail.findViewById(R.id.ed_location);
        TestBackend.idleUntil(() -> part.getText().length() > 0);
        assertEquals("1#楼三层顶板", part.getText().toString());
        MeetingTeamScreensTest.click(detail.findViewById(R.id.bt_commit));
        assertEquals("有必填项未填", ShadowToast.getTextOfLatestToast());
    }

    /** The cockpit opens an acceptance by its id in the second detail screen; this one has no check project and no records. */
    @Test
    public void anAcceptanceWithoutCheckProjectOrRecordsOpensInTheSecondDetail() {
        // Only an id extra, "2", is given, and the detail loads that acceptance by it alone.
        Intent start = new Intent().putExtra("id", "2");
        QualityAcceptanceDetail2Activity detail = Robolectric.buildActivity(QualityAcceptanceDetail2Activity.class, start).setup().get();
        TextView part = detail.findViewById(R.id.tv_location);
        TestBackend.idleUntil(() -> part.getText().length() > 0);
        assertEquals("2#楼基础", part.getText().toString());
        // The second field is read right after the location appears, so both are expected to come
        // from the same load.
        assertEquals("监理验收", ((TextView) detail.findViewById(R.id.tv_ysjd)).getText().toString());
    }

    @Test
    public void supervisionRecordsOpenTheirDetailAndTheNewFormNeedsThePart() {
        SupervisionActivity screen = Robolectric.buildActivity(SupervisionActivity.class, new Intent().putExtra("menuname", "旁站监督")).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // The new-record form on the first tab is committed empty and must refuse with the
        // construction-part toast.
        MeetingTeamScreensTest.click(tabs.get(0).getView().findViewById(R.id.bt_commit));
        assertEquals("请填写施工部位", ShadowToast.getTextOfLatestToast());
        // the records list shows today's records; the filter screen widens it to the month
        Shadows.shadowOf(screen).clickMenuItem(R.id.select);
        // The menu's select item starts the filter screen, which is built from that intent so that
        // its confirmed range is what the records tab picks up.
        SupervisionSelectActivity filter = Robolectric.buildActivity(SupervisionSelectActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) filter.findViewById(R.id.tv_start_time)).setText("2026-12-01");
        ((TextView) filter.findViewById(R.id.tv_end_time)).setText("2026-12-31");
        MeetingTeamScreensTest.click(filter.findViewById(R.id.bt_ok));
        // The records tab is opened only after the wider range has been confirmed, and one record
        // is expected in that month.
        RecyclerView records = openTab(screen, tabs, 1);
        assertEquals(1, records.getAdapter().getItemCount());
        // Reset and OK run before the row click, and the row at position 0 of the list already
        // loaded still opens its detail.
        MeetingTeamScreensTest.click(filter.findViewById(R.id.bt_reset));
        MeetingTeamScreensTest.click(filter.findViewById(R.id.bt_ok));
        MeetingTeamScreensTest.clickRow(records, 0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        SupervisionDetailActivity detail = Robolectric.buildActivity(SupervisionDetailActivity.class, next).setup().get();
        TextView code = detail.findViewById(R.id.tv_num);
        // The record code arrives asynchronously, hence the wait on tv_num.
        TestBackend.idleUntil(() -> code.getText().length() > 0);
        assertEquals("PZ-2026-001", code.getText().toString());
    }

    /** Picks in the filter's date dialog: the year moved by years from the date it opens at. */
    private static void pick(SupervisionSelectActivity filter, int icon, int years) {
        // Tapping the icon opens the date dialog, and getLatestDialog returns it because nothing
        // else is shown in between.
        MeetingTeamScreensTest.click(filter.findViewById(icon));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = picker.findViewById(R.id.year_pv);
        // Only the year wheel moves, so a pick keeps the month and day the dialog opened at; years
        // may be zero or negative, for example -1 from year Y picks Y-1.
        year.setValue(year.getValue() + years);
        // tv_select confirms the choice, and that is when the filter weighs the start against the
        // end.
        picker.findViewById(R.id.tv_select).performClick();
    }

    @Test
    public void aRefusedStartDateDoesNotRefuseALaterValidEndDate() {
        SupervisionSelectActivity filter = Robolectric.buildActivity(SupervisionSelectActivity.class).setup().get();
        // Both fields start as today's text, so the picks below are measured from today's year Y.
        String today = CommonTools.getSystemDateFormat("yyyy-MM-dd");
        ((TextView) filter.findViewById(R.id.tv_start_time)).setText(today);
        ((TextView) filter.findViewById(R.id.tv_end_time)).setText(today);
        int year = Integer.parseInt(today.substring(0, 4));
        // End moves to Y+2 first, then start to Y+3, which is after that end and is refused, so
        // the start field keeps today.
        pick(filter, R.id.im_end_time, 2);
        pick(filter, R.id.im_start_time, 3);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(today, ((TextView) filter.findViewById(R.id.tv_start_time)).getText().toString());
        pick(filter, R.id.im_end_time, -1); // still after the start shown
        // The expected Y+1 is Y+2 minus one, so the end dialog reopens at the end it last set, and
        // the refused start is not what the end is weighed against.
        assertEquals(String.valueOf(year + 1), ((TextView) filter.findViewById(R.id.tv_end_time)).getText().toString().substring(0, 4));
    }

    @Test
    public void theFilterWeighsPickedDatesAgainstTheSavedOnes() {
        // lastYear is the current year minus one, so the saved range lies wholly in the past.
        String lastYear = String.valueOf(Integer.parseInt(CommonTools.getSystemDateFormat("yyyy")) - 1);
        // The saved range goes into the singleton before the filter is built, so it is there when
        // the screen opens.
        SupervisionSelectDao.getInstance().setStartTime(lastYear + "-03-01");
        SupervisionSelectDao.getInstance().setEndTime(lastYear + "-03-31");
        SupervisionSelectActivity filter = Robolectric.buildActivity(SupervisionSelectActivity.class).setup().get();
        pick(filter, R.id.im_end_time, 0); // the saved end, after the saved start
        // No toast at all is expected, because the unchanged saved end is accepted.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        pick(filter, R.id.im_start_time, 1); // a year after the saved end
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The start field still shows the saved start, so the screen loaded the saved range into
        // its fields and kept it after the refusal.
        assertEquals(lastYear + "-03-01", ((TextView) filter.findViewById(R.id.tv_start_time)).getText().toString());
        // The singleton outlives this test, so the saved times are cleared for later tests; a
        // failing assert above skips this reset.
        SupervisionSelectDao.getInstance().setStartTime(null);
        SupervisionSelectDao.getInstance().setEndTime(null);
    }
}
