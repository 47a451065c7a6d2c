/*
 * Registers nineteen news-detail bindings in ServiceMap, each an APIMeta pairing an interface with
 * its implementing class under a string key. init consults PatchRedirectCenter first and returns
 * after delegating when a redirector exists. Sixteen entries use "_default_impl_" with a true
 * flag. The other three carry their own keys and a false flag: a PreloadableFeature, a DataFetcher
 * and a ShareChannelListener.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.UrlChecker;
import com.tencent.news.biz.weibo.api.WeiboDetailFactory;
import com.tencent.news.commentlist.CommentListService;
import com.tencent.news.commentlist.CommentShareViewFactory;
import com.tencent.news.commentlist.CommentShareViewFactoryImpl;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.detail.FullNewsFetcher;
import com.tencent.news.detail.NewsDetailDynamicFeature;
import com.tencent.news.detail.impl.DetailDialogImpl;
import com.tencent.news.detail.impl.DetailServiceImpl;
import com.tencent.news.detail.interfaces.DetailActionApi;
import com.tencent.news.detail.interfaces.DetailAdApi;
import com.tencent.news.detail.interfaces.DetailDialogApi;
import com.tencent.news.detail.interfaces.DetailServiceApi;
import com.tencent.news.detail.interfaces.DetailWebApi;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.module.webdetails.landingpage.BackDecider;
import com.tencent.news.module.webdetails.landingpage.BackDeciderImpl;
import com.tencent.news.module.webdetails.WebDetailRequestApi;
import com.tencent.news.module.webdetails.webpage.datamanager.PreloadService;
import com.tencent.news.module.webdetails.webpage.datamanager.PreloadServiceImpl;
import com.tencent.news.module.webdetails.webpage.datamanager.WebDetailDataServiceImpl;
import com.tencent.news.module.webdetails.webpage.viewmanager.ArticleRenderService;
import com.tencent.news.module.webdetails.webpage.viewmanager.MidArticleAdService;
import com.tencent.news.newsdetail.render.services.NewsDetailRenderApi;
import com.tencent.news.publish.impl.WeiboDetailFactoryImpl;
import com.tencent.news.qnrouter.data.DataFetcher;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.subpage.RelatePlayerFactory;
import com.tencent.news.subpage.SubPageFactory;
import com.tencent.news.ui.capture.services.CaptureDetailService;
import com.tencent.news.ui.WebDetailPageFactoryImpl;
import com.tencent.news.ui.view.NoInterestBtnHandler;
import com.tencent.news.ui.visitmode.VisitModeDetailFactory;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.webview.IJsapiService;
import com.tencent.news.webview.jsapi.JsApiServiceImpl;
import com.tencent.news.webview.utils.UrlServiceImpl;

/**
 * Registers the news detail module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5newsdetail5 {
    public ServiceMapGenL5newsdetail5() {
        // Both the constructor and init pass 8440 and differ in the second argument, 1 here and 2
        // in init.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8440, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8440, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // With a redirector present, none of the nineteen entries below is registered by this
            // method.
            return;
        }
        // UrlChecker resolves to UrlServiceImpl from webview.utils, a different package from the
        // api one that declares the interface.
        ServiceMap.autoRegister(UrlChecker.class, "_default_impl_",
                new APIMeta(UrlChecker.class, UrlServiceImpl.class, true));
        ServiceMap.autoRegister(WeiboDetailFactory.class, "_default_impl_",
                new APIMeta(WeiboDetailFactory.class, WeiboDetailFactoryImpl.class, true));
        ServiceMap.autoRegister(CommentShareViewFactory.class, "_default_impl_",
                new APIMeta(CommentShareViewFactory.class, CommentShareViewFactoryImpl.class, true));
        // Here the interface is CommentListService2 and the implementation is CommentListService,
        // so the class without the suffix is the implementation, not the interface.
        ServiceMap.autoRegister(CommentListService2.class, "_default_impl_",
                new APIMeta(CommentListService2.class, CommentListService.class, true));
        // DetailActionApi is backed by CaptureDetailService from ui.capture.services, and
        // DetailAdApi two entries down by MidArticleAdService from the web page view manager
        // package.
        ServiceMap.autoRegister(DetailActionApi.class, "_default_impl_",
                new APIMeta(DetailActionApi.class, CaptureDetailService.class, true));
        ServiceMap.autoRegister(DetailServiceApi.class, "_default_impl_",
                new APIMeta(DetailServiceApi.class, DetailServiceImpl.class, true));
        ServiceMap.autoRegister(DetailAdApi.class, "_default_impl_",
                new APIMeta(DetailAdApi.class, MidArticleAdService.class, true));
        // DetailWebApi resolves to VisitModeDetailFactory, while WebDetailApi near the end
        // resolves to WebDetailPageFactoryImpl; the two similar names are separate bindings.
        ServiceMap.autoRegister(DetailWebApi.class, "_default_impl_",
                new APIMeta(DetailWebApi.class, VisitModeDetailFactory.class, true));
        ServiceMap.autoRegister(DetailDialogApi.class, "_default_impl_",
                new APIMeta(DetailDialogApi.class, DetailDialogImpl.class, true));
        // Key "L5_news_detail5" and a false flag set this PreloadableFeature entry apart from the
        // default-keyed entries around it.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_news_detail5",
                new APIMeta(PreloadableFeature.class, NewsDetailDynamicFeature.class, false));
        ServiceMap.autoRegister(WebDetailRequestApi.class, "_default_impl_",
                new APIMeta(WebDetailRequestApi.class, WebDetailDataServiceImpl.class, true));
        // BackDecider and PreloadService each pair with an implementation named after them plus an
        // Impl suffix, from landingpage and datamanager respectively.
        ServiceMap.autoRegister(BackDecider.class, "_default_impl_",
                new APIMeta(BackDecider.class, BackDeciderImpl.class, true));
        ServiceMap.autoRegister(PreloadService.class, "_default_impl_",
                new APIMeta(PreloadService.class, PreloadServiceImpl.class, true));
        ServiceMap.autoRegister(NewsDetailRenderApi.class, "_default_impl_",
                new APIMeta(NewsDetailRenderApi.class, ArticleRenderService.class, true));
        // FullNewsFetcher goes in as a DataFetcher under its own key "fullNewsFetcher" instead of
        // "_default_impl_", and passes false like the next entry.
        ServiceMap.autoRegister(DataFetcher.class, "fullNewsFetcher",
                new APIMeta(DataFetcher.class, FullNewsFetcher.class, false));
        // NoInterestBtnHandler is the ShareChannelListener filed under "noInterestBtn"; it is the
        // last of the three entries in init with a false flag.
        ServiceMap.autoRegister(ShareChannelListener.class, "noInterestBtn",
                new APIMeta(ShareChannelListener.class, NoInterestBtnHandler.class, false));
        // SubPageFactory is implemented by RelatePlayerFactory, whose name does not follow the
        // interface, so search for the interface to find this binding.
        ServiceMap.autoRegister(SubPageFactory.class, "_default_impl_",
                new APIMeta(SubPageFactory.class, RelatePlayerFactory.class, true));
        ServiceMap.autoRegister(WebDetailApi.class, "_default_impl_",
                new APIMeta(WebDetailApi.class, WebDetailPageFactoryImpl.class, true));
        // IJsapiService, the final entry, maps to JsApiServiceImpl from webview.jsapi.
        ServiceMap.autoRegister(IJsapiService.class, "_default_impl_",
                new APIMeta(IJsapiService.class, JsApiServiceImpl.class, true));
    }
}
