/*
 * Mutable holder for one cache key string in a public field. Its constructor only hands the new
 * instance to a redirector when one is registered.
 */
package com.tencent.news.cache.item;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CacheKeyHolder {
    public String key;

    public CacheKeyHolder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25637, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
