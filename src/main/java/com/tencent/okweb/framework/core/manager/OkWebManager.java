/*
 * Holds one process-wide manager that, on the first init call, stores the ManagerConfig, starts
 * OkWebThread, initializes each registered module, and wraps the configured offline handler and
 * cookie listener in delegating objects. Modules come from two places: the constructor registers a
 * WebViewManager under "WebView", and init merges in the config's modules by key. Getters that
 * read config, such as getApplication, getContext, getJsModules and getAdapter, need init to have
 * run first, since config is null until then; only the version getters fall back to fixed values.
 */
package com.tencent.okweb.framework.core.manager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.okweb.cookie.DelegatingCookieListener;
import com.tencent.okweb.framework.core.adapter.WebAdapterProvider;
import com.tencent.okweb.framework.core.client.WebClientState;
import com.tencent.okweb.framework.jsmodule.JsModuleSet;
import com.tencent.okweb.offline.DelegatingOfflineHandler;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.manager.WebViewManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 管理器, 管理webView/离线管理器等对象.
 * 该管理器只初始化一次.
 */
public class OkWebManager {
    private static final String TAG = "OkWebManager";
    /**
     * 是否初始化过
     */
    public boolean initialized;
    /**
     * 配置信息
     */
    public ManagerConfig config;
    /**
     * 单例
     */
    public static OkWebManager instance = new OkWebManager();
    /**
     * 模块
     */
    public HashMap<String, ManagerModule> modules;
    /**
     * 离线管理器
     */
    public DelegatingOfflineHandler offlineManager;
    /**
     * COOKIE管理器
     */
    public DelegatingCookieListener cookieManager;

    public OkWebManager() {
        initialized = false;
        modules = new HashMap<>();

        WebViewManager viewManager = new WebViewManager();
        modules.put("WebView", viewManager);
    }

    public static OkWebManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return config.application;
    }

    public Context getContext() {
        return config.application.getApplicationContext();
    }

    public JsModuleSet getJsModules() {
        return config.jsModules;
    }

    public DelegatingOfflineHandler getOfflineManager() {
        return offlineManager;
    }

    public DelegatingCookieListener getCookieManager() {
        return cookieManager;
    }

    public int getVersionCode() {
        if (config != null) {
            return config.versionCode;
        }

        // Fixed fallback used only while no config has been set.
        return 30200;
    }

    public String getVersion() {
        if (config != null) {
            return config.version;
        }

        return "3.2.0.981";
    }

    public WebAdapterProvider getAdapter() {
        return config.adapter;
    }

    public ManagerModule getModule(String name) {
        if (name == null) {
            return null;
        }

        return modules.get(name);
    }

    /**
     * 初始化, 只执行一次
     * @param config 配置信息
     */
    public void init(@NonNull ManagerConfig config) {
        LogUtils2.logInfo(TAG, "OkWebManager: call init, isInit is " + this.initialized);
        // initialized is set before any setup below runs, so every call after the first returns
        // here whatever config it passes.
        if (this.initialized) {
            return;
        }

        LogUtils2.logInfo(TAG, "OkWebManager init, run");
        this.initialized = true;
        this.config = config;

        OkWebThread.init();

        // Config modules are copied after the built-in one, so a config entry keyed "WebView"
        // replaces the constructor's WebViewManager.
        for (Map.Entry<String, ManagerModule> entry : this.config.modules.entrySet()) {
            this.modules.put(entry.getKey(), entry.getValue());
        }

        // Modules are initialized in HashMap iteration order, which does not follow insertion
        // order, so no module can count on another having been initialized first.
        Iterator<ManagerModule> iter = this.modules.values().iterator();
        while (iter.hasNext()) {
            iter.next().initialize(config);
        }

        new WebClientState();
        // The offline delegate is initialized right after creation; the cookie delegate gets no
        // such call.
        this.offlineManager = new DelegatingOfflineHandler(this.config.offlineConfig);
        this.offlineManager.init();
        this.cookieManager = new DelegatingCookieListener(this.config.cookieStore);

        LogUtils2.logInfo(TAG, "OkWebManager init, run end");
    }
}
