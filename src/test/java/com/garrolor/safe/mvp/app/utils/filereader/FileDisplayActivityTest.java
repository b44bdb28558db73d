/*
 * Drives FileDisplayActivity under Robolectric against the test backend. A PDF is put in the
 * backend's store, and the screen is built from the intent that FileDisplayActivity.show queues.
 * The test then waits until the reader's first child is a TextView. It checks the cached copy
 * under external storage and that a second screen built from the same intent shows the same name.
 * A separate test opens the screen with no url and checks that the placeholder stays visible.
 */
package com.garrolor.safe.mvp.app.utils.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.XTestApp;
import com.garrolor.safe.mvp.app.di.CommonConstancts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A document attached to a message or scheme opens from its url, downloaded once. */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {

    @Test
    public void aDocumentIsDownloadedOnceAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is handed to XTestApp before anything else, in both tests.
        XTestApp.use(app);
        String uuid = TestBackend.start().store.putFile("规程.pdf", "%PDF-1.4 rules".getBytes())
                .getString("uuid");
        // The url is the check-file prefix plus the stored uuid and a .pdf suffix. The expected
        // cache name below is derived from this whole url, so changing any part of it changes the
        // name.
        String url = CommonConstancts.AZB_CHECK_FILE + uuid + ".pdf";

        FileDisplayActivity.show(app, url, "安全规程", -1L);
        // show only queues an intent; the screen is built from that intent, as the system would
        // do.
        Intent opened = shadowOf(app).getNextStartedActivity();
        FileDisplayActivity screen = Robolectric.buildActivity(FileDisplayActivity.class, opened).setup().get();
        final SuperFileView2 reader = screen.findViewById(R.id.mSuperFileView);
        TestBackend.idleUntil(() -> reader.getChildAt(0) instanceof TextView);

        // Here the X5 core is absent, so the reader names the downloaded file.
        String cached = Md5Tool.hashKey(url) + ".pdf";
        assertEquals(cached, ((TextView) reader.getChildAt(0)).getText().toString());
        // rl_place gone means the placeholder was hidden once the file arrived.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_place).getVisibility());
        // The copy sits in the 007 folder of external storage. A length above zero shows that
        // bytes were written, not just a name created.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "007/" + cached).length() > 0);

        // Opened again, the cached copy is shown at once.
        FileDisplayActivity again = Robolectric.buildActivity(FileDisplayActivity.class, opened).setup().get();
        SuperFileView2 second = again.findViewById(R.id.mSuperFileView);
        // No wait comes before this check, so the name must be there straight after setup; that
        // holds only when the cached file is reused rather than fetched again.
        assertEquals(cached, ((TextView) second.getChildAt(0)).getText().toString());
    }

    @Test
    public void aMissingUrlShowsThePlaceholder() {
        XTestApp.use(RuntimeEnvironment.getApplication());
        // The intent carries a title and an id but no url, so there is nothing to fetch.
        FileDisplayActivity screen = Robolectric.buildActivity(FileDisplayActivity.class,
                new Intent().putExtra("title", "附件").putExtra("id", -1L)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_place).getVisibility());
    }
}
