/*
 * Tracks the Huawei system setting "new_simple_mode" and enlarges or resets the app's text size to
 * match it. initSimpleModeObserver must run first, and only on Huawei ROMs. It reads the setting
 * once and registers an observer whose onChange reads it again and passes it through setSimpleMode
 * to applySimpleMode. applySimpleMode compares the requested state with an
 * "is_applied_simple_mode" flag kept in SharedPreferences, so TextSizeApi is called only when the
 * state actually changes. Every method first asks PatchRedirectCenter for a redirector under class
 * id 28577 and a per-method index; if one exists, the call goes to it and the local body is
 * skipped.
 */
package com.tencent.news.oem.huawei;

import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.settings.textsize.TextSizeApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.RomUtil;

public class HuaweiSimpleMode {

    /**
     * Stays null until initSimpleModeObserver registers it, and that null check is what keeps the
     * observer from being registered twice.
     */
    public static ContentObserver simpleModeObserver;
    /**
     * Last system setting value read by init or by onChange. Nothing in this class reads it back.
     */
    public static boolean cachedSimpleMode;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            simpleModeObserver = null;
        }
    }

    /**
     * Reads the live system setting each time it is called; cachedSimpleMode is not consulted.
     */
    public static boolean isSimpleModeOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        return isSystemSimpleModeEnabled();
    }

    public static void setSimpleMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Boolean.valueOf(z)});
            return;
        }
        applySimpleMode(z);
    }

    // Adjusts text size only when the stored applied state differs from the requested one
    public static void applySimpleMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{Boolean.valueOf(z)});
            return;
        }
        // Example: with the stored flag false, a call with true runs applyTextSize and stores
        // true, so a second call with true does nothing. A later call with false runs
        // resetTextSize and stores false.
        if (z) {
            if (!isSimpleModeApplied()) {
                Services.callMayNull(TextSizeApi.class, TextSizeApi::applyTextSize);
                setSimpleModeApplied(true);
                return;
            }
            return;
        }
        if (isSimpleModeApplied()) {
            Services.callMayNull(TextSizeApi.class, TextSizeApi::resetTextSize);
            setSimpleModeApplied(false);
        }
    }

    public static SharedPreferences getSimpleModePreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5);
        }
        return AppUtil.getSharedPreferences("hua_wei_simple_mode_sp", 0);
    }

    public static void initSimpleModeObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Leaves the observer null on other ROMs, so no change events are received there.
        if (!RomUtil.isHuawei()) {
            return;
        }
        try {
            if (simpleModeObserver == null) {
                simpleModeObserver = new ContentObserver(null) {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28576, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, (Handler) null);
                        }
                    }

                    @Override
                    public void onChange(boolean z, Uri uri) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28576, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(z), uri});
                            return;
                        }
                        HuaweiSimpleMode.cachedSimpleMode = HuaweiSimpleMode.isSimpleModeOn();
                        HuaweiSimpleMode.setSimpleMode(HuaweiSimpleMode.cachedSimpleMode);
                    }
                };
                // The true argument also reports changes to URIs below the setting's URI.
                AppUtil.getGlobalApplication().getContentResolver().registerContentObserver(Settings.System.getUriFor("new_simple_mode"), true, simpleModeObserver);
                // Syncs the text size with the current setting right away, since the observer
                // fires only on later changes.
                cachedSimpleMode = isSystemSimpleModeEnabled();
                applySimpleMode(cachedSimpleMode);
            }
        } catch (Throwable th) {
            // Any failure during creation, registration or the first apply is logged here and not
            // rethrown to the caller.
            LogUtils.logError("HWSimpleMode", "HWSimpleMode.init()", th);
        }
    }

    public static boolean isSimpleModeApplied() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        return getSimpleModePreferences().getBoolean("is_applied_simple_mode", false);
    }

    public static boolean isSystemSimpleModeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        // Only a stored value of exactly 1 counts as on. A missing setting defaults to 0, which
        // reads as off.
        return android.provider.Settings.System.getInt(AppUtil.getGlobalApplication().getContentResolver(), "new_simple_mode", 0) == 1;
    }

    public static void setSimpleModeApplied(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28577, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Boolean.valueOf(z)});
            return;
        }
        // apply() updates the in-memory value at once and writes to disk in the background, so an
        // immediate isSimpleModeApplied call sees the new value.
        getSimpleModePreferences().edit().putBoolean("is_applied_simple_mode", z).apply();
    }
}
