/*
 * Keeps process-wide static settings for the offline downloader (an Android Context, an integer
 * mode and an enabled flag) behind static getters and setters. The static initializer and every
 * accessor first ask PatchRedirectCenter for a redirector under this class's id and the accessor's
 * own index. When a redirector exists, the call is handed to it and the local field is neither
 * read nor written. Otherwise the field is used directly.
 */
package com.tencent.qqlive.offlinedownloader.config;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ConfigState {
    /**
     * Read by TDUserConfig.getGuid through getContext to look up the Android ID; it stays null
     * until setContext or a redirector assigns it.
     */
    public static Context context;

    public static int mode;

    // 默认关闭
    public static boolean enabled;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            // Set explicitly only on the unredirected path; when a redirector is present, the
            // initializer does nothing else here.
            mode = 0;
        }
    }

    public static Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 3);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 3);
        }
        return context;
    }

    public static void setContext(Context context1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context1);
            return;
        }
        context = context1;
    }

    public static int getMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5);
        }
        return mode;
    }

    public static void setMode(int mode1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{Integer.valueOf(mode1)});
            return;
        }
        mode = mode1;
    }

    public static boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        return enabled;
    }

    public static void setEnabled(boolean enabled1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38121, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Boolean.valueOf(enabled1)});
            return;
        }
        enabled = enabled1;
    }
}
