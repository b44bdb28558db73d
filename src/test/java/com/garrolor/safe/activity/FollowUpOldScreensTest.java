package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hazard rectification (from the follow-up detail, isfrom DZG) and a reported issue opened as
 * push 3 opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpOldScreensTest {
    private StubServer server;

    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    @Test
    public void rectificationWithoutPhotoIsRefused() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("channel", 0).putExtra("status", 0)
                .putExtra("ifrom", "DZG").putExtra("isfrom", "DZG");
        ExamineAndVerifyRectifyActivityNew a = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew.class, intent).setup().get();
        a.findViewById(R.id.tv_send).performClick();
        assertEquals(a.getString(R.string.Please_upload_the_picture), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.find("oldAbarbeitungs", "aid", "1").getIntValue("status"));
    }

    @Test
    public void reportedIssueShowsItsRecord() {
        for (String id : new String[]{"1", "2"}) {
            DailyManageBean bean = new DailyManageBean();
            bean.setReportedid(id);
            Intent intent = new Intent().putExtra("bean", bean).putExtra("isfrom", "XJRW").putExtra("channel", 0);
            DailyManageUpDetailActivityNew a = Robolectric.buildActivity(DailyManageUpDetailActivityNew.class, intent).setup().get();
            TextView position = (TextView) a.findViewById(R.id.tv_zybw);
            idleUntil(() -> position.getText().length() > 0);
            assertEquals(server.store.find("oldCheckReports", "reportedid", id).getString("position"), position.getText().toString());
            assertEquals("刘检查", ((TextView) a.findViewById(R.id.tv_upreport)).getText().toString());
        }
    }
}
