/*
 * Runnable posted by ReplaceChannelAction to finish a channel replacement. It selects the new
 * channel on the home view, restores the selection state, and then asks the ChannelApi service to
 * refresh channels. It reaches the view through the action that created it.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.event.TitleEvent;

/**
 * 数据异步刷新
 */
public class ReplaceChannelTask implements Runnable {

    public final ReplaceChannelAction action;
    public final TitleEvent event;

    public ReplaceChannelTask(ReplaceChannelAction action, TitleEvent event) {
        this.action = action;
        this.event = event;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10608, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, action, event);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10608, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.action.view.selectChannelByKey(this.event.getThird());
        this.action.view.restoreChannelSelection();
        // The refresh comes last, after both view updates, and goes through Services.callMayNull.
        Services.callMayNull(ChannelApi.class, ChannelApi::refreshChannels);
    }
}
