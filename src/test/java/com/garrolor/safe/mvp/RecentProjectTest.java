/*
 * Saves project 102 as a recent project through RelationUtils, opens the project picker, waits for
 * the recent list to show exactly that row, taps it, and expects the screen to finish with user
 * org 12 current.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.SelectProjectActivity;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recently chosen project (greenDAO ProjectRecentBean) is offered first and switches to its role. */
@RunWith(RobolectricTestRunner.class)
public class RecentProjectTest {

    @Test
    public void aRecentProjectIsOfferedAndPickingItSwitchesTheRole() {
        TestBackend.login();
        NewCompanyBean.ProjectsBean recent = new NewCompanyBean.ProjectsBean();
        recent.setId(102);
        recent.setName("城北管廊");
        recent.setUuid("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d02");
        // The project is saved before the picker is built, so the recent list can contain it when
        // it loads.
        RelationUtils.getSingleTon().saveProjectDB(recent);

        SelectProjectActivity screen = Robolectric.buildActivity(SelectProjectActivity.class).setup().get();
        RecyclerView recents = screen.findViewById(R.id.lv_recent_selector);
        TestBackend.idleUntil(() -> recents.getAdapter() != null && recents.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its row views only after measure and layout, so without these two
        // calls findViewByPosition(0) returns null.
        recents.measure(0, 0);
        recents.layout(0, 0, 1080, 1920);
        recents.getLayoutManager().findViewByPosition(0).performClick();
        // The org id is compared only once the picker is finishing, which marks the switch as
        // done.
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals(12, RelationUtils.getSingleTon().getUserOrgId());
    }
}
