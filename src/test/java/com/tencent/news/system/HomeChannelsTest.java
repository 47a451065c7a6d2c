package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.car.page.CarHomeFragment;
import com.tencent.news.channelbar.ChannelBar;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: after the agree, the car home shows its four channels in the channel bar and their pages in the pager. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class HomeChannelsTest {

    @Test
    public void afterTheAgreeTheHomeShowsItsFourChannels() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        assertTrue(String.valueOf(StartedApp.CRASHES), StartedApp.CRASHES.isEmpty());

        CarHomeFragment homePage = StartedApp.fragment(home, CarHomeFragment.class);
        ChannelBar channelBar = StartedApp.first(homePage.getView(), ChannelBar.class);
        String[] titles = {"AI播客", "早晚报", "实时播报", "精选"};
        for (int i = 0; i < titles.length; i++) {
            View item = channelBar.findChannelItemViewByPos(i);
            assertEquals(titles[i], String.valueOf(StartedApp.first(item, TextView.class).getText()));
        }
        assertTrue(channelBar.getHeight() > 0);
        ViewPager pager = StartedApp.first(homePage.getView(), ViewPager.class);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager shows the first channel's page.
        assertTrue(pager.getChildCount() > 0 && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
    }
}
