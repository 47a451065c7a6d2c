/*
 * Registers the debug module's two bindings in init(), unless a patch redirector takes over:
 * ParamParser under "_default_impl_" and PreloadableFeature under "L5_debug".
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.debug.DebugFeatureImpl;
import com.tencent.news.debug.DebugInfoServiceImpl;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;

public final class ServiceMapGenL5debug {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8738, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      return;
    }
    ServiceMap.autoRegister(ParamParser.class, "_default_impl_", new APIMeta(ParamParser.class, DebugInfoServiceImpl.class, true));
    // This feature entry passes true as the flag, unlike the cell and bizuser feature entries,
    // which pass false. The flag is therefore not fixed per interface, so copy it from the
    // intended entry rather than from a neighbour.
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_debug", new APIMeta(PreloadableFeature.class, DebugFeatureImpl.class, true));
  }

  public ServiceMapGenL5debug() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8738, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
