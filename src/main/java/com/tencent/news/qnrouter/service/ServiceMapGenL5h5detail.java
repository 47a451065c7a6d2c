/*
 * Registers two named bindings for the h5 detail module in init(), unless a patch redirector takes
 * over. These are a ServiceClassProvider under "remoteIntentWebDetail" and a PreloadableFeature
 * under "L5_h5_detail", both with false as the APIMeta flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ServiceClassProvider;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.h5detail.H5DetailDynamicFeature;
import com.tencent.news.services.WebDetailClassProvider;

public final class ServiceMapGenL5h5detail {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9774, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      return;
    }
    // Neither entry here uses the "_default_impl_" key that most bindings in the other modules
    // use; both are keyed by name.
    ServiceMap.autoRegister(ServiceClassProvider.class, "remoteIntentWebDetail", new APIMeta(ServiceClassProvider.class, WebDetailClassProvider.class, false));
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_h5_detail", new APIMeta(PreloadableFeature.class, H5DetailDynamicFeature.class, false));
  }

  public ServiceMapGenL5h5detail() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9774, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
