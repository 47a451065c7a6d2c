/*
 * Holds a public, mutable list of items and nothing else; the constructor hands the new instance
 * to a patch redirector if one is registered, then finishes normally.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.util.List;

public class ItemHolder {
    public List<Item> items;
    public ItemHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29202, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
