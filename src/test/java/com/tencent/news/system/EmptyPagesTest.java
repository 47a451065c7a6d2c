package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.visitor.home.VisitorModeHomeFragment;
import com.tencent.news.visitor.settings.VisitorModeSettingFragment;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pages that hold no view of their own and show the fragment of their route, opened as the app opens them. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class EmptyPagesTest {

    @Test
    public void theVisitorHomeAndItsSettingShowTheirFragments() {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        // As the start page opens basic (visitor) mode.
        Services.get(PrivacyService.class).startPrivacyService(home, null);
        FragmentActivity visitorHome = (FragmentActivity) StartedApp.openStarted(home);
        VisitorModeHomeFragment homeFragment = StartedApp.fragment(visitorHome, VisitorModeHomeFragment.class);
        assertNotNull(homeFragment);
        ViewPager pager = homeFragment.getView().findViewById(ResIds.channel_view_pager);
        assertEquals(1, pager.getAdapter().getCount());

        // Its setting button opens the setting page, which shows its fragment (it started itself again before).
        homeFragment.getView().findViewById(PrivacyIdRes.visitor_setting).performClick();
        FragmentActivity setting = (FragmentActivity) StartedApp.openStarted(visitorHome);
        assertNotNull(StartedApp.fragment(setting, VisitorModeSettingFragment.class));
    }
}
