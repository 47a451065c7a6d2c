/*
 * Shared state and glue for a web page client: it keeps the URL, config, page host, engine
 * adapter, UI controller, binding and JS module, and forwards loading, error and back events to
 * the controller when one exists. initWithUrl creates the controller and adapter, and a subclass
 * must set binding before attachViews wires views, adapter and controller together. The JS module
 * is made lazily and bound to its host on a background thread. release drops most references but
 * keeps config, url, adapter and controller.
 */
package com.tencent.okweb.framework.core.client;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.okweb.framework.binding.ComponentBinding;
import com.tencent.okweb.framework.calljs.JsSender;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.adapter.WebAdapterFactory;
import com.tencent.okweb.framework.core.adapter.WebAdapterProvider;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.core.ui.PageHostDelegate;
import com.tencent.okweb.framework.core.ui.WebUiController;
import com.tencent.okweb.framework.jsmodule.DefaultJsModule;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.jsmodule.JsModuleHost;
import com.tencent.okweb.framework.jsmodule.JsModuleSet;
import com.tencent.okweb.framework.jsmodule.SimpleJsModule;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class BaseWebClient implements UrlLoader {

    public PageHostDelegate uiHolder;

    public String url;

    public WebConfig config;

    public WebAdapter webAdapter;

    public WebUiController uiController;

    public ComponentBinding binding;

    public ViewGroup rootView;

    public ViewGroup containerView;

    public JsModuleHost jsModuleHost;

    public JsModule jsModule;

    /**
     * Method name to JS callback; initWithUrl hands this same map to the adapter as its extra
     * headers, so putCallback entries appear there and clearing either side clears both.
     */
    public Map<String, String> callbacks = new HashMap<>();

    public final void hideLoading() {

        if (uiController != null) {
            uiController.onLoadingBegin();
        }
    }

    /**
     * Controller and adapter are created only when missing, so a second call changes url but keeps
     * both. The adapter comes from OkWebManager's provider when one is registered, otherwise from
     * WebAdapterFactory.
     */
    public final void initWithUrl(String url) {

        this.url = url;
        if (uiController == null) {
            uiController = new WebUiController(config, url);
        }

        if (this.webAdapter == null) {
            //Also if get adapter provider from manager is not exists,
            //then just use default WebAdapter
            WebAdapterProvider provider = OkWebManager.getInstance().getAdapter();
            if (provider == null) {
                //if no adapter provider exists,
                //just use abstract factory
                this.webAdapter = WebAdapterFactory.createAdapter(url);
            } else {
                //get webAdapter with url as the info of url
                this.webAdapter = provider.provide(url);
            }
        }
        // Runs on every call; a provider returning null makes this throw NullPointerException, and
        // after release it passes the now null callbacks.
        this.webAdapter.setExtraHeaders(callbacks);

    }

    /**
     * Afterwards, putCallback with non-empty arguments throws NullPointerException because
     * callbacks is null, while getCallback returns null.
     */
    public void release() {

        if (uiHolder != null) {
            uiHolder.release();
        }
        uiHolder = null;
        jsModuleHost = null;
        containerView = null;
        rootView = null;
        this.binding = null;
        releaseJsModule();
        if (callbacks != null) {
            callbacks.clear();
        }
        callbacks = null;
    }


    public final JsSender getCallHandler() {
        return binding != null ? binding.getJsSender() : null;
    }

    public final PageHostDelegate getUiHolder() {
        return uiHolder;
    }

    /**
     * Get the url bound to this view.
     */
    public final String getUrl() {
        return this.url;
    }

    public final WebAdapter getWebAdapter() {
        return webAdapter;
    }


    public final WebConfig getConfig() {
        return config;
    }

    public final String getCallback(String methodName) {

        if (TextUtils.isEmpty(methodName) || callbacks == null || callbacks.size() == 0) {
            return null;
        }
        return callbacks.get(methodName);

    }

    public final void dismissError() {

        if (uiController != null) {
            uiController.onLoadingComplete();
        }
    }

    public final boolean canGoBack() {

        return uiController != null && uiController.onBackPressed(webAdapter);
    }

    /**
     * binding must already exist, or the first call throws NullPointerException, and uiHolder and
     * uiController must be set too. The binding is attached before the adapter check, so a null
     * adapter leaves it attached but skips activity setup and controller wiring.
     */
    public final void attachViews(ViewGroup root, ViewGroup container) {

        this.rootView = root;
        this.containerView = container;
        binding.attachTo(container, this.config.isPreloadEnabled());
        if (webAdapter == null) {
            LogUtils2.logError(BaseWebClient.class.getSimpleName(), "Web Adapter is can not null");
            return;
        }
        webAdapter.onActivityCreate(uiHolder.getActivity());
        uiController.attach(root, container, this);
        binding.setProgressController(uiController);
    }

    /**
     * 回调 JS 方法
     *
     * @param methodName
     * @param callback
     */
    public final void putCallback(String methodName, String callback) {

        // Pairs with an empty name or callback are ignored; a repeated name replaces the earlier
        // callback.
        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(callback)) {
            LogUtils2.logInfo(BaseWebClient.class.getSimpleName(), "putCallback: name is " + methodName + ", callback is " + callback);
            callbacks.put(methodName, callback);
        }
    }


    public final void updateLoadingState(boolean isLoading) {

        if (uiController != null) {
            uiController.loadUrl(isLoading, this.webAdapter);
        }
    }


    /**
     * Created on first use and cached until releaseJsModule; the module may not yet be bound to a
     * host when returned, since that step runs on a background thread.
     */
    public final JsModule getJsModule() {

        if (jsModule == null) {
            jsModule = createJsModule();
        }
        return jsModule;
    }


    public final void releaseJsModule() {
        if (jsModule != null) {
            jsModule.release();
        }
        jsModule = null;
    }

    /**
     * Each call builds a fresh module from OkWebManager's module set, or a SimpleJsModule when
     * none is registered, and attaches this client before posting the host binding.
     */
    public final JsModule createJsModule() {

        JsModuleSet provider = OkWebManager.getInstance().getJsModules();
        final JsModule jsModule;
        if (provider == null) {
            jsModule = new SimpleJsModule();
        } else {
            jsModule = provider.create();
        }
        jsModule.attachClient(this);
        OkWebThread.postBackgroundWithPriority(new Runnable() {
            @Override
            public void run() {

                // jsModuleHost is read on the background thread; when none was supplied, or
                // release has cleared it, a DefaultJsModule is installed as the host.
                JsModuleHost host = jsModuleHost;
                if (host == null) {
                    host = new DefaultJsModule();
                    jsModuleHost = host;
                }
                host.bind(jsModule);
            }
        }, true);
        return jsModule;

    }

    /**
     * Null or empty targets keep the previous url, so loading with an empty target loads the
     * current url again.
     */
    public void setUrl(String targetUrl) {

        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        this.url = targetUrl;
    }

    public final void addObserver(Observer o) {

        if (uiController != null) {
            uiController.setObserver(o);
        }
    }

    public final void showNetworkError() {
        if (uiController != null) {
            uiController.showError("网络异常, 请点击刷新");
        }
    }
}
