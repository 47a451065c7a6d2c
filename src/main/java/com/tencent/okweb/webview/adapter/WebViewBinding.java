/*
 * Manages one BaseWebView together with its JsCallDispatcher, its host container and a handle from
 * the webview.binding package that creates the widget and is bound to the WebView. Typical order:
 * setLoadStrategy takes the WebView from a BaseLoadStrategy; attachTo records the container,
 * optionally swapping in the handle's widget; setProgressController wires the error, loading and
 * page listeners; addWebView puts the WebView into the container and sets attached. Once attached,
 * setLoadStrategy refuses new WebViews. release destroys the WebView and clears every reference,
 * including the handle and the container.
 */
package com.tencent.okweb.webview.adapter;

import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.binding.ComponentBinding;
import com.tencent.okweb.framework.calljs.JsSender;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.core.ui.WebUiController;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.loadstrategy.LoadStrategy;
import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.okweb.utils.WebViewUtils;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.binding.NoOpWebViewBinding;
import com.tencent.okweb.webview.js.JsCallDispatcher;
import com.tencent.okweb.webview.manager.WebViewManager;
import com.tencent.okweb.webview.strategy.BaseLoadStrategy;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebViewBinding implements ComponentBinding {
    public BaseWebView webView;
    /**
     * Starts as a no-op handle so attachTo and setProgressController have a target before bind
     * supplies a real one.
     */
    public com.tencent.okweb.webview.binding.WebViewBinding webViewBinding;
    /**
     * After attachTo with replaceParent, this points to the created widget, not to the group that
     * was passed in.
     */
    public ViewGroup container;
    public JsCallDispatcher jsBridge;

    /**
     * Becomes true only in addWebView after a WebView is placed; becomes false again in release.
     */
    public boolean attached = false;
    /**
     * Consumed once by addWebView, and only when the container is a WebWidget.
     */
    public WebWidget.RefreshListener refreshListener;

    public WebViewBinding() {
        if (webViewBinding == null) {
            webViewBinding = new NoOpWebViewBinding();
        }
    }


    @Override
    public void setLoadStrategy(@NonNull LoadStrategy loadStrategy, boolean isTransparentWeb) {
        // Only a BaseLoadStrategy can supply a WebView; other strategies are ignored.
        if (!(loadStrategy instanceof BaseLoadStrategy)) {
            LogUtils2.logError("WebClient|WebViewBinding", "bindWebInstance: has attach WebView, return");
            return;
        }

        if (attached) {
            LogUtils2.logInfo("WebClient|WebViewBinding", "bindWebInstance: has attach WebView, return");
            return;
        }

        BaseWebView newWebView = ((BaseLoadStrategy) loadStrategy).getWebView();
        // Rebinding the same instance returns early, so the WebView about to be kept is not
        // destroyed by release.
        if (newWebView != null && webView == newWebView) {
            LogUtils2.logInfo("WebClient|WebViewBinding", "bindWebInstance: has bind WebView, return");
            return;
        }

        // release also clears webViewBinding and container, so replacing a WebView after bind or
        // attachTo loses those; call this method before them.
        if (this.webView != null) {
            release();
        }

        this.attached = false;

        this.webView = newWebView;
        // A new dispatcher is created even when newWebView is null, and it replaces the one
        // released above.
        jsBridge = new JsCallDispatcher(webView);

        if (webView != null && isTransparentWeb) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void bind(BindingHandle bindingHandle) {
        // Only a handle of the webview.binding type is accepted, and the same instance is not
        // reassigned.
        if (bindingHandle instanceof com.tencent.okweb.webview.binding.WebViewBinding && this.webViewBinding != bindingHandle) {
            this.webViewBinding = (com.tencent.okweb.webview.binding.WebViewBinding) bindingHandle;
        }
    }


    @Override
    public JsSender getJsSender() {
        return jsBridge;
    }

    @Override
    public void attachTo(@NonNull ViewGroup container, boolean replaceParent) {
        this.container = container;

        // Without replaceParent, the container is used as given; with it, the old children are
        // cleared, and a View widget fills the container and becomes the target for addWebView.
        if (replaceParent) {
            container.removeAllViews();
            WebWidget webWidget = webViewBinding.createWidget();

            if (webWidget instanceof View) {
                webWidget.setFillParent(true);
                this.container.addView((View) webWidget);
                this.container = (ViewGroup) webWidget;
            }
        }
    }

    @Override
    public void setProgressController(WebUiController progressController) {
        if (webView == null || progressController == null) {
            LogUtils2.logWarning("WebClient|WebViewBinding", "setting: return");
            return;
        }

        WebConfig webConfig = progressController.getWebConfig();
        IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        // The layer type is chosen only when there is no X5 extension: caching enabled gives
        // hardware, anything else gives software; the current type is checked first so an
        // unchanged type is not set again.
        if (x5WebViewExtension == null) {
            if (webConfig != null && webConfig.isCacheEnabled()) {
                if (webView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } else {
                if (webView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }

        // Going back is forbidden when there is no config or when the config shows an error page.
        webView.setForbidGoBack(webConfig == null || webConfig.isShowErrorPage());

        webView.addIReceivedErrorListener(progressController.getErrorListener());

        webView.addOnPageLoadingListener(progressController.getLoadingListener());

        webView.addChromeClientListener(progressController.getPageListener());

        if (webViewBinding != null) {
            // The handle is bound last, after the WebView has all three listeners.
            webViewBinding.bind(webView);
        }
    }

    /**
     * 根据WebView影响将WebView加载到container当中
     */
    public void addWebView() {
        // Requires attachTo to have run first.
        if (container == null) {
            LogUtils2.logInfo("WebClient|WebViewBinding", "addWebView: web container is null");
            return;
        }

        if (webView == null) {
            LogUtils2.logInfo("WebClient|WebViewBinding", "addWebView: WebView is null, create it");
            // Assumes the module registered under "WebView" is a WebViewManager whose strategy can
            // build the WebView.
            webView = ((WebViewManager) OkWebManager.getInstance().getModule("WebView")).getStrategy().createWebView();
        }


        // Detaches a reused WebView from any former parent, because a View can have only one
        // parent.
        WebViewUtils.detachFromParent(webView);

        // Rebases a context-wrapped WebView onto the host container's context so it works inside
        // the current screen.
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(container.getContext());
        }

        if (webView != null) {
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Refresh is turned off first and turned back on only when a refreshListener is
            // waiting, so a stale refresh setting is not carried over.
            if (container instanceof WebWidget) {
                ((WebWidget) container).setEnableRefresh(false);
                ((WebWidget) container).setWebView(webView);

                if (refreshListener != null) {
                    ((WebWidget) container).setEnableRefresh(true);
                    ((WebWidget) container).setRefreshListener(refreshListener);
                }
            } else {
                container.addView(webView);
            }

            // The listener applies to a single placement.
            refreshListener = null;

            attached = true;
        }
    }

    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    public BaseWebView getWebView() {
        return webView;
    }


    /**
     * The dispatcher and widget are released before the WebView is destroyed; nulling every field
     * afterwards turns later calls into no-ops through their null checks.
     */
    public void release() {
        if (jsBridge != null) {
            jsBridge.release();
        }
        jsBridge = null;

        if (container instanceof WebWidget) {
            ((WebWidget) container).release();
        }

        refreshListener = null;

        WebViewUtils.destroyWebView(webView);
        this.attached = false;

        webView = null;
        webViewBinding = null;
        container = null;
    }

    public void onPause() {
        if (webView == null) {
            return;
        }

        webView.onPause();
    }

    public void onResume() {
        if (webView == null) {
            return;
        }

        webView.onResume();
    }

    /**
     * 离线直接加载webview
     *
     * @param url 加载的url
     */
    public void loadOfflineUrl(String url) {
        // Nothing happens while offline; a null url reloads the current page instead of loading a
        // new one.
        if (NetworkUtils.isNetworkAvailable(OkWebManager.getInstance().getApplication().getApplicationContext())) {
            if (webView != null) {
                if (url != null) {
                    webView.offlineLoadUrl(url);
                } else {
                    webView.reload();
                }
            }
        }
    }

    public void setJsModuleProvider(JsModule provider) {
        // Has an effect only after a WebView exists, via setLoadStrategy or addWebView.
        if (webView != null) {
            webView.setJsModuleProvider(provider);
        }
    }
}
