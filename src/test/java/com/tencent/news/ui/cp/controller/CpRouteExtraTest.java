package com.tencent.news.ui.cp.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.UserRoutes;
import com.tencent.news.ui.cp.CpActivity;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueHolder;
import com.tencent.news.utils.remotevalue.RemoteValueSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CP page's route "/user/cp/detail" as UserRoutes registers it (with CpRouteExtra choosing the page):
 * a CP's profile opens the CP page with its GuestInfo; an advertiser's does too when no ad router is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class CpRouteExtraTest {

    private static Intent open(Activity host, GuestInfo guest) {
        RouterFacade.requestFromString(host, "/user/cp/detail").putParcelable("RSS_MEDIA_ITEM", guest).go();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private Object savedProvider;

    /** Puts back the remote value source that an earlier boot may have set. */
    @After
    public void restoreRemoteValues() throws Exception {
        RemoteValueHolder.INSTANCE.setProvider((RemoteValueSource) savedProvider);
    }

    @Test
    public void aCpProfileOrAnAdvertiserWithoutAdRouterOpensTheCpPage() throws Exception {
        java.lang.reflect.Field provider = RemoteValueHolder.class.getDeclaredField("provider");
        provider.setAccessible(true);
        savedProvider = provider.get(RemoteValueHolder.INSTANCE);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        UserRoutes.registerUserRoutes();
        // The remote switch of the struct user page is off.
        RemoteValueHolder.INSTANCE.setProvider(new RemoteValueSource() {
            @Override public String getString(String key) { return "enable_user_struct_page".equals(key) ? "0" : ""; }
            @Override public String getStringOrEmpty(String key) { return getString(key); }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        GuestInfo cp = new GuestInfo();
        cp.setUin("cp1");
        Intent page = open(host, cp);
        assertEquals(CpActivity.class.getName(), page.getComponent().getClassName());
        GuestInfo passed = page.getParcelableExtra("RSS_MEDIA_ITEM");
        assertEquals("cp1", passed.getUin());

        GuestInfo ad = new GuestInfo();
        ad.setUin("ad1");
        ad.isAdvert = true;
        assertEquals(CpActivity.class.getName(), open(host, ad).getComponent().getClassName());
    }
}
