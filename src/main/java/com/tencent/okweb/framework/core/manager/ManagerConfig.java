/*
 * Collects what a web manager setup needs (application, web view factory, cookie and offline
 * handlers, adapter, JS modules, version and extra modules) into one value that OkWebManager.init
 * reads. The nested builder takes the Application up front and offers chained setters for the
 * cookie store, JS modules, version pair and web view factory. Its other fields are public, so
 * callers assign them directly before build. build hands the builder to the constructor, which
 * copies each reference across.
 */
package com.tencent.okweb.framework.core.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.okweb.cookie.CookieListener;
import com.tencent.okweb.framework.core.adapter.WebAdapterProvider;
import com.tencent.okweb.framework.jsmodule.JsModuleSet;
import com.tencent.okweb.offline.OfflineHandler;
import com.tencent.okweb.webview.WebViewFactory;
import com.tencent.okweb.webview.preloadcgi.CgiDataLoader;

import java.util.HashMap;

public class ManagerConfig {
    public Application application;
    public WebViewFactory webView;
    public CgiDataLoader preloadCgi;
    public String appId;
    public CookieListener cookieStore;
    public OfflineHandler offlineConfig;
    public WebAdapterProvider adapter;
    public JsModuleSet jsModules;
    public String version;
    /**
     * Stays 0 unless setVersion is called, since the builder's int field starts at Java's default.
     */
    public int versionCode;
    public HashMap<String, ManagerModule> modules;

    /**
     * References are copied, so the modules map is the same object the builder holds; a null map
     * becomes an empty one so OkWebManager.init can iterate it without a null check.
     */
    public ManagerConfig(ManagerConfigBuilder builder) {
        cookieStore = builder.cookieStore;
        application = builder.application;
        webView = builder.webView;
        appId = builder.appId;
        preloadCgi = builder.preloadCgi;
        offlineConfig = builder.offlineConfig;
        adapter = builder.adapter;
        jsModules = builder.jsModules;
        version = builder.version;
        versionCode = builder.versionCode;
        modules = builder.modules;
        if (modules == null) {
            modules = new HashMap<>();
        }
    }

    public Application getApplication() {
        return application;
    }

    public CgiDataLoader getPreloadCgi() {
        return preloadCgi;
    }

    public String getAppId() {
        return appId;
    }

    public WebViewFactory getWebView() {
        return webView;
    }

    public static class ManagerConfigBuilder {

        public Application application;
        public WebViewFactory webView;
        public CgiDataLoader preloadCgi;
        public String appId;
        public CookieListener cookieStore;
        public OfflineHandler offlineConfig;
        public WebAdapterProvider adapter;
        public JsModuleSet jsModules;
        public String version;
        public int versionCode;
        public HashMap<String, ManagerModule> modules;

        /**
         * The Application is the only value required here; every other field stays null until a
         * setter or direct assignment fills it.
         */
        public ManagerConfigBuilder(@NonNull Application application) {
            this.application = application;
        }

        public ManagerConfig build() {
            return new ManagerConfig(this);
        }

        public ManagerConfigBuilder setCookieStore(@NonNull CookieListener cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public ManagerConfigBuilder setJsModules(@NonNull JsModuleSet jsModules) {
            this.jsModules = jsModules;
            return this;
        }

        /**
         * Sets the name and numeric code together, so OkWebManager.getVersion and getVersionCode
         * report the pair given here.
         */
        public ManagerConfigBuilder setVersion(String version, int versionCode) {
            this.version = version;
            this.versionCode = versionCode;
            return this;
        }

        public ManagerConfigBuilder setWebView(@NonNull WebViewFactory webView) {
            this.webView = webView;
            return this;
        }
    }
}
