/*
 * Base web view client holding the state BaseWebView shares with it: a back-reference to the view,
 * the module provider, the offline package and two listener lists. BaseWebView fills these in init
 * and through its forwarding setters, and calls clear from destroy before detaching the client.
 * Error callbacks pass the error code, description and failing URL to each error listener, page
 * callbacks notify the page-load listeners, and visited-history updates are only logged.
 */
package com.tencent.okweb.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.CallSuper;

import com.tencent.okweb.framework.jsmodule.JsModuleProvider;
import com.tencent.okweb.offline.OfflineResource;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.listeners.PageLoadListener;
import com.tencent.okweb.webview.listeners.WebViewErrorListener;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OkWebViewClient extends WebViewClient {

    /**
     * 错误监听列表
     */
    public List<WebViewErrorListener> receivedErrorListeners = new CopyOnWriteArrayList<>();
    /**
     * 页面加载监听列表
     */
    public ArrayList<PageLoadListener> pageLoadingListeners = new ArrayList<>();

    /**
     * jsmodule提供者
     */
    public JsModuleProvider jsModuleProvider;

    /**
     * Used by DefaultWebViewClient for reloads and for the bridge listener; null after clear.
     */
    public BaseWebView webView;

    /**
     * Set from BaseWebView.init; clear leaves it in place.
     */
    public OfflineResource offlinePackage;

    public OkWebViewClient(BaseWebView webView) {
        this.webView = webView;
    }

    /**
     * 在WebView设置了空的WebViewClient的情况下，需要调用clear方法
     * 清空内部成员变量
     */
    public void clear() {
        // Drops the view and provider and empties both lists, so later callbacks find no listeners
        // and no view.
        webView = null;
        jsModuleProvider = null;
        receivedErrorListeners.clear();
        pageLoadingListeners.clear();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Asks the chrome client for the visited history and only logs each entry.
        WebChromeClient chromeClient = view.getWebChromeClient();
        if (chromeClient != null) {

            chromeClient.getVisitedHistory(new ValueCallback<String[]>() {
                @Override
                public void onReceiveValue(String[] s) {
                    for (String url : s) {
                        LogUtils2.logInfo("DefaultWebViewClient","doUpdateVisitedHistory url = "+url);
                    }
                }
            });

        }
    }

    /**
     * Empty hook called by BaseWebView.offlineLoadUrl before each offline or plain load.
     */
    public void onOfflineLoadStart() {
    }

    public final void addReceivedErrorListener(WebViewErrorListener listener) {
        // Null listeners are ignored; a listener added twice is kept twice and notified once per
        // registration.
        if (listener != null) {
            receivedErrorListeners.add(listener);
        }
    }

    public final void addPageLoadingListener(PageLoadListener listener) {
        if (listener != null) {
            pageLoadingListeners.add(listener);
        }
    }

    public final void setJsModuleProvider(JsModuleProvider jsModuleProvider) {
        this.jsModuleProvider = jsModuleProvider;
    }

    public final void setOfflinePackage(OfflineResource offlinePackage) {
        this.offlinePackage = offlinePackage;
    }

    //WebViewClient生命周期回调
    @Override
    @CallSuper
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        for (PageLoadListener l : pageLoadingListeners) {
            l.onStart();
        }
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, favicon);
        for (PageLoadListener l : pageLoadingListeners) {
            l.onFinish();
        }
    }

    @Override
    @CallSuper
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // The copy-on-write list lets a listener be added while this loop runs without a
        // concurrent modification error.
        for (WebViewErrorListener l : receivedErrorListeners) {
            l.onError(i, s, s1);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail detail) {
        // Below API 26 the event is reported as not handled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // A crashed renderer is reported as handled, which keeps the app process alive; a renderer
        // killed by the system gets the default handling.
        if (detail.didCrash()) {
            // Renderer进程crash
            return true;
        } else {
            // Renderer进程被系统杀死
            return super.onRenderProcessGone(webView, detail);
        }
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Logs every string-based override request, then takes the default decision.
        LogUtils2.logInfo("DefaultWebViewClient", "shouldOverrideUrlLoading url = " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
