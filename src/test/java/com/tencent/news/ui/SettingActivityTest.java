package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.google.common.util.concurrent.MoreExecutors;
import com.tencent.news.commonutils.AppBootstrap;
import com.tencent.news.config.OemConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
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
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The settings page, opened by its route "/settings/list": the video auto-play row stores the mode
 * chosen in its dialog, shows it, and video plays by itself as that mode allows; the font-size row
 * opens the font-size page in the shell.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppEnv previousEnv;
    private NetSystem savedNet;
    private NetStatusManager savedStatus;

    /** The boot's app environment; the OEM values stay at their defaults. */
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
        ServiceMapGenL4submenu.init();
        ServiceMapGenL4video.init();
        ServiceMapGenL5privacy.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        SettingsRoutes.registerSettingsRoutes();
        // On a mobile network (LTE, no Wi-Fi), which a fresh net system checks in place.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        savedNet = NetSystem.instance;
        savedStatus = NetStatusManager.instance;
        NetSystem.instance = null;
        NetStatusManager.instance = null;
        NetSystem.getInstance(RuntimeEnvironment.getApplication(), type -> MoreExecutors.newDirectExecutorService());
    }

    @After
    public void restoreEnvironment() {
        NetStatusManager.instance = savedStatus;
        NetSystem.instance = savedNet;
        AppEnv.instance = previousEnv;
        OemConfig.sInstance = null;
    }

    @Test
    public void autoPlayRowStoresTheChosenModeAndFontRowOpensTheFontPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.requestFromString(host, "/settings/list").go();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("设置", page.titleBar.getTitleText().getText().toString());
        assertEquals("字体字号设置", page.fontSizeItem.getLeftDescText().toString());

        // Auto-play: the dialog's first choice (Wi-Fi and mobile) is stored, the row says so, and
        // videos then play by themselves on a mobile network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the rapid-click guard
        page.videoAutoPlayItem.performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, VideoAutoPlayPolicy.getAutoPlayModeFromSetting(SettingObservable.getInstance().getSettingInfo()));
        assertEquals("移动网络和Wi-Fi", page.videoAutoPlayItem.mRightDesc.getText().toString());
        assertTrue(VideoAutoPlayPolicy.isAutoPlayAllowedBySetting());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the rapid-click guard
        page.fontSizeItem.performClick();
        Intent shell = shadowOf(page).getNextStartedActivity();
        assertEquals("/settings/fontsize", shell.getStringExtra("routingKey"));
    }
}
