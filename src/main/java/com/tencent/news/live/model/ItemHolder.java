/*
 * Wraps a single Item in a public field; the constructor stores item unless PatchRedirectCenter
 * returns a redirector, in which case the call is handed over and nothing is stored.
 */
package com.tencent.news.live.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ItemHolder {
    public Item item;

    public ItemHolder(Item item, String relatedWeiboIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14810, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, relatedWeiboIcon);
            return;
        }
        this.item = item;
    }
}
