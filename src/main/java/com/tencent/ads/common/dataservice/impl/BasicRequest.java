/*
 * Holds a request URL given at construction and returns it from url() and toString(). Each method
 * first asks PatchRedirectCenter for a redirector under class id 22041 and its own method index.
 * When one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.ads.common.dataservice.impl;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BasicRequest implements Request {

    public String url;

    public BasicRequest(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22041, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url);
            return;
        }
        this.url = url;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22041, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // This goes through url() rather than the field, so a redirected url() also changes what
        // toString() prints.
        return url();
    }

    @Override
    public String url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22041, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return url;
    }
}
