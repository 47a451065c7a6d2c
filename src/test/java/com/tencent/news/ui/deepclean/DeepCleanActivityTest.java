package com.tencent.news.ui.deepclean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.SettingsRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL2config;
import com.tencent.news.qnrouter.service.ServiceMapGenL2font;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3oem;
import com.tencent.news.qnrouter.service.ServiceMapGenL3settings;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;
import com.tencent.news.qnrouter.service.ServiceMapGenL4video;
import com.tencent.news.qnrouter.service.ServiceMapGenL5focus;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.config.OemConfig;
import com.tencent.news.commonutils.AppBootstrap;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The deep-clean page, opened by its route "/settings/deep_clean": it cleans the cache at once
 * ("清除中", then "已清除"), offers to install the phone manager (which is not there), and when the
 * manager's scan service can't start it hides its loading and points the user to the phone manager.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {

    private AppEnv previousEnv;

    /**
     * The boot's app environment (the activities' image loader reads it); the OEM values stay at their
     * defaults: OemConfig reads OEM bool ids that the resource table does not hold (see tA's report).
     */
    @Before
    public void setUpEnvironment() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()).setConfig(new AppBootstrap.AppConfigBridge()));
        OemConfig.sInstance = new OemConfig();
    }

    @After
    public void restoreEnvironment() {
        AppEnv.instance = previousEnv;
        OemConfig.sInstance = null;
    }

    @Test
    public void cleansTheCacheAndShowsTheScanServiceFailure() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        // The services the page calls, as the boot registers them.
        ServiceMapGenL2config.init();
        ServiceMapGenL2font.init();
        ServiceMapGenL3newslist.init();
        ServiceMapGenL3oem.init();
        ServiceMapGenL3settings.init();
        ServiceMapGenL3sharebiz.init();
        ServiceMapGenL4submenu.init();
        ServiceMapGenL4video.init();
        ServiceMapGenL5focus.init();
        ServiceMapGenL5privacy.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        SettingsRoutes.registerSettingsRoutes();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.requestFromString(host, "/settings/deep_clean").go();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeepCleanActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<DeepCleanActivity> controller = Robolectric.buildActivity(DeepCleanActivity.class, intent).setup();
        DeepCleanActivity page = controller.get();
        assertEquals("清除缓存", page.titleBar.getTitleText().getText().toString());
        assertEquals("清除中", page.statusText.getText().toString());
        assertEquals(View.VISIBLE, page.progressContainer.getVisibility());
        // The phone manager is not installed: the install wording, no hint, the row itself hidden.
        assertEquals("安装手机管家深度清理", page.titleText.getText().toString());
        assertEquals(View.GONE, page.hintText.getVisibility());
        assertEquals(View.GONE, page.installView.getVisibility());

        // The cache clean runs in the background and reports back on the main thread.
        for (int i = 0; i < 200 && !"已清除".contentEquals(page.statusText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已清除", page.statusText.getText().toString());
        assertEquals(View.GONE, page.progressContainer.getVisibility());

        // The manager's scan, when asked, reports that its service can't start.
        page.showLoadingWhileDownloadPlugin();
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        DeepCleanPluginUtil.startScan(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.progressBar.getVisibility());
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.tencent.news.res.ResIds.toastText);
        assertEquals("深度清理失败，您可进入手机管家进行深度清理", toast.getText().toString());
        controller.pause().stop().destroy();
    }
}
