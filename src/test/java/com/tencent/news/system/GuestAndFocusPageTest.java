package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.focus.myfocuscp.page.MyFocusCpRootComponentFragment;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.cp.CpActivity;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.ui.listitem.CpCardHelper;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guest and a CP opened from their names, and the page of the followed creators opened through the shell, from the app's start. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class GuestAndFocusPageTest {

    @Test
    public void theGuestAndTheFocusPagesOpenAndTheFocusPageGoesBack() {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        // The guest page finds its own title bar beside the video page's.
        CpCardHelper.openGuest(home, new GuestInfo("u1", "", "s1", "nick"), "news_news_top", null, null);
        GuestActivity guest = (GuestActivity) StartedApp.openStarted(home);
        assertFalse(guest.isFinishing());

        // So does the page of a media account (a CP).
        GuestInfo cp = new GuestInfo("u2", "", "s2", "cp");
        cp.mediaid = "m2";
        CpCardHelper.openGuest(home, cp, "news_news_top", null, null);
        assertFalse(((CpActivity) StartedApp.openStarted(home)).isFinishing());

        // The focus page's header holds its channel bar; the title bar's back button closes the page.
        QNRouter.build(home, "/shell").putString("routingKey", "/page/myfocuscp").navigate();
        ShellActivity focus = (ShellActivity) StartedApp.openStarted(home);
        assertTrue(focus.contentFragment instanceof MyFocusCpRootComponentFragment);
        View back = focus.findViewById(ResIds.backBtnId);
        assertNotNull(back);
        assertFalse(focus.isFinishing());
        back.performClick();
        assertTrue(focus.isFinishing());
    }
}
