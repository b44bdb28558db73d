/*
 * Opens four tiles that build their tabs and rows in the screens' own code and checks what they
 * show. Every screen is opened the same way, through an intent carrying the tile's FuctionBean and
 * its name. The education screen's calendar is also driven by touch. The tap position is worked
 * out from the weekday of the first of the month, so the test lands on the right cell whatever the
 * current date.
 */
package com.garrolor.safe.mvp.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.newmodule.Hidden_classActivity;
import com.garrolor.safe.newmodule.Hidden_meetingsActivity;
import com.garrolor.safe.newmodule.activity.EmergencyManagementActivity;
import com.garrolor.safe.newmodule.activity.EquipmentDataActivity;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Equipment data, emergency management, pre-shift education and meetings (tiles menu_m_3_223,
 * 235, 211, 212): the screens open from their tiles with the tabs and fixed rows the code builds.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedScreensTest {

    /**
     * Puts the same FuctionBean under "menu_bean" and the same name under "menuname", since the
     * screens read these extras when they are created.
     */
    private static <T extends Activity> T open(Class<T> screen, String code, String name) {
        FuctionBean menu = new FuctionBean();
        menu.setCode(code);
        menu.setName(name);
        return Robolectric.buildActivity(screen, new Intent().putExtra("menu_bean", menu).putExtra("menuname", name)).setup().get();
    }

    /**
     * Only tab counts and titles are checked, since both screens build their tabs when they are
     * set up.
     */
    @Test
    public void theTabbedScreensShowTheirTabs() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        TabLayout data = open(EquipmentDataActivity.class, "menu_m_3_223", "设备数据").findViewById(R.id.tl_tablayout);
        assertEquals(3, data.getTabCount());
        assertEquals("混凝土搅拌机", data.getTabAt(1).getText().toString());
        TabLayout emergency = open(EmergencyManagementActivity.class, "menu_m_3_235", "应急管理").findViewById(R.id.tl_tablayout);
        assertEquals(3, emergency.getTabCount());
        assertEquals("应急预案", emergency.getTabAt(2).getText().toString());
    }

    @Test
    public void educationAndMeetingsShowTheirDaysRowsAndOpenTheirRequirements() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        Hidden_classActivity education = open(Hidden_classActivity.class, "menu_m_3_211", "班前教育");
        assertEquals(3, ((RecyclerView) education.findViewById(R.id.list)).getAdapter().getItemCount());
        // Selecting the save item starts another activity, and its "title" extra tells the two
        // requirement screens apart.
        education.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals("banqian", shadowOf(education).getNextStartedActivity().getStringExtra("title"));
        Hidden_meetingsActivity meetings = open(Hidden_meetingsActivity.class, "menu_m_3_212", "会议管理");
        assertEquals(4, ((RecyclerView) meetings.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** 班前教育: a day without a mark hides 添加, and today (marked) shows it again. */
    @Test
    public void educationAddShowsAgainOnAMarkedDay() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        Hidden_classActivity education = open(Hidden_classActivity.class, "menu_m_3_211", "班前教育");
        MonthPager pager = education.findViewById(R.id.calendar_view);
        // The calendar adapter holds its month views in a list indexed by the pager's current item
        // modulo 3, which gives the month now on screen.
        Calendar month = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // A day other than today is tapped first, picking 2 only when today is the 1st, so the
        // first tap never lands on the marked day.
        tapDay(month, today == 1 ? 2 : 1);
        assertEquals(View.GONE, education.findViewById(R.id.fab).getVisibility());
        tapDay(month, today);
        assertEquals(View.VISIBLE, education.findViewById(R.id.fab).getVisibility());
    }

    /** Taps the cell of a day of this month in the calendar's 6 x 7 grid. */
    private static void tapDay(Calendar month, int day) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The +7 keeps the value positive before % 7, since Java's % can return a negative result.
        // For example, if the 1st is a Wednesday (DAY_OF_WEEK 4) and weekArrayType is 0, the
        // offset is (4-1-0+7)%7 = 3, so day 1 is cell 3 and day 10 is cell 12.
        int cell = (first.get(java.util.Calendar.DAY_OF_WEEK) - 1 - CalendarViewAdapter.weekArrayType + 7) % 7 + day - 1;
        // Adding 0.5 to the column and row hits each cell's centre on a 7-column, 6-row grid; cell
        // 12 gives column 5, row 1.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        // A single ACTION_UP at the cell's centre is the tap the test sends to the month view.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
