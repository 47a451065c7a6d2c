/*
 * Supplies the cookie string and URL parameters, and sets cookies for a URL.
 */
package com.tencent.news.oauth.common;

import com.tencent.news.webview.api.QNCookieManager;

/**
 * 提供cookie及url参数。
 */
public interface CookieProvider {

    String getUrlParamStr();

    String getCookieStr();

    void setCookie(QNCookieManager cookieManager, String url);

}
