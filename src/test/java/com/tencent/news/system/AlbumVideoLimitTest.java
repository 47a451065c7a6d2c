package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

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

/** The album's video page, from the app's start: once the one video that a post takes is picked, the camera cell is masked. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AlbumVideoLimitTest {

    /** The device's media store, holding one video of 10 s. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "_data", "mime_type", "width", "height", "duration", "_id", "_size", "date_added"});
            if (uri.toString().contains("video")) {
                c.addRow(new Object[]{1, "Camera", "/sdcard/DCIM/Camera/1.mp4", "video/mp4", 8, 8, 10000, 1, 100, 1});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickingTheVideoMasksTheCamera() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES");
        Robolectric.buildContentProvider(Media.class).create("media");

        RouterFacade.requestFromString(home, "/picture/album")
                .withInt("album_select_mode", 1)
                .withInt("image_max_count", 9)
                .go();
        LocalAlbumActivity album = (LocalAlbumActivity) StartedApp.openStarted(home);
        RecyclerView grid = album.findViewById(AlbumViewIds.photo_list);
        for (int i = 0; i < 20 && grid.getChildCount() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        grid.getChildAt(1).findViewById(AlbumViewIds.selectLayout).performClick();
        ShadowLooper.idleMainLooper();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        // The camera cell (the grid's header) is masked: the page takes one video.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(AlbumViewIds.mask).getVisibility());
    }
}
