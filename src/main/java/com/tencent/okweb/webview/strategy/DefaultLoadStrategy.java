/*
 * `loadWebView` obtains a bean only when the current bean has not yet loaded a URL.
 * `handleLoadFinish` drops the bean, releases the adapter and always reports the finish as
 * handled.
 */
package com.tencent.okweb.webview.strategy;

import com.tencent.okweb.framework.config.WebOptions;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.utils.LogUtils2;

/**
 * 默认策略
 */
public class DefaultLoadStrategy extends BaseLoadStrategy {
    public DefaultLoadStrategy(WebOptions webOptions, String url) {
        super(webOptions, url);
    }

    @Override
    public void loadWebView(boolean isLoadFrameUrl) {
        // A bean that has already loaded a URL is kept as is, so another bean is never requested
        // over it.
        if (mWebViewBean != null && mWebViewBean.hasLoadUrl) {
            LogUtils2.logInfo("WebStrategy", "preload mode or has load url, just return");
            return;
        }

        // Uses the URL given to the constructor.
        loadBean(isLoadFrameUrl, mUrl);
    }

    @Override
    public boolean handleLoadFinish(WebAdapter webAdapter) {
        finishLoad(webAdapter);
        return true;
    }

    /**
     * 加载完成，清空WebViewBean并释放adapter
     */
    public final void finishLoad(WebAdapter webAdapter) {
        // Only drops the reference; the view is not destroyed here.
        clearBean();

        if (webAdapter != null) {
            webAdapter.release();
        }
    }
}
