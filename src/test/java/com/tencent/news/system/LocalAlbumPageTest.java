package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.album.AlbumViewIds;
import com.tencent.news.album.album.LocalAlbumActivity;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The album page, opened as the comment box opens it, loads the device's picture folders once the album (storage) permission is granted. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class LocalAlbumPageTest {

    /** The device's media store, holding one picture. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "_data", "mime_type", "width", "height", "duration", "_id", "_size", "date_added"});
            if (uri.toString().contains("images")) {
                c.addRow(new Object[]{1, "Camera", "/sdcard/DCIM/Camera/1.png", "image/png", 8, 8, 0, 1, 100, 1});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theAlbumLoadsItsFoldersWithTheStoragePermissionAlone() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Robolectric.buildContentProvider(Media.class).create("media");

        RouterFacade.requestFromString(home, "/picture/album")
                .withInt("album_select_mode", 2)
                .withString("album_start_from", "from_comment_choose_pic")
                .withInt("image_max_count", 1)
                .go();
        LocalAlbumActivity album = (LocalAlbumActivity) StartedApp.openStarted(home);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        album.findViewById(AlbumViewIds.folderContainer).performClick();

        // The folder of all pictures, then the device's camera folder.
        RecyclerView.Adapter<?> folders = ((RecyclerView) album.findViewById(AlbumViewIds.folderRecyclerView)).getAdapter();
        assertEquals(2, folders.getItemCount());
    }
}
