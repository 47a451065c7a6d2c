/*
 * Holds one Item for display. When PatchRedirectCenter returns a redirector, the constructor hands
 * all arguments to it and returns early, so the item field stays unset.
 */
package com.tencent.news.audio.tingting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ItemHolder {
    public Item item;

    public ItemHolder(Item oldItem, Item item, boolean showReplaySubscript) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23055, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, oldItem, item, showReplaySubscript});
            return;
        }
        this.item = item;
    }
}
