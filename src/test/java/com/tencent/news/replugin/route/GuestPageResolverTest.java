package com.tencent.news.replugin.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.UserRoutes;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route "guest_page" (a user's id in the extras) opens the guest page, unless there is nothing new to open. */
@RunWith(RobolectricTestRunner.class)
public class GuestPageResolverTest {

    /** A page that already shows user u1. */
    public static class U1Page extends Activity implements UserPageInfo {
        @Override public String getUin() { return "u1"; }
        @Override public boolean isCpPage() { return false; }
    }

    private static Intent open(Activity host, String uin) {
        RouterFacade.requestFromString(host, "guest_page").putString("uin", uin).putString("uid", "c9").go();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aUsersIdOpensTheGuestPageUnlessMissingOrAlreadyShown() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        UserRoutes.registerUserRoutes();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent page = open(host, "u1");
        assertEquals(GuestActivity.class.getName(), page.getComponent().getClassName());
        Item user = (Item) page.getSerializableExtra("com.tencent.news.detail");
        assertEquals("u1", user.getId());

        // No uin: nothing opens. A page already showing u1 doesn't open it again.
        assertNull(open(host, ""));
        assertNull(open(Robolectric.buildActivity(U1Page.class).setup().get(), "u1"));
    }
}
