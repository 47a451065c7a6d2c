/*
 * Wires thirteen news-tab interfaces to their implementing classes in ServiceMap, all under the
 * key "_default_impl_" with true as the APIMeta flag. init asks PatchRedirectCenter for a
 * redirector first and, when one exists, delegates and returns before any registration. Two
 * classes share the simple name PostConfigProvider. The ui.module interface is therefore written
 * out in full, while the imported simple name refers to the utils class that implements it.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.addon.NavBarSkinService;
import com.tencent.news.api.UriHandler;
import com.tencent.news.channel.ChannelRefreshListener;
import com.tencent.news.channel.ChannelEventListener;
import com.tencent.news.channel.ChannelNameResolver;
import com.tencent.news.channel.controller.ChannelRecommendService;
import com.tencent.news.channel.controller.VerticalSubChannelService;
import com.tencent.news.channel.services.ChannelServiceImpl;
import com.tencent.news.mainpage.tab.news.api.NewsChannelCallback;
import com.tencent.news.mainpage.tab.news.api.NewsSelectionCallback;
import com.tencent.news.mainpage.tab.news.api.NewsTopSortProvider;
import com.tencent.news.submenu.navigation.NavBgProvider;
import com.tencent.news.tab.news.NewsTabProvider;
import com.tencent.news.tab.news.NewsTabProviderImpl;
import com.tencent.news.ui.controller.NewsTopSortModeProvider;
import com.tencent.news.ui.mainchannel.services.ImportantNewsScrollService;
import com.tencent.news.ui.view.channelsubscription.ChannelSubscriptionService;
import com.tencent.news.ui.view.channelsubscription.ChannelSubscriptionTipController;
import com.tencent.news.ui.view.channelsubscription.SubscribeApi;
import com.tencent.news.ui.view.channelsubscription.TipDialogApi;
import com.tencent.news.ui.view.UriRouteServiceImpl;
import com.tencent.news.ui.view.skin.SkinHigherApi;
import com.tencent.news.ui.view.skin.SkinHigherServiceImpl;
import com.tencent.news.utils.PostConfigProvider;
import com.tencent.news.utils.ScrollTopHelper;

/**
 * Registers the news tab module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5mainpagetabnews {
    public ServiceMapGenL5mainpagetabnews() {
        // The first argument 10458 recurs in init; the second, 1 here and 2 there, tells the two
        // redirect points apart.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10458, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10458, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // The early return makes redirector and registrations exclusive: a patched init
            // registers none of the thirteen entries.
            return;
        }
        ServiceMap.autoRegister(UriHandler.class, "_default_impl_",
                new APIMeta(UriHandler.class, UriRouteServiceImpl.class, true));
        // The three channel interfaces below are each bound to a separate class,
        // ChannelServiceImpl, ChannelRecommendService and VerticalSubChannelService, rather than
        // to one shared implementation.
        ServiceMap.autoRegister(ChannelRefreshListener.class, "_default_impl_",
                new APIMeta(ChannelRefreshListener.class, ChannelServiceImpl.class, true));
        ServiceMap.autoRegister(ChannelEventListener.class, "_default_impl_",
                new APIMeta(ChannelEventListener.class, ChannelRecommendService.class, true));
        ServiceMap.autoRegister(ChannelNameResolver.class, "_default_impl_",
                new APIMeta(ChannelNameResolver.class, VerticalSubChannelService.class, true));
        // NewsChannelCallback is implemented by ScrollTopHelper from the utils package, and
        // NewsSelectionCallback two entries down by ImportantNewsScrollService.
        ServiceMap.autoRegister(NewsChannelCallback.class, "_default_impl_",
                new APIMeta(NewsChannelCallback.class, ScrollTopHelper.class, true));
        // NewsTopSortProvider, from the tab.news.api package, resolves to NewsTopSortModeProvider
        // in ui.controller.
        ServiceMap.autoRegister(NewsTopSortProvider.class, "_default_impl_",
                new APIMeta(NewsTopSortProvider.class, NewsTopSortModeProvider.class, true));
        ServiceMap.autoRegister(NewsSelectionCallback.class, "_default_impl_",
                new APIMeta(NewsSelectionCallback.class, ImportantNewsScrollService.class, true));
        // NavBgProvider from submenu.navigation is served by NavBarSkinService from the addon
        // package.
        ServiceMap.autoRegister(NavBgProvider.class, "_default_impl_",
                new APIMeta(NavBgProvider.class, NavBarSkinService.class, true));
        ServiceMap.autoRegister(NewsTabProvider.class, "_default_impl_",
                new APIMeta(NewsTabProvider.class, NewsTabProviderImpl.class, true));
        // The post config api of ui.module is served by PostConfigProvider from utils.
        ServiceMap.autoRegister(com.tencent.news.ui.module.PostConfigProvider.class, "_default_impl_",
                new APIMeta(com.tencent.news.ui.module.PostConfigProvider.class, PostConfigProvider.class, true));
        // SubscribeApi and TipDialogApi both come from the channelsubscription package and are
        // backed by its service and tip controller classes respectively.
        ServiceMap.autoRegister(SubscribeApi.class, "_default_impl_",
                new APIMeta(SubscribeApi.class, ChannelSubscriptionService.class, true));
        ServiceMap.autoRegister(TipDialogApi.class, "_default_impl_",
                new APIMeta(TipDialogApi.class, ChannelSubscriptionTipController.class, true));
        // SkinHigherApi and its implementation SkinHigherServiceImpl both live in ui.view.skin.
        ServiceMap.autoRegister(SkinHigherApi.class, "_default_impl_",
                new APIMeta(SkinHigherApi.class, SkinHigherServiceImpl.class, true));
    }
}
