package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchSettingActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A deep link that a Hippy page opens goes as a scheme-jump item (article type 700) to the internal jump page,
 * which routes the item's scheme on to its page and closes.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class InternalJumpPageTest {

    @Test
    public void aSchemeJumpItemOpensThePageOfItsScheme() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item item = new Item();
        item.setArticletype("700");
        item.setDirectScheme("qqnews://article_9527?nm=NewsJump_90043&chlid=tab_724");
        // As HippyQNBridge.openUrl routes a deep link.
        QNRouter.buildForItem(home, item, "tab_724").withBoolean("noAnim", true).navigate();
        Activity jump = StartedApp.openStarted(home);

        assertTrue(jump.isFinishing());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(jump).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PushSwitchSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
