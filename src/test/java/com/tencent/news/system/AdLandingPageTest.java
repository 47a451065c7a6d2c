package com.tencent.news.system;

import static org.junit.Assert.assertSame;

import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.splash.core.AdLandingPageActivity;
import com.tencent.ams.splash.core.LandingPageWrapper;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AdLandingPageTest {

    /** The page the activity's host creates carries the wrapper's listener. */
    @Test
    public void landingHostPassesWrapperListenerToPage() throws Exception {
        StartedApp.homeAfterAgree();
        ActivityController<AdLandingPageActivity> controller = Robolectric.buildActivity(AdLandingPageActivity.class);
        AdLandingPageActivity activity = controller.create().get();
        Field field = AdLandingPageActivity.class.getDeclaredField("adLandingPageWrapper");
        field.setAccessible(true);
        LandingPageWrapper wrapper = (LandingPageWrapper) field.get(activity);
        AdCorePageListener listener = new AdCorePageListener() {
            @Override
            public void onLandingViewWillClose() {
            }

            @Override
            public void onLandingViewWillPresent() {
            }

            @Override
            public void onLandingViewPresented() {
            }

            @Override
            public void onLandingViewClosed() {
            }

            @Override
            public void onCloseButtonClicked() {
            }

            @Override
            public void onPageFinished(String url) {
            }
        };

        AdCorePage page = wrapper.host.createAdCorePage(activity, listener, true, false, null, null);

        assertSame(listener, page.mAdPageListener);
    }
}
