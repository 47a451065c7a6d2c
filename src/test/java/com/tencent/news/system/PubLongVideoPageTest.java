package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.tencent.news.base.ActivityEventBaseFragment;
import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.publish.R;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publishing a long video: the shell opens its route as the app does, the page shows its title field, and back leaves it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class PubLongVideoPageTest {

    @Test
    public void theRouteOpensThePublishPageAndBackLeavesIt() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        RouterFacade.requestFromString(home, "/shell")
                .putBoolean("forbid_page_sliding", true)
                .putString("routingKey", "/topic/pubweibo/video")
                .putString("video_local_path", "/sdcard/v.mp4")
                .open();
        ShellActivity shell = (ShellActivity) StartedApp.openStarted(home);

        assertEquals("com.tencent.news.pubvideo.PubLongVideoFragment", String.valueOf(shell.contentFragment == null ? null : shell.contentFragment.getClass().getName()));
        ActivityEventBaseFragment page = (ActivityEventBaseFragment) shell.contentFragment;
        assertTrue(page.getView().findViewById(R.id.pub_long_video_title).isShown());
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shell.isFinishing());
    }
}
