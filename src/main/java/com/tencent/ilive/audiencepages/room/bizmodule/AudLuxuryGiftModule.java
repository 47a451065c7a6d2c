/*
 * Audience-side luxury gift module whose only change from the base module is the stub view id it
 * reports: the audience luxury gift id, unless a registered redirector supplies the value.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.commonpages.room.basemodule.LuxuryGiftModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

public class AudLuxuryGiftModule extends LuxuryGiftModule {
    public AudLuxuryGiftModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13447, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getStubViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13447, (short) 2);
        if (redirector != null) {
            // The redirector's result is cast to Integer and unboxed to int, so it has to return
            // an Integer.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResIds.audienceLuxuryGiftId;
    }
}
