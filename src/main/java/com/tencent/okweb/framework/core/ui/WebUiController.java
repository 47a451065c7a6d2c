/*
 * Connects web view events to a ComponentManager for one URL and WebConfig. attach creates the
 * manager once, registering any observer set earlier; the listener fields turn title, load and
 * error events into manager calls, and loadUrl starts a load through a WebAdapter. Each path
 * checks componentManager for null, so events arriving before attach or after release are dropped.
 */
package com.tencent.okweb.framework.core.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.listeners.PageLoadListener;
import com.tencent.okweb.webview.listeners.PageUrlListener;
import com.tencent.okweb.webview.listeners.WebViewErrorListener;

import java.util.Observer;

public class WebUiController {
    public WebConfig webConfig;
    public String url;
    /**
     * 组件管理器
     */
    public ComponentManager componentManager;
    public Observer observer;

    /**
     * url变化监听器
     */
    public PageUrlListener pageListener = new PageUrlListener() {
        @Override
        public void onEvent(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // 网址形式的内容不作为标题显示
            if (url.startsWith("http://")
                    || url.startsWith("https://")
                    || url.startsWith("now.qq.com")) {
                return;
            }
            if (WebUiController.this.componentManager != null) {
                WebUiController.this.componentManager.onReceivedTitle(url);
            }
        }
    };

    public WebUiController(WebConfig config, String url) {
        this.webConfig = config;
        this.url = url;
    }

    /**
     * 初始化各个组件
     */
    public void attach(ViewGroup parentView, ViewGroup overlayParent, BaseWebClient host) {
        // The manager is created only once until release; an observer passed to setObserver after
        // this point is never added to it.
        if (componentManager == null) {
            componentManager = ComponentManager.create(this, host, parentView, overlayParent);
            if (observer != null) {
                componentManager.addObserver(observer);
            }
        }
    }

    /**
     * 取消绑定
     */
    public void release() {
        if (componentManager != null) {
            componentManager.destroy();
        }
        componentManager = null;
    }

    public PageUrlListener getPageListener() {
        return pageListener;
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    public PageLoadListener loadingListener = new PageLoadListener() {

        @Override
        public void onStart() {
            if (WebUiController.this.componentManager != null) {
                WebUiController.this.componentManager.onLoadingPageComplete(false);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    public PageLoadListener getLoadingListener() {
        return loadingListener;
    }

    public WebViewErrorListener errorListener = new WebViewErrorListener() {
        @Override
        public void onError(int errCode, String desc, String errUrl) {
            // The full text with code and URL goes only to the log; the manager gets the
            // description and code separately and builds its own message.
            String errInfo = desc + " code:" + errCode + ", url:" + errUrl;
            LogUtils2.logInfo("WebUiController", "onReceivedErr " + errInfo);
            if (WebUiController.this.componentManager != null) {
                WebUiController.this.componentManager.onReceivedError(errCode, desc, "网络异常，请点击刷新", errUrl);
            }
        }
    };

    public WebViewErrorListener getErrorListener() {
        return errorListener;
    }

    public void onLoadingComplete() {
        if (componentManager != null) {
            componentManager.onLoadingPageComplete(true);
        }
    }

    /**
     * @return 是否消费了事件
     */
    public boolean onBackPressed(WebAdapter adapter) {
        // Returns true only when the adapter reports history to go back to; going back itself is
        // left to the caller, while components get onResume here.
        if (adapter != null && adapter.canGoBack()) {
            LogUtils2.logInfo("WebUiController", "onBackPress: consume back key");
            if (componentManager != null) {
                componentManager.onBackPressed();
            }

            return true;
        }
        return false;
    }

    public void loadUrl(boolean isFormRetryBtn, WebAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // When isSharedCookie is false an error with code 0 is shown and the URL is never loaded;
        // webConfig must be non-null at this point.
        if (!webConfig.isSharedCookie()) {
            if (componentManager != null) {
                componentManager.onReceivedError(0, "", "加载失败，非安全URL", null);
            }

            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Begin runs before the adapter call so the 30-second timeout is already queued when
        // loading starts.
        if (componentManager != null) {
            componentManager.onLoadingPageBegin(isFormRetryBtn);
        }

        adapter.loadUrl(url);
    }

    /**
     * Null is ignored, so an observer already set cannot be cleared this way.
     */
    public void setObserver(Observer observer) {
        if (observer != null) {
            this.observer = observer;
        }
    }

    public void showError(String msg) {
        if (componentManager != null) {
            // With code 0 and an empty description, components receive " code: 0" as the
            // description and msg as the tip.
            componentManager.onReceivedError(0, "", msg, null);
        }
    }

    public void onLoadingBegin() {
        if (componentManager != null) {
            componentManager.onLoadingPageBegin(true);
        }
    }
}
