package com.tencent.news.webview.tencentdoc;

import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tencentdoc.DocAuthMsgEvent;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.smtt.sdk.WebView;

import rx.Subscription;

/**
 * A Tencent Docs page asks the chat app's mini program for the reader's authorisation through a
 * weixin:// link (mini program user name and path in its query), which a web view cannot open. The
 * app launches the mini program itself and, once it returns ({@link DocAuthMsgEvent}), reloads the
 * document so that it picks up the grant.
 */
public final class TencentDocHelper {

    private static final String DOC_HOST = "docs.qq.com";

    private static Subscription sAuthSubscription;

    private TencentDocHelper() {
    }

    /**
     * @param itemUrl the address of the article the page shows ("" when there is none)
     * @return true when the link was taken over (the caller then stops the page's own load)
     */
    public static boolean tryToInterceptUrl(WebView view, String url, String itemUrl) {
        if (view == null || url == null || !url.startsWith("weixin://")
                || !(isDocUrl(itemUrl) || isDocUrl(view.getUrl()))) {
            return false;
        }
        Uri uri = Uri.parse(url);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = uri.getQueryParameter("username");
        req.path = uri.getQueryParameter("path");
        if (TextUtils.isEmpty(req.userName) || WxApiHolder.getApi() == null || !WxApiHolder.getApi().sendReq(req)) {
            return false;
        }
        if (sAuthSubscription != null) {
            sAuthSubscription.unsubscribe();
        }
        WeakReference<WebView> viewRef = new WeakReference<>(view);
        sAuthSubscription = RxBus.getDefault().toObservable(DocAuthMsgEvent.class).first().subscribe(event -> {
            WebView target = viewRef.get();
            if (target != null) {
                target.reload();
            }
        });
        return true;
    }

    private static boolean isDocUrl(String url) {
        String host = StringUtil.getHost3(url);
        return host != null && (host.equals(DOC_HOST) || host.endsWith("." + DOC_HOST));
    }
}
