/*
 * Wraps a PageHost and caches the activity and WebConfig it returns, asking the host again only
 * while the cached value is null.
 */
package com.tencent.okweb.framework.core.ui;

import android.app.Activity;

import com.tencent.okweb.framework.config.WebConfig;

/**
 * 父页面
 */
public class PageHostDelegate {

    public PageHost host;
    public WebConfig webConfig;
    public Activity activity;

    public PageHostDelegate(PageHost host) {
        this.host = host;
    }

    public void close() {
        if (host != null) {
            host.closeCurrentPage();
        }
    }

    public Activity getActivity() {
        if (activity != null) {
            return activity;
        }

        if (host != null) {
            activity = host.getParentActivity();
        }

        return activity;
    }

    public WebConfig getWebConfig() {
        if (webConfig != null) {
            return webConfig;
        }

        if (host != null) {
            webConfig = host.createWebConfig();
        }

        return webConfig;
    }

    /**
     * 销毁指针
     */
    public void release() {
        // The cached WebConfig is kept, so getWebConfig still returns it afterwards, while
        // getActivity returns null and close does nothing.
        activity = null;
        host = null;
    }

}
