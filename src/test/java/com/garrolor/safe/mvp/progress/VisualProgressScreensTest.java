/*
 * Drives the visual progress screens under Robolectric against TestBackend. One test logs in,
 * posts a progress report through the service, then walks VisualProgressActivity's pages from
 * project to building to a last part. It then follows the part's tracking button into
 * VisualDateProgressActivity. The other test posts 21 reports and keeps scrolling the day timeline
 * until paged loading has brought in all of them. Both tests set project 101 on the RelationUtils
 * singleton before building any screen. The helpers top, text and tapRow idle the main looper,
 * read the newest fragment's view and click a laid-out row.
 */
package com.garrolor.safe.mvp.progress;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.VisualDateProgressActivity;
import com.garrolor.safe.mvp.view.activity.VisualProgressActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 形象进度 (tile menu_m_3_220): the project, a building, its parts; a last part opens the day
 * timeline, which lists the day's report.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualProgressScreensTest {

    @Test
    public void theTreeLeadsToAPartsTimeline() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // a report of 主体结构, as ProgressReportActivity sends it
        TestBackend.await(TestBackend.service().projectProcess(RequestBody.create(MediaType.parse("application/json"),
                "{\"operationPartId\":\"2\",\"operationPart\":\"1#住宅楼-主体结构\",\"finishedQuantities\":\"600\","
                + "\"finishedRate\":\"50.00\",\"description\":\"按计划完成\",\"image\":\"\"}")));

        // setup() takes the activity through create, start and resume before its first page is
        // read.
        VisualProgressActivity screen = Robolectric.buildActivity(VisualProgressActivity.class,
                new Intent().putExtra("menuname", "形象进度")).setup().get();
        View project = top(screen);
        // The project name arriving in the page's header is what marks the first page as loaded.
        TestBackend.idleUntil(() -> text(project, R.id.tv_proName).equals("滨江花园一期"));
        // Asks for two adapter items before clicking the first row, so the list has data and not
        // only its footer.
        tapRow(project, 0, 2); // 1#住宅楼

        View building = top(screen);
        TestBackend.idleUntil(() -> text(building, R.id.tv_proName).equals("1#住宅楼"));
        tapRow(building, 0, 2); // 1#住宅楼-主体结构, a last part
        // Each tap adds a new page fragment, so top() is read again after every tap instead of
        // reusing the earlier view.
        View part = top(screen);
        TestBackend.idleUntil(() -> text(part, R.id.tv_proName).equals("1#住宅楼-主体结构"));
        // The posted report carried finishedRate "50.00", which the part page shows as "50.0%".
        assertEquals("50.0%", text(part, R.id.tv_score));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_tracking).getVisibility());

        screen.findViewById(R.id.iv_tracking).performClick();
        // The click's intent is captured rather than started, so the timeline activity is built by
        // hand from it.
        Intent days = shadowOf(screen).getNextStartedActivity();
        assertEquals("0a1b2c3d4e5f40718293a4b5c6d7e802", days.getStringExtra("operationPartUuid"));
        VisualDateProgressActivity timeline = Robolectric.buildActivity(VisualDateProgressActivity.class, days).setup().get();
        RecyclerView reports = timeline.findViewById(R.id.list);
        // Exactly one report was posted for this part, so the timeline's adapter should end up
        // holding one item.
        TestBackend.idleUntil(() -> ((BaseQuickAdapter) reports.getAdapter()).getData().size() == 1);
    }

    @Test
    public void aDayOfThreePagesListsEveryReport() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // finishedQuantities runs from 1 to 21, giving 21 distinct reports for the same part; the
        // test's name counts these as three pages of the day timeline.
        for (int i = 1; i <= 21; i++) {
            TestBackend.await(TestBackend.service().projectProcess(RequestBody.create(MediaType.parse("application/json"),
                    "{\"operationPartId\":\"2\",\"operationPart\":\"1#住宅楼-主体结构\",\"finishedQuantities\":\"" + i + "\","
                    + "\"finishedRate\":\"50.00\",\"description\":\"按计划完成\",\"image\":\"\"}")));
        }
        VisualDateProgressActivity timeline = Robolectric.buildActivity(VisualDateProgressActivity.class,
                new Intent().putExtra("operationPartUuid", "0a1b2c3d4e5f40718293a4b5c6d7e802")).setup().get();
        RecyclerView reports = timeline.findViewById(R.id.list);
        List<?> shown = ((BaseQuickAdapter) reports.getAdapter()).getData();
        TestBackend.idleUntil(() -> { // scrolled to the end, the list asks for the next page
            // Scrolls again on every pass, because each page that arrives moves the end of the
            // list further down.
            reports.scrollToPosition(reports.getAdapter().getItemCount() - 1);
            return shown.size() == 21;
        });
    }

    /**
     * Idles first so pending fragment transactions are applied, then returns the view of the last
     * fragment the manager lists.
     */
    private static View top(VisualProgressActivity screen) {
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void tapRow(View page, int row, int rows) {
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() >= rows); // and the load-more footer
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).performClick();
    }
}
