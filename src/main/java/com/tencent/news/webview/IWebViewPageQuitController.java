/*
 * Sets or clears a FlagProvider interceptor for a web page's quit handling.
 */
package com.tencent.news.webview;

import com.tencent.news.submenu.FlagProvider;

public interface IWebViewPageQuitController {
    void clearInterceptor();

    void setInterceptor(FlagProvider flagProvider);
}
