/*
 * Concrete web view that supplies a DefaultWebViewClient to the base class and then applies a
 * fixed set of settings: script and DOM storage on, file access and geolocation off, an app cache
 * in a private directory, and a user agent extended with version and network tokens.
 */
package com.tencent.okweb.webview;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.smtt.sdk.WebSettings;

public class DefaultWebView extends BaseWebView {

    public DefaultWebView(Context context) {
        super(context);
        // Runs after the base constructor, so the client and chrome delegate are already installed
        // when settings are applied.
        initWebSettings();//初始化Settings
    }

    //提供webviewclient给基类使用
    @Override
    public OkWebViewClient createOkWebClient() {
        // Called from the base constructor before this class's constructor body; it uses only
        // this, so nothing uninitialized is touched.
        return new DefaultWebViewClient(this);
    }

    public void initWebSettings() {
        WebSettings settings = getSettings();
        // Returns with no changes when there are no settings; later lines call getSettings again
        // and use the same object.
        if (settings == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        getView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getView().setVerticalScrollBarEnabled(false);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setBlockNetworkImage(false);

        settings.setSaveFormData(false);
        settings.setSavePassword(false);

        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);

        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(false);

        settings.setAllowFileAccessFromFileURLs(false);

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setGeolocationEnabled(false);

        settings.setAppCacheEnabled(true);
        
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap.
        settings.setAppCacheMaxSize(8*1024*1024);
        
        // getDir with mode 0, the private mode, returns the cache directory and creates it if
        // missing.
        settings.setAppCachePath(this.getContext().getDir("cache", 0).getPath());
        
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // Built once at construction, so the network type reflects the connection at that moment.
        // With version 2.1, version code 21, release 10 and network type 1, the agent gains
        // ILiveSDK/2.1_10 VersionCode/21 NetType/1 and a last token ending in 21_10, each after a
        // space.
        String ua = settings.getUserAgentString();

        String version = OkWebManager.getInstance().getVersion();
        int versionCode = OkWebManager.getInstance().getVersionCode();
        String androidVer = android.os.Build.VERSION.RELEASE;
        int netType = NetworkUtils.getNetworkType(this.getContext().getApplicationContext());
        
        StringBuilder ext = new StringBuilder();
        ext.append(ua);
        ext.append(" ");
        ext.append("ILiveSDK/" + version + "_" + androidVer);
        ext.append(" ");
        ext.append("VersionCode/" + versionCode);
        ext.append(" ");
        ext.append("NetType/" + netType);
        ext.append(" ");
        ext.append("TencentLive/" + versionCode + "_" + androidVer);

        settings.setUserAgentString(ext.toString());
        
        // 2: 混合内容兼容模式
        settings.setMixedContentMode(2);
    }

}
