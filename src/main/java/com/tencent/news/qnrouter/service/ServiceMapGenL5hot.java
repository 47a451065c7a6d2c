/*
 * Registers the hot module's services with ServiceMap in init(), unless a patch redirector for
 * init() takes over and returns first. Two entries use named keys: DetailReporterApi under
 * "read24HourReport" with the flag true, and PreloadableFeature under "L5_hot" with the flag
 * false. The other nine interfaces go under "_default_impl_" with true. Several implementations
 * come from the ui.hottrace and ui.read24hours packages rather than the hot packages, and only
 * these lines set the pairings.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.detail.report.DetailReporterApi;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.hot.HotDynamicFeature;
import com.tencent.news.hot.api.HotPullRefreshApi;
import com.tencent.news.hot.cell.controller.ChuPinChannelFoldService;
import com.tencent.news.hot.impl.HotSpotSubscribeService;
import com.tencent.news.hot.impl.HotTraceIn24HoursFactory;
import com.tencent.news.hot.impl.TextMarqueeHotTraceFactory;
import com.tencent.news.hot.impl.HotServiceImpl;
import com.tencent.news.hot.report.PageStayTimeReporter;
import com.tencent.news.hot.service.HotServiceMarker;
import com.tencent.news.hot.service.ItemKeyResolver;
import com.tencent.news.hot.utils.ItemKeyResolverImpl;
import com.tencent.news.hot.service.HotListExposureHandler;
import com.tencent.news.hot.service.HotFeedDataManager;
import com.tencent.news.hot.service.ItemWidthSetterFactory;
import com.tencent.news.hot.service.HotListLifecycleFactory;
import com.tencent.news.hot.service.TypedApiMarker;
import com.tencent.news.ui.hottrace.FocusTraceApi;
import com.tencent.news.ui.hottrace.helper.FocusTraceServiceImpl;
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHostService;
import com.tencent.news.ui.read24hours.hotdialog.HotDialogControllerService;

public final class ServiceMapGenL5hot {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9448, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here skips all eleven registrations.
      return;
    }
    // This entry has a named key with the flag true, while the feature entry below has a named key
    // with false. Keys and flag values vary independently of each other.
    ServiceMap.autoRegister(DetailReporterApi.class, "read24HourReport", new APIMeta(DetailReporterApi.class, PageStayTimeReporter.class, true));
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_hot", new APIMeta(PreloadableFeature.class, HotDynamicFeature.class, false));
    ServiceMap.autoRegister(HotPullRefreshApi.class, "_default_impl_", new APIMeta(HotPullRefreshApi.class, ChuPinChannelFoldService.class, true));
    // HotServiceMarker here and HotListExposureHandler below are served by two separate classes
    // from the hotdialog package, HotDialogHostService and HotDialogControllerService, each bound
    // once.
    ServiceMap.autoRegister(HotServiceMarker.class, "_default_impl_", new APIMeta(HotServiceMarker.class, HotDialogHostService.class, true));
    ServiceMap.autoRegister(ItemKeyResolver.class, "_default_impl_", new APIMeta(ItemKeyResolver.class, ItemKeyResolverImpl.class, true));
    ServiceMap.autoRegister(HotListExposureHandler.class, "_default_impl_", new APIMeta(HotListExposureHandler.class, HotDialogControllerService.class, true));
    ServiceMap.autoRegister(HotFeedDataManager.class, "_default_impl_", new APIMeta(HotFeedDataManager.class, HotSpotSubscribeService.class, true));
    // The two factory interfaces take factory classes whose names do not mirror the interfaces.
    // Follow these lines, not the names, to find which class answers each.
    ServiceMap.autoRegister(ItemWidthSetterFactory.class, "_default_impl_", new APIMeta(ItemWidthSetterFactory.class, HotTraceIn24HoursFactory.class, true));
    ServiceMap.autoRegister(HotListLifecycleFactory.class, "_default_impl_", new APIMeta(HotListLifecycleFactory.class, TextMarqueeHotTraceFactory.class, true));
    ServiceMap.autoRegister(TypedApiMarker.class, "_default_impl_", new APIMeta(TypedApiMarker.class, HotServiceImpl.class, true));
    ServiceMap.autoRegister(FocusTraceApi.class, "_default_impl_", new APIMeta(FocusTraceApi.class, FocusTraceServiceImpl.class, true));
  }

  /**
   * Constructor lookups reuse id 9448 with index 1, and nothing else runs here.
   */
  public ServiceMapGenL5hot() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9448, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
