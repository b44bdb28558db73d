/*
 * Checks the gas path of the 现场 tab. After login and picking project 101, a UserBeanDB row holding
 * the menus fetched through get_function is written with GreenDao. MainActivity is then built, its
 * bottom bar is clicked on 现场, and the tile grid is laid out so its rows exist. The fourth tile
 * opens CraneActivity titled 毒气, whose second detector opens GasDetailActivity, and that card's
 * reading list is checked. textOf, also used by SiteListsAndVideoTest, gathers the text of a view
 * tree to find bar items.
 */
package com.garrolor.safe.mvp.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.GasDetailActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.fragment.SiteFragment;
import com.garrolor.safe.wisdom.site.CraneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 现场 tab of the main shell: its monitoring tiles open CraneActivity's device lists, and a
 * gas detector shows the readings of the bundled gas.json.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {

    @Test
    public void theGasTileListsDetectorsAndADetectorShowsItsReadings() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // Builds the user's stored row from the session values in RelationUtils; the function list
        // fetched from the backend is what decides the tiles.
        UserBeanDB user = new UserBeanDB();
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        user.set_userId(RelationUtils.getSingleTon().getUserID());
        user.set_token(RelationUtils.getSingleTon().getUserToken());
        user.set_user("");
        user.set_function(TestBackend.await(TestBackend.service().get_function()).getData());
        GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bar_bottom);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (textOf(bar.getChildAt(i)).contains("现场")) {
                bar.getChildAt(i).performClick();
            }
        }
        // If no SiteFragment is found, site stays null and reading its view fails with a
        // NullPointerException.
        SiteFragment site = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SiteFragment) {
                site = (SiteFragment) f;
            }
        }
        RecyclerView tiles = site.getView().findViewById(R.id.recycler_view);
        // Without this measure and layout pass the grid has no child views to click.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        // 车辆监控, 环境监测, 塔吊监测, 毒气监测 (119 and 120 are not tiles)
        assertEquals(4, tiles.getAdapter().getItemCount());
        // Index 3 is the fourth tile, 毒气监测.
        tiles.getChildAt(3).performClick();

        Intent crane = shadowOf(main).getNextStartedActivity();
        assertEquals("毒气", crane.getStringExtra("title"));
        CraneActivity detectors = Robolectric.buildActivity(CraneActivity.class, crane).setup().get();
        ListView list = detectors.findViewById(R.id.listview);
        assertEquals(5, list.getAdapter().getCount());
        // performItemClick accepts a null view; position 1 selects the second of the five
        // detectors.
        list.performItemClick(null, 1, 1);

        Intent open = shadowOf(detectors).getNextStartedActivity();
        assertEquals(GasDetailActivity.class.getName(), open.getComponent().getClassName());
        GasDetailActivity gas = Robolectric.buildActivity(GasDetailActivity.class, open).setup().get();
        RecyclerView card = gas.findViewById(R.id.function_recycler);
        // The card RecyclerView is laid out so that its first card, holding the reading list,
        // exists as a child.
        card.measure(0, 0);
        card.layout(0, 0, 1080, 1920);
        ListView readings = card.getChildAt(0).findViewById(R.id.gas_listview);
        ListAdapter rows = readings.getAdapter();
        // The two readings show a measured value, "12.5ppm", and a switch state, "开".
        assertEquals(2, rows.getCount());
        assertEquals("12.5ppm", ((TextView) rows.getView(0, null, readings).findViewById(R.id.tv_gas_state)).getText().toString());
        assertEquals("开", ((TextView) rows.getView(1, null, readings).findViewById(R.id.tv_gas_state)).getText().toString());
    }

    /**
     * A TextView gives its own text. Any other group gives its children's texts joined depth
     * first, and a leaf without text gives an empty string. For example, a bar item holding an
     * icon and a "现场" label yields "现场".
     */
    static String textOf(android.view.View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(textOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
