/*
 * Builds a placeholder channel from just a channel key. An anonymous DefaultChannelInfo returns
 * the key as both key and name and reports state 1. The QnChannelInfo constructor then converts it
 * like any other source, so every other field comes from DefaultChannelInfo.
 */
package com.tencent.news.submenu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QnEmptyChannelInfo extends QnChannelInfo {

    private static final long serialVersionUID = 982476840556710016L;

    public QnEmptyChannelInfo(String channelKey) {
        super(new DefaultChannelInfo() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21376, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, channelKey);
                }
            }

            @Override
            public String getChannelKey() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21376, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return channelKey;
            }

            @Override
            public String getChannelName() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21376, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this);
                }
                // The key doubles as the name, so the base ChannelInfo receives the key twice.
                return channelKey;
            }

            @Override
            public int getChannelState() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21376, (short) 4);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 4, this);
                }
                // convertChannelState copies this into mChannelState, so equals tells this
                // placeholder apart from a channel with the same key but a different state.
                return 1;
            }
        });
        // Runs after the whole conversion chain in the super constructor; nothing follows it to
        // skip, so no return is needed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21377, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelKey);
        }
    }
}
