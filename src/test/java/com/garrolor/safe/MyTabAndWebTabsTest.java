/*
 * Robolectric tests that drive a logged-in MainActivity against TestBackend: the sixth tab's rows
 * and header each start a screen, which is built to prove it opens; a menu list led by a tab-less
 * menu still shows those rows; settings rows and sign-out start their screens; and three web tabs
 * load addresses with the user's token and project. Helpers walk the view tree for web views and
 * text, resolve an intent's class and fetch a loaded page; after each test the backend is waited
 * on until quiet.
 */
package com.garrolor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.view.bottomview.BottomBarTab;
import com.garrolor.safe.wisdom.person.SettingActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab's rows and settings; the web tabs' pages. */
@RunWith(RobolectricTestRunner.class)
public class MyTabAndWebTabsTest {

    @Test
    public void myTabRowsOpenTheirScreens() {
        MainActivity main = ReachableSharedPartsTest.loggedInMain().get();
        ReachableSharedPartsTest.tabs(main).get(5).performClick();
        RecyclerView rows = main.findViewById(R.id.re_me);
        // The rows fill in after the click, so the test waits for an adapter and at least one
        // child.
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows whose item layout is hidden are skipped; only rows the RecyclerView has laid
            // out as children are visited at all.
            if (row.findViewById(R.id.item_my_layout).getVisibility() != View.VISIBLE) {
                continue;
            }
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each click is read once; a
            // row that starts nothing adds nothing.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Each started screen is built and set up, so a crash during its startup fails
                // this test.
                Robolectric.buildActivity(classOf(next), next).setup();
                opened.add(next.getComponent().getShortClassName());
            }
        }
        // The order is the order of the visible rows from top to bottom.
        assertEquals("[.wisdom.person.SettingActivity, .mvp.view.activity.PointActivity, .mvp.view.activity.AddressBookActivity, "
                + ".activity.ProblemHelpActivity, .mvp.view.activity.FeedBackActivity]", opened.toString());
        View header = main.findViewById(R.id.rl_personal_center);
        header.performClick();
        Intent info = StartLoginShellTest.next();
        android.app.Activity infoScreen = Robolectric.buildActivity(classOf(info), info).setup().get();
        String name = ((android.widget.TextView) main.findViewById(R.id.tv_name)).getText().toString();
        assertTrue(name.length() > 0);
        // The info screen must show exactly the name shown in the My tab's header.
        assertTrue(shows(infoScreen.getWindow().getDecorView(), name));
        assertEquals(".mvp.view.activity.MyInfoActivity", info.getComponent().getShortClassName());
    }

    @Test
    public void theMyTabShowsMyRowsWhenAMenuWithoutATabComesFirst() {
        // the server may send a shown menu that has no bottom tab (积分) before the tabbed ones
        List<JSONObject> menus = TestBackend.start().store.table("menus");
        JSONObject points = TestBackend.start().store.find("menus", "code", "menu_m_1_7");
        // Remove before add(0, …) so the menu appears once, moved to the front, rather than twice.
        menus.remove(points);
        menus.add(0, points);
        MainActivity main = ReachableSharedPartsTest.loggedInMain().get();
        ReachableSharedPartsTest.tabs(main).get(5).performClick();
        // Runs the main looper's posted work so the tab switch is done before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.re_me).isShown());
    }

    @Test
    public void settingsLogOutGoesToLogin() {
        ReachableSharedPartsTest.loggedInMain().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        // Each row's click must start the screen at the same place in the assertion below.
        for (int row : new int[] {R.id.about, R.id.help, R.id.user_Agreement}) {
            setting.findViewById(row).performClick();
            Intent opened = StartLoginShellTest.next();
            Robolectric.buildActivity(classOf(opened), opened).setup();
            shown.add(opened.getComponent().getShortClassName());
        }
        assertEquals("[.activity.AboutUsActivity, .activity.ProblemHelpActivity, .activity.UserProtcalActivity]", shown.toString());
        // Sign-out is clicked last, after the other rows have been checked.
        setting.findViewById(R.id.tv_sign_out).performClick();
        Intent next = StartLoginShellTest.next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webTabsLoadTheirPagesWithTheToken() {
        MainActivity main = ReachableSharedPartsTest.loggedInMain().get();
        List<BottomBarTab> tabs = ReachableSharedPartsTest.tabs(main);
        // Idling after each click lets each tab start its loads before the next tab is chosen.
        for (int tab : new int[] {0, 4, 2}) {
            tabs.get(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RelationUtils user = RelationUtils.getSingleTon();
        // The token must be the first query parameter of these pages.
        String token = "?token=" + user.getUserToken();
        // the cockpit's page (menu_m_1_8's href with the token) is followed by refreshProjectId, the last load kept
        assertTrue(last(main, R.id.webView, 0).startsWith("javascript:refreshProjectId('"));
        // the board's page is built once the project has come (getProject loads it last), with that project's figures
        TestBackend.idleUntil(() -> !user.getProjectUUID().isEmpty() && String.valueOf(last(main, R.id.tecent_webview, 0)).contains("&projectUuid=" + user.getProjectUUID()));
        String project = TestBackend.start().store.find("projects", "uuid", user.getProjectUUID()).getString("name");
        assertTrue(served(last(main, R.id.tecent_webview, 0), "indexStatistic" + token + "&projectUuid=" + user.getProjectUUID()).contains("<h3>看板</h3><h4>" + project + "</h4>"));
        // nth 1 is the second web view with id webView in view-tree order.
        assertTrue(served(last(main, R.id.webView, 1), "index.php?app=classroom&mod=Home&act=tplan").contains("培训计划"));
    }

    /** The page a web view loaded whose URL holds the given part, fetched from the stand-in as the view would. */
    private static String served(String url, String part) {
        // Fails with the URL as message when the expected part is missing, before anything is
        // fetched.
        assertTrue(url, url.contains(part));
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole stream as one token; an empty
            // response would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String last(MainActivity main, int id, int nth) {
        List<WebView> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, found);
        // The view the X5 wrapper holds is cast to the platform WebView; getUrl gives the last
        // address it loaded, javascript: calls included.
        return ((android.webkit.WebView) found.get(nth).getView()).getUrl();
    }

    private static void collect(View view, int id, List<WebView> found) {
        // Depth-first, parent before children, so nth counts matches in layout order.
        if (view instanceof WebView && view.getId() == id) {
            found.add((WebView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Waits until the stand-in is quiet, so late answers (a 401 ends the session) reach these screens, not the next test's. */
    @org.junit.After
    public void letTheAnswersArrive() {
        // Runs after every test so requests it started finish before the next test begins.
        TestBackend.untilQuiet(30, 0);
    }

    // ---- helpers

    private static boolean shows(View view, String text) {
        // Only an exact whole-text match counts; a TextView merely containing the text does not.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            // An intent without a component throws NullPointerException here; the cast to an
            // Activity class is not checked.
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
