/*
 * Mutable holder for a single object, so a value can be passed or swapped by reference. If a
 * redirector exists for id 32692, the constructor returns before storing value, leaving it null.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ObjectWrapper {
    public Object value;

    public ObjectWrapper(Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32692, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, value);
            return;
        }
        this.value = value;
    }
}
