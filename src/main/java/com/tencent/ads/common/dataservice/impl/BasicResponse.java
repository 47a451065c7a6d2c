/*
 * Pairs a result object with an error object, both set only in the constructor and read back
 * through result() and error(). Each method first asks PatchRedirectCenter for a redirector under
 * class id 22042 and its own index, and hands the call over when one exists.
 */
package com.tencent.ads.common.dataservice.impl;

import com.tencent.ads.common.dataservice.Response;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BasicResponse implements Response {

    private Object result;
    private Object error;

    public BasicResponse(Object result, Object error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22042, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, result, error);
            return;
        }
        // Nothing here checks either value, so a response can carry a null result, a null error,
        // both or neither.
        this.result = result;
        this.error = error;
    }

    @Override
    public Object error() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22042, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        return error;
    }

    @Override
    public Object result() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22042, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return result;
    }
}
