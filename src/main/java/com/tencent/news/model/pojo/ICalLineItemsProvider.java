/*
 * Supplies, through getCalItems, a list whose elements each expose context info; the nested Helper
 * has only a constructor that defers to a patch redirector when one is registered.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public interface ICalLineItemsProvider {
    public static class Helper {
        public Helper() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35665, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }
    }

    List<? extends IContextInfoProvider> getCalItems();
}
