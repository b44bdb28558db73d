/*
 * Tests the two album pickers under Robolectric against a fake media store that lists six empty
 * JPEG files in a temporary DCIM/Camera folder. The first test goes from the folder list to the
 * picture grid and ticks all six, expecting the sixth tick to be undone with a toast. It then
 * confirms with the toolbar's enter item and feeds the grid's result back to the folder list,
 * which finishes with the result code the forms read. The second test ticks one picture in
 * SelectPhotosModuleActivity and checks the path it returns. setUp must run before any activity is
 * built, because the provider reads the album folder it creates.
 */
package com.garrolor.safe.newmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.MeetingTeamScreensTest;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.photos.SelectPhotosModuleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Picking album pictures for a form: a folder, then its pictures, at most 5 of them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerLimitTest {

    /**
     * Gives each test a new folder, removed once that test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static because Robolectric creates FakeMediaStore itself and query has no other way to reach
     * the folder set in setUp.
     */
    private static File album;

    /** The media store: six JPEGs in one album folder, newest first. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its uri, projection, selection or order, gets these four
            // columns and the same six rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID});
            // Counting down puts 6.jpg first with DATE_ADDED 1700000006 and 1.jpg last with
            // 1700000001, so row 0 is the newest picture.
            for (int i = 6; i >= 1; i--) {
                cursor.addRow(new Object[]{new File(album, i + ".jpg").getAbsolutePath(), i + ".jpg", 1700000000L + i, i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Creates DCIM and then Camera inside it, and each createNewFile must report a new file so
        // that every listed path exists.
        album = tmp.newFolder("DCIM", "Camera");
        for (int i = 1; i <= 6; i++) {
            assertTrue(new File(album, i + ".jpg").createNewFile());
        }
        // Registered under the media store's authority, so the pickers' image queries reach the
        // fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    @SuppressWarnings("unchecked")
    @Test
    public void albumPicksStopAtFiveAndGoBackToTheForm() throws Exception {
        final SelectFilePhotos_hiddenActivity folders =
                Robolectric.buildActivity(SelectFilePhotos_hiddenActivity.class, new Intent()).setup().get();
        final ListView folderList = (ListView) folders.findViewById(R.id.lv_folders);
        TestBackend.idleUntil(() -> folderList.getAdapter().getCount() > 0);
        // All six pictures sit in one folder, so exactly one folder row is expected.
        assertEquals(1, folderList.getAdapter().getCount());

        folderList.performItemClick(null, 0, 0);
        Intent open = shadowOf(folders).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotos_hiddenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album.getAbsolutePath(), open.getStringExtra("filePath"));
        // The grid is opened with the album path and a limit of 5 pictures.
        assertEquals(5, open.getIntExtra("KEY_MAX_PHOTOS", 0));

        final SelectPhotos_hiddenActivity photos = Robolectric.buildActivity(SelectPhotos_hiddenActivity.class, open).setup().get();
        final GridView grid = (GridView) photos.findViewById(R.id.photo_selecter_gv);
        TestBackend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            // Each getView builds a new cell; checking its box runs the adapter's listener, and
            // the sixth check, past the limit of 5, is expected to be undone at once.
            View cell = grid.getAdapter().getView(i, null, grid);
            ((CheckBox) cell.findViewById(R.id.photo_selecter_item_cb)).setChecked(true);
            if (i == 5) {
                assertFalse(((CheckBox) cell.findViewById(R.id.photo_selecter_item_cb)).isChecked());
            }
        }
        assertEquals(photos.getString(R.string.Can_add_up_to_5_pictures), ShadowToast.getTextOfLatestToast());

        Toolbar toolbar = (Toolbar) photos.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.enter, 0));
        // REQUEST_PHOTOS serves here as the result code, not as a request code.
        assertEquals(SelectPhotos_hiddenActivity.REQUEST_PHOTOS, shadowOf(photos).getResultCode());
        Intent picked = shadowOf(photos).getResultIntent();
        assertEquals(5, ((List<LocalMedia>) picked.getSerializableExtra("KEY_PHOTOS")).size());

        // Hands the grid's five picks back to the folder list as the grid's result.
        shadowOf(folders).receiveResult(open, SelectPhotos_hiddenActivity.REQUEST_PHOTOS, picked);
        assertTrue(folders.isFinishing());
        // 10011 is the code that MyHiddenTest.rectify delivers to the form along with KEY_PHOTOS.
        assertEquals(10011, shadowOf(folders).getResultCode());
        List<LocalMedia> back = (List<LocalMedia>) shadowOf(folders).getResultIntent().getSerializableExtra("KEY_PHOTOS");
        // The first pick was grid position 0, the newest row, 6.jpg.
        assertEquals(new File(album, "6.jpg").getAbsolutePath(), back.get(0).getPath());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void gridPicksGoBackToTheCaller() {
        SelectPhotosModuleActivity grid = Robolectric.buildActivity(SelectPhotosModuleActivity.class, new Intent()).setup().get();
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recyclerView);
        // Seven items: the camera cell at position 0, then the six pictures.
        TestBackend.idleUntil(() -> cells.getAdapter().getItemCount() == 7); // the camera cell, then the pictures
        // Position 1 is the first picture, which is 6.jpg because the rows run newest first.
        MeetingTeamScreensTest.clickRow(cells, 1);
        grid.findViewById(R.id.tv_ok).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(SelectPhotosModuleActivity.REQUEST_PHOTOS, shadowOf(grid).getResultCode());
        List<LocalMedia> picked = (List<LocalMedia>) shadowOf(grid).getResultIntent().getSerializableExtra(SelectPhotosModuleActivity.KEY_PHOTOS);
        assertEquals(new File(album, "6.jpg").getAbsolutePath(), picked.get(0).getPath());
    }
}
