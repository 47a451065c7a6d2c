/*
 * Event object carrying a channel string; TingTingPlayListPage subscribes to it on RxBus, and its
 * constructor does nothing unless PatchRedirectCenter supplies a redirector.
 */
package com.tencent.news.audio.tingting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * desc:切换频道事件
 */
public class ChannelChangeEvent {
    public ChannelChangeEvent(String channel) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23039, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channel);
        }
    }
}
