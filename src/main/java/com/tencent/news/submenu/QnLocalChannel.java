/*
 * Converts a new-model channel into the older LocalChannel model. It first copies the shared
 * fields, then assigns a group from the channel's city data. The no-argument constructor leaves
 * everything to LocalChannel.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.LocalChannel;
import com.tencent.news.qnchannel.api.IChannelInfo;

public class QnLocalChannel extends LocalChannel {

    private static final long serialVersionUID = -4722642975185488427L;

    public QnLocalChannel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21378, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public QnLocalChannel(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21378, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channelInfo);
            return;
        }
        ChannelInfoCopier.copyInfoToChannel(this, channelInfo);
        // Without city data no group is assigned, and the copied fields are all that is set.
        if (channelInfo.getCity() == null) return;
        if (channelInfo.getCity().getChannelType() == 2) {
            // 省份频道以自身 key 作为分组
            setProvince(true);
            setGroup(channelInfo.getChannelKey());
        } else {
            // Any other city type takes the group name supplied by the city object.
            setGroup(channelInfo.getCity().getChanelGroup());
        }
    }
}
