package com.tencent.okweb.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.okweb.debug.DebugConfig;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 兼容自定义协议处理类
 */
public class DefaultWebViewClient extends OkWebViewClient {

    public DefaultWebViewClient(BaseWebView webView) {
        super(webView);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // A null response from the package falls back to the default handling.
        if (!DebugConfig.logEnabled && offlinePackage != null) {
            WebResourceResponse response = offlinePackage.getResponse(request.getUrl().toString());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        // A null URL and about: pages are left to the web view itself.
        if (url == null || url.startsWith("about:")) {
            return false;
        }

        if (url.startsWith("jsbridge://")) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Map<String, String> args = new HashMap<>();
                // args
                Set<String> querys = uri.getQueryParameterNames();
                for (String key : querys) {
                    args.put(key, uri.getQueryParameter(key));
                }
                // module
                String module = uri.getAuthority();
                String path = uri.getPath();
                String method = (path == null || path.isEmpty()) ? "" : path.substring(1, path.length());
                
                // dispatch 
                if (jsModuleProvider != null) {
                    // The provider and the view's listener receive the same map; either may be
                    // absent.
                    jsModuleProvider.dispatch(module, method, args);
                }
                if(webView != null && webView.getJsBridgeListener() != null){
                    webView.getJsBridgeListener().onJsBridge(module,method,args);
                }
                // Consumed so the web view never navigates to the bridge URL itself.
                return true;
            }
            return false;
        }

        // Web URLs are consumed in both branches and reloaded by this code, so they pass through
        // the offline package or through BaseWebView.loadUrl with its destroy check and URL hook.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (!DebugConfig.logEnabled && offlinePackage != null) {
                offlinePackage.loadUrl(url);
                return true;
            }
            if (webView != null) {
                this.webView.loadUrl(url);
            }
            return true;
        }

        // Other schemes open through an ACTION_VIEW intent; the new-task flag is needed because
        // the view's context may be an application context, not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            intent.addFlags(268435456 /*Intent.FLAG_ACTIVITY_NEW_TASK*/);
            view.getContext().startActivity(intent);
        } catch (Throwable e) {
            return false; // cannot handle this intent
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, favicon);
    }
}
