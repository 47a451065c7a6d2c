/*
 * Passes sixteen interface-to-class pairings to ServiceMap.autoRegister in init, in the order
 * written. Many pair an interface with a class from an unrelated package, so each pairing must be
 * read from its own line. Fifteen use the "_default_impl_" key and a true flag. The
 * DetailReporterApi entry is the only one that uses its own key, "lifecycleReportDetail", with
 * false. A redirector for init skips all sixteen at once.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.BarSkinServiceImpl;
import com.tencent.news.boss.PageTypeProvider;
import com.tencent.news.boss.DefaultPageTypeProvider;
import com.tencent.news.cache.ChannelChangeNotifier;
import com.tencent.news.comment.api.ReplyMatcher;
import com.tencent.news.detail.report.DetailReporterApi;
import com.tencent.news.list.NewsTopModeService;
import com.tencent.news.list.decor.ItemShareProvider;
import com.tencent.news.list.framework.subscribe.SubscribeHost;
import com.tencent.news.news.list.api.ChannelTabSkinApi;
import com.tencent.news.news.list.api.JumpApi;
import com.tencent.news.news.list.api.LocalFeatureApi;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.newslist.NewsListServiceImpl;
import com.tencent.news.oauth.service.AuthApi;
import com.tencent.news.qnrouter.ItemAddonInterceptorImpl;
import com.tencent.news.qnrouter.item.ItemInterceptorProvider;
import com.tencent.news.report.ReportEventSender;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.service.MeasureService;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.shareprefrence.CommentUpCancelService;
import com.tencent.news.ui.favorite.history.LocalHistoryApiImpl;
import com.tencent.news.ui.listitem.ItemNavigator;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.ui.listitem.UnitConvertService;
import com.tencent.news.ui.listitem.ItemRouteService;
import com.tencent.news.ui.listitem.ListItemServiceImpl;
import com.tencent.news.ui.module.core.LifecycleReportDetailImpl;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionService2;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLoginService;
import com.tencent.news.user.cp.api.CpApi;

public final class ServiceMapGenL3newslist {
    public ServiceMapGenL3newslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The lookup uses id 26532 with index 2, as the constructor uses index 1. A non-null result
     * takes the call before any registration runs.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26532, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PageTypeProvider.class, "_default_impl_", new APIMeta(PageTypeProvider.class, DefaultPageTypeProvider.class, true));
        // ReplyMatcher is paired with CommentUpCancelService from the shareprefrence package.
        ServiceMap.autoRegister(ReplyMatcher.class, "_default_impl_", new APIMeta(ReplyMatcher.class, CommentUpCancelService.class, true));
        // Unlike every other entry here, this one passes the key "lifecycleReportDetail" and false
        // in APIMeta, in place of "_default_impl_" and true.
        ServiceMap.autoRegister(DetailReporterApi.class, "lifecycleReportDetail", new APIMeta(DetailReporterApi.class, LifecycleReportDetailImpl.class, false));
        ServiceMap.autoRegister(SubscribeHost.class, "_default_impl_", new APIMeta(SubscribeHost.class, ChannelSubscriptionService2.class, true));
        ServiceMap.autoRegister(ChannelTabSkinApi.class, "_default_impl_", new APIMeta(ChannelTabSkinApi.class, BarSkinServiceImpl.class, true));
        // JumpApi, LocalFeatureApi and LocalHistoryApi all come from news.list.api, but each is
        // paired with a class from a different package.
        ServiceMap.autoRegister(JumpApi.class, "_default_impl_", new APIMeta(JumpApi.class, NewsListServiceImpl.class, true));
        ServiceMap.autoRegister(LocalFeatureApi.class, "_default_impl_", new APIMeta(LocalFeatureApi.class, NewsTopModeService.class, true));
        ServiceMap.autoRegister(LocalHistoryApi.class, "_default_impl_", new APIMeta(LocalHistoryApi.class, LocalHistoryApiImpl.class, true));
        // AuthApi from oauth.service is paired with FocusLoginService from the focus utilities.
        ServiceMap.autoRegister(AuthApi.class, "_default_impl_", new APIMeta(AuthApi.class, FocusLoginService.class, true));
        ServiceMap.autoRegister(ItemInterceptorProvider.class, "_default_impl_", new APIMeta(ItemInterceptorProvider.class, ItemAddonInterceptorImpl.class, true));
        ServiceMap.autoRegister(PropertyReporter.class, "_default_impl_", new APIMeta(PropertyReporter.class, ReportEventSender.class, true));
        // MeasureService is paired with UnitConvertService, a class from ui.listitem.
        ServiceMap.autoRegister(MeasureService.class, "_default_impl_", new APIMeta(MeasureService.class, UnitConvertService.class, true));
        ServiceMap.autoRegister(ShareItemCallback.class, "_default_impl_", new APIMeta(ShareItemCallback.class, ItemShareProvider.class, true));
        // ItemNavigator and ItemDisplayApi both come from ui.listitem and are paired with
        // ItemRouteService and ListItemServiceImpl from that same package.
        ServiceMap.autoRegister(ItemNavigator.class, "_default_impl_", new APIMeta(ItemNavigator.class, ItemRouteService.class, true));
        ServiceMap.autoRegister(ItemDisplayApi.class, "_default_impl_", new APIMeta(ItemDisplayApi.class, ListItemServiceImpl.class, true));
        // CpApi from user.cp.api is paired with ChannelChangeNotifier from the cache package.
        ServiceMap.autoRegister(CpApi.class, "_default_impl_", new APIMeta(CpApi.class, ChannelChangeNotifier.class, true));
    }
}
