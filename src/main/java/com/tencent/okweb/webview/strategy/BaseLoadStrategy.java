/*
 * Loads a page into a pooled web view in one of two ways: a plain offline load of the URL, or
 * handing the URL and the business JS for its `_bid` to a page frame already running in the view
 * through `window.__startLoad`. `loadBean` asks the WebView module's strategy for a bean, and its
 * callback stores the bean, whether its frame was already loaded and which list it came from.
 * `loadUrl` must run after that, because with no bean or view it loads nothing. Each path that
 * does load a page then asks the strategy to schedule the next preload.
 */
package com.tencent.okweb.webview.strategy;

import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.tencent.okweb.debug.DebugConfig;
import com.tencent.okweb.framework.config.WebOptions;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.interceptor.InterceptorChain;
import com.tencent.okweb.framework.interceptor.UrlInterceptor;
import com.tencent.okweb.framework.loadstrategy.LoadStrategy;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.manager.WebViewManager;

import java.util.List;

/**
 * 基础策略
 */
public abstract class BaseLoadStrategy extends LoadStrategy {
    /**
     * The bean that pages load into. It is set by the `loadBean` callback and dropped by
     * `clearBean`. `loadUrl` and `loadWithOfflineUrl` treat null as nothing to load into, while
     * `loadWithInjectedJs` needs it non-null.
     */
    public WebViewBean mWebViewBean;

    /**
     * Set from the callback's `isLoadedBean`, so it is true only for a bean whose frame load had
     * finished. `loadUrl` tries JS injection only when this is true.
     */
    public boolean isUseLoadFrame = false;
    // 0 表示noLoadBeans.或webViewpool, 1 表示loadBeans
    public int mBeanType = -1;
    /**
     * Value of the `_bid` query parameter. It stays null when the URL is null or lacks the
     * parameter, and `loadUrl` uses it to fetch the business JS.
     */
    public String mBizId;

    public BaseLoadStrategy(WebOptions webOptions, String url) {
        if (webOptions == null) {
            webOptions = WebOptions.create();
        }

        mUrl = url;

        // 解析业务ID
        if (url != null) {
            Uri uri = Uri.parse(url);
            mBizId = uri.getQueryParameter("_bid");
        }
    }

    /**
     * Static accessor so the anonymous callback in `loadBean` can read `mUrl` of the enclosing
     * strategy.
     */
    public static String getUrl(BaseLoadStrategy strategy) {
        return strategy.mUrl;
    }

    /**
     * Stores the flag on the given strategy and returns the same value.
     */
    public static boolean setUseLoadFrame(BaseLoadStrategy strategy, boolean useLoadFrame) {
        strategy.isUseLoadFrame = useLoadFrame;
        return useLoadFrame;
    }

    /**
     * Always true here; a subclass can override it.
     */
    @Override
    public boolean canLoadFrame() {
        return true;
    }

    /**
     * 加载URL
     *
     * @param url
     * @param interceptors
     */
    @Override
    public final void loadUrl(String url, List<UrlInterceptor> interceptors) {
        // Order matters: interceptors, cookie sync and CGI preload run before the page load, and
        // preload scheduling runs after it.
        LogUtils2.logInfo("LOAD_TAG", "start load page");

        // With no view to load into, it returns before interceptors, cookies or scheduling run.
        // `setHasLoadUrl` does nothing when the bean itself is null.
        if (mWebViewBean == null || mWebViewBean.webView == null) {
            LogUtils2.logInfo("LOAD_TAG", "can not load page");
            setHasLoadUrl(false);
            return;
        }

        // 执行拦截器
        if (interceptors != null && interceptors.size() > 0) {
            // The chain starts at index 0 with this URL, and the URL loaded below is still the
            // same `url` argument.
            new InterceptorChain(interceptors, 0).proceed(url);
        }

        // 同步Cookie
        OkWebManager.getInstance().getCookieManager().onCookieChanged(url);

        // 0 unless a subclass overrides `getLoadDelay`. It is only passed on to `schedulePreload`.
        long delayTime = getLoadDelay();

        BaseWebView webView = mWebViewBean.webView;

        // cgi预加载
        if (cgiPreload) {
            // The cast assumes the module registered as "WebView" is a `WebViewManager`.
            // `cgiPreload` is inherited.
            WebViewManager wm = (WebViewManager) OkWebManager.getInstance().getModule("WebView");
            wm.getCgiPreloader().preload(webView, url);
        }

        // The bean has no finished frame, so only an ordinary load is possible. `mBeanType == 1`
        // tells the scheduler that the bean came from `loadBeans`.
        if (!isUseLoadFrame) {
            LogUtils2.logInfo("LOAD_TAG", "isUseLoadFrame is false, just loadUrl");
            loadWithOfflineUrl(url);
            setHasLoadUrl(true);
            ((WebViewManager) OkWebManager.getInstance().getModule("WebView")).
                    getStrategy().
                    schedulePreload((mBeanType == 1), delayTime);
            return;
        }

        String mBizJsCode = OkWebManager.getInstance().getOfflineManager().getBizJsCode(mBizId);

        // The frame is ready, but the offline manager has no JS for this `_bid`, so it falls back
        // to an ordinary load.
        if (mBizJsCode == null) {
            LogUtils2.logInfo("LOAD_TAG", "mBizJsCode is null, just loadUrl");
            loadWithOfflineUrl(url);
            setHasLoadUrl(true);
            ((WebViewManager) OkWebManager.getInstance().getModule("WebView")).
                    getStrategy().
                    schedulePreload((mBeanType == 1), delayTime);
            return;
        }

        LogUtils2.logInfo("LOAD_TAG", "parseLoadFinish: use js inject");
        // `loadWithInjectedJs` sets `hasLoadUrl` itself, so this path does not call
        // `setHasLoadUrl`.
        loadWithInjectedJs(mBizJsCode, url);
        ((WebViewManager) OkWebManager.getInstance().getModule("WebView")).
                getStrategy().
                schedulePreload((mBeanType == 1), delayTime);
    }

    /**
     * Three gates in order. First, logging must be off, the URL non-null and the SDK above 20.
     * Second, the URL needs `_webviewpreload=1` and a `_bid`. Third, the offline manager must
     * return JS for that bid. For example, `…?_webviewpreload=1&_bid=7` with logging off on API 24
     * passes the first two gates, and the result then depends on JS for "7". The local
     * `isUseLoadFrame` shadows the field and never changes it.
     */
    public boolean shouldUsePreloadFrame(String url) {
        // 校验是否开启了跳过loadFrame的开关, 1是框架的校验,判断配置的开关
        boolean isUseLoadFrame = !DebugConfig.logEnabled && url != null && Build.VERSION.SDK_INT > 20;
        LogUtils2.logInfo("WebStrategy", "checkUsePreloadFrame: 0, isUseLoadFrame is " + isUseLoadFrame);
        if (!isUseLoadFrame) {
            return false;
        }

        // 校验是否支持loadFrame, 2是客态容器的校验,判断是否存在提前加载的js
        Uri uri = Uri.parse(url);
        isUseLoadFrame = "1".equals(uri.getQueryParameter("_webviewpreload"));
        String bid = uri.getQueryParameter("_bid");
        isUseLoadFrame = isUseLoadFrame && (bid != null);
        LogUtils2.logInfo("WebStrategy", "checkUsePreloadFrame: 1, isUseLoadFrame is " + isUseLoadFrame);
        if (!isUseLoadFrame) {
            return false;
        }

        // 校验bid对应的js是否可用
        String mBizJsCode = OkWebManager.getInstance().getOfflineManager().getBizJsCode(bid);
        isUseLoadFrame = mBizJsCode != null;

        LogUtils2.logInfo("WebStrategy", "checkUsePreloadFrame: 2, isUseLoadFrame is " + isUseLoadFrame);
        return isUseLoadFrame;
    }

    /**
     * 清空BaseWebView
     */
    public void clearBean() {
        // Only drops the reference; the view is not destroyed here.
        mWebViewBean = null;
    }

    /**
     * 获取BaseWebView
     *
     * @return BaseWebView
     */
    public BaseWebView getWebView() {
        // Null when no bean has been obtained yet or after `clearBean`.
        if (mWebViewBean != null) {
            return mWebViewBean.webView;
        }

        return null;
    }

    /**
     * 使用JS注入方式加载URL
     *
     * @param bizJs 业务JS代码
     * @param url   业务URL
     */
    public final void loadWithInjectedJs(String bizJs, String url) {
        // 转义url，避免其内容跳出JS字符串
        String safeUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
        // The URL's backslashes and single quotes are escaped so it stays inside the single-quoted
        // JS string, e.g. `a'b` becomes `a\'b`. A null URL is concatenated as the text `null`.
        String transformedData = "window.__startLoad('" + safeUrl + "','" + bizJs + "')";
        // The evaluation result is ignored because the callback is null. `mWebViewBean` and its
        // view must be non-null here.
        mWebViewBean.webView.evaluateJavascript(transformedData, null);
        setHasLoadUrl(true);
        // Debug builds show which load path was taken.
        if (DebugConfig.debugMode) {
            Toast.makeText(OkWebManager.getInstance().getContext(), "使用注入JS方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用webview的loadUrl方式加载URL
     *
     * @param url url
     */
    public final void loadWithOfflineUrl(String url) {
        // Same guard as `loadUrl`, so this method can also be called on its own without a bean.
        if (mWebViewBean == null || mWebViewBean.webView == null) {
            setHasLoadUrl(false);
            return;
        }
        mWebViewBean.webView.offlineLoadUrl(url);
        setHasLoadUrl(true);
        if (DebugConfig.debugMode) {
            Toast.makeText(OkWebManager.getInstance().getContext(), "使用loadUrl方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载一个WebViewBean
     *
     * @param isLoadFrameUrl 是否loadFrame
     */
    public final void loadBean(boolean isLoadFrameUrl, final String webUrl) {
        // A request for frame loading can only be downgraded, when `shouldUsePreloadFrame` fails.
        // A false request is never upgraded.
        LogUtils2.logInfo("LOAD_TAG", "loadWebViewBean start, url is " + mUrl);
        if (isLoadFrameUrl) {
            isLoadFrameUrl = shouldUsePreloadFrame(webUrl);
        }

        ((WebViewManager) OkWebManager.getInstance().getModule("WebView"))
                .getStrategy()
                .obtainBean(isLoadFrameUrl, new WebViewPool2.Callback2() {
                    @Override
                    public void onBeanReady(WebViewBean webViewBean, boolean isLoadedBean, int where) {
                        LogUtils2.logInfo("LOAD_TAG", "loadWebViewBean end, url is " + getUrl(BaseLoadStrategy.this));
                        // The bean, the frame flag and the source list (0 or 1) are stored
                        // together, ready for `loadUrl`.
                        mWebViewBean = webViewBean;
                        setUseLoadFrame(BaseLoadStrategy.this, isLoadedBean);
                        mBeanType = where;
                    }
                });
    }

    /**
     * Does nothing when there is no bean, so the flag lives on the bean rather than on the
     * strategy.
     */
    public void setHasLoadUrl(boolean hasLoadUrl) {
        if (mWebViewBean != null) {
            mWebViewBean.hasLoadUrl = hasLoadUrl;
        }
    }

    /**
     * Default delay of 0. A subclass can override it to change the delay given to
     * `schedulePreload`.
     */
    public long getLoadDelay() {
        return 0;
    }

}
