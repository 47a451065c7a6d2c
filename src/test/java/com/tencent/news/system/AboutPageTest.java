package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.car.CarViewRes;
import com.tencent.news.res.ResIds;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The car home's "关于" opens the about page, which shows the app's version under its own title bar (the app's theme has no action bar). */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AboutPageTest {

    @Test
    public void theAboutPageShowsTheVersion() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        home.findViewById(CarViewRes.viewCarSubtitle).performClick();
        Activity about = StartedApp.openStarted(home);
        assertNull(about.getActionBar());
        assertEquals("版本 V7.5.66", ((TextView) about.findViewById(ResIds.versionText)).getText().toString());
    }
}
