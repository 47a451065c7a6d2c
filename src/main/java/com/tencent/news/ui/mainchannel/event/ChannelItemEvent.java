/*
 * Event object that carries a news Item; the two-argument constructor stores only the item and
 * drops the channel argument. When PatchRedirectCenter returns a redirector, each constructor
 * hands its arguments to it and does not run its own body.
 */
package com.tencent.news.ui.mainchannel.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ChannelItemEvent {
    public Item item;

    /**
     * Leaves item null.
     */
    public ChannelItemEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27677, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ChannelItemEvent(String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27677, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channel, item);
            return;
        }
        this.item = item;
    }
}
