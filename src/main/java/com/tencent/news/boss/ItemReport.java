/*
 * Forwards an event name, value and item to the redirector for method index 2; when no redirector
 * is returned, the call has no effect.
 */
package com.tencent.news.boss;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ItemReport {
    public static void reportItemEvent(String event, String value, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25535, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, event, value, item);
        }
    }
}
