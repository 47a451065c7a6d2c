/*
 * Registers ten service bindings for the news-detail screens in ServiceMap. Nine use the default
 * key, while ShareChannelListener gets the named key shareHandlerPushFeedback. APIMeta receives
 * true for most entries and false for ResLoader2 and the share handler. As in the other
 * registration classes here, init first asks PatchRedirectCenter for a redirector and returns
 * without registering when one is found.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.detail.interfaces.DetailValidityApi;
import com.tencent.news.newsdetail.AppointmentApi;
import com.tencent.news.newsdetail.DetailBitmapViewFactory;
import com.tencent.news.newsdetail.DetailViewFactory;
import com.tencent.news.newsdetail.floatview.FloatDetailApi;
import com.tencent.news.newsdetail.render.content.nativ.floatview.FloatCardVisibility;
import com.tencent.news.newsdetail.render.content.nativ.image.LongImageViewFactory;
import com.tencent.news.newsdetail.render.content.nativ.paragraph.ParagraphFloatService;
import com.tencent.news.newsdetail.resources.ResInterceptor;
import com.tencent.news.newsdetail.resources.ResLoader2;
import com.tencent.news.newsdetail.resources.DefaultResourceLoader;
import com.tencent.news.newsdetail.service.AppointmentService;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.ui.view.DetailOmViewProvider;
import com.tencent.news.ui.view.ErrorCorrectionService;
import com.tencent.news.ui.view.ViewApi;
import com.tencent.news.ui.view.ChannelViewService;
import com.tencent.news.ui.view.pushfeedback.PushFeedbackShareHandler;
import com.tencent.news.webview.WebAssetResInterceptor;

public final class ServiceMapGenL4newsdetail {
    public ServiceMapGenL4newsdetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20735, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The calls inside this method run top to bottom. If an earlier autoRegister call throws, the
     * later bindings are left unregistered.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20735, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each line pairs an interface with the class recorded for it under the given key; here
        // DetailValidityApi is paired with FloatCardVisibility.
        ServiceMap.autoRegister(DetailValidityApi.class, "_default_impl_", new APIMeta(DetailValidityApi.class, FloatCardVisibility.class, true));
        ServiceMap.autoRegister(AppointmentApi.class, "_default_impl_", new APIMeta(AppointmentApi.class, AppointmentService.class, true));
        ServiceMap.autoRegister(DetailViewFactory.class, "_default_impl_", new APIMeta(DetailViewFactory.class, DetailOmViewProvider.class, true));
        ServiceMap.autoRegister(DetailBitmapViewFactory.class, "_default_impl_", new APIMeta(DetailBitmapViewFactory.class, LongImageViewFactory.class, true));
        ServiceMap.autoRegister(FloatDetailApi.class, "_default_impl_", new APIMeta(FloatDetailApi.class, ParagraphFloatService.class, true));
        ServiceMap.autoRegister(ResInterceptor.class, "_default_impl_", new APIMeta(ResInterceptor.class, WebAssetResInterceptor.class, true));
        // ResLoader2 is the only default-key entry in this file that passes false to APIMeta.
        ServiceMap.autoRegister(ResLoader2.class, "_default_impl_", new APIMeta(ResLoader2.class, DefaultResourceLoader.class, false));
        // DetailRouter is written with its full package name because it is not imported.
        ServiceMap.autoRegister(com.tencent.news.newsdetail.view.DetailRouter.class, "_default_impl_", new APIMeta(com.tencent.news.newsdetail.view.DetailRouter.class, ErrorCorrectionService.class, true));
        // The share handler sits between two default entries, and its name
        // shareHandlerPushFeedback differs from every other ShareChannelListener name in this
        // document.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerPushFeedback", new APIMeta(ShareChannelListener.class, PushFeedbackShareHandler.class, false));
        ServiceMap.autoRegister(ViewApi.class, "_default_impl_", new APIMeta(ViewApi.class, ChannelViewService.class, true));
    }
}
