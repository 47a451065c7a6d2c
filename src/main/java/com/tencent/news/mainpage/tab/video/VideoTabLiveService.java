/*
 * Implements VideoTabLiveApi by forwarding to the LiveSubscribeManager singleton: startLive calls
 * its onAppBackground, and stopLive calls its onAppForeground. The constructor and each method
 * first hand the call to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.mainpage.tab.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.manager.LiveSubscribeManager;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = VideoTabLiveApi.class)
public class VideoTabLiveService implements VideoTabLiveApi {
    public VideoTabLiveService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6320, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void startLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6320, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            // The return keeps the default forwarding from also running after a redirect.
            return;
        }
        LiveSubscribeManager.getInstance().onAppBackground();
    }

    @Override
    public void stopLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6320, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            // As in startLive, returning here stops the LiveSubscribeManager call once the
            // redirector has run.
            return;
        }
        LiveSubscribeManager.getInstance().onAppForeground();
    }
}
