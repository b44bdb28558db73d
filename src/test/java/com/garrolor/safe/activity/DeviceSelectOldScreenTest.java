/*
 * Tests the device inspection list end to end under Robolectric. The list loads three devices for
 * project 101 and a typed query narrows it to one row. Clicking that row starts PointWebActivity
 * with the device's uuid in the intent, and the page's URL and served HTML are checked against
 * that uuid. A query that matches no device must leave the list empty.
 */
package com.garrolor.safe.activity;

import static com.garrolor.safe.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.wisdom.home.PointWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Device inspection list, as ErWeiMaActivity's device-select button opens it (home tile menu_m_3_267). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectOldScreenTest {
    @Test
    public void listsTheProjectsDevicesAndSearchesByNameAndADeviceOpensItsPage() throws Exception {
        TestBackend.start();
        TestBackend.login();
        // The project id goes on the shared RelationUtils singleton before the activity is built,
        // so the list the activity requests on setup is the one for project 101. The expected
        // count of 3 depends on the data the backend holds for it.
        RelationUtils.getSingleTon().setProjectID(101);
        DeviceSelectActivity a = Robolectric.buildActivity(DeviceSelectActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        // The list fills after the activity's request answers, so the count is polled with
        // idleUntil rather than asserted right after setup.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) a.findViewById(R.id.et_query)).setText("升降机");
        // Setting the query text is enough to trigger the filter; no search button is clicked.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // a device opens its inspection page, keyed by the device's uuid; the page holds that device's block under it
        list.measure(0, 0);
        // A RecyclerView creates no child views until it is measured and laid out, and without
        // this getChildAt(0) would return null. A 1080 by 1920 box gives the single remaining row
        // room to become child 0.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The uuid is read from the started intent, so the later checks follow whatever id the
        // clicked row carried.
        String uuid = open.getStringExtra("deviceId");
        PointWebActivity page = Robolectric.buildActivity(PointWebActivity.class, open).setup().get();
        String url = ((WebView) page.findViewById(R.id.webView)).getUrl();
        // The URL is the failure message, so a failed assertion shows the actual address. The
        // trailing "&" stops a longer id from passing: a URL with "deviceId=ab1&" would not
        // satisfy a check for "ab".
        assertTrue(url, url.contains("#!/deviceInspection?") && url.contains("&deviceId=" + uuid + "&"));
        // The page is really fetched over HTTP through java.net.URL, and the "\A" delimiter makes
        // Scanner return the whole body as one token.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<div id=\"deviceInspection-" + uuid + "\"><h3>1#施工升降机</h3>"));
        }
        ((EditText) a.findViewById(R.id.et_query)).setText("挖掘机");
        // A query with no matching device must bring the adapter down to zero rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
