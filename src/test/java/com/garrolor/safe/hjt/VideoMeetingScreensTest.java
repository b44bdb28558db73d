package com.garrolor.safe.hjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.hjt.mvp.service.AppService;
import com.garrolor.safe.hjt.mvp.cache.SystemCache;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.view.AnonymousJoinMeetActivity;
import com.garrolor.safe.hjt.mvp.view.HJTDetailActivity;
import com.garrolor.safe.hjt.mvp.view.HJTEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Video meeting screens, passing once they are in the build (they wait for RequestUtils, that is
 * for the start-and-shell screens); move to src/test/java then.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingScreensTest {

    /** Binds the meeting service as YBaseApplication does on a device, where the join unmutes it. */
    private static void bindAppService() {
        YBaseApplication app = YBaseApplication.getInstance();
        if (app.getAppService() == null) {
            AppService service = Robolectric.setupService(AppService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class), service.onBind(null));
            app.bindAppService();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bookingWithoutANameIsRefusedOnTheScreen() {
        TestBackend.login();
        Intent intent = new Intent().putExtra("request", 1);
        HJTEditActivity edit = Robolectric.buildActivity(HJTEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.ed_meet_name)).setText("");
        edit.findViewById(R.id.bt_commit).performClick();
        assertEquals("请填写会议名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningMeetingShowsItsMembersAndJoins() {
        TestBackend.login();
        HJTListBean bean = new HJTListBean();
        bean.setConferenceId("c0a8000100000001");
        Intent intent = new Intent().putExtra("HJTListBean", bean).putExtra("state", 1).putExtra("domainName", "127.0.0.1");
        HJTDetailActivity detail = Robolectric.buildActivity(HJTDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_meeting_name);
        TestBackend.idleUntil(() -> name.getText().length() > 0);
        assertEquals("安全周例会", name.getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.re_meeting_user)).getAdapter().getItemCount());

        // The seeded meeting is closed: the join check refuses it and the screen stays.
        detail.findViewById(R.id.btn_hjt).performClick();
        TestBackend.idleUntil(() -> "会议已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);
    }

    @Test
    public void joiningOpenMeetingFillsTheJoinSettings() {
        TestBackend.login();
        HJTListBean bean = new HJTListBean();
        bean.setConferenceId("c0a8000100000001");
        Intent intent = new Intent().putExtra("HJTListBean", bean).putExtra("state", 1).putExtra("domainName", "127.0.0.1");
        HJTDetailActivity detail = Robolectric.buildActivity(HJTDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_meeting_name);
        TestBackend.idleUntil(() -> name.getText().length() > 0);
        bindAppService();
        detail.onJoin();
        assertEquals(AnonymousJoinMeetActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("910000001", SystemCache.getInstance().getJoinMeetingParam().getConferenceNumber());
        assertEquals("127.0.0.1", SystemCache.getInstance().getJoinMeetingParam().getServer());
    }
}
