/*
 * Forwards an item's viewing duration, with or without an extra string, to a redirector obtained
 * from PatchRedirectCenter under class id 18277. When no redirector is returned, both methods
 * return without further work.
 */
package com.tencent.news.boss;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class ItemDurationReport {
    public static void reportItemDuration(Item item, String channel, long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18277, (short) 6);
        if (redirector != null) {
            // The primitive duration is boxed into an Object array with the item and channel, in
            // parameter order.
            redirector.redirect((short) 6, new Object[]{item, channel, Long.valueOf(duration)});
        }
    }

    public static void reportItemDurationWithExtra(Item item, String channel, long duration, String extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18277, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{item, channel, Long.valueOf(duration), extra});
        }
    }
}
