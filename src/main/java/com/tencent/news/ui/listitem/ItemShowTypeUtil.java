/*
 * A null-tolerant test for whether an Item carries extra show type 128.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ItemShowTypeUtil {

    public static boolean hasSpecialExtraShowType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26923, (short)2);
        if (redirector != null) {
            return (Boolean)redirector.redirect((short)2, item);
        } else {
            // A null item answers false without hasExtraShowType being called.
            return item == null ? false : item.hasExtraShowType(128);
        }
    }
}
