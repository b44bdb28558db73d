/*
 * Drives the real activities under Robolectric against the backend that TestBackend.start() runs,
 * editing the StubServer's store tables to shape the answers a test needs. Control runs through
 * the helpers: start() and next() pump the main looper until the app starts another screen,
 * logInAsUser fills the login form and requires MainActivity to follow, and openHome builds
 * MainActivity and picks its second tab. The tests treat the store and RelationUtils as shared
 * state: a row fetched once is edited and read back by later screens, and the session kept by one
 * login lets the next launch skip the login screen. The @After hook waits for the backend to go
 * quiet so late answers reach the screens that asked for them.
 */
package com.garrolor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.activity.WelcomeActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.fragment.HomeFragment;
import com.garrolor.safe.mvp.view.fragment.MyFragment;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.view.bottomview.BottomBarTab;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and version check, log in, the main shell's tabs and home tiles, back and session end. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginShellTest {

    // ---- start and version check

    @Test
    public void startGoesToLoginAndAfterALoginStraightToTheMainScreen() {
        StubServer server = TestBackend.start();
        // With no session yet, the launcher goes on to the login screen.
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        // An empty client code takes the plain login path; the client-code variant is tried
        // further down with a real code.
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        // A second launch with the kept session goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        // Only one login was made in this test, so the loginInfos table holds one row.
        assertEquals(1, server.store.table("loginInfos").size());
    }

    @Test
    public void aNewerVersionOffersAnOptionalUpdateThatCanWait() {
        // isForce 0 makes the offered update optional.
        newerVersion(0);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog dialog = awaitDialog();
        assertEquals("新版 2.4.0.0", shadowMessage(dialog));
        // The negative button is only offered for an optional update; pressing it lets the start
        // go on to login.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateDownloadsFromTheStandInAndRefusesAPackageNotSignedLikeTheApp() {
        newerVersion(1);
        // The download writes to external storage, so the permission is granted first or the
        // update cannot run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        // A forced update hides the way out.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView load = welcome.findViewById(R.id.tv_load);
        // Waits for a new dialog, other than the update dialog, to show, which marks the end of
        // the download.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(welcome.getString(R.string.download_completed), load.getText().toString());
        // The downloaded package is refused, so no installer or other screen is started and the
        // welcome screen stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void aFailedUpdateDownloadOffersTheUpdateAgain() {
        newerVersion(1);
        // Points the version's url at a path under the same {root} prefix that the backend has
        // nothing for, so the download fails.
        TestBackend.start().store.table("versions").get(0).put("url", "{root}gone/anzhibao.apk");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // After the failure the progress row is hidden again while a new dialog is up.
        assertEquals(View.GONE, welcome.findViewById(R.id.ll_proll).getVisibility());
    }

    // ---- log in

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each refusal is checked through the latest toast; the empty-field checks answer at once,
        // the server refusals need idleUntil.
        fill(login, "", "", "");
        assertEquals(login.getString(R.string.please_enter_user_name), ShadowToast.getTextOfLatestToast());
        fill(login, TestBackend.USER, "", "");
        assertEquals(login.getString(R.string.please_enter_a_password), ShadowToast.getTextOfLatestToast());
        fill(login, TestBackend.USER, "wrong", "");
        TestBackend.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Right user and password but an unknown client code, so only the code can cause the
        // refusal.
        fill(login, TestBackend.USER, TestBackend.PASSWORD, "NOPE");
        TestBackend.idleUntil(() -> "客户编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // none of the refused logins opens the main screen (an earlier test's late answer may
        // still end its own session and reopen the login screen)
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void loginStoresTheSessionMenusAndPushAliasAndOpensTheMainScreen() {
        StubServer server = TestBackend.start();
        // A second seeded user, so the stored values below are shown to come from this login and
        // not from the admin's.
        LoginActivity login = logInAsUser("inspector", "Check@2024", "");
        // A successful login finishes the login screen behind the main one.
        assertTrue(login.isFinishing());
        assertEquals("inspector", RelationUtils.getSingleTon().getUserName());
        assertFalse(RelationUtils.getSingleTon().getUserToken().isEmpty());
        assertTrue(RelationUtils.getSingleTon().getUserBeanDB().get_function().contains("menu_m_1_5"));
        // The login registers one push alias with the backend.
        assertEquals(1, server.store.table("pushRegistrations").size());
        // remembered: the next login screen is filled in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // fill always ticks the remember box, which is why the password comes back here.
        assertEquals("Check@2024", ((EditText) again.findViewById(R.id.et_userpwd)).getText().toString());
        // the client-code variant (LoginPresenter.login_ZJ) with the company's code
        String code = server.store.table("orgs").get(0).getString("code");
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, code);
        // The code typed in is kept as the user's code.
        assertEquals(code, RelationUtils.getSingleTon().getUserCode());
    }

    @Test
    public void theKeptUserRowHoldsNoPlainPasswordAndStillOpensHome() {
        TestBackend.start();
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        // Started a second time, the home screen writes the user row again, so the password check
        // covers that write too.
        openHome(); // its start keeps the row once more (HomePresenter)
        TestBackend.untilQuiet(30, 0);
        // With no rows the loop asserts nothing; the check below still requires the kept session
        // to carry the menu codes.
        for (UserBeanDB row : GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().loadAll()) {
            assertNotEquals(TestBackend.PASSWORD, row.get_user_password());
        }
        assertTrue(RelationUtils.getSingleTon().getUserBeanDB().get_function().contains("menu_m_1_5"));
    }

    // ---- the main shell

    @Test
    public void tabsFollowTheMenuCodesAndSwitchTheirPages() {
        TestBackend.start();
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is true at once, so this only lets the app run as far as idleUntil does
        // before it checks.
        TestBackend.idleUntil(() -> true);
        List<BottomBarTab> tabs = tabs(main.findViewById(R.id.bar_bottom), new ArrayList<>());
        // Six tabs for the admin's menu codes; index 5 is the My tab and index 1 the Home tab.
        assertEquals(6, tabs.size());
        tabs.get(5).performClick();
        // Fragment transactions run on the main looper, so it is idled before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).isVisible());
        tabs.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).isVisible());
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        // The admin's row is kept so its usualMenus can be changed between openings of the main
        // screen.
        JSONObject admin = TestBackend.start().store.find("users", "userName", TestBackend.USER);
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        MainActivity main = openHome();
        // the header: the project's score and rank in the current plan
        TestBackend.idleUntil(() -> "92".equals(((TextView) main.findViewById(R.id.tv_company_score)).getText().toString()));
        assertEquals("排名  1/2", ((TextView) main.findViewById(R.id.tv_company_rank)).getText().toString());
        // and the user's, from the point records as the points screen ranks them (last month: 40 of 40, 25)
        assertEquals("40", ((TextView) main.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("排名  1/2", ((TextView) main.findViewById(R.id.tv_rank)).getText().toString());

        // The grid shows up to 9 usual functions; every home function (menu_m_1_1's groups) is made usual
        // in turn (9 at a time, read by the main screen when it opens) and each tile tapped.
        List<String> codes = new ArrayList<>();
        // Keeps the menus two levels below menu_m_1_1: the parent is a group whose own parent is
        // menu_m_1_1.
        for (JSONObject menu : TestBackend.start().store.table("menus")) {
            JSONObject group = TestBackend.start().store.find("menus", "code", menu.getString("parent"));
            if (group != null && "menu_m_1_1".equals(group.getString("parent"))) {
                codes.add(menu.getString("code"));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder failed = new StringBuilder();
        int screens = 0;
        for (int from = 0; from < codes.size(); from += 9) {
            // Windows of 9: with 20 codes the starts are 0, 9 and then min(18, 11) = 11, so the
            // last window is codes 11 to 19; fewer than 9 codes would give a negative start.
            int start = Math.min(from, codes.size() - 9); // the last window overlaps: a list under 2 is not taken
            List<String> shown = codes.subList(start, start + 9);
            // A copy, because subList is a view of codes and the stored row should not share it.
            admin.put("usualMenus", new ArrayList<>(shown));
            RecyclerView grid = openHome().findViewById(R.id.recycler_view);
            String first = TestBackend.start().store.find("menus", "code", shown.get(0)).getString("name");
            // Waits until the grid holds this window's tiles and the first one shows this window's
            // first name, so a grid still showing the last window is not tapped.
            TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() == shown.size() && first.equals(tileName(grid, 0)));
            for (int i = 0; i < shown.size(); i++) {
                while (shadowOf(app).getNextStartedActivity() != null) {
                    // what earlier screens started by themselves (the GPS settings prompt ...)
                }
                // Earlier starts were drained first, so any intent read next comes from this tap.
                tile(grid, i).findViewById(R.id.layout_item).performClick();
                Intent opened = shadowOf(app).getNextStartedActivity();
                if (opened == null && "该功能正在开发中...".equals(ShadowToast.getTextOfLatestToast())) {
                    continue; // the codes the adapter names as still in development
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
                    // A screen that finishes as soon as it is set up is a failure, though it still
                    // counts as opened.
                    if (Robolectric.buildActivity(type, opened).setup().get().isFinishing()) {
                        failed.append(shown.get(i)).append(" closed at once; ");
                    }
                    screens++;
                } catch (Exception | AssertionError e) {
                    failed.append(shown.get(i)).append(": ").append(e).append("; ");
                }
            }
        }
        // Every failure is collected first so one run lists all the codes that went wrong.
        assertEquals("", failed.toString());
        assertTrue(screens > 50);
    }

    @Test
    public void withoutAnyProjectTheHomeTabKeepsTheRecentOne() {
        StubServer server = TestBackend.start();
        JSONObject recent = server.store.table("projects").get(0);
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        NewCompanyBean.ProjectsBean kept = new NewCompanyBean.ProjectsBean();
        kept.setId(recent.getLongValue("id"));
        kept.setName(recent.getString("shortName"));
        kept.setUuid(recent.getString("uuid"));
        // The project is saved as the user's recent one before the list is emptied, so only the
        // kept copy can supply the name.
        RelationUtils.getSingleTon().saveProjectDB(kept);
        server.store.table("projects").clear();
        TextView project = homeProject(openHome());
        // The header shows the short name followed by one space.
        TestBackend.idleUntil(() -> (recent.getString("shortName") + " ").equals(project.getText().toString()));
    }

    @Test
    public void aStoredProjectNoLongerInTheListGivesWayToTheFirstOne() {
        JSONObject first = TestBackend.start().store.table("projects").get(0);
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        // A stored UUID that matches no listed project.
        RelationUtils.getSingleTon().setProjectUUID("gone");
        TextView project = homeProject(openHome());
        TestBackend.idleUntil(() -> (first.getString("shortName") + " ").equals(project.getText().toString()));
        // The home screen replaces the stored UUID with the first project's.
        assertEquals(first.getString("uuid"), RelationUtils.getSingleTon().getProjectUUID());
    }

    /** Opens the main screen and its Home tab. */
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the Home tab.
        tabs(main.findViewById(R.id.bar_bottom), new ArrayList<>()).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The Home tab's project header. */
    private static TextView homeProject(MainActivity main) {
        // The fragment is found by its class name, used as its tag.
        return main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView().findViewById(R.id.tv_project);
    }

    private static View tile(RecyclerView grid, int position) {
        // A 1080 by 100000 layout gives room for every tile, so each position has a bound view
        // holder; an unbound one would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 100000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tileName(RecyclerView grid, int position) {
        return ((TextView) tile(grid, position).findViewById(R.id.tv_home_girdview_item)).getText().toString();
    }

    @Test
    public void backClosesTheAppAndAnEndedSessionGoesBackToLogin() {
        // Clearing the sessions table afterwards ends the session kept by this login.
        StubServer server = TestBackend.start();
        logInAsUser(TestBackend.USER, TestBackend.PASSWORD, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the main screen back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        server.store.table("sessions").clear();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the session gone, the next main screen opens login and finishes itself.
        Intent next = next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The ended session resets the user id to -1.
        assertEquals(-1, RelationUtils.getSingleTon().getUserID());
    }

    /**
     * The screens opened here keep asking the stand-in; their late answers (a 401 ends the session)
     * must reach them before the next test starts, not its screens: wait until the stand-in is quiet.
     */
    @After
    public void letTheAnswersArrive() {
        // Waits for the backend to go quiet before the next test starts.
        TestBackend.untilQuiet(30, 0);
    }

    // ---- helpers

    /** Starts the launcher and returns the screen it goes on to. */
    private static Intent start() {
        // WelcomeActivity is the launcher; its splash delay is covered by the virtual time next()
        // lets pass.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return next();
    }

    /** Lets the app run (splash delay included) until it starts another screen. */
    static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // Up to 200 rounds of 500 ms of looper time, 100 s in all, with a short real sleep each
        // round so replies on background threads can land; no screen by then is a failure.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no screen opened");
    }

    private static LoginActivity logInAsUser(String user, String password, String code) {
        // Returns the login screen so callers can check that it finished.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, user, password, code);
        Intent main = next();
        // Every login through this helper must reach the main screen.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return login;
    }

    private static void fill(LoginActivity login, String user, String password, String code) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_userpwd)).setText(password);
        ((EditText) login.findViewById(R.id.et_userid)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_login_remember)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        ((Button) login.findViewById(R.id.btn_login_login)).performClick();
    }

    private static void newerVersion(int force) {
        // Edits the first version row: a higher version and the given force flag, whose update
        // text the dialog shows.
        JSONObject version = TestBackend.start().store.table("versions").get(0);
        version.put("version", "2.4.0.0");
        version.put("isForce", force);
        version.put("updateText", "新版 2.4.0.0");
    }

    private static AlertDialog awaitDialog() {
        // Waits for an AlertDialog that is showing, not just created.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String shadowMessage(AlertDialog dialog) {
        // The dialog's message sits in the platform's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first in layout order, so the list indexes match the tabs from first to last; it does
     * not look inside a BottomBarTab.
     */
    private static List<BottomBarTab> tabs(View view, List<BottomBarTab> out) {
        if (view instanceof BottomBarTab) {
            out.add((BottomBarTab) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
