/*
 * Serializable holder for channel list data: the full channel list, recommended id lists, local
 * city channels, and the version, ret and location strings. The constructor only hands off to a
 * patch redirector when one is registered for it.
 */
package com.tencent.news.channel.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ChannelList implements Serializable {

    private static final long serialVersionUID = -8405807497858620517L;

    public List<Channel> channellist;

    public List<String> select_recommned_chilist;

    @Deprecated
    public List<String> choose_recommned_chilist;

    @Deprecated
    public List<Channel> un_removable_chilist;

    public List<LocalChannel> local_chllist;

    public String local_unset_time;

    public String version;

    public String ret;

    public String location;

    public ChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30815, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
