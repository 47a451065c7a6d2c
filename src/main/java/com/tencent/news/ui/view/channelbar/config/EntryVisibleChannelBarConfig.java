/*
 * Extends DefaultChannelBarConfig only so that the channel bar entry reports itself as visible.
 * The constructor and isEntryVisible first ask PatchRedirectCenter for a redirector under id
 * 31801, and when one exists it runs in place of the default body.
 */
package com.tencent.news.ui.view.channelbar.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EntryVisibleChannelBarConfig extends com.tencent.news.channelbar.config.DefaultChannelBarConfig {
    public EntryVisibleChannelBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31801, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isEntryVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31801, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return true;
    }
}
