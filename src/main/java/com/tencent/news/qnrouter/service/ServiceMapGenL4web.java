/*
 * Registers a single ServiceMap binding, WebCellTypeApi to WebApiImpl under "_default_impl_" with
 * a true flag. init checks for a redirector first, using method index 2 of this class id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.web.api.WebCellTypeApi;
import com.tencent.news.web.WebApiImpl;

public final class ServiceMapGenL4web {

    public ServiceMapGenL4web() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25369, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25369, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here leaves WebCellTypeApi unregistered by this call.
            return;
        }
        ServiceMap.autoRegister(WebCellTypeApi.class, "_default_impl_",
                new APIMeta(WebCellTypeApi.class, WebApiImpl.class, true));
    }
}
