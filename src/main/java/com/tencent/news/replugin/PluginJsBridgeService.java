/*
 * Gives plugin WebViews the host's JavaScript bridge by building client objects around an
 * H5JsApiScriptInterface; init registers the service as "web_client_service". getWebviewClient and
 * getWebChromeClient each wrap the given WebView in a WebViewBridge, create a script interface for
 * it with the activity, and pass that interface into system client adapters. Every call goes
 * through PatchRedirectCenter first, with class id 14913 and the method's index, and a returned
 * redirector takes over the call. Otherwise invoke answers null and stringOnly answers false.
 */
package com.tencent.news.replugin;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.webview.IWebviewClientService;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.system.SysWebChromeClient;
import com.tencent.news.webview.api.system.SysWebViewClient;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsbridge.JavascriptBridge;
import com.tencent.news.webview.jsbridge.WebViewClientBridge;
import com.tencent.news.webview.webchromeclient.WebChromeClientBridge;

import java.util.HashMap;

public class PluginJsBridgeService implements IWebviewClientService {


    public PluginJsBridgeService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    @Override
    public WebViewClient getWebviewClient(int version, final Activity context, WebView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 3);
        if (redirector != null) {
            return (WebViewClient) redirector.redirect((short) 3, this, version, context, view);
        }
        // A new script interface is made on each call, so asking for both clients for one WebView
        // yields two separate interfaces over two WebViewBridge wrappers of that view.
        final H5JsApiScriptInterface scriptInterface = new H5JsApiScriptInterface(context, new WebViewBridge(view));
        // The script interface is reached through WebViewClientBridge, and the activity goes to
        // SysWebViewClient as its context.
        return new SysWebViewClient(new WebViewClientBridge(scriptInterface), context);
    }

    @Override
    public WebChromeClient getWebChromeClient(int version, final Activity activity, WebView web)  {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 2);
        if (redirector != null) {
            return (WebChromeClient) redirector.redirect((short) 2, this, version, activity, web);
        }
        final H5JsApiScriptInterface scriptInterface = new H5JsApiScriptInterface(activity, new WebViewBridge(web));
        // The chrome client gets the same interface twice: once through JavascriptBridge and once
        // through WebChromeClientBridge, which also receives the activity.
        return new SysWebChromeClient(new JavascriptBridge(scriptInterface), new WebChromeClientBridge(activity, scriptInterface));
    }

    @Override
    public String invoke(String method, final HashMap<String, String> param, IRuntimeService.IRuntimeResponse cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, method, param, cb);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }


    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14913, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        // A fresh provider and service are created on each call, and register is reached only
        // after the service and fit code are set.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.addFitCode(" 0.1");
        provider.setService(new PluginJsBridgeService());
        provider.register("web_client_service");
    }
}
