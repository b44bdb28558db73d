/*
 * Logs in against the test backend and opens the expiry detail screen with the extras an expiry
 * push carries. It then checks that the name extra and the formatted time appear in the screen's
 * two text views. Finally it waits until the unread count from the message service drops by one,
 * showing that opening the screen marks the message read.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.activity.ExpireDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An expiry reminder (push 60/90) shows its certificate and date and is marked read. */
@RunWith(RobolectricTestRunner.class)
public class ExpiryReminderTest {
    private final MessageModel model = new MessageModel();

    /**
     * Awaits the message-number call for "10" and parses its data as an integer; a non-numeric
     * payload throws NumberFormatException.
     */
    private int unread() {
        return Integer.parseInt(TestBackend.await(model.getMessageNumber("10")).getData());
    }

    @Test
    public void openingAnExpiryReminderShowsTheCertificateAndItsDateAndMarksItRead() {
        TestBackend.login();
        // Taken before the screen is built, so the later comparison counts only the read caused by
        // opening it.
        int before = unread();
        // The extras MainActivity puts for an expiry push.
        Intent intent = new Intent().putExtra("uuid", "a1b2c3d4e5f60718293a4b5c6d7e8f05")
                .putExtra("name", "特种作业操作证（电工）").putExtra("time", 1767139200000L);
        ExpireDetailActivity screen = Robolectric.buildActivity(ExpireDetailActivity.class, intent).setup().get();
        assertEquals("特种作业操作证（电工）", ((TextView) screen.findViewById(R.id.tv_expire_name)).getText().toString());
        assertEquals("2025-12-31", ((TextView) screen.findViewById(R.id.tv_expire_time)).getText().toString());
        // Polled through idleUntil rather than asserted once, so a drop that lands after setup
        // returns is still seen.
        TestBackend.idleUntil(() -> unread() == before - 1);
    }
}
