/*
 * Maps three channel interfaces to implementations in ServiceMap, each under "_default_impl_" with
 * the flag true: ChannelRouterApi to QnChannelServiceImpl, ChannelTabApi to ChannelServiceImpl,
 * and ChannelManager to QnChannelManagerImpl. A redirector for id 30802, slot 2 replaces all three
 * calls, so init adds either all of them or none.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelRouterApi;
import com.tencent.news.qnchannel.api.ChannelTabApi;
import com.tencent.news.qnchannel.impl.ChannelServiceImpl;
import com.tencent.news.qnchannel.QnChannelServiceImpl;
import com.tencent.news.qnchannel.QnChannelManagerImpl;

public final class ServiceMapGenL3qnchannel {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30802, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each interface here appears once, so "_default_impl_" is the only key this method uses.
        // Note that ChannelTabApi is served from the impl subpackage, while the other two are
        // served from com.tencent.news.qnchannel directly.
        ServiceMap.autoRegister(ChannelRouterApi.class, "_default_impl_", new APIMeta(ChannelRouterApi.class, QnChannelServiceImpl.class, true));
        ServiceMap.autoRegister(ChannelTabApi.class, "_default_impl_", new APIMeta(ChannelTabApi.class, ChannelServiceImpl.class, true));
        ServiceMap.autoRegister(ChannelManager.class, "_default_impl_", new APIMeta(ChannelManager.class, QnChannelManagerImpl.class, true));
    }

    public ServiceMapGenL3qnchannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30802, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
