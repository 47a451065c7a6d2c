/*
 * Maps ShortcutService to ShortcutServiceImpl and ShortcutMarker to ShortcutMarkerImpl in
 * ServiceMap, both under "_default_impl_" with the flag true. When id 21509, slot 2 yields a
 * redirector, init hands control to it and returns before either call.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shortcuts.ShortcutService;
import com.tencent.news.shortcuts.ShortcutMarker;
import com.tencent.news.shortcuts.ShortcutServiceImpl;
import com.tencent.news.shortcuts.ShortcutMarkerImpl;

public final class ServiceMapGenL3shortcut {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21509, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ShortcutService.class, "_default_impl_", new APIMeta(ShortcutService.class, ShortcutServiceImpl.class, true));
        ServiceMap.autoRegister(ShortcutMarker.class, "_default_impl_", new APIMeta(ShortcutMarker.class, ShortcutMarkerImpl.class, true));
    }

    public ServiceMapGenL3shortcut() {
        // The constructor asks for slot 1, passes this to any redirector it finds, and does
        // nothing else whether or not one exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21509, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
