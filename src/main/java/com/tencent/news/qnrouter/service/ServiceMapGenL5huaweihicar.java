/*
 * Registers this module's two bindings in init(), unless a patch redirector takes over.
 * HiCarPreloader becomes the PreloadableFeature under the module's own key with the flag false,
 * and HiCarMediaStatusImpl answers HiCarMediaStatus under "_default_impl_" with the flag true.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.hicar.api.HiCarMediaStatus;
import com.tencent.news.hicar.impl.HiCarPreloader;
import com.tencent.news.hicar.impl.HiCarMediaStatusImpl;

public final class ServiceMapGenL5huaweihicar {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12512, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here leaves both interfaces unregistered by this method.
      return;
    }
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_huawei_hicar", new APIMeta(PreloadableFeature.class, HiCarPreloader.class, false));
    ServiceMap.autoRegister(HiCarMediaStatus.class, "_default_impl_", new APIMeta(HiCarMediaStatus.class, HiCarMediaStatusImpl.class, true));
  }

  public ServiceMapGenL5huaweihicar() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12512, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
