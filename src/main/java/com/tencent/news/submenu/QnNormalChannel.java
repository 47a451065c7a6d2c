/*
 * Builds an older Channel model from a new-model IChannelInfo by copying fields through
 * ChannelInfoCopier, with no grouping or extra conversion.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.Channel;
import com.tencent.news.qnchannel.api.IChannelInfo;

public class QnNormalChannel extends Channel {

    private static final long serialVersionUID = 4636509791898252202L;

    public QnNormalChannel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21379, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public QnNormalChannel(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21379, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channelInfo);
            return;
        }
        // QnLocalChannel uses the same copier, so both models carry the same shared fields.
        ChannelInfoCopier.copyInfoToChannel(this, channelInfo);
    }

}
