package com.tencent.okweb.framework.widget;

import com.tencent.okweb.webview.BaseWebView;

/**
 * A container view (a ViewGroup) that holds the web view itself, with an optional pull to refresh.
 */
public interface WebWidget {

    /** Lays the widget out to fill its parent (or not). */
    void setFillParent(boolean fillParent);

    void setEnableRefresh(boolean enable);

    void setRefreshListener(RefreshListener listener);

    /** Puts the web view into the widget. */
    void setWebView(BaseWebView webView);

    /** Takes the web view out of the widget. */
    void detachWebView();

    void release();

    /**
     * Told when the user pulls the page to refresh it.
     */
    interface RefreshListener {
        void onRefresh();
    }
}
