/*
 * Static access point for the channel API. It returns the ChannelManager singleton unless a
 * PatchRedirectCenter redirector supplies another object.
 */
package com.tencent.news.channel.manager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.ChannelApi;
import com.tencent.news.submenu.ChannelManager;

/**
 * Holder for channel manager entry.
 */
@Deprecated
public class ChannelEntryHolder {
    public static ChannelApi getDefaultEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21271, (short) 2);
        if (redirector != null) {
            return (ChannelApi) redirector.redirect((short) 2);
        }
        // ChannelEntryService also resolves through this method.
        return ChannelManager.getInstance();
    }
}
