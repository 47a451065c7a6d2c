/*
 * Carries the extra properties and the send flag that reportSession reads for one session event.
 */
package com.tencent.news.ui.search.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public final class BossSearchParams {
    /**
     * False by default; reportSession sends nothing unless this is true.
     */
    public boolean shouldReport = false;

    public PropertiesSafeWrapper properties;

    /**
     * When redirected, neither assignment below runs, so the fields keep their defaults unless the
     * redirector sets them.
     */
    public BossSearchParams(PropertiesSafeWrapper propertiesSafeWrapper, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30458, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, propertiesSafeWrapper, Boolean.valueOf(z));
            return;
        }
        this.properties = propertiesSafeWrapper;
        this.shouldReport = z;
    }
}
