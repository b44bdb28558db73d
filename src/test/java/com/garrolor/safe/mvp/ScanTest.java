package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;
import com.garrolor.safe.wisdom.home.ErWeiMaWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the scan screen (header scan button) routes what it reads, and its photo tab hands the shot on. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private ScanActivity screen;

    @Before
    public void open() {
        TestBackend.login();
        screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @Test
    public void aWebAddressOpensInTheQrPageAndPlainTextIsShownAsItIs() {
        screen.onScanQRCodeSuccess("http://127.0.0.1/notice/12");
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErWeiMaWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice/12", web.getStringExtra("url"));
        ErWeiMaWebViewActivity page = Robolectric.buildActivity(ErWeiMaWebViewActivity.class, web).setup().get();
        assertEquals("二维码", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        screen.onScanQRCodeSuccess("塔吊编号 TC-07");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("塔吊编号 TC-07", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPhotoFromThePhotoTabGoesToTheQuickSnapshot() {
        screen.findViewById(R.id.rb_photo).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button).getVisibility());
        screen.findViewById(R.id.button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        choices.performItemClick(choices, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HiddenQuickTakePhotoActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("azb.jpg"));
    }
}
