package com.tencent.news.album.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.album.AlbumViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.AlbumRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL2config;
import com.tencent.news.qnrouter.service.ServiceMapGenL2font;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3oem;
import com.tencent.news.qnrouter.service.ServiceMapGenL3settings;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;
import com.tencent.news.qnrouter.service.ServiceMapGenL4video;
import com.tencent.news.qnrouter.service.ServiceMapGenL5focus;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.config.OemConfig;
import com.tencent.news.commonutils.AppBootstrap;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The local album page, opened by its route "/picture/album" as the post editor opens it (video page
 * first): on a device without media the grid holds the camera cell, which records video ("拍摄") on the
 * video page and takes photos ("拍照") once the picture tab is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumActivityTest {

    private AppEnv previousEnv;

    /**
     * The boot's app environment (the activities' image loader reads it); the OEM values stay at their
     * defaults: OemConfig reads OEM bool ids that the resource table does not hold (see tA's report).
     */
    @Before
    public void setUpEnvironment() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()).setConfig(new AppBootstrap.AppConfigBridge()));
        OemConfig.sInstance = new OemConfig();
    }

    @After
    public void restoreEnvironment() {
        AppEnv.instance = previousEnv;
        OemConfig.sInstance = null;
    }

    private static View cell(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void opensOnTheVideoPageWithTheCameraCellAndSwitchesToPictures() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        // The services the page calls, as the boot registers them.
        ServiceMapGenL2config.init();
        ServiceMapGenL2font.init();
        ServiceMapGenL3newslist.init();
        ServiceMapGenL3oem.init();
        ServiceMapGenL3settings.init();
        ServiceMapGenL3sharebiz.init();
        ServiceMapGenL4submenu.init();
        ServiceMapGenL4video.init();
        ServiceMapGenL5focus.init();
        ServiceMapGenL5privacy.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        AlbumRoutes.registerAlbumRoutes();
        // The editor asks for the album permission before it opens the page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.requestFromString(host, "/picture/album")
                .putInt("album_select_mode", 3)
                .putString("album_start_from", "from_pic_video_weibo_edit")
                .putInt("image_max_count", 9)
                .putBoolean("enable_crop_mode", false)
                .putInt("key_default_page", 1)
                .go();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LocalAlbumActivity> controller = Robolectric.buildActivity(LocalAlbumActivity.class, intent).setup();
        RecyclerView grid = controller.get().findViewById(AlbumViewIds.photo_list);
        shadowOf(Looper.getMainLooper()).idle();
        // No media on the device: the grid holds the camera cell alone, which records video here.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("拍摄", ((TextView) cell(grid, 0, AlbumViewIds.cameraText)).getText().toString());

        // The picture tab switches the source: the camera cell now takes photos.
        controller.get().findViewById(AlbumViewIds.media_type_picture).performClick();
        // The new source's (empty) page loads in the background, then the grid is bound again.
        for (int i = 0; i < 100 && (grid.findViewHolderForAdapterPosition(0) == null
                || !"拍照".contentEquals(((TextView) cell(grid, 0, AlbumViewIds.cameraText)).getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("拍照", ((TextView) cell(grid, 0, AlbumViewIds.cameraText)).getText().toString());
        controller.pause().stop().destroy();
    }
}
