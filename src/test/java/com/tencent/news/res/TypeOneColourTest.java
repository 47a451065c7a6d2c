package com.tencent.news.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.AboutActivity;
import com.tencent.news.system.FromAppStart;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** The code holds colours by numbers of type 01 (AttrRes2): the about page, opened from the start, shows its log entry in one. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class TypeOneColourTest {

    @Test
    public void aboutPageTakesItsLogTextColourFromATypeOneNumber() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).create().start().postCreate(null).get();
        ShadowLooper.idleMainLooper();
        RouterFacade.requestFromString(home, "/about/detail").go();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        AboutActivity about = (AboutActivity) Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(about.isFinishing());
        assertEquals(app.getResources().getColor(AttrRes2.attrGroup4Sub13, null), about.reportLogTextView.getCurrentTextColor());
    }
}
