/*
 * Fills ServiceMap with bindings for weibo, publishing and comment services: init hands each
 * interface class, a string key and an APIMeta to ServiceMap.autoRegister, where the APIMeta holds
 * that interface, one implementation class and a boolean. Only Class literals pass through, so
 * nothing here constructs a service. The constructor and init both query PatchRedirectCenter under
 * this class's id first. In init a non-null redirector is called and the method returns before
 * registering anything, so these bindings are added only when no redirector exists. init is static
 * and the class keeps no state.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ActionHandler;
import com.tencent.news.api.ControllerView;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.biz.weibo.api.WeiboPageListFactory;
import com.tencent.news.biz.weibo.api.WeiboListFactory;
import com.tencent.news.biz.weibo.api.JsWeiboBridge;
import com.tencent.news.biz.weibo.api.WeiboGuestCardFactory;
import com.tencent.news.biz.weibo.api.WeiboRouteMarker;
import com.tencent.news.biz.weibo.api.WeiboFeature;
import com.tencent.news.biz.weibo.api.WeiboItemFilter;
import com.tencent.news.biz.weibo.api.WeiboItemPredicate;
import com.tencent.news.biz.weibo.api.WeiboEventRouter;
import com.tencent.news.biz.weibo.api.WeiboEntryApi;
import com.tencent.news.biz.weibo.api.WeiboPluginLoader;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.biz.weibo.api.WeiboDetailBinder;
import com.tencent.news.biz.weibo.api.WeiboLifecycle;
import com.tencent.news.biz.weibo.api.WeiboPublisher;
import com.tencent.news.biz.weibo.api.VideoWeiboManager;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.biz.weibo.api.WeiboPublishMarker;
import com.tencent.news.biz.weibo.api.WeiboItemUpdater;
import com.tencent.news.biz.weibo.api.WeiboItemHighlighter;
import com.tencent.news.biz.weibo.api.WeiboTextFactory;
import com.tencent.news.biz.weibo.api.WeiboRefresher;
import com.tencent.news.biz.weibo.api.WeiboDetailViewFactory;
import com.tencent.news.biz.weibo.api.WeiboItemChecker;
import com.tencent.news.biz.weibo.api.WeiboCardViewFactory;
import com.tencent.news.biz.weibo.api.WeiboMarker2;
import com.tencent.news.biz.weibo.api.WeiboVisibilityChecker;
import com.tencent.news.biz.weibo.api.WeiboItemValidator;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.framework.entry.ViewTransitionApi;
import com.tencent.news.paike.VideoEntryService;
import com.tencent.news.publish.PublishBarFactory;
import com.tencent.news.publish.api.PublishHelper;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.publish.impl.ActionInfoDialogHandler;
import com.tencent.news.publish.impl.PublishServiceImpl;
import com.tencent.news.replugin.util.PluginPublisher;
import com.tencent.news.service.CommentDialogService;
import com.tencent.news.topic.pubweibo.PubWeiboApi;
import com.tencent.news.topic.pubweibo.PubWeiboServiceImpl;
import com.tencent.news.topic.pubweibo.impl.PubWeiboLifecycleService;
import com.tencent.news.topic.pubweibo.impl.VideoWeiboServiceImpl;
import com.tencent.news.topic.pubweibo.mananger.WeiboPublishStateImpl;
import com.tencent.news.topic.pubweibo.utils.PubEntryServiceImpl;
import com.tencent.news.topic.pubweibo.utils.WeiboServiceStub;
import com.tencent.news.topic.recommend.controller.PublishWeiBoController;
import com.tencent.news.topic.topic.view.WeiboUserTopViewFactory;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailViewFactory;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailViewFactoryImpl;
import com.tencent.news.topic.weibo.impl.CpWeiBoFragmentProvider;
import com.tencent.news.topic.weibo.impl.GuestInfoViewFactory;
import com.tencent.news.topic.weibo.impl.GuestWeiBoFragmentProvider;
import com.tencent.news.topic.weibo.impl.HotPushUtilImpl;
import com.tencent.news.topic.weibo.impl.ListItemBehaviorChecker;
import com.tencent.news.topic.weibo.impl.PubWeiboDbProxy;
import com.tencent.news.topic.weibo.impl.PubWeiboItemMerger;
import com.tencent.news.topic.weibo.impl.PublishWeiBoJsApi;
import com.tencent.news.topic.weibo.impl.TopSelectionWbViewFactory;
import com.tencent.news.topic.weibo.impl.TopicVideoEditorProvider;
import com.tencent.news.topic.weibo.impl.PubWeiboItemDeleter;
import com.tencent.news.topic.weibo.impl.WeiBoApiService;
import com.tencent.news.topic.weibo.impl.WeiBoDetailUtilChecker;
import com.tencent.news.topic.weibo.impl.WeiBoGraphicItemChecker;
import com.tencent.news.topic.weibo.impl.WeiBoHotPushEnabledChecker;
import com.tencent.news.topic.weibo.impl.WeiBoStubOneService;
import com.tencent.news.topic.weibo.impl.WeiBoStubTwoService;
import com.tencent.news.topic.weibo.impl.WeiboEmptyServiceImpl;
import com.tencent.news.topic.weibo.impl.WeiboTopicServiceImpl;
import com.tencent.news.topic.weibo.impl.WeiboDetailServiceImpl;
import com.tencent.news.topic.weibo.impl.WeiboVideoServiceImpl;
import com.tencent.news.topic.weibo.impl.WeiboViewFactoryImpl;
import com.tencent.news.ui.emojiinput.controller.PublishBarFactoryImpl;
import com.tencent.news.ui.listitem.behavior.WeiboServiceImpl;
import com.tencent.news.video.WeiboDetailNameApi;
import com.tencent.news.video.WeiboDetailNameService;
import com.tencent.news.videoeditor.VideoEditLauncher;
import com.tencent.news.weibo.WeiboPublishService;

/**
 * Holds no fields; the public constructor does nothing but its patch check, and the work is in
 * static init.
 */
public final class ServiceMapGenL5weibo {
    public ServiceMapGenL5weibo() {
        // Index 1 is the constructor's lookup and index 2 is init's, both under the same class id,
        // so the two entry points are checked separately.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5040, (short) 1);
        if (redirector != null) {
            // No return follows this redirect, but nothing else is in the constructor body, so the
            // outcome is the same as if it returned.
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Every call repeats the interface class as the first argument and inside APIMeta, and the two
     * match on each line below, so key type and meta agree.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5040, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips all the autoRegister calls, including the final
            // VideoEditLauncher one, so a present redirector leaves this method adding no bindings
            // itself.
            return;
        }
        // Most interfaces here sit in biz.weibo.api while their implementations are spread over
        // topic, publish, ui, replugin and service packages, so this class compiles against all of
        // those packages.
        ServiceMap.autoRegister(ActionHandler.class, "_default_impl_", new APIMeta(ActionHandler.class, ActionInfoDialogHandler.class, true));
        ServiceMap.autoRegister(WeiboListFactory.class, "_default_impl_", new APIMeta(WeiboListFactory.class, CpWeiBoFragmentProvider.class, true));
        ServiceMap.autoRegister(WeiboPageListFactory.class, "_default_impl_", new APIMeta(WeiboPageListFactory.class, GuestWeiBoFragmentProvider.class, true));
        // IHotPushUtil binds to HotPushUtilImpl, while the separate WeiboVisibilityChecker entry
        // below goes to WeiBoHotPushEnabledChecker; the two hot-push-named classes are registered
        // under different interfaces.
        ServiceMap.autoRegister(IHotPushUtil.class, "_default_impl_", new APIMeta(IHotPushUtil.class, HotPushUtilImpl.class, true));
        ServiceMap.autoRegister(JsWeiboBridge.class, "_default_impl_", new APIMeta(JsWeiboBridge.class, PublishWeiBoJsApi.class, true));
        // WeiboRouteMarker and WeiboFeature bind to two separate stub service classes, so each
        // interface records a different class.
        ServiceMap.autoRegister(WeiboRouteMarker.class, "_default_impl_", new APIMeta(WeiboRouteMarker.class, WeiBoStubOneService.class, true));
        ServiceMap.autoRegister(WeiboFeature.class, "_default_impl_", new APIMeta(WeiboFeature.class, WeiBoStubTwoService.class, true));
        ServiceMap.autoRegister(WeiboItemPredicate.class, "_default_impl_", new APIMeta(WeiboItemPredicate.class, WeiBoGraphicItemChecker.class, true));
        ServiceMap.autoRegister(WeiboEventRouter.class, "_default_impl_", new APIMeta(WeiboEventRouter.class, WeiboServiceImpl.class, true));
        ServiceMap.autoRegister(WeiboPluginLoader.class, "_default_impl_", new APIMeta(WeiboPluginLoader.class, TopicVideoEditorProvider.class, true));
        ServiceMap.autoRegister(WeiboLifecycle.class, "_default_impl_", new APIMeta(WeiboLifecycle.class, PubWeiboLifecycleService.class, true));
        ServiceMap.autoRegister(VideoWeiboManager.class, "_default_impl_", new APIMeta(VideoWeiboManager.class, VideoWeiboServiceImpl.class, true));
        // The three entries from here bind their interfaces to three different classes in
        // topic.weibo.impl: PubWeiboDbProxy, PubWeiboItemMerger and PubWeiboItemDeleter.
        ServiceMap.autoRegister(WeiboItemStore.class, "_default_impl_", new APIMeta(WeiboItemStore.class, PubWeiboDbProxy.class, true));
        ServiceMap.autoRegister(WeiboItemUpdater.class, "_default_impl_", new APIMeta(WeiboItemUpdater.class, PubWeiboItemMerger.class, true));
        ServiceMap.autoRegister(WeiboItemHighlighter.class, "_default_impl_", new APIMeta(WeiboItemHighlighter.class, PubWeiboItemDeleter.class, true));
        ServiceMap.autoRegister(WeiboRefresher.class, "_default_impl_", new APIMeta(WeiboRefresher.class, PubEntryServiceImpl.class, true));
        ServiceMap.autoRegister(WeiboDetailViewFactory.class, "_default_impl_", new APIMeta(WeiboDetailViewFactory.class, TopSelectionWbViewFactory.class, true));
        ServiceMap.autoRegister(WeiboCardViewFactory.class, "_default_impl_", new APIMeta(WeiboCardViewFactory.class, WeiboUserTopViewFactory.class, true));
        ServiceMap.autoRegister(WeiboMarker2.class, "_default_impl_", new APIMeta(WeiboMarker2.class, WeiboServiceStub.class, true));
        ServiceMap.autoRegister(WeiboVisibilityChecker.class, "_default_impl_", new APIMeta(WeiboVisibilityChecker.class, WeiBoHotPushEnabledChecker.class, true));
        ServiceMap.autoRegister(WeiboItemValidator.class, "_default_impl_", new APIMeta(WeiboItemValidator.class, ListItemBehaviorChecker.class, true));
        ServiceMap.autoRegister(WeiboPermissionChecker.class, "_default_impl_", new APIMeta(WeiboPermissionChecker.class, WeiboPublishStateImpl.class, true));
        ServiceMap.autoRegister(WeiboGuestCardFactory.class, "_default_impl_", new APIMeta(WeiboGuestCardFactory.class, GuestInfoViewFactory.class, true));
        // WeiboItemFilter, WeiboItemPredicate, WeiboVisibilityChecker and WeiboItemValidator each
        // point to their own checker class, none shared, so changing one binding leaves the other
        // three alone.
        ServiceMap.autoRegister(WeiboItemFilter.class, "_default_impl_", new APIMeta(WeiboItemFilter.class, WeiBoDetailUtilChecker.class, true));
        ServiceMap.autoRegister(WeiboEntryApi.class, "_default_impl_", new APIMeta(WeiboEntryApi.class, WeiBoApiService.class, true));
        ServiceMap.autoRegister(WeiboListController.class, "_default_impl_", new APIMeta(WeiboListController.class, WeiboTopicServiceImpl.class, true));
        ServiceMap.autoRegister(WeiboDetailBinder.class, "_default_impl_", new APIMeta(WeiboDetailBinder.class, WeiboDetailServiceImpl.class, true));
        // WeiboPublisher resolves to PluginPublisher from replugin.util, tying this map to that
        // package at compile time.
        ServiceMap.autoRegister(WeiboPublisher.class, "_default_impl_", new APIMeta(WeiboPublisher.class, PluginPublisher.class, true));
        ServiceMap.autoRegister(WeiboPublishMarker.class, "_default_impl_", new APIMeta(WeiboPublishMarker.class, WeiboEmptyServiceImpl.class, true));
        ServiceMap.autoRegister(WeiboTextFactory.class, "_default_impl_", new APIMeta(WeiboTextFactory.class, WeiboViewFactoryImpl.class, true));
        ServiceMap.autoRegister(WeiboItemChecker.class, "_default_impl_", new APIMeta(WeiboItemChecker.class, WeiboVideoServiceImpl.class, true));
        // CommentNavigator is the one comment-package interface in this map, bound to
        // CommentDialogService from the service package.
        ServiceMap.autoRegister(CommentNavigator.class, "_default_impl_", new APIMeta(CommentNavigator.class, CommentDialogService.class, true));
        // PreloadableFeature is also bound in the video map, there under "L5_video"; here the key
        // is "L5_weibo", so the two bindings carry distinct keys. This line and the next are the
        // only ones in this method passing false to APIMeta; all others pass true.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_weibo", new APIMeta(PreloadableFeature.class, WeiboPublishService.class, false));
        // Unlike the line above, ViewTransitionApi keeps the default key while still passing
        // false, so key and flag vary independently here.
        ServiceMap.autoRegister(ViewTransitionApi.class, "_default_impl_", new APIMeta(ViewTransitionApi.class, PublishWeiBoController.class, false));
        ServiceMap.autoRegister(PublishBarFactory.class, "_default_impl_", new APIMeta(PublishBarFactory.class, PublishBarFactoryImpl.class, true));
        // PublishBarFactory, PublishNavigator and PublishHelper all come from the publish
        // packages, yet their implementations come from ui.emojiinput, publish.impl and api
        // respectively.
        ServiceMap.autoRegister(PublishNavigator.class, "_default_impl_", new APIMeta(PublishNavigator.class, PublishServiceImpl.class, true));
        // PublishHelper binds to ControllerView from com.tencent.news.api, a package outside both
        // the publish and weibo ones.
        ServiceMap.autoRegister(PublishHelper.class, "_default_impl_", new APIMeta(PublishHelper.class, ControllerView.class, true));
        ServiceMap.autoRegister(PubWeiboApi.class, "_default_impl_", new APIMeta(PubWeiboApi.class, PubWeiboServiceImpl.class, true));
        // WeiBoDetailViewFactory here and WeiboDetailViewFactory above differ only in the case of
        // one letter and live in different packages, so they are two separate interfaces with two
        // separate bindings.
        ServiceMap.autoRegister(WeiBoDetailViewFactory.class, "_default_impl_", new APIMeta(WeiBoDetailViewFactory.class, WeiBoDetailViewFactoryImpl.class, true));
        // WeiboDetailNameApi and its implementation come from com.tencent.news.video, so the weibo
        // map also compiles against that video package.
        ServiceMap.autoRegister(WeiboDetailNameApi.class, "_default_impl_", new APIMeta(WeiboDetailNameApi.class, WeiboDetailNameService.class, true));
        // VideoEditLauncher resolves to VideoEntryService from the paike package. That makes this map
        // depend on that package at compile time.
        ServiceMap.autoRegister(VideoEditLauncher.class, "_default_impl_", new APIMeta(VideoEditLauncher.class, VideoEntryService.class, true));
    }
}
