/*
 * Registers the host-side services that plugins call into, then switches the plugin framework's
 * debugger on or off. initPlugin runs initServices and then RePlugin.enableDebugger. initServices
 * first initializes ServiceManager with the context and builds a shared TypeIdentifyService. It
 * then registers providers and calls each service's static init in a fixed sequence, with preloads
 * of optional features looked up through Services mixed in. Each public method first asks
 * PatchRedirectCenter for a redirector, and when one is returned the arguments go to it and the
 * method's own body is skipped.
 */
package com.tencent.news.replugin.util;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.DtEventCollectService;
import com.tencent.news.dlplugin.AnimationTranslater;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.pubarticle.ArticlePublishHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.ActivityStack;
import com.tencent.news.replugin.AppSystemInfoService;
import com.tencent.news.replugin.ChannelDataService;
import com.tencent.news.replugin.PluginDTParamProviderService;
import com.tencent.news.replugin.PluginDTReportService;
import com.tencent.news.replugin.PluginGuestInfoService;
import com.tencent.news.replugin.PluginImmsersiveService;
import com.tencent.news.replugin.PluginJsBridgeService;
import com.tencent.news.replugin.PluginLocationService;
import com.tencent.news.replugin.PluginLoginService;
import com.tencent.news.replugin.PluginOemConfigService;
import com.tencent.news.replugin.PluginPayService;
import com.tencent.news.replugin.PluginReportService;
import com.tencent.news.replugin.PluginResHubService;
import com.tencent.news.replugin.PluginServerTypeService;
import com.tencent.news.replugin.PluginShareService;
import com.tencent.news.replugin.PluginSkinService;
import com.tencent.news.replugin.PluginSlidingCloneVideoHandler;
import com.tencent.news.replugin.PluginThemeService;
import com.tencent.news.replugin.PluginUserInfoService;
import com.tencent.news.replugin.PluginVideoPlayController;
import com.tencent.news.replugin.PluginWuweiService;
import com.tencent.news.replugin.TaskManagerService;
import com.tencent.news.replugin.model.PluginArticleService;
import com.tencent.news.replugin.model.PluginItemService;
import com.tencent.news.replugin.model.PluginTopicItemService;
import com.tencent.news.replugin.model.TypeIdentifyService;
import com.tencent.news.replugin.network.PluginServiceRegistrar;
import com.tencent.news.replugin.route.PluginRouteService;
import com.tencent.news.replugin.view.PluginHostExportViewService;
import com.tencent.news.ilive.api.LiveRoomApi;
import com.tencent.news.tad.qqmini.api.AdMiniAppBridge;
import com.tencent.news.utils.AppUtil;

/**
 * 初始化相关业务定义
 */
public class PluginInitializer {
    /**
     * 初始化插件各个启动项
     * @param context hostContext
     */
    public static void initPlugin(Context context) {
        // When a redirector exists, both initServices and the debugger toggle below are skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3386, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context);
            return;
        }
        // Services are registered before the debugger setting is applied; the debugger flag is
        // passed straight from AppUtil.isDebugMode.
        initServices(context);
        RePlugin.enableDebugger(context, AppUtil.isDebugMode());
    }

    /**
     * 可插拔式开发插件，这里全部写死
     */
    public static void initServices(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3386, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context);
            return;
        }
        // ServiceManager receives the host context before any provider below calls register.
        ServiceManager.getInstance().init(context);

        // A single TypeIdentifyService is initialized once and handed to both the item and topic
        // item services, so the two share the same instance.
        TypeIdentifyService typeIdentifyService = new TypeIdentifyService();
        typeIdentifyService.init();
        PluginItemService.getInstance().init(typeIdentifyService);
        PluginTopicItemService.getInstance().init(typeIdentifyService);

        // A provider pairs one service object with a fit code and is published under the name
        // passed to register; here the route service is exposed as "router" with fit code "0.1".
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.addFitCode("0.1");
        provider.setService(new PluginRouteService());
        provider.register("router");

        PluginLoginService.init();
        PluginUserInfoService.init();
        PluginGuestInfoService.init();
        PluginHostExportViewService.init();
        PluginThemeService.init();
        PluginSlidingCloneVideoHandler.init();
        AppSystemInfoService.init();
        ChannelDataService.init();
        PluginJsBridgeService.init();
        PluginSkinService.init();
        PluginShareService.init();
        ActivityStack.init();
        TaskManagerService.init();
        PluginServerTypeService.init();
        AnimationTranslater.getInstance().init();
        PluginPayService.init();
        // Asks Services for the PreloadableFeature registered under "L5_live" and passes
        // PreloadableFeature::preload as the action to apply to it; "L5_biz_gallery" and
        // "L5_weibo" below follow the same pattern.
        Services.getMayNull(PreloadableFeature.class, "L5_live", PreloadableFeature::preload);
        PluginReportService.init();
        PluginServiceRegistrar.registerServices();
        PluginVideoPlayController.init();
        Services.getMayNull(PreloadableFeature.class,
                "L5_biz_gallery", PreloadableFeature::preload);
        PluginOemConfigService.init();
        PluginArticleService.init();


        Services.getMayNull(PreloadableFeature.class, "L5_weibo",
                PreloadableFeature::preload);
        ArticlePublishHelper.registerPlugin();
        PluginLocationService.init();
        PluginImmsersiveService.init();
        // Registers DtEventCollectService through the same provider mechanism used for the router
        // above.
        registerDtEventCollectService();
        // callMayNull receives the AdMiniAppBridge type and a callback that calls init on the
        // instance it resolves; LiveRoomApi below is handled the same way.
        Services.callMayNull(AdMiniAppBridge.class, adMiniAppBridge -> adMiniAppBridge.init());
        PluginWuweiService.init();
        PluginDTReportService.init();
        PluginDTParamProviderService.init();
        Services.callMayNull(LiveRoomApi.class, LiveRoomApi::init);
        // PluginResHubService is registered through its Kotlin companion object rather than a
        // static Java method.
        PluginResHubService.Companion.registerService();
    }

    /**
     * 注册埋点采集服务
     */
    public static void registerDtEventCollectService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3386, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // Publishes DtEventCollectService under "dteventcollect_name_service" with fit code "0.1";
        // here setService comes before addFitCode, the reverse of the router registration, and
        // both come before register.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new DtEventCollectService());
        provider.addFitCode("0.1");
        provider.register("dteventcollect_name_service");
    }
}
