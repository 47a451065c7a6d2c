/*
 * Service-annotated provider that hands out the channel API by delegating to
 * ChannelEntryHolder.getDefaultEntry. Both access paths therefore return the same object unless a
 * redirector steps in.
 */
package com.tencent.news.channel.manager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.ChannelApi;
import com.tencent.news.framework.entry.ChannelApiProvider;
import com.tencent.news.qnrouter.annotation.Service;

@Service
public class ChannelEntryService implements ChannelApiProvider {
    public ChannelEntryService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21272, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ChannelApi getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21272, (short) 2);
        if (redirector != null) {
            return (ChannelApi) redirector.redirect((short) 2, this);
        }
        // No instance is kept here; each call asks the holder again.
        return ChannelEntryHolder.getDefaultEntry();
    }
}
