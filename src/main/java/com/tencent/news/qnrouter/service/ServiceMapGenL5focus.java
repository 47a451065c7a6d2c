/*
 * Registers the focus module's services with ServiceMap from init(). It adds one
 * PreloadableFeature entry under "L5_focus" with the flag false, and seven interfaces bound under
 * "_default_impl_" with the flag true. A non-null patch redirector for init() makes the method
 * return before any of these are made. The constructor does nothing beyond offering its instance
 * to a redirector.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.focus.FocusFeatureService;
import com.tencent.news.focus.FocusPushTipService;
import com.tencent.news.focus.PushTipApi;
import com.tencent.news.focus.api.FocusCleaner;
import com.tencent.news.focus.api.FocusMarkerApi;
import com.tencent.news.focus.api.FocusExtraApi;
import com.tencent.news.focus.api.FocusGuideApi;
import com.tencent.news.focus.api.FocusLifecycleApi;
import com.tencent.news.focus.api.FocusItemApi;
import com.tencent.news.focus.impl.FocusAllImpl;
import com.tencent.news.focus.impl.FocusCacheImpl;
import com.tencent.news.focus.impl.FocusHelperImpl;
import com.tencent.news.focus.impl.FocusExtraImpl;
import com.tencent.news.focus.impl.FocusInitImpl;
import com.tencent.news.focus.impl.FocusItemImpl;

public final class ServiceMapGenL5focus {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10039, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here skips all eight registrations.
      return;
    }
    // The module-specific key keeps this entry apart from the PreloadableFeature entries that
    // other modules add under keys such as "L5_hippy" and "L5_hot".
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_focus", new APIMeta(PreloadableFeature.class, FocusFeatureService.class, false));
    ServiceMap.autoRegister(PushTipApi.class, "_default_impl_", new APIMeta(PushTipApi.class, FocusPushTipService.class, true));
    // From here on, each interface gets exactly one implementation, and the pairing is set by
    // these lines, not by matching names. For example, FocusGuideApi is served by FocusAllImpl,
    // and FocusLifecycleApi by FocusInitImpl.
    ServiceMap.autoRegister(FocusCleaner.class, "_default_impl_", new APIMeta(FocusCleaner.class, FocusCacheImpl.class, true));
    ServiceMap.autoRegister(FocusMarkerApi.class, "_default_impl_", new APIMeta(FocusMarkerApi.class, FocusHelperImpl.class, true));
    ServiceMap.autoRegister(FocusExtraApi.class, "_default_impl_", new APIMeta(FocusExtraApi.class, FocusExtraImpl.class, true));
    ServiceMap.autoRegister(FocusGuideApi.class, "_default_impl_", new APIMeta(FocusGuideApi.class, FocusAllImpl.class, true));
    ServiceMap.autoRegister(FocusLifecycleApi.class, "_default_impl_", new APIMeta(FocusLifecycleApi.class, FocusInitImpl.class, true));
    ServiceMap.autoRegister(FocusItemApi.class, "_default_impl_", new APIMeta(FocusItemApi.class, FocusItemImpl.class, true));
  }

  /**
   * Uses the same redirector id as init() with index 1. Nothing else happens when no redirector is
   * found.
   */
  public ServiceMapGenL5focus() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10039, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
