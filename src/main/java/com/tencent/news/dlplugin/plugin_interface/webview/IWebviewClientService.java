package com.tencent.news.dlplugin.plugin_interface.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginJsBridgeService serves on the host side.
 */
public interface IWebviewClientService extends IRuntimeService {

    WebViewClient getWebviewClient(int version, Activity context, WebView view);

    WebChromeClient getWebChromeClient(int version, Activity activity, WebView web);
}
