/*
 * Registers four action-bar services in ServiceMap: three interfaces with default implementations
 * and one search share handler under a named key. Both the constructor and init first consult
 * PatchRedirectCenter with this class's number. Init returns early, registering nothing, when a
 * redirector is found.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.barcreator.ActionBarConfigServiceImpl;
import com.tencent.news.actionbar.ActionBarText;
import com.tencent.news.actionbar.search.share.SearchShareHandler;
import com.tencent.news.list.action_bar.impl.ActionBarTextImpl;
import com.tencent.news.service.ActionBarConfigProvider;
import com.tencent.news.service.ActionButtonProvider;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.superbutton.factory.SuperButtonService;

public final class ServiceMapGenL4listactionbar {
    public ServiceMapGenL4listactionbar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21635, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21635, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The first three entries use the default key and pass true to APIMeta, so ActionBarText,
        // ActionBarConfigProvider and ActionButtonProvider each get one default binding.
        ServiceMap.autoRegister(ActionBarText.class, "_default_impl_", new APIMeta(ActionBarText.class, ActionBarTextImpl.class, true));
        ServiceMap.autoRegister(ActionBarConfigProvider.class, "_default_impl_", new APIMeta(ActionBarConfigProvider.class, ActionBarConfigServiceImpl.class, true));
        ServiceMap.autoRegister(ActionButtonProvider.class, "_default_impl_", new APIMeta(ActionButtonProvider.class, SuperButtonService.class, true));
        // shareHandlerSearch is registered with false, matching the other named
        // ShareChannelListener entries in this document, and its name differs from theirs.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerSearch", new APIMeta(ShareChannelListener.class, SearchShareHandler.class, false));
    }
}
