/*
 * Hosts SiteFragment in a plain AppCompatActivity against TestBackend and checks what its four
 * device cards show, along with the lists that the people and car cards open. Each test starts the
 * backend, logs in, sets the request service and the project id on the RelationUtils singleton,
 * and then commits the fragment. It then waits until the card adapter holds four items and lays
 * the cards out so their child views exist. Failure cases either replace a gate route with a reply
 * that is not JSON or edit the backend store before the fragment loads. They then check for an
 * empty list, a toast or a closed loading dialog.
 */
package com.garrolor.safe.wisdom.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.newmodule.WisdomSite_CarListActivity;
import com.garrolor.safe.newmodule.WisdomSite_ShowListActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.wisdom.site.bean.CardRecordCountBean;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * The wisdom site tab (SiteFragment, tab "tabbar2" of MainWisdomActivity): the project's first unit,
 * its first location, and each device's card filled from the device's own interface (people and car
 * gates, gas detectors) on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WisdomSiteScreensTest {

    @Test
    public void eachDeviceCardShowsWhatItsInterfaceCounts() {
        // Start, login, service and project id all come before the fragment is added, so its first
        // requests find them in place.
        TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectID(101);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, when the activity's views are created.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        SiteFragment site = SiteFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, site).commitNow();

        RecyclerView cards = site.getView().findViewById(R.id.recycle);
        // Checking the adapter for null first lets the wait poll safely before the adapter is set.
        TestBackend.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4, 100);
        assertEquals("北区大门", ((TextView) site.getView().findViewById(R.id.locatesName)).getText().toString());
        // RecyclerView creates child views only during layout, so measure and layout must come
        // before getChildAt. The 4000 px height leaves room for all four cards.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        // qhse gate: its 7 people, 3 of them gone; the other gate family: 4 on site, 3 gone
        assertEquals("7人", text(cards.getChildAt(0), R.id.tv_renyuan_num));
        assertEquals("今日出场   3人次", text(cards.getChildAt(0), R.id.tv_renyuan_exit_num));
        assertEquals("今日入场   4人次", text(cards.getChildAt(1), R.id.tv_renyuan_enter_num));
        // Card 2 is the car gate, with 5 cars in total and 2 exits. That leaves the 3 cars its
        // list shows below.
        assertEquals("5辆", text(cards.getChildAt(2), R.id.tv_chengliang_num));
        assertEquals("今日出场   2车次", text(cards.getChildAt(2), R.id.tv_chengliang_exit_num));
        // the gas detectors' live readings, not the bundled gas.json (2 rows)
        assertEquals(View.GONE, cards.getChildAt(3).findViewById(R.id.iv_yichang).getVisibility());
        assertEquals(3, ((ListView) cards.getChildAt(3).findViewById(R.id.gas_listview)).getAdapter().getCount());

        // the qhse people card opens its list: 4 on site, and on the second tab the 3 who left
        cards.getChildAt(0).findViewById(R.id.rl_renyuan).performClick();
        // The click only records an intent, which Robolectric does not launch, so the list
        // activity is built from that intent here.
        WisdomSite_ShowListActivity people = Robolectric.buildActivity(WisdomSite_ShowListActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ListView members = people.findViewById(R.id.list_member);
        TestBackend.idleUntil(() -> members.getAdapter().getCount() == 4, 100);
        ((ViewGroup) people.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        TestBackend.idleUntil(() -> members.getAdapter().getCount() == 3, 100);
        assertEquals("出场时间", ((TextView) people.findViewById(R.id.tv_time)).getText().toString());

        // the car card's name opens the car list: the 3 cars on site
        cards.getChildAt(2).findViewById(R.id.tv_cheliang).performClick();
        WisdomSite_CarListActivity cars = Robolectric.buildActivity(WisdomSite_CarListActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ListView carRows = cars.findViewById(R.id.list_member);
        TestBackend.idleUntil(() -> carRows.getAdapter().getCount() == 3, 100);
    }

    @Test
    public void aFailedDepartedListShowsNoOnSitePeople() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        WisdomSite_ShowListActivity people = Robolectric.buildActivity(WisdomSite_ShowListActivity.class,
                gate(server, "1")).setup().get();
        ListView members = people.findViewById(R.id.list_member);
        // The on-site list loads before the route is replaced, so only the departed request meets
        // the broken reply.
        TestBackend.idleUntil(() -> members.getAdapter().getCount() > 0, 100);

        // From here on, the departed-people route answers with text that is not JSON.
        server.rest("POST", "qhse/Danger/guard/user/findNewAllGuardUser", r -> unreadable());
        ((ViewGroup) people.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // The failed reload empties the list instead of keeping the on-site rows, yet the column
        // title still changes and a toast reports the failure.
        TestBackend.idleUntil(() -> members.getAdapter().getCount() == 0, 100);
        assertEquals("出场时间", ((TextView) people.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDepartedListShowsNoOnSiteCars() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        WisdomSite_CarListActivity cars = Robolectric.buildActivity(WisdomSite_CarListActivity.class,
                gate(server, "3")).setup().get();
        ListView rows = cars.findViewById(R.id.list_member);
        // Three on-site cars load first, from the route that is still intact.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 3, 100);

        server.rest("POST", "qhse/Danger/guard/car/findNewAllGuardCar", r -> unreadable());
        ((ViewGroup) cars.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 0, 100);
        assertEquals("出场时间", ((TextView) cars.findViewById(R.id.tv_time)).getText().toString());
    }

    /** A request whose result is the gate counts gets them as the bean, filled, from its registered parser. */
    @Test
    public void theGateCountsParserFillsTheBean() throws Throwable {
        // parse is given the target class twice and the raw JSON. The bean's getters, usertoal
        // included, follow the reply's keys exactly.
        Object parsed = new CardRecordCountBean().parse(CardRecordCountBean.class, CardRecordCountBean.class,
                "{\"usertoal\":7,\"findNowOutUserNum\":3,\"cartoal\":5,\"datasource\":\"1\"}");
        CardRecordCountBean counts = (CardRecordCountBean) parsed;
        assertEquals(7, counts.getUsertoal());
        assertEquals(3, counts.getFindNowOutUserNum());
        assertEquals(5, counts.getCartoal());
        assertEquals("1", counts.getDatasource());
    }

    /** The intent a card of the qhse gate of this datasource opens its list with. */
    private static Intent gate(StubServer server, String datasource) {
        // Only the datasource and the interface URL are filled, and the list screens receive both
        // inside the "DeviceBean" extra.
        CardRecordCountBean counts = new CardRecordCountBean();
        counts.setDatasource(datasource);
        DeviceBean device = new DeviceBean();
        // Points the device at the backend's qhse path, so the list's requests go to the routes
        // that the tests override.
        device.setInterfaceurl(server.root() + "qhse");
        device.setCardRecordCountBean(counts);
        return new Intent().putExtra("DeviceBean", device);
    }

    /** A gate reply that is no JSON, so the request fails. */
    private static StubServer.Raw unreadable() {
        // Sent as plain text so that parsing the reply as JSON fails.
        return new StubServer.Raw("gate offline".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    @Test
    public void aGasDetectorInAlarmShowsTheNoticeOverItsLiveReadings() {
        // The store is edited before the fragment loads, so detector B1's reading already carries
        // the alarm state.
        TestBackend.start().store.find("gasDetectors", "workcode", "B1").put("state", "报警");
        SiteFragment site = siteOf(101);
        RecyclerView cards = cards(site);
        // the first detector alarms, the two after it are normal
        assertEquals(View.VISIBLE, site.getView().findViewById(R.id.layout_notion).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(3).findViewById(R.id.iv_yichang).getVisibility());
        assertEquals(3, ((ListView) cards.getChildAt(3).findViewById(R.id.gas_listview)).getAdapter().getCount());
    }

    @Test
    public void aGasDetectorMissingFromTheReadingsStillShowsTheLiveReadings() {
        // Detector B2's reading loses its state field, yet the card still lists all three
        // readings.
        TestBackend.start().store.find("gasDetectors", "workcode", "B2").remove("state");
        RecyclerView cards = cards(siteOf(101));
        assertEquals(View.GONE, cards.getChildAt(3).findViewById(R.id.iv_yichang).getVisibility());
        assertEquals(3, ((ListView) cards.getChildAt(3).findViewById(R.id.gas_listview)).getAdapter().getCount());
    }

    @Test
    public void aUnitWithoutLocationsClosesTheLoadingDialog() {
        // Adds a unit for project 109 with no locations under it, so the location request comes
        // back empty.
        TestBackend.start().store.insert("smartSiteUnits", new JSONObject().fluentPut("id", 9).fluentPut("projectId", 109)
                .fluentPut("parentid", -1).fluentPut("name", "未布点标段").fluentPut("isleaf", 0));
        siteOf(109);
        // There is no card count to wait for here, so the test waits until the backend goes quiet.
        TestBackend.untilQuiet(30, 0);
        // The latest dialog is the loading dialog, which must be dismissed even though no location
        // came back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The site's four device cards, laid out. */
    private static RecyclerView cards(SiteFragment site) {
        RecyclerView cards = site.getView().findViewById(R.id.recycle);
        TestBackend.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4, 100);
        // Measured and laid out for the same reason as in the first test, so that getChildAt finds
        // all four cards.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        return cards;
    }

    /** The wisdom site tab of the project, hosted as MainWisdomActivity's tab would be. */
    private static SiteFragment siteOf(int projectId) {
        // Follows the same setup order as the first test, with the project id as a parameter.
        TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE); // as LoginPresenter does
        RelationUtils.getSingleTon().setProjectID(projectId);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        SiteFragment site = SiteFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, site).commitNow();
        return site;
    }

    /**
     * Reads a card's text view as a plain string for comparison.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

}
