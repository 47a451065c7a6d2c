/*
 * Forwards WebView page lifecycle callbacks to the handler of an AdCoreMraidWebViewHelper, passing
 * the helper's wrapper. It keeps the helper's loaded flag in step, false on page start and true on
 * page finish. Without a helper or handler, the callbacks only reach the base client and URL
 * loading is left to the WebView.
 */
package com.tencent.ams.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class MraidWebViewClient extends AdCoreJsWebViewClient {
    private AdCoreMraidWebViewHelper mraidHelper;

    public MraidWebViewClient(AdCoreJsBridge jsBridge, AdCoreMraidWebViewHelper helper, boolean override) {
        super(jsBridge);
        this.mraidHelper = helper;
        // When override is false, the H5 resources from AdCoreConfig are installed on the base
        // client.
        if (!override) {
            this.setH5Resources(AdCoreConfig.getInstance().getH5Resources());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Focusable in touch mode is switched on after every finished page, before the helper is
        // told.
        view.setFocusableInTouchMode(true);
        if (mraidHelper != null) {
            mraidHelper.loaded = true;
            if (mraidHelper.handler != null) {
                mraidHelper.handler.webViewPageFinished(mraidHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mraidHelper != null) {
            mraidHelper.loaded = false;
            if (mraidHelper.handler != null) {
                mraidHelper.handler.webViewPageStarted(mraidHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mraidHelper != null) {
            if (mraidHelper.handler != null) {
                mraidHelper.handler.webViewReceivedError(mraidHelper.mAdWebViewWrapper, errorCode,
                        description, failingUrl);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mraidHelper != null) {
            if (mraidHelper.handler != null) {
                return mraidHelper.handler.webViewShouldOverrideUrlLoading(mraidHelper.mAdWebViewWrapper, url);
            }
        }
        // Returning false lets the WebView load the URL itself when no handler is set.
        return false;
    }
}
