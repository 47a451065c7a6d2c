package com.tencent.okweb.framework.loadstrategy;

import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.interceptor.UrlInterceptor;

import java.util.List;

/**
 * How a web client gets its web view and loads its url: init prepares the view for the adapter,
 * loadUrl loads, release ends the load and lets the adapter go.
 */
public abstract class LoadStrategy {

    public String mUrl;

    /** Whether the page's CGI data is fetched along with the page (a data loader is set up). */
    public boolean cgiPreload;

    public boolean cacheEnabled;

    public boolean retryEnabled;

    public WebAdapter adapter;

    /**
     * Keeps the adapter and settings and prepares the web view; a cached (preloaded) frame may be
     * used when the cache is enabled.
     */
    public void init(boolean enableCache, WebAdapter adapter) {
        this.cacheEnabled = enableCache;
        this.adapter = adapter;
        OkWebManager manager = OkWebManager.getInstance();
        this.cgiPreload = manager.config != null && manager.config.getPreloadCgi() != null;
        loadWebView(enableCache);
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * Ends the load and releases the adapter.
     */
    public void release(WebAdapter adapter) {
        handleLoadFinish(adapter != null ? adapter : this.adapter);
        this.adapter = null;
    }

    public abstract boolean canLoadFrame();

    public abstract void loadWebView(boolean isLoadFrameUrl);

    public abstract void loadUrl(String url, List<UrlInterceptor> interceptors);

    public abstract boolean handleLoadFinish(WebAdapter webAdapter);
}
