package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.car.page.CarHomeFragment;
import com.tencent.news.qa.api.QaTipsViewFactory;
import com.tencent.news.qa.quick.view.QuickQaViewFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The app starts as the system starts it: the manifest's proxy application builds the real one and boots it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AppStartTest {

    @Test
    public void proxyApplicationStartsTheRealApplicationAndItsLauncher() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertEquals(TNApplication.class.getName(), app.getApplicationInfo().className);
        assertTrue(app instanceof TNApplication);
        assertTrue(AppUtil.getApplication() instanceof Application);
        // The boot runs every module entry of the build, and each registers its module's services.
        assertTrue(Services.get(QaTipsViewFactory.class) instanceof QuickQaViewFactory);

        // The launcher entry is the car home page (the start activity finishes at once on this platform).
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CarHomeActivity.class.getName(), launch.getComponent().getClassName());

        // The boot runs once a process, so the launcher opens in the same test. Its device log reads
        // this process's /proc entry, and the host's default pid is 0.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).create().start().postCreate(null).get();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(ResIds.fragmentContainerId));
        // The launcher's route "car/horizontal" puts its home page (a fragment route) into that container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(ResIds.fragmentContainerId) instanceof CarHomeFragment);
    }
}
