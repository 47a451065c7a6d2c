/*
 * A channel bar config that keeps the entry visible, because it inherits from
 * EntryVisibleChannelBarConfig, and turns swiping off. Each method first hands the call to a
 * PatchRedirectCenter redirector under id 15813 when one is registered.
 */
package com.tencent.news.ui.view.channelbar.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DisabledChannelBarConfig extends com.tencent.news.ui.view.channelbar.config.EntryVisibleChannelBarConfig {
    public DisabledChannelBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15813, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15813, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }
}
