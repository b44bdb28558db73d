/*
 * Exercises the project picker screen: its first project and area lists, filtering by a typed
 * keyword, and picking a row. The test registers itself with EventBus only around the click, so
 * onProject records the ProjectBean the screen posts. Afterwards it checks the role id now held in
 * RelationUtils. Rows are measured and laid out by hand so that findViewByPosition has attached
 * children to return.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the current project from the header's project button (SelectProjectNewActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProjectChoiceTest {
    /**
     * Set by onProject when the screen posts a ProjectBean on the default EventBus; null until
     * then.
     */
    private ProjectBean posted;

    @Before
    public void logIn() {
        TestBackend.login();
    }

    @Subscribe
    public void onProject(ProjectBean bean) {
        posted = bean;
    }

    @Test
    public void searchingAndPickingAProjectSwitchesToItsRole() {
        SelectProjectNewActivity screen = Robolectric.buildActivity(SelectProjectNewActivity.class).setup().get();
        RecyclerView projects = screen.findViewById(R.id.re_project);
        // Two projects and three areas are listed before any search.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        RecyclerView areas = screen.findViewById(R.id.re_area);
        assertEquals(3, areas.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_query)).setText("管廊");
        // Typing filters the list once the result comes in; "管廊" leaves one project.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 1);
        // A fixed 1080 by 1920 layout gives the list real children, so findViewByPosition(0) is
        // not null.
        projects.measure(0, 0);
        projects.layout(0, 0, 1080, 1920);
        TextView row = (TextView) projects.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_project_name);
        assertTrue(row.getText().toString().contains("城北管廊"));

        // Registered just around the click and unregistered in finally, so a failing wait does not
        // leave this test object subscribed.
        EventBus.getDefault().register(this);
        try {
            projects.getLayoutManager().findViewByPosition(0).performClick();
            // Picking a row finishes the screen once the role switch is done.
            TestBackend.idleUntil(() -> screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The picked project's role, org id 12, is now the current one.
        assertEquals(12, RelationUtils.getSingleTon().getUserOrgId());
        assertEquals("城北管廊", posted.getShortName());
    }

    @Test
    public void aWordOfTheFullNameListsTheProjectUnderItsShortName() {
        SelectProjectNewActivity screen = Robolectric.buildActivity(SelectProjectNewActivity.class).setup().get();
        RecyclerView projects = screen.findViewById(R.id.re_project);
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        // "住宅" is in the full name 滨江花园一期住宅工程 only, not in the short name shown
        ((EditText) screen.findViewById(R.id.et_query)).setText("住宅");
        // One row remains even though its shown text lacks the keyword.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 1);
        projects.measure(0, 0);
        projects.layout(0, 0, 1080, 1920);
        TextView row = (TextView) projects.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_project_name);
        assertEquals("滨江花园一期", row.getText().toString());
    }

    @Test
    public void anAreaWithoutTheKeywordListsNothing() {
        SelectProjectNewActivity screen = Robolectric.buildActivity(SelectProjectNewActivity.class).setup().get();
        RecyclerView projects = screen.findViewById(R.id.re_project);
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.et_query)).setText("不存在的项目");
        // A keyword that matches nothing empties the list instead of keeping the old rows.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 0);
    }
}
