/*
 * Sets up the web view module of the manager. initialize starts QbSdk environment setup on a
 * background thread. It then stores the configured CGI data loader and creates the WebViewPool2
 * and CgiPreloader that the getters expose. Because QbSdk setup is posted, initialize returns
 * before the core is ready, and coreInitFinished becomes true only once the core callback fires.
 */
package com.tencent.okweb.webview.manager;

import android.content.Context;
import android.os.Build;

import com.tencent.okweb.debug.DebugConfig;
import com.tencent.okweb.framework.core.manager.ManagerConfig;
import com.tencent.okweb.framework.core.manager.ManagerModule;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.preloadcgi.CgiDataLoader;
import com.tencent.okweb.webview.preloadcgi.CgiPreloader;
import com.tencent.okweb.webview.strategy.WebViewPool2;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebViewManager implements ManagerModule {

    public CgiDataLoader dataLoader;
    public WebViewPool2 strategy;
    public CgiPreloader cgiPreloader;

    /**
     * Static and shared across all instances; only the core-init callback sets it.
     */
    public static boolean coreInitFinished = false;

    @Override
    public void initialize(ManagerConfig config) {
        // Uses the application context, which outlives any activity, for the posted background
        // setup.
        initX5(config.getApplication().getApplicationContext());
        dataLoader = config.getPreloadCgi();
        strategy = new WebViewPool2(config.getWebView(), config.getAppId());
        cgiPreloader = new CgiPreloader();
    }

    public CgiPreloader getCgiPreloader() {
        return cgiPreloader;
    }

    public CgiDataLoader getDataLoader() {
        return dataLoader;
    }

    public WebViewPool2 getStrategy() {
        return strategy;
    }

    public final void initX5(final Context context) {

        // 初始化 X5 环境
        OkWebThread.postBackground(new Runnable() {
            @Override
            public void run() {
                // 在调用TBS初始化、创建WebView之前进行如下配置
                HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", Boolean.TRUE);
                QbSdk.initTbsSettings(map);

                // A failure here is only logged; the system WebView checks below still run.
                try {
                    QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
                        @Override
                        public void onCoreInitFinished() {
                            coreInitFinished = true;
                        }

                        @Override
                        public void onViewInitFinished(boolean b) {
                        }
                    });
                } catch (Throwable t) {
                    LogUtils2.logException(t);
                }

                // In mock mode the system WebView is forced and the API-level check is skipped.
                if (DebugConfig.mockEnabled) {
                    LogUtils2.logInfo("WebViewManager", "user set disable x5");
                    QbSdk.forceSysWebView();
                    return;
                }

                // Devices at API level 17 or lower also fall back to the system WebView.
                if (Build.VERSION.SDK_INT <= 17) {
                    QbSdk.forceSysWebView();
                    LogUtils2.logInfo("WebViewManager", "disable x5 with low api level");
                }
            }
        });
    }
}
