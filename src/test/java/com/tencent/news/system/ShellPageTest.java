package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.biz.tagselect.page.Tag724SelectRootFragment;
import com.tencent.news.biz.tagselect.page.Tag724SelectRouterKt;
import com.tencent.news.car.page.CarHomeActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Shell pages: a fragment route opened through the shell, with its routing key as the app passes it, shows its fragment. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ShellPageTest {

    @Test
    public void theShellShowsTheFragmentOfItsRoutingKey() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Tag724SelectRouterKt.openTag724Select(home, "news_news_top", "");
        ShellActivity shell = (ShellActivity) StartedApp.openStarted(home);

        assertFalse(shell.isFinishing());
        assertTrue(shell.contentFragment instanceof Tag724SelectRootFragment);
        assertNotNull(shell.contentFragment.getView());
    }
}
