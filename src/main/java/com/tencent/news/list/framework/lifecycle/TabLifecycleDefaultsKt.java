/*
 * Two static helpers take a PageLifecycleListener and forward it to the redirector under key
 * 30708, tab selection under index 3 and hide-by-tab-change under index 4. Neither calls the
 * listener's own onTabSelected or onHideByTabChange.
 */
package com.tencent.news.list.framework.lifecycle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TabLifecycleDefaultsKt {
    public static void dispatchTabSelected(PageLifecycleListener pageLifecycleListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30708, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, pageLifecycleListener);
        }
    }

    public static void dispatchHideByTabChange(PageLifecycleListener pageLifecycleListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30708, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, pageLifecycleListener);
        }
    }
}
