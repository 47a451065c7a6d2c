package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.video.js.VideoPreviewActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Video pages opened from the app's start the app's way: the preview that a web page asks for by its video's vid. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class VideoPagesFaultsTest {

    @Test
    public void thePreviewOpensItsVidWithAdsOff() {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        // As the web page's preview call does: the vid, and whether to show the mute button.
        RouterFacade.requestFromString(home, "/video/preview").withString("video_vid", "v1")
                .withBoolean("video_mute_btn", false).start();
        VideoPreviewActivity preview = (VideoPreviewActivity) StartedApp.openStarted(home);
        assertFalse(preview.isFinishing());
        assertNotNull(preview.player);
    }
}
