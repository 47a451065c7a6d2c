/*
 * Binds nineteen route keys and sixty-eight service interface classes to the module identifier
 * "L5_tads", the largest set in these registrars. register() has the same two-phase shape as the
 * others. A PatchRedirectCenter check can divert the whole call; otherwise RouteRegistry entries
 * are made, then ServiceMap entries. The class keeps no state besides the constant, so calling
 * register() again repeats exactly the same registration calls. How repeats are handled is left to
 * the registries.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.ui.view.ViewCreator;

/**
 * All behaviour is static, and the class holds nothing but the shared identifier.
 */
public final class TadRegistrar {

    /**
     * This value is shared by all 87 registrations below, so editing it relabels every route and
     * service of this class together.
     */
    private static final String MODULE_ID = "L5_tads";

    /**
     * The method is void, so callers are not told whether the registrations ran or the call was
     * redirected.
     */
    public static final void register() {
        // The id differs per registrar class. When a redirector exists, the call is forwarded with
        // the same short value and the method returns before the first registerModule.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24698, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // The route keys appear in sorted string order. That places the keys starting with '/'
        // before the numeric key "9", and that before the key with no leading slash.
        RouteRegistry.getInstance().registerModule("/ads/brand/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/brand/guest/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/canvas", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/game/download", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/install", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/mosaic/xijing", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/privacy/setting", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/recommend/setting", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/style/setting", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/web/detail", MODULE_ID);
        // This key differs from the one above only by its suffix, and each is passed to the
        // registry as a separate string.
        RouteRegistry.getInstance().registerModule("/ads/web/detail_X5", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/web/game/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/ads/web/video/detail", MODULE_ID);
        // A path under /debug is registered in the same unconditional sequence, with no flag or
        // build check in this method.
        RouteRegistry.getInstance().registerModule("/debug/ad", MODULE_ID);
        // Two keys under /newslist, outside the /ads prefix, are also filed under this module.
        RouteRegistry.getInstance().registerModule("/newslist/bonbon/minigame", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newslist/web/novel/list", MODULE_ID);
        // As with the numeric keys in the other registrars, this is a String literal passed to the
        // same registerModule call.
        RouteRegistry.getInstance().registerModule("9", MODULE_ID);
        // This key has no leading slash, so it is a different string from "/ads/recommend/setting"
        // registered earlier, and both are passed to the registry.
        RouteRegistry.getInstance().registerModule("privacy/ads/recommend/setting", MODULE_ID);

        // <service>
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.detail.data.VideoListCallbackFactory.class, MODULE_ID);
        // Service registration starts just above. Classes are grouped by package: kkvideo,
        // module.kkvideo, then tad.business, tad.common, tad.game, tad.list, tad.middleware,
        // tad.services, tads.api, and finally the imported type.
        ServiceMap.autoRegisterModule(com.tencent.news.module.kkvideo.StreamItemClickHandler.class, MODULE_ID);
        // Ten classes from tad.business.manager run from here to AdTagStore. Within a package the
        // order is not alphabetical, unlike the route keys above.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdContextReceiver.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdIdentifierProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdManager.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdEventListener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.StreamAdCoordinator.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdReportApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdSwitchConfigListener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdSwitchApi.class, MODULE_ID);
        // This AdServiceMarker lives in tad.business.manager. A second class with the same simple
        // name, from tad.services, is registered further down, and the fully qualified names keep
        // the two apart.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdServiceMarker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.manager.AdTagStore.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.splash.SplashSkipController.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.splash.SplashViewProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.activity.AdActivityRouter.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.behavior.ListItemBehaviorProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.content.ContentViewFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.content.ContentActionListener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.controller.AdViewControllerFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.controller.AdControllerMarker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.controller.AdListControllerProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.controller.AdClickInterceptor.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.landing.LandingPageBridgeFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.midinsert.MidInsertAdViewFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.newsdetail.NewsDetailAdCallback.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.resource.AdResourceProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.shortcut.ShortcutImageLoader.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.shortcut.ShortcutHolder.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.stream.StreamItemCreator.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.stream.StreamAdEntry.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.stream.StreamHolder.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.view.AdItemViewFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.view.AdViewProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.ui.view.charge.AdChargeLauncher.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.StreamItemOpener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.ItemListMerger.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.MidInsertGameAdHelper.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.AdTaskScheduler.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.AdItemCallback.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.AdExtraParamsProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.utils.AdVideoStateChecker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.business.wechat.WechatAdPlaceholderApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.config.AdConfigService.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.manager.AdGameUnionProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.manager.AdvertManager.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.report.AdReportListener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.report.AdExposureReporter.class, MODULE_ID);
        // Dp3ReportListener sits one package deeper, in report.dp3, but is placed with the other
        // tad.common.report classes.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.report.dp3.Dp3ReportListener.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.util.AdDisplayProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.util.AdSwitch.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.common.util.AdDisplayFormatter.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.game.GameApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.list.AdViewFilter.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.list.AdListViewFactory.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.list.StreamItemTypeResolver.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.list.AdListMarker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.list.AdListApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.middleware.fodder.ApkFodderService.class, MODULE_ID);
        // The tad.services group of six classes runs from here through CloudGameLauncher.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.ServiceInitializer.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.AdAppointmentService.class, MODULE_ID);
        // Like every other entry, this is registered by class literal under MODULE_ID. No instance
        // is supplied; autoRegisterModule receives only the type and the id.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.IAdService.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.AdRefresher.class, MODULE_ID);
        // This is the tad.services AdServiceMarker, a distinct type from the tad.business.manager
        // class of the same simple name registered earlier.
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.AdServiceMarker.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tad.services.CloudGameLauncher.class, MODULE_ID);
        // Two classes from the separate tads.api package follow, before the final imported type.
        ServiceMap.autoRegisterModule(com.tencent.news.tads.api.AdChannelConfig.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.tads.api.AdvertListener.class, MODULE_ID);
        // This is the only service referenced through an import rather than a fully qualified
        // name. It comes from com.tencent.news.ui.view, outside the ad packages, yet is filed
        // under the same MODULE_ID as the rest.
        ServiceMap.autoRegisterModule(ViewCreator.class, MODULE_ID);
        // </service>
    }
}
