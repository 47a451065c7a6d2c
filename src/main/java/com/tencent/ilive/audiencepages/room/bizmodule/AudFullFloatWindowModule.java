/*
 * Audience floating-window module that picks the full floating window only while the link-mic
 * service reports more than one linking user. Example: two linking users give true; one user, an
 * empty or null list, or no service give false.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudFullFloatWindowModule extends FloatWindowModule {
    public AudFullFloatWindowModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13433, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean shouldUseFullFloatWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13433, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // The service is looked up on each call, so the answer follows the current link state.
        LinkMicBizService linkMicBizService = serviceContainer.getService(LinkMicBizService.class);
        if (linkMicBizService != null) {
            // 连麦在线的人数大于 1
            return linkMicBizService.getLinkingUsers() != null && linkMicBizService.getLinkingUsers().size() > 1;
        }
        return false;
    }
}
