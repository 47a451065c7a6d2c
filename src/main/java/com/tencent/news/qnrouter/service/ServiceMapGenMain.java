/*
 * Builds the default service table: init binds interface classes to implementation classes by
 * calling ServiceMap.autoRegister once per pair, always under the key "_default_impl_", with an
 * APIMeta that holds the same interface, the implementation and a boolean. The constructor and
 * init each first ask PatchRedirectCenter for a redirector with their own index; when one is
 * returned, it receives the call and the normal body is skipped. The class keeps no state of its
 * own, so every effect of init lands in ServiceMap.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ReportServiceImpl;
import com.tencent.news.config.ConfigApi;
import com.tencent.news.config.ConfigServiceImpl;
import com.tencent.news.config.ShareConfigService;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.debug.DebugSummaryServiceImpl;
import com.tencent.news.download.DownloadRouterService;
import com.tencent.news.download.filedownload.interfaces.DownloadNavigator;
import com.tencent.news.diversion.forchannel.DiversionService;
import com.tencent.news.framework.list.CellFactoryService;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.CommandFactory;
import com.tencent.news.CommandServiceImpl;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.SignSecretProvider;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.SignSecretProviderImpl;
import com.tencent.news.log.TvkLogBridge;
import com.tencent.news.managers.jump.NewsJumpService;
import com.tencent.news.newslist.entry.NewsListService;
import com.tencent.news.qnplayer.ui.widget.WidgetCallback;
import com.tencent.news.report.ReportApiImpl;
import com.tencent.news.report.ReportInfoProvider;
import com.tencent.news.report.api.ItemReportHelper;
import com.tencent.news.report.api.ReportParamProvider;
import com.tencent.news.service.ReportDispatcher;
import com.tencent.news.share.utils.ShareHandlerService;
import com.tencent.news.share.utils.ShareHandlerServiceImpl;
import com.tencent.news.superbutton.operator.report.AutoReportService;
import com.tencent.news.superbutton.operator.videoui.VideoActionUiOperator;
import com.tencent.news.system.applifecycle.AppLifecycleListener;
import com.tencent.news.system.applifecycle.LifecycleEventForwarder;
import com.tencent.news.tndownload.reshub.ResHubListenerHub;
import com.tencent.news.tndownload.reshub.ResHubStarterImpl;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.ui.debug.DebugNetworkConfigImpl;
import com.tencent.news.ui.debug.DebugServiceImpl;
import com.tencent.news.ui.debug.DebugTextProvider;
import com.tencent.news.ui.debug.exp.ExpDebugServiceImpl;
import com.tencent.news.ui.listitem.OperatorHandlerProvider;
import com.tencent.news.ui.listitem.ListItemViewCreator;
import com.tencent.news.ui.listitem.type.h5cell.WebCellProvider;
import com.tencent.news.ui.overlay.BannerOverlayService;
import com.tencent.news.utils.debug.DebugConfigApi;
import com.tencent.news.video.api.VideoContainerHost;
import com.tencent.news.web.api.WebCellFactory;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;

/**
 * 说明：自动生成的源码，用于生成服务加载表
 */
public final class ServiceMapGenMain {
    /**
     * The constructor does nothing beyond the redirector lookup; all the work is in the static
     * init, so no instance is needed to register services.
     */
    public ServiceMapGenMain() {
        // 存在热补丁时转交补丁实现
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14898, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registration runs eagerly, in the order of the lines below, and every class literal named
     * here is resolved as its line executes, so each implementation class must be loadable when
     * init runs.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14898, (short) 2);
        // When a redirector exists, the early return means this method registers none of the pairs
        // below.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each call names the interface class twice, once as the lookup key and once as the first
        // APIMeta argument, so an edited line must change both; the implementation is always the
        // second APIMeta argument.
        ServiceMap.autoRegister(CommandFactory.class,"_default_impl_", new APIMeta(CommandFactory.class,CommandServiceImpl.class,true));
ServiceMap.autoRegister(ConfigApi.class,"_default_impl_", new APIMeta(ConfigApi.class,ConfigServiceImpl.class,true));
ServiceMap.autoRegister(ShareConfig2.class,"_default_impl_", new APIMeta(ShareConfig2.class,ShareConfigService.class,true));
ServiceMap.autoRegister(DownloadNavigator.class,"_default_impl_", new APIMeta(DownloadNavigator.class,DownloadRouterService.class,true));
// The key here is the nested interface ClickListenerProvider of NewsListView, not NewsListView
// itself.
ServiceMap.autoRegister(NewsListView.ClickListenerProvider.class,"_default_impl_", new APIMeta(NewsListView.ClickListenerProvider.class,CellFactoryService.class,true));
ServiceMap.autoRegister(SignSecretProvider.class,"_default_impl_", new APIMeta(SignSecretProvider.class,SignSecretProviderImpl.class,true));
// Implementation names do not always echo their interface: NewsListService is bound to
// DiversionService, so a binding can only be traced by the class literals on its line.
ServiceMap.autoRegister(NewsListService.class,"_default_impl_", new APIMeta(NewsListService.class,DiversionService.class,true));
// This is the only registration whose APIMeta flag is false; every other line passes true.
ServiceMap.autoRegister(WidgetCallback.class,"_default_impl_", new APIMeta(WidgetCallback.class,VideoActionUiOperator.class,false));
// Fully qualified names are used here and for the report-api dispatcher and the ResHub types, so these interfaces
// are not imported by simple name in this file.
ServiceMap.autoRegister(com.tencent.news.redirect.api.RedirectTracker.class,"_default_impl_", new APIMeta(com.tencent.news.redirect.api.RedirectTracker.class,NewsJumpService.class,true));
ServiceMap.autoRegister(ReportParamProvider.class,"_default_impl_", new APIMeta(ReportParamProvider.class,ReportInfoProvider.class,true));
// This report-api ReportDispatcher and the simply named ReportDispatcher registered further down
// are two different interfaces from two packages, each with its own implementation.
ServiceMap.autoRegister(com.tencent.news.report.api.ReportDispatcher.class,"_default_impl_", new APIMeta(com.tencent.news.report.api.ReportDispatcher.class,ReportApiImpl.class,true));
ServiceMap.autoRegister(ItemReportHelper.class,"_default_impl_", new APIMeta(ItemReportHelper.class,ReportServiceImpl.class,true));
ServiceMap.autoRegister(com.tencent.news.reshub.ResHubStarter.class,"_default_impl_", new APIMeta(com.tencent.news.reshub.ResHubStarter.class,ResHubStarterImpl.class,true));
ServiceMap.autoRegister(com.tencent.news.reshub.api.ResHubBatchCallback.class,"_default_impl_", new APIMeta(com.tencent.news.reshub.api.ResHubBatchCallback.class,ResHubListenerHub.class,true));
// ReportDispatcher on this line is the imported type, bound to AutoReportService, and is distinct
// from the report-api dispatcher bound to ReportApiImpl above.
ServiceMap.autoRegister(ReportDispatcher.class,"_default_impl_", new APIMeta(ReportDispatcher.class,AutoReportService.class,true));
ServiceMap.autoRegister(ShareHandlerService.class,"_default_impl_", new APIMeta(ShareHandlerService.class,ShareHandlerServiceImpl.class,true));
ServiceMap.autoRegister(AppLifecycleListener.class,"_default_impl_", new APIMeta(AppLifecycleListener.class,LifecycleEventForwarder.class,true));
ServiceMap.autoRegister(DebugApi.class,"_default_impl_", new APIMeta(DebugApi.class,DebugServiceImpl.class,true));
ServiceMap.autoRegister(DebugNetworkConfig.class,"_default_impl_", new APIMeta(DebugNetworkConfig.class,DebugNetworkConfigImpl.class,true));
ServiceMap.autoRegister(DebugTextProvider.class,"_default_impl_", new APIMeta(DebugTextProvider.class,DebugSummaryServiceImpl.class,true));
ServiceMap.autoRegister(OperatorHandlerProvider.class,"_default_impl_", new APIMeta(OperatorHandlerProvider.class,ListItemViewCreator.class,true));
ServiceMap.autoRegister(DebugConfigApi.class,"_default_impl_", new APIMeta(DebugConfigApi.class,ExpDebugServiceImpl.class,true));
ServiceMap.autoRegister(VideoContainerHost.class,"_default_impl_", new APIMeta(VideoContainerHost.class,BannerOverlayService.class,true));
ServiceMap.autoRegister(WebCellFactory.class,"_default_impl_", new APIMeta(WebCellFactory.class,WebCellProvider.class,true));
// ITVKLogListener comes from an external package imported above and is bound to TvkLogBridge, the
// last pair registered.
ServiceMap.autoRegister(ITVKLogListener.class,"_default_impl_", new APIMeta(ITVKLogListener.class,TvkLogBridge.class,true));
    }
}
