package com.tencent.falco.base.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.tencent.falco.base.libapi.web.WebApi;

/**
 * The live SDK's web service: clearing drops the web views' cookies and their stored page data.
 */
public class WebServiceImpl implements WebApi {
    public Context context;

    @Override
    public void clearCache() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
