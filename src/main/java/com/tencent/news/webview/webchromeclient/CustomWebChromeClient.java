/*
 * Extends the JavaScript-bridge chrome client for H5 pages, with behaviour that depends on an
 * optional H5PageView host. With the one-argument constructor mActivity stays null: confirms fall
 * through to the superclass, progress reaches only JsInjector, and geolocation is always denied.
 * With a host, confirms are cancelled, progress is forwarded to the page view, and geolocation is
 * put to the user in a dialog. A PatchRedirectCenter redirector, when present, replaces a method's
 * body.
 */
package com.tencent.news.webview.webchromeclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsbridge.JavascriptBridgeChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * 可以定制的WebChromeClient,可以在H5下面使用
 */
public class CustomWebChromeClient extends JavascriptBridgeChromeClient {

    /**
     * Host page view. It is null when the client is built without one, so each method below checks
     * it before use.
     */
    public H5PageView mActivity;

    public CustomWebChromeClient(IJsApiScriptInterface iBridge) {
        super(iBridge);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, iBridge);
        }
    }

    /**
     * activity must be non-null, because its context is read in the super call before the
     * redirector check.
     */
    public CustomWebChromeClient(IJsApiScriptInterface iBridge, H5PageView activity) {
        super(iBridge, activity.getContext());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, iBridge, activity);
            return;
        }
        mActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, webview, url, message, result);
        }
        return super.onJsAlert(webview, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, webview, url, message, defaultValue, result);
        }
        return super.onJsPrompt(webview, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView webview, String url, String message, JsResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, webview, url, message, result);
        }
        // With a host page, every JavaScript confirm is answered as cancelled without showing
        // anything. Returning true tells the WebView the result was handled, so the script's
        // confirm() sees false.
        if (mActivity != null) {
            result.cancel();
            return true;
        }
        return super.onJsConfirm(webview, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, webView, i);
            return;
        }
        // Unlike the base client, this override does not call the superclass. Progress reaches
        // only JsInjector and the host page view.
        JsInjector.getInstance().onProgressChanged(webView, i);
        if (mActivity != null) {
            mActivity.onProgressChanged(i);
        }
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22792, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, s, callback);
            return;
        }
        final String origin = s;
        final GeolocationPermissionsCallback permissionsCallback = callback;
        // A dialog needs a live Activity. With no host, a non-Activity context, or an Activity
        // that is finishing, the request is denied at once so the page is not left waiting.
        Context context = mActivity != null ? mActivity.getContext() : null;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            permissionsCallback.invoke(origin, false, false);
            return;
        }
        // Each way out of the dialog answers the callback. Allow grants access; deny, or
        // cancelling the dialog with back or an outside touch, refuses it. The final false asks
        // the WebView not to retain the decision.
        new AlertDialog.Builder(context)
                .setMessage("“" + origin + "”想要使用你的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionsCallback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionsCallback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        permissionsCallback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
