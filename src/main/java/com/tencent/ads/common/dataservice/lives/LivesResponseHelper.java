/*
 * Static accessors that return a LivesResponse's result and error as Object through result_2() and
 * error_2(). Each first defers to a redirector under class id 22048 when one is returned.
 */
package com.tencent.ads.common.dataservice.lives;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LivesResponseHelper {

    public static Object getResult(LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22048, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, response);
        }
        // response must be non-null; a null argument throws NullPointerException here.
        return response.result_2();
    }

    public static Object getError(LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22048, (short) 1);
        if (redirector != null) {
            return redirector.redirect((short) 1, response);
        }
        return response.error_2();
    }
}
