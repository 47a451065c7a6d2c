/*
 * Tells whether a news item is in the weibo detail context: a null item gives false, otherwise its
 * context type must equal "detail_weibo".
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.diffusionlist;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class DiffusionListUtils {
    public static boolean isWeiboItem(Item item) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14868, (short) 2);
        // When a redirector is registered for this method, the call and its result are handed over
        // to it.
        if (redirectHolder != null) return (boolean) redirectHolder.redirect((short) 2, item);
        if (item == null) {
            return false;
        }
        return "detail_weibo".equals(item.getContextInfo().getContextType());
    }

}
