/*
 * Holds its own list of channel infos copied from the given list, with null entries dropped; a
 * null input leaves the list empty. The constructor and clear first defer to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.submenu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelInfoList {
    public List<ChannelInfo> channels;

    public ChannelInfoList(List<ChannelInfo> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21326, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channels);
            return;
        }
        // A fresh ArrayList is built, so later changes to the caller's list do not affect
        // channels.
        this.channels = new ArrayList<>();
        if (channels == null) return;
        for (ChannelInfo info : channels) {
            if (info != null) {
                this.channels.add(info);
            }
        }
    }
    
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21326, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}
