package com.garrolor.safe.activity;

import static com.garrolor.safe.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.AddressBookActivity;
import com.garrolor.safe.mvp.view.activity.PointActivity;
import com.garrolor.safe.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Issue 16: screens and fragments of activity/ and fragment/ that the live app reaches and no
 * other test opened (notes/reach-16.txt), each opened the way its live caller opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachableOldScreensTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /** Contacts (My tab menu_m_2_128) -> toolbar search: ContactsSearchFragment over findAllListUser.do. */
    @Test
    public void contactsSearchListsNamedPeopleAndDialsOnlyAKnownNumber() {
        server.store.insert("users", new JSONObject().fluentPut("name", "").fluentPut("tel", "13800000009"));
        server.store.insert("users", new JSONObject().fluentPut("name", "孙空号").fluentPut("tel", ""));
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ((Toolbar) book.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        idleUntil(() -> list(book) != null && list(book).getAdapter() != null);
        // the first, empty search lists everyone but the nameless entry
        assertEquals(6, list(book).getAdapter().getCount());

        EditText query = book.findViewById(R.id.et_query);
        search(query, "王");
        idleUntil(() -> list(book).getAdapter().getCount() == 1);
        View row = row(book, 0);
        assertEquals(book.getString(R.string.name) + "王强", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals(book.getString(R.string.post) + "施工员", ((TextView) row.findViewById(R.id.item_postion)).getText().toString());
        row.findViewById(R.id.image_telephone).performClick();
        assertEquals("13800000003", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        search(query, "孙");
        idleUntil(() -> list(book).getAdapter().getCount() == 1
                && "孙空号".equals(((ContactsChildBean) list(book).getAdapter().getItem(0)).getUsername()));
        ShadowAlertDialog.reset();
        row(book, 0).findViewById(R.id.image_telephone).performClick();
        assertEquals(book.getString(R.string.number_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Point screen (My tab menu_m_2_127) -> "rules": RulesActivity shows the stand-in's rules page. */
    @Test
    public void pointRulesOpenTheRulesPageOfTheServer() {
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        points.findViewById(R.id.tv_rule).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), next.getComponent().getClassName());
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, next).setup().get();
        assertEquals(CommonConstancts.SERVER + "jifen/jifen.html",
                shadowOf((android.webkit.WebView) rules.findViewById(R.id.wv_help)).getLastLoadedUrl());
        // with no earlier page, back closes the screen
        rules.findViewById(R.id.back).performClick();
        assertTrue(rules.isFinishing());
    }

    /** Hazard detail's supervision row -> DubanLookActivityNew with the detail as "superviseBeans". */
    @Test
    public void supervisionRecordShowsWhoSupervisedWhenAndWhy() {
        long at = 1767225600000L;
        SelectDetailBean detail = new SelectDetailBean();
        detail.setSupervisortime(String.valueOf(at));
        detail.setSupervisorusername("张安全");
        detail.setSupervisormark("三日内整改完毕");
        DubanLookActivityNew look = Robolectric.buildActivity(DubanLookActivityNew.class,
                new Intent().putExtra("superviseBeans", detail)).setup().get();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)), value(look, R.id.rl_time));
        assertEquals("张安全", value(look, R.id.rl_banner));
        assertEquals("三日内整改完毕", ((TextView) look.findViewById(R.id.et_content)).getText().toString());
        // a record to read only: the send bar stays hidden
        assertFalse(look.findViewById(R.id.ll_fs).isShown());
    }

    private static ListView list(AddressBookActivity book) {
        return book.findViewById(R.id.listview);
    }

    private static View row(AddressBookActivity book, int position) {
        return list(book).getAdapter().getView(position, null, list(book));
    }

    private static void search(EditText query, String text) {
        query.requestFocus();
        shadowOf((android.app.Activity) query.getContext()).setCurrentFocus(query); // Robolectric keeps its own current focus
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String value(android.app.Activity screen, int row) {
        return ((TextView) ((android.view.ViewGroup) screen.findViewById(row)).getChildAt(1)).getText().toString();
    }
}
