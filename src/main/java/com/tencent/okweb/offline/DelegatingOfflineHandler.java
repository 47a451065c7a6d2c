/*
 * Forwards every OfflineHandler call to a replaceable delegate, and answers with null or false
 * when the delegate is null, so callers can keep one handler object while the real one is swapped
 * through the public field.
 */
package com.tencent.okweb.offline;

import com.tencent.okweb.webview.BaseWebView;

/**
 * delegate all method call to delegate field.
 */
public class DelegatingOfflineHandler implements OfflineHandler {

    /**
     * Public and non-final, so it can be reassigned or cleared at any time; each later call uses
     * whatever is set at that moment.
     */
    public OfflineHandler delegate;

    public DelegatingOfflineHandler(OfflineHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void init() {
        if (delegate != null) {
            delegate.init();
        }
    }

    @Override
    public OfflineResource getResource(BaseWebView webView) {
        return delegate != null ? delegate.getResource(webView) : null;
    }

    @Override
    public boolean shouldHandle(String url) {
        return delegate != null && delegate.shouldHandle(url);
    }

    @Override
    public String getLocalPath(String url) {
        return delegate != null ? delegate.getLocalPath(url) : null;
    }

    @Override
    public String getBizJsCode(String bizId) {
        return delegate != null ? delegate.getBizJsCode(bizId) : null;
    }

    @Override
    public boolean isBizJsLoaded(String bizId) {
        return delegate != null && delegate.isBizJsLoaded(bizId);
    }
}
