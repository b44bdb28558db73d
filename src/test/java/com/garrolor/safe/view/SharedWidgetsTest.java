/*
 * Exercises the shared view widgets inside a Robolectric AppCompatActivity whose content is a bare
 * FrameLayout. The widgets are the wheel date picker, the edit, picture and call dialogs, the
 * bottom tab bar, the paging RecyclerView and ListView, and the slide date-time picker fragment.
 * Each test drives its widget through clicks, scrolls or selections and records the callbacks in a
 * local list or counter, then checks the values and their order. Views that need a size are
 * measured and laid out through layout, and the layout-dependent tests call it again after each
 * scroll or selection so the new positions take effect.
 */
package com.garrolor.safe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.view.bottomview.BottomBar;
import com.garrolor.safe.view.bottomview.BottomBarTab;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/** The rules of the shared widgets that forms and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    private AppCompatActivity activity;
    private FrameLayout root;

    /**
     * Runs before each test, so every test gets a fresh activity and an empty root.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * The view is added only on the first call, so later calls just measure and lay out again at
     * the same exact size. Without that second pass a scroll or selection would not change which
     * children exist.
     */
    private void layout(View view, int width, int height) {
        if (view.getParent() == null) {
            root.addView(view, new FrameLayout.LayoutParams(width, height));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    @Test
    public void datePickerAnswersDateAndTimeKeepsHiddenFieldsAndStaysInRange() {
        final List<String> answers = new ArrayList<>();
        CustomDatePicker picker = new CustomDatePicker(activity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                answers.add(time);
            }
        }, "2024-01-01 00:00", "2031-12-31 23:59");
        picker.showSpecificTime(false);
        picker.setIsLoop(false);

        // Picking without turning any wheel answers the opening value unchanged, and the pick
        // closes the dialog.
        picker.show("2026-03-05 08:30");
        // Later show calls are driven through this same reference, which finds their views as the
        // assertions below show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("2026-03-05 08:30", answers.get(0));
        assertFalse(dialog.isShowing());

        // A date alone opens at midnight; turning the day wheel changes only the day.
        picker.show("2026-03-05");
        NumberPicker day = (NumberPicker) dialog.findViewById(R.id.day_pv);
        // Day 20 replaces day 5, while the year, month, hour and minute keep their opening values.
        day.setValue(20);
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("2026-03-20 00:00", answers.get(1));

        // Outside the bounds it opens at the nearest bound; text that is no date opens at now.
        picker.show("2040-06-01 10:00");
        // A value past the upper bound opens exactly at that bound, minute included.
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("2031-12-31 23:59", answers.get(2));
        picker.show("请选择");
        dialog.findViewById(R.id.tv_select).performClick();
        // Only the shape is checked, because the current time changes on every run.
        assertTrue(answers.get(3).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void refusalNeedsAReasonWhileAForwardNoteIsOptional() {
        final List<String> texts = new ArrayList<>();
        EditDialog.ClickListenerInterface listener = new EditDialog.ClickListenerInterface() {
            @Override
            public void doOk(String content) {
                texts.add(content);
            }
        };
        // The second argument picks the mode. As the assertions below show, 0 keeps the dialog
        // open on empty text, while 1 lets an empty note through.
        EditDialog refuse = new EditDialog(activity, 0);
        refuse.show();
        // The listener is set after show, so the dialog reads it at click time.
        refuse.setClicklistener(listener);
        // Empty text still reaches the listener, but the dialog stays open.
        refuse.findViewById(R.id.tv_ok).performClick();
        assertEquals("", texts.get(0));
        assertTrue(refuse.isShowing());
        ((EditText) refuse.findViewById(R.id.et_content)).setText("  材料不全 ");
        // Surrounding spaces are trimmed before the text is passed on, and a non-empty reason
        // closes the dialog.
        refuse.findViewById(R.id.tv_ok).performClick();
        assertEquals("材料不全", texts.get(1));
        assertFalse(refuse.isShowing());

        EditDialog forward = new EditDialog(activity, 1);
        forward.show();
        forward.setClicklistener(listener);
        // Forward mode passes the empty note on and closes.
        forward.findViewById(R.id.tv_ok).performClick();
        assertEquals("", texts.get(2));
        assertFalse(forward.isShowing());
    }

    @Test
    public void pictureAndCallDialogsPassTheChoiceOn() {
        final List<String> calls = new ArrayList<>();
        PictureDialog pictures = new PictureDialog(activity);
        pictures.show();
        pictures.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                calls.add("camera");
            }

            @Override
            public void doLocal() {
                calls.add("album");
            }
        });
        // The album entry calls doLocal and dismisses the dialog. The camera entry is never
        // tapped, so "camera" never appears in the record.
        pictures.findViewById(R.id.tv_local).performClick();
        assertFalse(pictures.isShowing());

        CallDialog call = new CallDialog(activity, "13000000000");
        call.show();
        call.setClicklistener(new CallDialog.ClickListenerInterface() {
            @Override
            public void doCall() {
                calls.add("call");
            }
        });
        // The number given to the constructor is shown unchanged in the phone field.
        assertEquals("13000000000", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        call.findViewById(R.id.tv_call).performClick();
        // The record keeps the order of the taps across both dialogs.
        assertEquals("[album, call]", calls.toString());
    }

    @Test
    public void bottomBarReportsNewAndPreviousTab() {
        final List<String> events = new ArrayList<>();
        BottomBar bar = new BottomBar(activity);
        // addItem returns the bar, so the tabs chain and take positions 0, 1 and 2 in the order
        // they were added.
        bar.addItem(new BottomBarTab(activity, R.drawable.ic_back, "首页"))
                .addItem(new BottomBarTab(activity, R.drawable.ic_back, "教育"))
                .addItem(new BottomBarTab(activity, R.drawable.ic_back, "我的"));
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                events.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
        // Tab 0 is selected once the bar is laid out, before any tap.
        layout(bar, 600, 120);
        assertTrue(bar.getChildAt(0).isSelected());

        // The first tap on tab 2 reports "selected 2 from 0" and then "unselected 0". The second
        // tap, on the already selected tab, reports only "reselected 2".
        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick();
        assertEquals("[selected 2 from 0, unselected 0, reselected 2]", events.toString());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }

    @Test
    public void recyclerAsksForTheNextPageWhenScrolledToItsFooter() {
        final int[] asked = {0};
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With load-more on and a footer layout set, the view adds one footer row after the
        // adapter's rows.
        list.setLoadMoreEnable(true);
        list.setFooterResource(R.layout.uvv_on_loading_layout);
        list.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                asked[0]++;
            }
        });
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView t = new TextView(parent.getContext());
                t.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(t) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        layout(list, 480, 800);
        // 30 data rows plus the footer make 31 items.
        assertEquals(31, list.getAdapter().getItemCount());

        // With 100 px rows in an 800 px view, scrolling 1000 px shows roughly rows 10 to 17. That
        // is far from the footer, so the idle state asks for nothing.
        list.scrollBy(0, 1000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, asked[0]);
        // Jumping to position 30, the footer, and laying out again brings the footer into view, so
        // the next idle state asks once.
        list.scrollToPosition(30);
        layout(list, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, asked[0]);

        list.setLoadMoreEnable(false);
        // Turning load-more off drops the footer row, leaving the 30 data rows.
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void pullUpListAsksOnceUntilLoadingFinishes() {
        final int[] asked = {0};
        final PullUpToMoreListView list = new PullUpToMoreListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                asked[0]++;
            }
        });
        layout(list, 480, 800);
        // Laid out at the top of 40 rows, the list does not ask.
        assertEquals(0, asked[0]);

        // Reaching the bottom asks once. Moving to a nearby row while the first load is still
        // pending adds no second call, so after both moves the count is 1.
        list.setSelection(40);
        layout(list, 480, 800);
        ShadowLooper.idleMainLooper();
        list.setSelection(39);
        layout(list, 480, 800);
        assertEquals(1, asked[0]);

        // loadingFinish clears the pending state, so returning to the top and then near the bottom
        // again asks a second time.
        list.loadingFinish();
        list.setSelection(0);
        layout(list, 480, 800);
        list.setSelection(38);
        layout(list, 480, 800);
        assertEquals(2, asked[0]);
    }

    @Test
    public void slideDateTimePickerAnswersThePickedMinute() {
        final List<Date> picked = new ArrayList<>();
        Calendar initial = Calendar.getInstance();
        // Seconds are set to 30 here but the answer ends in :00, so the picker keeps the hour and
        // minute and drops the seconds.
        initial.set(2026, Calendar.MARCH, 5, 9, 45, 30);
        new SlideDateTimePicker.Builder(activity.getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        picked.add(date);
                    }
                }).setInitialDate(initial.getTime()).build().show();
        // Runs the pending show transaction so that the fragment and its view exist before the
        // lookup by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
        ((DatePicker) dialog.getView().findViewById(R.id.date_picker)).updateDate(2026, Calendar.APRIL, 1);
        // Only the date was changed, so the answer keeps the initial 09:45 with the new day.
        dialog.getView().findViewById(R.id.okButton).performClick();

        assertEquals("2026-04-01 09:45:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(picked.get(0)));
    }
}
