/*
 * Hooks that let a compatibility handler take over a web view's action-mode start and over-scroll
 * events, reporting whether it intercepted them.
 */
package com.tencent.news.webview.compat;

import com.tencent.news.webview.BaseWebView;

public interface IWebViewCompat {

    /**
     * @return 是否拦截处理
     */
    boolean interceptStartActionMode();

    boolean interceptOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, BaseWebView webView);
}
