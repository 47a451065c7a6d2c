/*
 * Response model for a channel list request, carrying a version, a timestamp, the channel list and
 * a ret code. It is only a Serializable field holder, and its constructor just forwards to a
 * registered redirector if one exists.
 */
package com.tencent.news.audio.tingting.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class TingTingChannelsResponse implements Serializable {

    private static final long serialVersionUID = 1957834948964862561L;
    public String version;
    public long timestamp;
    public List<TingTingChannel> channellist;
    public int ret;

    public TingTingChannelsResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23140, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
