/*
 * Links a list fragment's page lifecycle to app-wide notices. When the page is shown, it publishes
 * a ChannelPageEvent for the fragment's page id on the default RxBus and tells the SubscribeHost's
 * subscribe listener that the fragment's channel appeared. When the page is hidden, it sends only
 * the matching hidden notice. Both paths run the base behaviour first and read ids from the
 * fragment at call time.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.lifecycle.ChannelPageEvent;
import com.tencent.news.list.framework.subscribe.SubscribeHost;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.module.core.PageLifecycleBehavior;

public class ChannelPageModule extends PageLifecycleBehavior {
    public BaseListFragment fragment;

    public ChannelPageModule(BaseListFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28102, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
            return;
        }
        // The fragment is the only state; the bus event and both notices read their page or
        // channel id from it.
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28102, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onShow();
        RxBus.getDefault().publish(new ChannelPageEvent(fragment.getPageId()));
        // The SubscribeHost is obtained through Services and passed to notifyChannelShown, which
        // forwards the channel id to the host's subscribe listener.
        Services.callMayNull(SubscribeHost.class, subscribeHost -> notifyChannelShown(subscribeHost));
    }

    private void notifyChannelShown(SubscribeHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28102, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, host);
            return;
        }
        host.getSubscribeListener().onChannelShown(fragment.getChannelId());
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28102, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onHide();
        // Unlike onShow, hiding publishes no RxBus event; only the subscribe listener hears about
        // it.
        Services.callMayNull(SubscribeHost.class, subscribeHost -> notifyChannelHidden(subscribeHost));
    }

    private void notifyChannelHidden(SubscribeHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28102, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, host);
            return;
        }
        host.getSubscribeListener().onChannelHidden(fragment.getChannelId());
    }
}
