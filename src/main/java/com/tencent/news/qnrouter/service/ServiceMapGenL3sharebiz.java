/*
 * Adds seven entries to ServiceMap: four interfaces under "_default_impl_" with the flag true, and
 * three ShareChannelListener implementations under their own keys with the flag false. If id
 * 23184, slot 2 yields a redirector, it runs instead and none of the seven is added. The
 * constructor checks slot 1 of the same id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.serivces.ShareCaptureApi;
import com.tencent.news.share.GongYiBtnHandler;
import com.tencent.news.share.ShortcutShareHandler;
import com.tencent.news.share.ShareServiceK;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.share.ShareDialogFactory;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.share.ShareDialogFactoryImpl;
import com.tencent.news.share.QrCodeShareHandler;
import com.tencent.news.share.ShareDialogFactoryImpl2;
import com.tencent.news.share.capture.CaptureServiceImpl;
import com.tencent.news.ui.miniproshare.MiniProShareCardFactory;

public final class ServiceMapGenL3sharebiz {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23184, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ShareCaptureApi.class, "_default_impl_", new APIMeta(ShareCaptureApi.class, CaptureServiceImpl.class, true));
        ServiceMap.autoRegister(ShareServiceK.class, "_default_impl_", new APIMeta(ShareServiceK.class, MiniProShareCardFactory.class, true));
        // These three entries share the ShareChannelListener interface, so only the keys
        // "sendShortCut", "shareHandlerDownloadPic" and "shareHandlerGongYi" keep them apart.
        // ServiceMapGenL4audiolist and ServiceMapGenL4commentlist add more ShareChannelListener
        // entries, and all six keys across these classes differ.
        ServiceMap.autoRegister(ShareChannelListener.class, "sendShortCut", new APIMeta(ShareChannelListener.class, ShortcutShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerDownloadPic", new APIMeta(ShareChannelListener.class, QrCodeShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerGongYi", new APIMeta(ShareChannelListener.class, GongYiBtnHandler.class, false));
        // ShareDialogFactory and ShareDialogProvider each get their own default implementation,
        // ShareDialogFactoryImpl and ShareDialogFactoryImpl2, as two separate entries.
        ServiceMap.autoRegister(ShareDialogFactory.class, "_default_impl_", new APIMeta(ShareDialogFactory.class, ShareDialogFactoryImpl.class, true));
        ServiceMap.autoRegister(ShareDialogProvider.class, "_default_impl_", new APIMeta(ShareDialogProvider.class, ShareDialogFactoryImpl2.class, true));
    }

    public ServiceMapGenL3sharebiz() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23184, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
