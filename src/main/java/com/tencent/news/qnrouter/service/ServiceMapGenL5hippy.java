/*
 * Registers the hippy module's services in init(). First comes PreloadableFeature under "L5_hippy"
 * with the flag false, then nine interfaces under "_default_impl_" with the flag true, each bound
 * to one implementation class. If a patch redirector exists for init(), it is called and the
 * method returns before any registration. The implementations come from several packages,
 * including impl, framework.core, core.lifecycle and ui, so only these calls fix which class
 * answers each interface. The constructor just offers its instance to a redirector.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.hippy.HippyPreloader;
import com.tencent.news.hippy.api.HippyPageOpener;
import com.tencent.news.hippy.api.HippyEventSender;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.hippy.api.HippyRecyclerListener;
import com.tencent.news.hippy.api.HippyTabListener;
import com.tencent.news.hippy.api.HippyPlaceholderApi;
import com.tencent.news.hippy.impl.HippyOpenServiceImpl;
import com.tencent.news.hippy.impl.HippyPreloadServiceImpl;
import com.tencent.news.hippy.impl.HippyPageServiceImpl;
import com.tencent.news.hippy.impl.HippyApiImpl;
import com.tencent.news.hippy.impl.RecyclerViewHelperImpl;
import com.tencent.news.hippy.impl.HippyStubServiceImpl;
import com.tencent.news.hippy.framework.core.HippyStorageBridge;
import com.tencent.news.hippy.framework.core.HippyApiProviderSource;
import com.tencent.news.hippy.core.lifecycle.ChannelLifecycleReporter;
import com.tencent.news.hippy.ui.HippyModuleProvider;
import com.tencent.news.hippy.ui.cell.HippyCellService;
import com.tencent.news.hippy.ui.HippyListApi;

public final class ServiceMapGenL5hippy {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3883, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here skips all ten registrations.
      return;
    }
    // Only this entry uses a named key. It shares the PreloadableFeature interface with the other
    // modules' feature entries and differs from them by key.
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_hippy", new APIMeta(PreloadableFeature.class, HippyPreloader.class, false));
    ServiceMap.autoRegister(HippyPageOpener.class, "_default_impl_", new APIMeta(HippyPageOpener.class, HippyOpenServiceImpl.class, true));
    // HippyEventSender is served by HippyPreloadServiceImpl, and HippyTabListener below by
    // HippyPageServiceImpl, so pairings follow these lines, not the names.
    ServiceMap.autoRegister(HippyEventSender.class, "_default_impl_", new APIMeta(HippyEventSender.class, HippyPreloadServiceImpl.class, true));
    ServiceMap.autoRegister(HippyApiBridge.class, "_default_impl_", new APIMeta(HippyApiBridge.class, HippyApiImpl.class, true));
    ServiceMap.autoRegister(HippyRecyclerListener.class, "_default_impl_", new APIMeta(HippyRecyclerListener.class, RecyclerViewHelperImpl.class, true));
    ServiceMap.autoRegister(HippyTabListener.class, "_default_impl_", new APIMeta(HippyTabListener.class, HippyPageServiceImpl.class, true));
    ServiceMap.autoRegister(HippyPlaceholderApi.class, "_default_impl_", new APIMeta(HippyPlaceholderApi.class, HippyStubServiceImpl.class, true));
    // HippyStorageBridge is bound to ChannelLifecycleReporter from the core.lifecycle package.
    // Changing which class serves an interface means editing its line here.
    ServiceMap.autoRegister(HippyStorageBridge.class, "_default_impl_", new APIMeta(HippyStorageBridge.class, ChannelLifecycleReporter.class, true));
    ServiceMap.autoRegister(HippyApiProviderSource.class, "_default_impl_", new APIMeta(HippyApiProviderSource.class, HippyModuleProvider.class, true));
    ServiceMap.autoRegister(HippyListApi.class, "_default_impl_", new APIMeta(HippyListApi.class, HippyCellService.class, true));
  }

  /**
   * Index 1 is the constructor's counterpart to index 2 in init(), under the same id, 3883.
   */
  public ServiceMapGenL5hippy() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3883, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
