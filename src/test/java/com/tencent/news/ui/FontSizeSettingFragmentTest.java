package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.commonutils.AppBootstrap;
import com.tencent.news.config.OemConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.PluginShellRoutes;
import com.tencent.news.qnrouter.component.SettingsRoutes;
import com.tencent.news.qnrouter.component.ShellContainerRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL2config;
import com.tencent.news.qnrouter.service.ServiceMapGenL2font;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3oem;
import com.tencent.news.qnrouter.service.ServiceMapGenL3settings;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;
import com.tencent.news.qnrouter.service.ServiceMapGenL4cpvip;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;
import com.tencent.news.qnrouter.service.ServiceMapGenL4video;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.res.ResIds;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.ui.view.FontSizeView;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The font-size page, opened as the settings row opens it (the shell with routing key
 * "/settings/fontsize"): a level moved on the slider asks for a restart on leaving, and once that
 * is confirmed the level is stored, the page closes and the restart page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeSettingFragmentTest {

    private AppEnv previousEnv;

    /** The boot's app environment, the font service and the routes the page goes through. */
    @Before
    public void setUpEnvironment() throws Exception {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()).setConfig(new AppBootstrap.AppConfigBridge()));
        OemConfig.sInstance = new OemConfig();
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
        ServiceMapGenL4cpvip.init();
        ServiceMapGenL4submenu.init();
        ServiceMapGenL4video.init();
        ServiceMapGenL5privacy.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        PluginShellRoutes.registerRoutes();
        ShellContainerRoutes.registerRoutes();
        SettingsRoutes.registerSettingsRoutes();
    }

    @After
    public void restoreEnvironment() {
        AppEnv.instance = previousEnv;
        OemConfig.sInstance = null;
    }

    @Test
    public void aMovedLevelIsStoredOnceTheRestartIsConfirmed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.requestFromString(host, "/shell").putString("routingKey", "/settings/fontsize").start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class, intent).setup().get();
        assertTrue(String.valueOf(shell.contentFragment), shell.contentFragment instanceof FontSizeSettingFragment);
        FontSizeSettingFragment page = (FontSizeSettingFragment) shell.contentFragment;
        assertEquals("字体字号设置", ((TextView) shell.findViewById(ResIds.title_text)).getText().toString());

        int level = TextSizeHelper.getTextSizeLevel() == 4 ? 3 : 4;
        ((FontSizeView) shell.findViewById(com.tencent.news.biz.setting.R.id.font_size)).setProgress(level);
        assertTrue(page.onInterceptActivityQuit());
        page.onActivityQuit(true);
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(level, TextSizeHelper.getTextSizeLevel());
        assertTrue(shell.isFinishing());
        // The new size takes effect after a restart: the page that ends the process opens.
        assertEquals(KillProcessActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
    }
}
