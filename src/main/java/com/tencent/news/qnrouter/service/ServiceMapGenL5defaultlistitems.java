/*
 * Binds CalLineItemsApi to ListRefreshService under "_default_impl_" with the flag true when
 * init() runs, unless a patch redirector takes over. This module registers no PreloadableFeature
 * entry.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.api.CalLineItemsApi;
import com.tencent.news.service.ListRefreshService;

public final class ServiceMapGenL5defaultlistitems {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6041, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here skips the only registration, so CalLineItemsApi gets no binding from this
      // method.
      return;
    }
    ServiceMap.autoRegister(CalLineItemsApi.class, "_default_impl_", new APIMeta(CalLineItemsApi.class, ListRefreshService.class, true));
  }

  public ServiceMapGenL5defaultlistitems() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6041, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
