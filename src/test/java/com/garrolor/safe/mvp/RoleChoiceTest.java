/*
 * With project 101 set by uuid and id, the test opens the role screen and checks the current role,
 * project and name. It then opens the role list and taps its second role. That tap writes straight
 * back into the still-open role screen, with no activity result passed by hand. Saving is expected
 * to finish the screen and leave org 12 and project 102 current.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.RoleChangeActivity;
import com.garrolor.safe.mvp.view.activity.RoleChangeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching the user's org and role (My tab, menu_m_2_272). */
@RunWith(RobolectricTestRunner.class)
public class RoleChoiceTest {

    @Before
    public void logIn() {
        TestBackend.login();
        // Both the uuid and the id of project 101 are set before the role screen is built.
        RelationUtils.getSingleTon().setProjectUUID("b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        RelationUtils.getSingleTon().setProjectID(101);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingAnotherRoleAndSavingMakesItCurrent() {
        RoleChangeActivity screen = Robolectric.buildActivity(RoleChangeActivity.class).setup().get();
        // The fields fill asynchronously, so the test waits until the role text is non-empty.
        TestBackend.idleUntil(() -> !text(screen, R.id.tv_role).isEmpty());
        assertEquals("安全总监", text(screen, R.id.tv_role));
        assertEquals("滨江花园一期", text(screen, R.id.tv_project));
        assertEquals("张安全", text(screen, R.id.tv_name));

        screen.findViewById(R.id.ll_role).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoleChangeListActivity.class.getName(), next.getComponent().getClassName());
        RoleChangeListActivity list = Robolectric.buildActivity(RoleChangeListActivity.class, next).setup().get();
        RecyclerView roles = list.findViewById(R.id.re_role_list);
        // Waits for exactly three roles, so the tap below lands on a loaded row.
        TestBackend.idleUntil(() -> roles.getAdapter().getItemCount() == 3);
        // Row views exist only after measure and layout, and findViewByPosition needs them.
        roles.measure(0, 0);
        roles.layout(0, 0, 1080, 1920);
        // Position 1 is the second role, and the first screen's fields are expected to change from
        // this tap alone.
        roles.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("项目经理", text(screen, R.id.tv_role));
        assertEquals("城北管廊", text(screen, R.id.tv_project));

        screen.findViewById(R.id.bt_save).performClick();
        // Saving works asynchronously, and the stored ids are compared only once the screen is
        // finishing.
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals(12, RelationUtils.getSingleTon().getUserOrgId());
        // The new role's projects are its own: the app moves to 城北管廊.
        assertEquals(102, RelationUtils.getSingleTon().getProjectID());
    }
}
