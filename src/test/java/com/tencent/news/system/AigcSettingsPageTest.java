package com.tencent.news.system;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.news.aigc.ui.AigcSettingTitleBar;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The assistant's settings page, opened from the app's start as the chat page opens it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AigcSettingsPageTest {

    @Test
    public void theSettingsPageHasItsTitleBarWhoseBackClosesIt() {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        // The chat page's settings entry opens the route with the chat's session.
        RouterFacade.requestFromString(home, "/page/aigc/settings").withParam("sessionId", "s1").start();
        Activity page = StartedApp.openStarted(home);
        AigcSettingTitleBar titleBar = StartedApp.first(page.getWindow().getDecorView(), AigcSettingTitleBar.class);

        assertTrue(titleBar != null && titleBar.getBackBtn().isShown());
        titleBar.getBackBtn().performClick();
        assertTrue(page.isFinishing());
    }
}
