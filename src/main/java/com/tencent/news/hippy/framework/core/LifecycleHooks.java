/*
 * Three static hooks around engine setup and release, each passing the engine's LoadCallback to
 * the redirector under its own index: 2 before init, 1 after init and 3 on release. When no
 * redirector is present they return without using the callback.
 */
package com.tencent.news.hippy.framework.core;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

// Empty hooks; only a patch redirector gives them behaviour.
public final class LifecycleHooks {

    public static void beforeEngineInit(HippyEngineManager.LoadCallback cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32042, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, cb);
        }
    }

    public static void afterEngineInit(HippyEngineManager.LoadCallback cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32042, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, cb);
        }
    }

    public static void onEngineRelease(HippyEngineManager.LoadCallback cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32042, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, cb);
        }
    }
}
