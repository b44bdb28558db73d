/*
 * Exercises the screen for arranging the home menu's usual functions against the test backend.
 * Before each test, logIn stores a user row holding the backend's function menus in the GreenDao
 * database and caches the backend's usual-function list, which gives MyFunctionActivity data to
 * build from. The tap helper lays out the RecyclerView and clicks an item's function text. One
 * test adds a function, saves through the complete menu item and reads the usual functions back
 * from the backend. The other removes usual functions three times and checks that two remain.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.view.activity.MyFunctionActivity;
import com.garrolor.safe.util.GreenDaoUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Arranging the home menu's usual functions (MyFunctionActivity, saved with roles/saveMenuApp). */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /** The menus and usual functions stored as after login (LoginPresenter.getFuction). */
    @Before
    public void logIn() {
        // Must run first: the user row below copies the name, password hash, id and token that
        // login leaves in RelationUtils.
        TestBackend.login();
        UserBeanDB user = new UserBeanDB();
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        user.set_userId(RelationUtils.getSingleTon().getUserID());
        user.set_token(RelationUtils.getSingleTon().getUserToken());
        user.set_user("");
        user.set_function(TestBackend.await(TestBackend.service().get_function()).getData());
        // insertOrReplace overwrites a row with the same key, so running logIn before every test
        // does not fail on a duplicate.
        GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);
        RelationUtils.getSingleTon().save_usual_function(JSON.parseArray(
                TestBackend.await(TestBackend.service().getMenuAppForRecord()).getData(), FuctionBean.class));
    }

    /**
     * Scrolling, measuring and laying out over a very tall area makes a view holder exist at the
     * position. findViewHolderForAdapterPosition returns null for an item that is not laid out,
     * and the click would then throw NullPointerException.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_function).performClick();
    }

    /**
     * Reads codes from the backend rather than from the screen, so the assertion reflects what the
     * save actually stored.
     */
    private static List<String> usualCodes() {
        List<String> codes = new ArrayList<>();
        for (FuctionBean f : JSON.parseArray(TestBackend.await(TestBackend.service().getMenuAppForRecord()).getData(), FuctionBean.class)) {
            codes.add(f.getCode());
        }
        return codes;
    }

    @Test
    public void addingAFunctionAndSavingKeepsItAmongTheUsualOnes() {
        MyFunctionActivity screen = Robolectric.buildActivity(MyFunctionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.function_recycler);
        int target = -1;
        String code = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(i);
            FuctionBean f = (FuctionBean) item;
            // Only a view-type-1 entry past the first six positions that is not already selected
            // is chosen. This keeps the pick out of the usual block at the top. If none matches,
            // target stays -1.
            if (i > 5 && list.getAdapter().getItemViewType(i) == 1 && !f.isSelect()) {
                target = i;
                code = f.getCode();
                break;
            }
        }
        tap(list, target);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.complete));
        // Saving finishes the screen, so waiting for isFinishing lets the save complete before the
        // list is reread.
        TestBackend.idleUntil(screen::isFinishing);
        List<String> codes = usualCodes();
        assertEquals(5, codes.size());
        assertTrue(codes.contains(code));
    }

    @Test
    public void fewerThanTwoUsualFunctionsAreRefused() {
        MyFunctionActivity screen = Robolectric.buildActivity(MyFunctionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.function_recycler);
        // Positions 1.. are the usual functions under the "常用功能" header: drop two, then a third.
        tap(list, 1);
        // Each tap at position 1 removes the current first usual function, and the next one moves
        // up into its place. The third tap should be refused.
        tap(list, 1);
        tap(list, 1);
        FuctionBean usual = (FuctionBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("常用功能", usual.getName());
        // Two removals succeed and the third is refused, so the header's children stay at two.
        assertEquals(2, usual.getChildren().size());
    }
}
