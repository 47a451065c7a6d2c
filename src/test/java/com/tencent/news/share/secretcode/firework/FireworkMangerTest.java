package com.tencent.news.share.secretcode.firework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;

import com.tencent.news.activitymonitor.ServiceMarker;
import com.tencent.news.dialog.TipStyleDialog1;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.service.APIMeta;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3settings;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.secretcode.CodeShareData;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The secret-code firework: a pending firework code (posted sticky) is played on the page the
 * manager attaches to (the activity monitor's resume callback attaches it), through the ad
 * module's task scheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class FireworkMangerTest {

    /** An ordinary page. */
    public static class PlainPage extends BaseActivity {
    }

    /** A service page, which the firework never plays on. */
    public static class ServicePage extends BaseActivity implements ServiceMarker {
    }

    /** The ad module's task scheduler (the tree holds no implementation of it): runs each task at once. */
    public static class InlineScheduler implements AdTaskScheduler {
        @Override
        public void post(Runnable runnable) {
            if (runnable != null) {
                runnable.run();
            }
        }

        @Override
        public void cancelAll() {
        }
    }

    private AppEnv previousEnv;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        // The services a page calls as it is built (device info, page report, exposure binder,
        // share capture, text size).
        ServiceMapGenL5privacy.init();
        ServiceMapGenL3newslist.init();
        ServiceMapGenL4submenu.init();
        ServiceMapGenL3sharebiz.init();
        ServiceMapGenL3settings.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppEnv.instance = previousEnv;
        FireworkManger.INSTANCE.detachFromPage(null);
        FireworkHolder.registrar.unregister();
        Services.unregister(AdTaskScheduler.class.getName());
    }

    private static CodeShareData firework() {
        CodeShareData data = new CodeShareData();
        data.type = "firework";
        data.title = "新年烟花";
        data.jumpTitle = "去看看";
        data.jumpScheme = "qqnews://article_9527?url=https%3A%2F%2Fexample.invalid%2Ffirework";
        data.activityId = "fw_1";
        return data;
    }

    private static <T extends BaseActivity> T resume(Class<T> page) {
        T activity = Robolectric.buildActivity(page).setup().get();
        FireworkManger.INSTANCE.attachToPage(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean hasGuideDialog(BaseActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TipStyleDialog1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pendingFireworkOnAnOrdinaryPageShowsItsGuideDialog() {
        ServiceMap.autoRegister(AdTaskScheduler.class, "_default_impl_",
                new APIMeta(AdTaskScheduler.class, InlineScheduler.class, true));
        FireworkHolder.registrar.register(firework());

        PlainPage page = resume(PlainPage.class);
        // The page gets the firework's guide dialog; the pending code stays until the guide is
        // answered (its listener then takes it off).
        assertTrue(hasGuideDialog(page));
        assertNotNull(RxBus.getDefault().getStickyEvent(FireworkHolder.class));
    }

    @Test
    public void missingSchedulerOrServicePagePlaysNothing() {
        FireworkHolder.registrar.register(firework());

        // Without the scheduler nothing is played.
        PlainPage page = resume(PlainPage.class);
        assertFalse(hasGuideDialog(page));
        assertNotNull(RxBus.getDefault().getStickyEvent(FireworkHolder.class));
        FireworkManger.INSTANCE.detachFromPage(page);

        // A service page is filtered out even with the scheduler there.
        ServiceMap.autoRegister(AdTaskScheduler.class, "_default_impl_",
                new APIMeta(AdTaskScheduler.class, InlineScheduler.class, true));
        ServicePage service = resume(ServicePage.class);
        assertFalse(hasGuideDialog(service));
        assertNotNull(RxBus.getDefault().getStickyEvent(FireworkHolder.class));
    }
}
