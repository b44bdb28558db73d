/*
 * Drives the disclosure task list and its detail screen under Robolectric against TestBackend. The
 * test logs in and fixes the project to 101, then builds the list activity with the tile bean
 * passed in the "menu_bean" extra. It waits for the rows and taps the second one. The detail
 * activity is built from the intent that tap started, and pressing commit there with no photo must
 * give a refusal toast.
 */
package com.garrolor.safe.mvp.disclosure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.TechnologyActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 技术交底 (tile menu_m_3_217): the user's open tasks are listed; a tapped task opens its detail with
 * its documents, and a commit without the sign-in sheet photo is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnologyTaskScreensTest {

    @Test
    public void aTaskOpensFromTheListAndRefusesACommitWithoutPhotos() {
        // The backend is started before the login and before any screen, so that both of them have
        // something to answer their requests.
        TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_217");
        TechnologyListActivity list = Robolectric.buildActivity(TechnologyListActivity.class,
                new Intent().putExtra("menu_bean", menu)).setup().get();
        RecyclerView tasks = list.findViewById(R.id.swipe_target);
        // the admin's two open tasks; the closed one and another assigner's are not listed
        TestBackend.idleUntil(() -> tasks.getAdapter().getItemCount() == 2);
        // Measuring and laying the list out at 480x800 creates the row views, so getChildAt can
        // return them; before a layout pass a RecyclerView has no children.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 800);
        assertEquals("主体结构钢筋绑扎技术交底", text(tasks.getChildAt(0), R.id.tv_disclosure_title));
        assertEquals("计划交底日期：未添加", text(tasks.getChildAt(1), R.id.tv_disclosure_time));
        tasks.getChildAt(1).performClick();

        // The detail screen is built from the exact intent the tap fired, so the task it shows is
        // chosen by that intent's extras.
        TechnologyActivity task = Robolectric.buildActivity(TechnologyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail loads asynchronously, so the test waits for the expected title rather than
        // reading the view at once.
        TestBackend.idleUntil(() -> "高支模搭设技术交底".equals(text(task.getWindow().getDecorView(), R.id.tv_disclosure_title)));
        assertEquals("被交底单位：模板班组", text(task.getWindow().getDecorView(), R.id.tv_disclosure_company));

        task.findViewById(R.id.bt_commit).performClick();
        assertEquals("请添加签到表照片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the text of the TextView with the given id under parent, and throws if that view is
     * missing or is not a TextView.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
