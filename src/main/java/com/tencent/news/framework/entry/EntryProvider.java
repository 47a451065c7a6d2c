/*
 * Picks the ChannelApi callers use. getDefault looks up a ChannelApiProvider through Services and
 * returns its instance, or falls back to the shared DefaultChannelApi when the service or its
 * instance is null. A redirector can take over either the static initializer or getDefault.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;

public class EntryProvider {
    public static final ChannelApi defaultInstance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32697, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            // When the initializer is redirected, defaultInstance stays null, and the fallback
            // branch of getDefault then returns null.
            defaultInstance = null;
        } else {
            defaultInstance = new DefaultChannelApi();
        }
    }

    @NonNull
    public static ChannelApi getDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32697, (short) 2);
        if (redirector != null) {
            return (ChannelApi) redirector.redirect((short) 2);
        }
        ChannelApiProvider channelApiProvider = Services.instance().get(ChannelApiProvider.class);
        //noinspection ConstantConditions
        if (channelApiProvider == null || channelApiProvider.getInstance() == null) {
            return defaultInstance;
        }
        //noinspection ConstantConditions
        return channelApiProvider.getInstance();
    }
}
