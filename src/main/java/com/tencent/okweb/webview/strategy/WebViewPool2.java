/*
 * Pools web views as beans in two lists: `noLoadBeans` for plain views and `loadBeans` for views
 * that get the page frame preloaded. `obtainBean` cancels any pending preload, then takes from
 * `loadBeans` only when frame loading is requested and business JS for the URL's `_bid` is ready,
 * and from `noLoadBeans` otherwise. An empty list or a broken entry yields a new bean, and the
 * callback reports whether the frame finished and which list was used (1 or 0). `schedulePreload`
 * refills the list just used and, for a URL with `_bid`, posts `timeoutTask` to load the frame
 * into the first `loadBeans` view.
 */
package com.tencent.okweb.webview.strategy;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.utils.WebViewUtils;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.DefaultWebViewFactory;
import com.tencent.okweb.webview.WebViewFactory;

import java.util.ArrayList;

/**
 * WebView的缓存池2
 */
public class WebViewPool2 {

    /**
     * WebView可以通过此接口向外返回
     */
    public interface Callback2 {
        /**
         * 通过此回调，可以让外部代码拿到WebView
         *
         * @param webViewBean  webViewBean
         * @param isLoadedBean 是否是已经被loadFrame过的WebViewBean
         * @param where        获取方式, 0是noLoadBeans, 1是loadBeans,
         */
        void onBeanReady(WebViewBean webViewBean, boolean isLoadedBean, int where);
    }

    /**
     * 是否可以预加载（URL中带有_bid）
     */
    public boolean canPreload = false;

    /**
     * The same instance is posted by `schedulePreload` and removed by `obtainBean`, which is why
     * taking a bean cancels a pending preload.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            runPreload(WebViewPool2.this);
        }
    };

    /**
     * 是否有默认的BizJS代码，缓存查询结果以避免多次bid查询
     */
    public boolean hasBizJsCode;
    /**
     * 业务ID
     */
    public String bid = null;
    /**
     * 客态页面URL
     */
    public String url;
    /**
     * 未经过loadFrame的WebView列表
     */
    public ArrayList<WebViewBean> noLoadBeans = new ArrayList<WebViewBean>(1);
    /**
     * 经过loadFrame的WebView列表
     */
    public ArrayList<WebViewBean> loadBeans = new ArrayList<WebViewBean>(1);
    /**
     * WebViewFactory
     */
    public WebViewFactory webViewFactory;

    /**
     * `canPreload` ends up true only when an http(s) URL has a non-empty `_bid`.
     */
    public WebViewPool2(@NonNull WebViewFactory webViewFactory, String url) {
        this.webViewFactory = webViewFactory;
        this.url = url;
        canPreload = (!TextUtils.isEmpty(url) && (this.url.contains("http://") || this.url.contains("https://")));
        if (canPreload) {
            Uri uri = Uri.parse(this.url);
            bid = uri.getQueryParameter("_bid");
        }

        canPreload = !TextUtils.isEmpty(bid);
    }

    /**
     * WebViewBean的创建方法，用于统一创建WebViewBean
     *
     * @return 新的WebViewBean
     */
    public final WebViewBean createBean() {
        // `hasLoadUrl` starts false, so `DefaultLoadStrategy.loadWebView` will load into it.
        WebViewBean cacheBean = new WebViewBean();
        cacheBean.webView = createWebView();
        cacheBean.hasLoadUrl = false;

        return cacheBean;
    }

    /**
     * 判断BizJS是否准备好，是否能进行loadFrame
     */
    public final boolean isBizJsReady() {
        // Only a true result is cached; a false answer is asked of the offline manager again on
        // each call.
        if (!canPreload) {
            return false;
        }

        if (hasBizJsCode) {
            return true;
        }

        hasBizJsCode = OkWebManager.getInstance().getOfflineManager().isBizJsLoaded(bid);
        return hasBizJsCode;
    }

    /**
     * 创建webview
     */
    public BaseWebView createWebView() {
        // Falls back to the default factory if none was given.
        if (webViewFactory == null) {
            webViewFactory = new DefaultWebViewFactory();
        }
        return webViewFactory.createWebView(OkWebManager.getInstance().getApplication());
    }

    /**
     * Static entry used by `timeoutTask`.
     */
    public static void runPreload(WebViewPool2 webViewPool2) {
        webViewPool2.preloadFirst();
    }

    /**
     * 释放默认的webviewBean
     *
     * @param bean bean
     */
    public final void releaseBean(WebViewBean bean) {
        if (bean == null) {
            return;
        }
        // The view is destroyed and the field nulled; the bean object itself is not reused by the
        // callers.
        WebViewUtils.destroyWebView(bean.webView);
        bean.webView = null;
    }

    /**
     * 如果支持动静态化，则优先在loadBeans里找
     */
    public final void getLoadedBean(Callback2 callback) {
        // Every outcome reports `where` = 1 except the fallback to `getUnloadedBean`.
        // `isLoadedBean` is true only when the frame load has finished.
        try {
            if (loadBeans.size() < 1) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanLoad, cache list is null, just create");
                callback.onBeanReady(createBean(), false, 1);
                return;
            }

            WebViewBean cacheBean = loadBeans.remove(0);
            if (cacheBean == null) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanLoad no cache, just create");
                callback.onBeanReady(createBean(), false, 1);
                return;
            }

            if (cacheBean.webView == null) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanLoad use cache, entity has fault, recreate webView");
                releaseBean(cacheBean);
                callback.onBeanReady(createBean(), false, 1);
                return;
            }

            // The preload never started, so the view is handed out as a plain view.
            if (!cacheBean.isLoadHFrame) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanLoad, not load h5 frame");
                callback.onBeanReady(cacheBean, false, 1);
                return;
            }

            // The dequeued bean is not returned to loadBeans here; its view, whose frame load is
            // still running, is released instead.
            if (!cacheBean.webView.checkJsFrameLoadFinish()) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanLoad, load h5 frame is not finish, just call getBeanNoLoad");
                releaseBean(cacheBean);
                // Since `getUnloadedBean` answers through the callback, the caller then sees
                // `where` = 0.
                getUnloadedBean(callback);
                return;
            }

            callback.onBeanReady(cacheBean, true, 1);

        } catch (Exception e) {
            // Any exception is answered with a fresh, unloaded bean.
            LogUtils2.logError("WebClient|WebViewPool", "getBeanLoad exception, " + e);
            callback.onBeanReady(createBean(), false, 1);
        }
    }

    /**
     * 从noLoadBeans里获取WebViewBean
     */
    public final void getUnloadedBean(Callback2 callback) {
        // Always reports `isLoadedBean` = false and `where` = 0.
        try {
            if (noLoadBeans.size() < 1) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanNoLoad, list is null, just create");
                callback.onBeanReady(createBean(), false, 0);
                return;
            }

            WebViewBean cacheBean = noLoadBeans.remove(0);
            if (cacheBean == null) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanNoLoad no cache, just create");
                callback.onBeanReady(createBean(), false, 0);
                return;
            }

            if (cacheBean.webView == null) {
                LogUtils2.logInfo("WebClient|WebViewPool", "getBeanNoLoad use cache, entity has fault, recreate webView");
                releaseBean(cacheBean);
                // The broken entry is replaced in place, and the new bean is handed out.
                cacheBean = createBean();
            }

            callback.onBeanReady(cacheBean, false, 0);
        } catch (Exception e) {
            LogUtils2.logError("WebClient|WebViewPool", "getBeanNoLoad exception, " + e);
            callback.onBeanReady(createBean(), false, 0);
        }
    }

    /**
     * 获取一个WebViewBean实例
     *
     * @param isLoadFrame 客态页面是否动静态化
     * @param callback    获取到WebViewBean后的回调
     */
    public void obtainBean(boolean isLoadFrame, @NonNull Callback2 callback) {
        // Runs first, so a delayed frame preload cannot start on a view while it is being handed
        // out.
        OkWebThread.removeMain(timeoutTask);
        if (isLoadFrame && isBizJsReady()) {
            getLoadedBean(callback);
        } else {
            getUnloadedBean(callback);
        }
    }

    /**
     * 预加载第一个WebView
     */
    public final void preloadFirst() {
        // Reads index 0 without a size check and relies on `schedulePreload` having seen a pending
        // bean there.
        WebViewBean cacheBean = loadBeans.get(0);
        if (cacheBean != null && cacheBean.webView != null) {
            if (!cacheBean.isLoadHFrame) {
                // Marked before loading so `isPreloadPending` turns false and the frame is loaded
                // at most once per bean.
                cacheBean.isLoadHFrame = true;

                // Adds `&_t=<current millis>` to the page URL, which already carries a query with
                // `_bid`, so each preload URL is distinct.
                cacheBean.webView.offlineLoadUrl(url + "&_t=" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Pending means the first loaded bean has a view and has not started its frame load.
     */
    public final boolean isPreloadPending() {
        if (loadBeans == null || loadBeans.size() < 1) {
            return false;
        }
        WebViewBean cacheBean = loadBeans.get(0); // 理论上只缓存一个WebView，因此这里会直接使用0而不是遍历
        return (cacheBean != null && cacheBean.webView != null && !cacheBean.isLoadHFrame);
    }

    /**
     * 更新延迟时间以及延迟任务
     *
     * @param useFrame 是否使用预加载的WebViewBean
     * @param delay    延迟时间
     */
    public void schedulePreload(boolean useFrame, long delay) {
        // The list the caller's bean came from is refilled; for example, `mBeanType == 1` refills
        // `loadBeans`. One bean is added only when that list is empty.
        ArrayList<WebViewBean> webViewBeans = useFrame ? loadBeans : noLoadBeans;

        if (webViewBeans.size() < 1) {
            webViewBeans.add(createBean());
        }

        // 默认2s后开始loadFrame; 只有动静态化考虑超时
        long scheduleDelay = (delay > 0) ? delay : 2000;
        // The preload is posted only for URLs with a `_bid` and only while the first loaded bean
        // is still waiting.
        if (canPreload && isPreloadPending()) {
            OkWebThread.postMainDelayed(timeoutTask, scheduleDelay);
        }
    }
}
