/*
 * Web view client for the detail page that adds steps around the base client's page events. When a
 * page starts, it notifies the JS injector before the base handling runs and logs the URL in debug
 * builds. When a page finishes, it reports page performance and tells the dead-web-view detector.
 * After a 100 ms delay on the page host's handler, it also passes the URL to the view manager's
 * sub-channel handling.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.graphics.Bitmap;

import com.tencent.news.log.LogFacade;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.webviewclient.NewsDetailWebViewClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;

public class DetailWebViewClient extends NewsDetailWebViewClient {

    /**
     * This field is used by every hook in this class; the separate webPageViewManager constructor
     * argument goes only to the base class.
     */
    public final WebPageViewManager viewManager;

    public DetailWebViewClient(WebPageViewManager viewManager,
                               H5JsApiScriptInterface h5JsApiScriptInterface, AbsNewsActivity absNewsActivity,
                               NewsWebView newsWebView, WebPageViewManager webPageViewManager,
                               WebDetailParams pageParams, DetailView detailPage) {
        super(h5JsApiScriptInterface, absNewsActivity, newsWebView, webPageViewManager, pageParams, detailPage);
        this.viewManager = viewManager;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, str, bitmap);
        // With no script interface the method returns early, so the only step skipped is the debug
        // log.
        if (WebPageViewManager.getScriptInterface(this.viewManager) == null) {
            return;
        }

        if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage("jsapi_wx", "AbsNewsActivityWebViewClient url:" +
                    (str == null ? "null" : str));
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        WebPageViewManager.reportPagePerformance(viewManager);

        // Because of the delayed post, onSubChannelResult runs after this callback has returned,
        // while the dead-detector call below runs at once.
        this.viewManager.pageHost.getHandler().postDelayed(() -> {
            this.notifyPageFinished(url);
        }, 100L);
        WebViewDeadDetector.notifyPageFinish(WebPageViewManager.getWebViewHelper(this.viewManager));
    }

    private void notifyPageFinished(final String url) {
        WebPageViewManager.onSubChannelResult(this.viewManager, url);
    }
}
