/*
 * Reports whether a cache slot passes a check. The answer comes only from a redirector found under
 * this class's id, and with none registered every slot is reported as false.
 */
package com.tencent.news.cache.item;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CacheChecker {
    public static boolean check(CacheSlot cacheSlot) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25639, (short) 1);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 1, (Object) cacheSlot)).booleanValue();
        }
        return false;
    }
}
