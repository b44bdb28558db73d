/*
 * Robolectric tests for the old daily task screens, from receiving or refusing a task on its
 * detail screen to sending written feedback from the execute screen. Each test gets a freshly
 * seeded stub server and a logged-in seed user. A local idleUntil moves the looper clock forward
 * on every turn so that delayed answers are delivered. After each tap, the tests poll the task row
 * in the store until its status reaches the expected code: 1 received, 3 refused, 2 executed. The
 * claim and news tests import the same idleUntil.
 */
package com.garrolor.safe.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Daily task detail opened as push 7 opens it (extras tid, taskFlag, username): it shows the task
 * of the stand-in, and receiving it stores status 1 and opens the execute screen; refusing stores 3.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskOldScreensTest {
    /**
     * The stub server for the current test; assertions poll its oldTasks rows.
     */
    private StubServer server;

    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
        // As LoginPresenter does after the login: the old ".do" addresses follow the stand-in.
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    /** As TestBackend.idleUntil, but moving the clock on: requestNet answers after a 500 ms delay. */
    static void idleUntil(BooleanSupplier done) {
        // At 100 ms per turn, a 500 ms delay passes after about five turns; the 10 s wall-clock
        // limit comes from TestBackend.
        TestBackend.idleUntil(done, 100);
    }

    /**
     * Opens a task detail for tid and returns only once the task's title text is filled in, which
     * is when the task has loaded.
     */
    private DailyTaskDetailActivityNew open(String tid) {
        Intent intent = new Intent().putExtra("tid", tid).putExtra("taskFlag", "0").putExtra("username", "张总监");
        DailyTaskDetailActivityNew a = Robolectric.buildActivity(DailyTaskDetailActivityNew.class, intent).setup().get();
        TextView content = (TextView) a.findViewById(R.id.tv_title_content);
        idleUntil(() -> content.getText().length() > 0);
        return a;
    }

    @Test
    public void receiveTaskStoresStatusAndOpensExecute() {
        DailyTaskDetailActivityNew a = open("1");
        assertEquals("检查配电箱接地与漏保", ((TextView) a.findViewById(R.id.tv_title_content)).getText().toString());
        a.findViewById(R.id.tv_commit).performClick();
        // The store is updated before the execute screen starts. peek leaves the intent in place,
        // so getNextStartedActivity can still read it in the next line.
        idleUntil(() -> "1".equals(server.store.find("oldTasks", "tid", "1").getString("status")));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(DailyTaskExecuteActivityNew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the push, 接收 tapped before the task has loaded does nothing; once loaded it receives. */
    @Test
    public void receiveFromPushBeforeTaskLoadedWaitsForIt() {
        Intent intent = new Intent().putExtra("tid", "1").putExtra("taskFlag", "0").putExtra("username", "张总监").putExtra("notifycation", true);
        DailyTaskDetailActivityNew a = Robolectric.buildActivity(DailyTaskDetailActivityNew.class, intent).setup().get();
        // This first tap happens before the task has loaded; only the second tap, after loading,
        // is expected to change the status.
        a.findViewById(R.id.tv_commit).performClick();
        TextView content = (TextView) a.findViewById(R.id.tv_title_content);
        idleUntil(() -> content.getText().length() > 0);
        a.findViewById(R.id.tv_commit).performClick();
        idleUntil(() -> "1".equals(server.store.find("oldTasks", "tid", "1").getString("status")));
    }

    @Test
    public void refuseTaskStoresStatusThree() {
        DailyTaskDetailActivityNew a = open("2");
        assertEquals("补齐本周班前教育记录", ((TextView) a.findViewById(R.id.tv_title_content)).getText().toString());
        a.findViewById(R.id.tv_save).performClick();
        idleUntil(() -> "3".equals(server.store.find("oldTasks", "tid", "2").getString("status")));
        // Runs the tasks already due on the looper, so work from the refusal finishes inside this
        // test.
        shadowOf(getMainLooper()).idle();
    }

    /** Feedback written in the text editor (ShowPropertyNameActivity), with and without a photo: status 2. */
    @Test
    public void feedbackIsRequiredThenStoredAsExecuted() throws IOException {
        // Two rounds, each with its own execute screen on the same store: tid 1 sends a photo and
        // tid 2 does not.
        for (String tid : new String[]{"1", "2"}) {
            Intent intent = new Intent().putExtra("tid", tid).putExtra("username", "张总监").putExtra("taskflag", 1);
            DailyTaskExecuteActivityNew a = Robolectric.buildActivity(DailyTaskExecuteActivityNew.class, intent).setup().get();
            // Sending before any feedback is written is refused with a toast.
            a.findViewById(R.id.tv_send).performClick();
            assertEquals(a.getString(R.string.Please_input_feedback), ShadowToast.getTextOfLatestToast());

            a.findViewById(R.id.tv_back_advice).performClick();
            ShadowActivity.IntentForResult editor = shadowOf(a).getNextStartedActivityForResult();
            ShowPropertyNameActivity e = Robolectric.buildActivity(ShowPropertyNameActivity.class, editor.intent).setup().get();
            EditText text = (EditText) e.findViewById(R.id.text_content);
            text.requestFocus();
            shadowOf(e).setCurrentFocus(text); // Robolectric keeps its own current focus
            text.setText("已完成配电箱检查并整改");
            e.findViewById(R.id.tv_finish).performClick();
            assertTrue(e.isFinishing());
            // The editor's result is handed back by hand; it carries the feedback text that the
            // later send uses.
            a.onActivityResult(editor.requestCode, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
            if ("1".equals(tid)) {
                // 相册 in the photo grid's popup opens the app's picker by its action
                android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.mgv_quick_photo);
                // Builds the first grid cell and clicks its image, which opens the popup list of
                // photo sources.
                grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_iv).performClick();
                android.widget.ListView choices = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                        .getLatestPopupWindow().getContentView().findViewById(R.id.lv_popwindow);
                choices.performItemClick(null, 1, 1);
                ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
                // The picker is started by action, so the test checks that the action resolves to
                // SelectPhotosActivity.
                assertEquals(SelectPhotosActivity.class.getName(), a.getPackageManager().resolveActivity(picker.intent, 0).activityInfo.name);
                String photo = FollowUpOldScreensTest.photo("task" + tid + ".jpg");
                // Hands back the picker's result by hand, with the one photo path under
                // KEY_PHOTOS.
                a.onActivityResult(picker.requestCode, 10011, new Intent().putStringArrayListExtra("KEY_PHOTOS", new ArrayList<>(Collections.singletonList(photo))));
            }
            a.findViewById(R.id.tv_send).performClick();
            // A successful send finishes the screen, so finishing marks that the answer has
            // arrived.
            idleUntil(a::isFinishing);
            com.alibaba.fastjson.JSONObject task = server.store.find("oldTasks", "tid", tid);
            assertEquals("2", task.getString("status"));
            assertEquals("已完成配电箱检查并整改", task.getString("feedback"));
            // The image field must be non-empty for tid 1 and empty for tid 2.
            assertEquals("1".equals(tid), task.getString("freebackimages").length() > 0);
        }
    }
}
