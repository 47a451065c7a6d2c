/*
 * Backs GuestJumpApi, bound through @Service, by having openGuestPage call two static
 * GuestChannelHelper methods in order. Both the constructor and openGuestPage defer to a
 * redirector from PatchRedirectCenter when one exists.
 */
package com.tencent.news.user;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.user.api.GuestJumpApi;
import com.tencent.news.ui.guest.controller.GuestChannelHelper;

@Service(service = GuestJumpApi.class)
public class GuestJumpServiceImpl implements GuestJumpApi {
    public GuestJumpServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4705, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void openGuestPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4705, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Preload runs before the reset, and neither runs once a redirector has handled the call.
        GuestChannelHelper.preloadChannels();
        GuestChannelHelper.resetChannelState();
    }
}
