/*
 * Drives the signature pad, password change and feedback screens under Robolectric, checking both
 * the toasts the user sees and what TestBackend stored. Each test logs in first. The signature
 * helpers simulate a touch stroke so the commit button becomes clickable, and signOnThePad goes on
 * to accept the SingDialog. The password test changes the shared user's password, then logs in
 * again with the new one.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.FeedBackActivity;
import com.garrolor.safe.mvp.view.activity.ModifyPasswordActivity;
import com.garrolor.safe.mvp.view.activity.SignActivity;
import com.garrolor.safe.mvp.view.activity.SignDetailActivity;
import com.garrolor.safe.view.SingDialog;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signature (My tab menu_m_2_270), password change and feedback through the screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalToolsScreensTest {

    @Before
    public void setUp() {
        TestBackend.login();
    }

    @Test
    public void signatureIsDrawnUploadedAndTurnedOffInItsDetail() {
        // Signs and uploads first, so the detail screen has a signature whose switch starts on.
        signOnThePad(Robolectric.buildActivity(SignActivity.class).setup().get());

        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class).setup().get();
        CompoundButton use = detail.findViewById(R.id.switch_sign);
        // The switch shows the stored status only after the detail screen's load returns, so wait
        // for it to turn on before clicking it off.
        TestBackend.idleUntil(use::isChecked);
        use.performClick();
        // Turning the switch off is checked in the backend's users row, whose signatureStatus must
        // become "2".
        TestBackend.idleUntil(() -> "2".equals(TestBackend.start().store.find("users", "userName", TestBackend.USER).getString("signatureStatus")));
    }

    @Test
    public void signatureThatCannotBeSavedIsNotUploaded() throws Exception {
        // a file where the signature folder should be: the picture cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TCM").createNewFile());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The count of requests served so far; the same count afterwards means the failed save
        // sent nothing.
        int served = TestBackend.start().served.get();
        drawAndCommit(sign);
        // The failure toast comes after the save attempt, so wait for any toast before checking
        // its text.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(served, TestBackend.start().served.get());
    }

    @Test
    public void passwordChangeRefusesBlankMismatchedAndWrongOldThenTakesTheNewOne() {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        EditText old = screen.findViewById(R.id.et_old_pwd);
        EditText fresh = screen.findViewById(R.id.et_new_pwd);
        EditText repeat = screen.findViewById(R.id.et_repeat_new_pwd);
        View commit = screen.findViewById(R.id.tv_modify_password_commit);
        // With every field empty, the screen refuses before any request and shows the
        // can_not_be_empty toast.
        commit.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.can_not_be_empty), ShadowToast.getTextOfLatestToast());
        old.setText("wrong");
        fresh.setText("Safe@2025");
        repeat.setText("Safe@2026");
        // The new and repeated passwords differ, so the screen refuses locally.
        commit.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.two_passwords_are_inconsistent), ShadowToast.getTextOfLatestToast());
        repeat.setText("Safe@2025");
        // The fields now agree but the old password is wrong; the server's reply drives this
        // toast, hence the wait.
        commit.performClick();
        TestBackend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        old.setText(TestBackend.PASSWORD);
        commit.performClick();
        // With the right old password the change goes through and the screen closes itself.
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // The old password no longer logs in: the login call answers with code "400".
        assertEquals("400", TestBackend.loginRequest(TestBackend.USER, TestBackend.PASSWORD).getCode());
        // Logs back in with the new password, so the session is left usable.
        TestBackend.login(TestBackend.USER, "Safe@2025");
    }

    @Test
    public void eachFeedbackSentIsStoredWithTheUser() {
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        // The list is taken before sending and checked after, so the test relies on it reflecting
        // later inserts and on the table starting empty.
        List<JSONObject> stored = TestBackend.start().store.table("oldFeedbacks");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        String[] texts = {"希望增加夜间模式", "隐患列表加载慢"};
        for (String text : texts) {
            // Cleared each round so the wait below sees this send's success toast and not the
            // previous one.
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.et_feed_back)).setText(text);
            MeetingTeamScreensTest.click(screen.findViewById(R.id.bt_feed_back_send));
            TestBackend.idleUntil(() -> screen.getString(R.string.Submitted_successfully).equals(ShadowToast.getTextOfLatestToast()), 100);
        }
        assertEquals(texts.length, stored.size());
        for (int i = 0; i < texts.length; i++) {
            // Rows keep the send order; the text is stored under "contrac" and the sender under
            // "userid".
            assertEquals(texts[i], stored.get(i).getString("contrac"));
            assertEquals(String.valueOf(RelationUtils.getSingleTon().getUserID()), stored.get(i).getString("userid"));
        }
    }

    /** Draws a stroke on the signature screen, commits it and chooses to use it at once. */
    static void signOnThePad(SignActivity sign) {
        // The SingDialog only appears after the commit, so wait for it before choosing.
        drawAndCommit(sign);
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SingDialog);
        // tv_sing_ok chooses to use the new signature now, which lets the screen finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sing_ok).performClick();
        TestBackend.idleUntil(sign::isFinishing);
    }

    static void drawAndCommit(SignActivity sign) {
        View commit = sign.findViewById(R.id.sign_commit);
        // Before any stroke the commit button is not clickable; the stroke below is what enables
        // it.
        assertFalse(commit.isClickable());
        View pad = sign.findViewById(R.id.signView);
        // All three events share the down time t; the move and up come 50 ms and 100 ms later,
        // drawing a line from (10,10) to (80,60).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 60, 0));
        assertTrue(commit.isClickable());
        MeetingTeamScreensTest.click(commit);
    }
}
