/*
 * Static helpers that switch a screen between dark and normal presentation: setDarkStatusBar
 * toggles an activity's full-screen state, isDarkMode reads that window flag back, and
 * setImmersiveLightMode flips an immersive host's status-bar icon mode and reapplies it. Each
 * patchable method first asks PatchRedirectCenter for a redirector and, when one exists, hands the
 * call to it and skips its own body.
 */
package com.tencent.news.kkvideo.detail;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;

public class DarkModeUtils {

    public static void setDarkStatusBar(Context context, boolean isDarkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16235, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, isDarkMode);
            return;
        }
        // Only an Activity owns a window whose full-screen state can be set, so any other context
        // is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        AppEnv.setFullScreen((Activity) context, isDarkMode);
    }

    public static void setImmersiveLightMode(Context context, boolean isDarkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16235, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, isDarkMode);
            return;
        }
        if (!(context instanceof ImmersiveHelper.ImmersiveHost)) {
            return;
        }

        final ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) context;
        // Hosts with immersion disabled are left untouched, so their light-mode flag is never
        // changed here.
        if (!host.isImmersiveEnabled()) {
            return;
        }

        // Dark mode means light icons off: isDarkMode true sets light mode false, and the helper
        // call then reapplies the status bar with the new mode.
        host.setImmersiveStatusBarLightMode(!isDarkMode);
        ImmersiveHelper.setImmersiveStatusBar(host);
    }

    /**
     * Reads back what setDarkStatusBar sets: dark mode is the activity window's full-screen flag.
     * Any context that is not an Activity is not in dark mode.
     */
    public static boolean isDarkMode(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isTablet(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16235, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, context);
        }
        // The result comes from the notch check in ScreenUtils for this context.
        return ScreenUtils.isNotchByHolder(context);
    }

}
