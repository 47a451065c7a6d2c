/*
 * Chrome client for news detail pages that logs page console output and turns load progress into
 * page events. Each progress value goes to JsInjector, fires the page params' progress-100 hook
 * once per instance through has100, and drives the optional WebPageViewManager's load-complete and
 * header-offset updates.
 */
package com.tencent.news.webview.webchromeclient;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail.utils.NewsDetailLogKt;
import com.tencent.news.utils.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 资讯详情页面,使用的WebChromeClient的封装类
 */

public class NewsDetailWebChromeClient extends WebChromeClient {
    /**
     * 进度是否已到达100,保证到达100的回调只执行一次
     */
    public boolean has100 = false;
    @Nullable
    private WebPageViewManager mWebPage;
    private WebDetailParams mPageParams;

    public NewsDetailWebChromeClient(@Nullable WebPageViewManager webPage, WebDetailParams pageParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8638, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, webPage, pageParams);
            return;
        }
        mWebPage = webPage;
        mPageParams = pageParams;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8638, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, consoleMessage);
        }
        // A null message is logged and answered with false, without calling the superclass.
        if (consoleMessage != null) {
            NewsDetailLogKt.logNewsDetail("JsLog %s, -- From line %s of %s"
                    , consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        } else {
            NewsDetailLogKt.logNewsDetail("JsLog consoleMessage is null");
        }
        boolean b = false;
        // Any exception from the superclass is logged and the method returns false, so console
        // handling cannot break the page.
        try {
            if (consoleMessage != null) {
                b = super.onConsoleMessage(consoleMessage);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        return b;
    }


    @Override
    public void onProgressChanged(WebView webView, int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8638, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, webView, progress);
            return;
        }
        JsInjector.getInstance().onProgressChanged(webView, progress);
        // has100 makes the hook fire once even if the WebView reports 100 several times; set it
        // back to false to allow another call. mPageParams must be non-null by the time progress
        // reaches 100.
        if (progress >= 100 && !has100) {
            has100 = true;
            mPageParams.getExtras().onProgress100();
        }

        if (mWebPage != null) {
            // onLoadComplete runs on every update above 25, not just once. For example, progress
            // values 30, 70 and 100 give three calls, so the manager must tolerate repeats.
            if (progress > 25) {
                mWebPage.onLoadComplete();
            }
            // Called for every progress value, including those at or below 25.
            mWebPage.setHeaderOffset(progress);
        }
    }
}
