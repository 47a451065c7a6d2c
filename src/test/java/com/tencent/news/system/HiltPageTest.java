package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.hippy.ui.HippyActivity;
import com.tencent.news.hippy.ui.channel.HippyChannelFragment;
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.VideoDownloadDebugFragment;
import com.tencent.news.qnrouter.QNRouter;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hilt: pages that take their members and view models from the app's Hilt component open from their routes,
 * though the manifest's application is the proxy in front of the Hilt application.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class HiltPageTest {

    @Test
    public void hiltPagesOpenFromTheirRoutes() {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        // The route hands the page's Hippy URL on; the page keeps it and shows its Hippy fragment.
        QNRouter.build(home, "/user/my/focus/list").navigate();
        HippyActivity hippy = (HippyActivity) StartedApp.openStarted(home);
        assertNotNull(hippy.hippyDownloadRepository);
        assertFalse(hippy.isFinishing());
        assertNotNull(StartedApp.fragment(hippy, HippyChannelFragment.class).getView());

        // A fragment route from the launcher goes into its container; the page's view model comes from the Hilt factories.
        QNRouter.build(home, "/video/download/debug").navigate();
        ShadowLooper.idleMainLooper();
        VideoDownloadDebugFragment debug = StartedApp.fragment(home, VideoDownloadDebugFragment.class);
        assertNotNull(debug.getView());
        assertNotNull(StartedApp.first(debug.getView(), TextView.class));
    }
}
