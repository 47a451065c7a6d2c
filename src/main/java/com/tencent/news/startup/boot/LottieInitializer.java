/*
 * Builds, once in a static initializer, a shared LottieConfig and a listener that gives the Lottie
 * extension its app context, debug flag, log routing, theme mode, cache root and sizes, MD5-check
 * switch and network state. initLottie then hands both to e.init and registers the same listener
 * with LottieLog. Both fields are static and set during class initialization, so they already
 * exist when initLottie first runs. Every method first asks PatchRedirectCenter for a redirector
 * under its own id and index; if one exists, it forwards the call and skips the local body.
 */
package com.tencent.news.startup.boot;

import android.content.Context;

import com.airbnb.lottie.ext.e;
import com.airbnb.lottie.ext.LottieLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.managers.lottie.LottieConfig;
import com.tencent.news.skin.core.SkinEnabledChecker;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Properties;

public class LottieInitializer {
    /**
     * Shared config passed to e.init; it is assigned only when the static block is not redirected.
     */
    public static LottieConfig lottieManager;
    /**
     * The same listener instance serves as e.init's callback and as LottieLog's config, so the log
     * level and debug flag come from one place.
     */
    public static e.a_2 lottieListener;

    static {
        // Index 3 of id 32846 covers this static block; when it is redirected, neither field is
        // assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32846, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            lottieManager = new LottieConfig();
            lottieListener = new e.a_2() {

                {
                    // The anonymous listener uses id 32845, distinct from the outer class's 32846,
                    // with one index per method.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public boolean isDebugable() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 3);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 3, this)).booleanValue();
                    }
                    return AppUtil.isDebugMode();
                }

                // Without a redirector the level is fixed at 1, which is below every threshold in
                // log. Info, debug and warning messages are therefore dropped and only errors are
                // written; for example, a warning needs level 2 or more.
                public int getLogLevel() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 4);
                    return redirector != null ? ((Integer) redirector.redirect((short) 4, this)).intValue() : 1;
                }

                // Info, debug and warning messages are only written when the log level reaches their threshold
                @Override
                public void log(int i, String str, String str2, Throwable th) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, Integer.valueOf(i), str, str2, th);
                    } else if (i == 1) {
                        if (getLogLevel() >= 4) {
                            AppEnv.getLogger().i(str, str2);
                        }
                    } else if (i == 2) {
                        if (getLogLevel() >= 3) {
                            AppEnv.getLogger().d(str, str2);
                        }
                    } else if (i != 3) {
                        // Any level other than 1, 2 or 3 falls through to here and is logged as an
                        // error whatever getLogLevel returns; the three-argument overload is used
                        // only when a throwable is present.
                        if (th == null) {
                            AppEnv.getLogger().e(str, str2);
                        } else {
                            AppEnv.getLogger().e(str, str2, th);
                        }
                    } else if (getLogLevel() >= 2) {
                        AppEnv.getLogger().w(str, str2);
                    }
                }

                @Override
                public Context getApplication() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 2);
                    if (redirector != null) {
                        return (Context) redirector.redirect((short) 2, this);
                    }
                    return AppUtil.getGlobalApplication();
                }

                @Override
                public boolean isBlackWhite() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 9);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 9, this)).booleanValue();
                    }
                    // Grayscale rendering is never requested unless a redirector overrides this
                    // method.
                    return false;
                }

                @Override
                public int getCurrentTheme(Context context) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 16);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 16, this, context)).intValue();
                    }
                    // When skins are disabled for the given context, theme 0 is reported instead
                    // of the user's ThemeSettingsHelper mode.
                    if (SkinEnabledChecker.isSkinDisabled(context)) {
                        return 0;
                    }
                    return ThemeSettingsHelper.getInstance().getThemeMode();
                }

                @Override
                public String getCacheRootPath() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 6);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 6, this);
                    }
                    return StoragePathUtil.getRootPath();
                }

                @Override
                public void onReportBossEvent(String str, Properties properties) {
                    // Without a redirector the event name and its properties are discarded.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 14);
                    if (redirector != null) {
                        redirector.redirect((short) 14, this, str, properties);
                    }
                }

                @Override
                public int getMemoryCacheSize() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 12);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 12, this)).intValue();
                    }
                    // Reads the remote key lottie_memory_cache_size, with 5 as the default passed
                    // to the lookup.
                    return RemoteConfigValues.getInt("lottie_memory_cache_size", 5);
                }

                @Override
                public int getDiskCacheSize() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 13);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 13, this)).intValue();
                    }
                    // The default 52428800 equals 50 × 1024 × 1024; the remote key
                    // lottie_disk_cache_size can replace it.
                    return RemoteConfigValues.getInt("lottie_disk_cache_size", 52428800);
                }

                @Override
                public boolean isMd5CheckEnabled() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 17);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 17, this)).booleanValue();
                    }
                    // The check is on only when the remote value is exactly 1; the default 0 and
                    // any other value, such as 2, leave it off.
                    return RemoteConfigValues.getInt("lottie_enable_md5_check", 0) == 1;
                }

                @Override
                public boolean isNetAvailable() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32845, (short) 11);
                    if (redirector != null) {
                        return ((Boolean) redirector.redirect((short) 11, this)).booleanValue();
                    }
                    return NetStatusHelper.isConnected();
                }
            };
        }
    }

    public static void initLottie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32846, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // e.init runs before LottieLog.setConfig, and both receive the same listener; the fields
        // read here were set when the class was initialized.
        e.init(AppUtil.getGlobalApplication(), lottieListener, lottieManager);
        LottieLog.setConfig(lottieListener);
    }
}
