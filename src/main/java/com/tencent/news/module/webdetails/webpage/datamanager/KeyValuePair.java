/*
 * Holds a string key and an arbitrary value in public fields, with getters that return them
 * unchanged. Constructors and getters first check PatchRedirectCenter and defer to a redirector
 * when one exists.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KeyValuePair {
    public String key;
    public Object value;

    /**
     * Leaves key and value null unless a redirector sets them.
     */
    public KeyValuePair() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public KeyValuePair(int channel, String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20398, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(channel), key, value});
            return;
        }
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20398, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return key;
    }

    public Object getValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20398, (short) 5);
        if (redirector != null) {
            // The value comes back as Object, so callers cast it to whatever type they stored.
            return redirector.redirect((short) 5, this);
        }
        return value;
    }
}
