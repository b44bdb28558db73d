/*
 * Drives the pick-list dialogs of MyListDialog under Robolectric and checks the String[] each one
 * hands to the Oncallback. Single picks tap an item of the latest AlertDialog. Multiple picks
 * click rows of its ListView and then the positive button. Every answer goes onto one shared list,
 * so a test reads the answers by index in the order its dialogs were shown.
 */
package com.garrolor.safe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.garrolor.safe.model.Hidden_Change_Categary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the pick lists of the old hazard forms answer: {id, name, phone}. */
@RunWith(RobolectricTestRunner.class)
public class MyListDialogTest {

    /**
     * JUnit makes a new instance for each test method, so this activity and the answer list below
     * are fresh for every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String[]> answers = new ArrayList<>();
    private final MyListDialog.Oncallback callback = new MyListDialog.Oncallback() {
        @Override
        public void oncallback(String[] selectItem) {
            answers.add(selectItem);
        }
    };

    /**
     * Fills one row, giving values only to the fields the list under test reads. The phone is the
     * userid appended to a fixed prefix, so userid "6" gives a phone ending in 6. A null userid
     * leaves the phone null.
     */
    private static Hidden_Change_Categary row(String ptid, String ptname, String userid, String username, String pid, String pname) {
        Hidden_Change_Categary b = new Hidden_Change_Categary();
        b.setPtid(ptid);
        b.setPtname(ptname);
        b.setUserid(userid);
        b.setUsername(username);
        b.setPid(pid);
        b.setPname(pname);
        b.setPhone(userid == null ? null : "1300000000" + userid);
        return b;
    }

    @Test
    public void singlePicksAnswerTheRowsIdNameAndPhone() {
        List<Hidden_Change_Categary> kinds = Arrays.asList(row("7", "高处作业", null, null, null, null),
                row("9", "临时用电", null, null, null, null));
        MyListDialog.showDialog(activity, "整改类别", kinds, false, false, callback);
        // Index 1 is the second row, so the answer carries its ptid and ptname and an empty third
        // element.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("[9, 临时用电, ]", Arrays.toString(answers.get(0)));

        // Working groups carry pid/pname, their people userid/username.
        List<Hidden_Change_Categary> groups = Arrays.asList(row(null, null, null, null, "31", "土建一组"));
        // With these flags the dialog answers pid and pname, as the expected value shows, rather
        // than ptid and ptname.
        MyListDialog.showDialog(activity, "工作组", groups, false, true, callback);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("[31, 土建一组, ]", Arrays.toString(answers.get(1)));

        List<Hidden_Change_Categary> people = Arrays.asList(row(null, null, "5", "张三", null, null),
                row(null, null, "6", "李四", null, null));
        // showDialog3 reads userid and username and, unlike the two calls above, fills the phone
        // as the third element.
        MyListDialog.showDialog3(activity, "整改人", people, false, true, callback);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("[6, 李四, 13000000006]", Arrays.toString(answers.get(2)));
    }

    @Test
    public void severalPicksAreJoinedInListOrderAndMarkedOnTheRows() {
        List<Hidden_Change_Categary> people = Arrays.asList(row(null, null, "5", "张三", null, null),
                row(null, null, "6", "李四", null, null), row(null, null, "8", "王五", null, null));
        // Multi-choice mode records checks on each row click and reports the picks only when the
        // positive button is pressed.
        MyListDialog.showDialogPerson(activity, "接收人", people, true, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Rows are clicked third, then first, yet the answer lists the first before the third, so
        // the joined order follows list position, not click order.
        list.performItemClick(list.getChildAt(2), 2, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the positive click posts has run before the
        // answers are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5,8", answers.get(0)[0]);
        assertEquals("张三,王五", answers.get(0)[1]);
        // The picks are also written back onto the beans themselves, and the unpicked middle row
        // stays unchecked.
        assertTrue(people.get(0).isChecked() && !people.get(1).isChecked() && people.get(2).isChecked());
    }
}
