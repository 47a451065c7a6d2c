/*
 * Event object naming the channel whose play list has finished. The constructor stores channelId
 * unless a redirector takes the call, in which case the field stays null.
 */
package com.tencent.news.audio.tingting.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TingTingPlayListOverEvent implements Serializable {

    private static final long serialVersionUID = 4165478528480458253L;

    public String channelId;

    public TingTingPlayListOverEvent(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23145, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelId);
            return;
        }
        this.channelId = channelId;
    }
}
