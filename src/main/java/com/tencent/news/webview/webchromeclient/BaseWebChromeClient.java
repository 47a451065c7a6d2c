/*
 * Adapts X5 WebView chrome callbacks to a shared WebChromeClientBridge and a WebPermissionBridge,
 * so the file-chooser, full-screen video and default-poster logic lives in the bridge rather than
 * in this client. Each method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the method hands it all arguments and skips its own body. After construction the host
 * must call setInfoSetter and setFullScreenContainer, because until then the bridge cancels file
 * requests and ignores custom views. The two nested interfaces let the host receive a requester
 * and later feed it the picker's Activity result.
 */
package com.tencent.news.webview.webchromeclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.webview.api.QNWebChromeClient;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.system.FileChooserParamsBridge;
import com.tencent.news.webview.api.system.ValueCallbackBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaseWebChromeClient extends QNWebChromeClient {
    /**
     * Request code the bridge passes to startActivityForResult when it opens the picker. The
     * host's onActivityResult should recognise it and forward the result to the requester it got
     * through WebChromeInfoSetter.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10010;
    public Context context;
    public IJsApiScriptInterface jsi;
    private WebChromeClientBridge bridge;
    private WebPermissionBridge permissionBridge;

    public BaseWebChromeClient(Context context, IJsApiScriptInterface iJsApiScriptInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, iJsApiScriptInterface);
            return;
        }
        // Both bridges are built here, and every delegating method below relies on them. The
        // bridge's constructor also binds the given script interface.
        this.context = context;
        this.jsi = iJsApiScriptInterface;
        bridge = new WebChromeClientBridge(context, iJsApiScriptInterface);
        permissionBridge = new WebPermissionBridge(context);
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            final ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, webView, valueCallback, fileChooserParams);
        }
        // The X5 callback and parameter types are wrapped in bridge types so the bridge works
        // against one API. A true result from the bridge tells the WebView that the answer will
        // arrive later through valueCallback.
        return bridge.onShowFileChooser(new WebViewBridge(webView),
                new ValueCallbackBridge<Uri[]>(valueCallback),
                new FileChooserParamsBridge(fileChooserParams));
    }

    public void setFullScreenContainer(ViewGroup fullScreenContainer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, fullScreenContainer);
            return;
        }
        bridge.setFullScreenContainer(fullScreenContainer);
    }


    public void setInfoSetter(WebChromeInfoSetter infoSetter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, infoSetter);
            return;
        }
        bridge.setInfoSetter(infoSetter);
    }



    /**
     * The bridge hands this to the host. Calling onActivityResult delivers the picked item, or
     * null when cancelled, to the page's file callback.
     */
    public interface WebChromeActivityRequester {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    /**
     * The host implements this to receive the requester before the picker Activity starts, so it
     * can route the later result back.
     */
    public interface WebChromeInfoSetter {
        void onGetRequester(WebChromeActivityRequester requester);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, request);
            return;
        }
        permissionBridge.onPermissionRequest(request);
    }

    @Override
    public void onHideCustomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        bridge.onHideCustomView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 7);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 7, this);
        }
        // The platform default poster is passed through so that the bridge can substitute a blank
        // bitmap when it is null.
        return bridge.getDefaultVideoPoster(super.getDefaultVideoPoster());
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view, customViewCallback);
            return;
        }
        // Only the view reaches the bridge and customViewCallback is not kept, so hiding depends
        // on onHideCustomView clearing the container.
        bridge.onShowCustomView(view);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22875, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, webView, i);
            return;
        }
        // JsInjector sees each progress value before the base X5 handling runs.
        JsInjector.getInstance().onProgressChanged(webView, i);
        super.onProgressChanged(webView, i);
    }
}
