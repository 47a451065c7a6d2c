/*
 * Registers five route keys and thirty-two service classes under the module name "L5_weibo", the
 * longest service list among these route modules. registerRoutes is static, takes no arguments and
 * keeps no state. It first asks the patch center for a redirector; a non-null one receives the
 * call, and the method then returns with nothing registered. Without a redirector, the three path
 * routes and two numeric routes are added, then the services in a fixed order.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ActionHandler;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.biz.weibo.api.JsWeiboBridge;
import com.tencent.news.biz.weibo.api.VideoWeiboManager;
import com.tencent.news.biz.weibo.api.WeiboCardViewFactory;
import com.tencent.news.biz.weibo.api.WeiboDetailBinder;
import com.tencent.news.biz.weibo.api.WeiboDetailFactory;
import com.tencent.news.biz.weibo.api.WeiboDetailViewFactory;
import com.tencent.news.biz.weibo.api.WeiboEntryApi;
import com.tencent.news.biz.weibo.api.WeiboEventRouter;
import com.tencent.news.biz.weibo.api.WeiboFeature;
import com.tencent.news.biz.weibo.api.WeiboGuestCardFactory;
import com.tencent.news.biz.weibo.api.WeiboItemChecker;
import com.tencent.news.biz.weibo.api.WeiboItemFilter;
import com.tencent.news.biz.weibo.api.WeiboItemHighlighter;
import com.tencent.news.biz.weibo.api.WeiboItemPredicate;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.biz.weibo.api.WeiboItemUpdater;
import com.tencent.news.biz.weibo.api.WeiboItemValidator;
import com.tencent.news.biz.weibo.api.WeiboLifecycle;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.biz.weibo.api.WeiboListFactory;
import com.tencent.news.biz.weibo.api.WeiboPageListFactory;
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.biz.weibo.api.WeiboPublishMarker;
import com.tencent.news.biz.weibo.api.WeiboPublisher;
import com.tencent.news.biz.weibo.api.WeiboPluginLoader;
import com.tencent.news.biz.weibo.api.WeiboRefresher;
import com.tencent.news.biz.weibo.api.WeiboRouteMarker;
import com.tencent.news.biz.weibo.api.WeiboTextFactory;
import com.tencent.news.biz.weibo.api.WeiboVisibilityChecker;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L5_weibo,
 * unless a hot patch redirects the call.
 */
public final class WeiboRouteModule {

    /**
     * Callers get no result or error signal back; the only trace of success is the entries left in
     * DefaultRouterComponent and ServiceMap.
     */
    public static final void registerRoutes() {
        // Returning right after redirect means the patch fully replaces this method, so the
        // registrations below never run alongside it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24972, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The three path keys share a "/topic/" prefix and are registered before the numeric keys.
        DefaultRouterComponent.getInstance().registerRoute("/topic/pub/select", "L5_weibo");
        DefaultRouterComponent.getInstance().registerRoute("/topic/pubweibo/text", "L5_weibo");
        DefaultRouterComponent.getInstance().registerRoute("/topic/weibo/detail", "L5_weibo");
        // Numeric keys are passed as strings, exactly like the path keys.
        DefaultRouterComponent.getInstance().registerRoute("302", "L5_weibo");
        DefaultRouterComponent.getInstance().registerRoute("303", "L5_weibo");
        // Not every service comes from the weibo api package. ActionHandler comes from the root
        // package and CommentNavigator from the comment api package, yet both are registered under
        // "L5_weibo".
        ServiceMap.autoRegisterModule(ActionHandler.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboListFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboPageListFactory.class, "L5_weibo");
        // The calls follow neither alphabetical order nor import order.
        ServiceMap.autoRegisterModule(IHotPushUtil.class, "L5_weibo");
        ServiceMap.autoRegisterModule(JsWeiboBridge.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboRouteMarker.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboFeature.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemPredicate.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboEventRouter.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboPluginLoader.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboLifecycle.class, "L5_weibo");
        // VideoWeiboManager is registered here under "L5_weibo", not by VideoRouteModule under
        // "L5_video".
        ServiceMap.autoRegisterModule(VideoWeiboManager.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemStore.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemUpdater.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemHighlighter.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboRefresher.class, "L5_weibo");
        // The view and card factories are registered at separate points in the list rather than as
        // one block.
        ServiceMap.autoRegisterModule(WeiboDetailViewFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboCardViewFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboVisibilityChecker.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemValidator.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboPermissionChecker.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboGuestCardFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemFilter.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboDetailFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboEntryApi.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboListController.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboDetailBinder.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboPublisher.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboPublishMarker.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboTextFactory.class, "L5_weibo");
        ServiceMap.autoRegisterModule(WeiboItemChecker.class, "L5_weibo");
        // This is the last of the thirty-two service calls, and the method ends here.
        ServiceMap.autoRegisterModule(CommentNavigator.class, "L5_weibo");
    }
}
